/*
 * Robolectric tests that drive the screens and helpers end to end. They cover the sponsor screen's
 * countdown and hand-off, the splash route without a token, login and registration against a local
 * HTTP server, the RSA helper round trips, the token rules, and the search, display and word book
 * flow. Background work is awaited by idling the main looper, which runs what the threads posted
 * with runOnUiThread.
 */
package net.cysadex.rui.swahilitochinesedict;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.widget.SearchView;
import android.util.Base64;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import net.cysadex.rui.swahilitochinesedict.util.EncryptionDecryptionUtil;
import net.cysadex.rui.swahilitochinesedict.util.SharedPreferenceUtils;
import net.cysadex.rui.swahilitochinesedict.util.TokenVerificationUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.time.Duration;

import javax.crypto.Cipher;

import server.LicenceServerStub;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private static String next(Activity activity) {
        // getNextStartedActivity takes the intent off the queue, so each call reports the next
        // start only once.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void sponsorCountsDownThenOpensSplashOrAtOnceWhenTapped() {
        SponsorSplashActivity waiting = Robolectric.setupActivity(SponsorSplashActivity.class);
        shadowOf(getMainLooper()).idle();
        assertTrue(((Button) waiting.findViewById(R.id.button)).getText().toString().matches("非常感谢（[45]）"));
        assertNull(shadowOf(waiting).getNextStartedActivity());
        // Five seconds of looper time let the countdown run out, and then the splash must have
        // been started.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(SplashActivity.class.getName(), next(waiting));

        SponsorSplashActivity tapped = Robolectric.setupActivity(SponsorSplashActivity.class);
        tapped.findViewById(R.id.button).performClick();
        assertEquals(SplashActivity.class.getName(), next(tapped));

        ActivityController<SponsorSplashActivity> again = Robolectric.buildActivity(SponsorSplashActivity.class);
        // When the activity is not the task root, it must still run super.onCreate, checked
        // through Activity's mCalled flag, and finish at once.
        shadowOf(again.get()).setIsTaskRoot(false);
        ReflectionHelpers.setField(again.get(), "mCalled", false); // set when super.onCreate runs
        assertTrue(ReflectionHelpers.<Boolean>getField(again.create().get(), "mCalled"));
        assertTrue(again.get().isFinishing());
    }

    @Test
    public void splashWithoutTokenOpensLogin() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Fresh preferences hold no usable token, so the splash falls back to the login screen.
        assertEquals(LoginActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    private static String toastAfterClick(Activity activity, int button) throws InterruptedException {
        ShadowToast.reset();
        activity.findViewById(button).performClick();
        // Polls up to 200 times at 50 ms, 10 seconds in all, idling the looper so that toasts
        // posted from the background thread are shown. Returns null if none came.
        for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void loginIsRefusedAndRegisterSucceedsAgainstTheStandIn() throws Exception {
        LicenceServerStub server = new LicenceServerStub();
        System.setProperty("swahili.server", server.getUrl());
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.username)).setText("juma");
        ((EditText) login.findViewById(R.id.password)).setText("siri");
        // The local server answers 403 to /authorisation, so the login ends in the failure toast.
        assertEquals(login.getString(R.string.login_failed), toastAfterClick(login, R.id.login));
        assertEquals(1, server.requests.get()); // the shipped public key was read to send the address
        assertEquals("", SharedPreferenceUtils.getInstance().getTokenFromSharedPreference());

        ((EditText) login.findViewById(R.id.email)).setText("juma@example.com");
        // Username and password are still filled from the login attempt, so with the email all
        // three are present and the server answers 200.
        assertEquals(login.getString(R.string.register_succeeded), toastAfterClick(login, R.id.register));
        server.stop();
        // Once the server is stopped the request fails, and the same click shows the failure
        // toast.
        assertEquals(login.getString(R.string.register_failed), toastAfterClick(login, R.id.register));
    }

    @Test
    public void publicKeyEncryptsForAndDecryptsFromItsPrivateKey() throws Exception {
        KeyPair pair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        EncryptionDecryptionUtil util = new EncryptionDecryptionUtil(pair.getPublic());
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        // encrypt returns Base64 text, decoded here with flag 0, that the matching private key
        // opens.
        assertEquals("a1b2", new String(cipher.doFinal(Base64.decode(util.encrypt("a1b2"), 0)), "UTF-8"));
        assertEquals("000000000000", new String(cipher.doFinal(Base64.decode(util.encrypt(""), 0)), "UTF-8"));

        cipher.init(Cipher.ENCRYPT_MODE, pair.getPrivate());
        String token = "verified:2030-01-01:a1";
        // decrypt accepts NO_WRAP Base64 of data encrypted with the private key, the form
        // SplashActivity reads from the preferences.
        assertEquals(token, util.decrypt(Base64.encodeToString(cipher.doFinal(token.getBytes("UTF-8")), Base64.NO_WRAP)));
    }

    @Test
    public void tokenRefusalsAndDatabaseName() {
        TokenVerificationUtil util = new TokenVerificationUtil();
        // Each refusal below breaks one part of a valid token: the device part is missing, the
        // date is past, the device differs, or the status differs.
        assertTrue(util.checkToken("authorised:2030-01-01:a1", "a1"));
        assertFalse(util.checkToken("authorised:2030-01-01", "a1"));
        assertFalse(util.checkToken("authorised:2020-01-01:a1", "a1"));
        assertFalse(util.checkToken("authorised:2030-01-01:a2", "a1"));
        assertFalse(util.checkToken("expired:2030-01-01:a1", "a1"));
        assertEquals("kamusi.db", TokenVerificationUtil.getDatabaseName("authorised:2030-01-01:a1"));
        assertEquals("kamusipart.db", TokenVerificationUtil.getDatabaseName("verified:2030-01-01:a1"));
    }

    /**
     * Set by searchDisplayAndWordBook; the helpers below work only after that.
     */
    private MainSearchActivity activity;

    private void type(String text, boolean submit) {
        ((SearchView) activity.findViewById(R.id.action_search)).setQuery(text, submit);
        shadowOf(getMainLooper()).idle();
    }

    private String shown(int id) {
        shadowOf(getMainLooper()).idle();
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the listed words from column 1 of each cursor row, joined by spaces, and then taps
     * the row at index tap unless it is negative. The words are read before the tap replaces the
     * list.
     */
    private String listed(int tap) {
        ListView list = activity.findViewById(R.id.listView);
        String words = "";
        for (int i = 0; i < list.getCount(); i++) {
            words += ((Cursor) list.getItemAtPosition(i)).getString(1) + " ";
        }
        if (tap >= 0) {
            shadowOf(list).performItemClick(tap);
            shadowOf(getMainLooper()).idle();
        }
        return words.trim();
    }

    @Test
    public void searchDisplayAndWordBook() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainSearchActivity.class)
                .putExtra("database", "kamusi.db");
        activity = Robolectric.buildActivity(MainSearchActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals("", listed(-1));
        type("ka", false);
        // Prefix "ka" lists kahawa and karibu in that order; tapping index 1 opens karibu in the
        // display.
        assertEquals("kahawa karibu", listed(1));
        assertEquals("karibu", shown(R.id.word));
        assertEquals("欢迎", shown(R.id.meaning));

        activity.findViewById(R.id.collect).performClick();
        assertEquals(activity.getString(R.string.remove_word), shown(R.id.collect));
        // Typing in the display brings back the search list. An empty query now lists the word
        // just saved, so an empty query lists the word book.
        type("", false);
        assertEquals("karibu", listed(-1));
        // Submitting a word that is not in the dictionary opens the display with the not-found
        // text.
        type("xyz", true);
        assertEquals(activity.getString(R.string.not_found), shown(R.id.meaning));

        type("k", false);
        // Karibu is again at index 1. Since it is already saved, the collect tap removes it and
        // the book is empty afterwards.
        assertEquals("kahawa karibu kitabu", listed(1));
        activity.findViewById(R.id.collect).performClick();
        assertEquals(activity.getString(R.string.add_word), shown(R.id.collect));
        type("", false);
        assertEquals("", listed(-1));
    }
}
