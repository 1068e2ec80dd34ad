/*
 * Chooses the first screen. It decrypts the stored token with the public key from the assets and,
 * if the token holds for this device, opens MainSearchActivity with the database the token allows;
 * otherwise it opens LoginActivity. Either way it finishes at once. LoginActivity uses the two
 * static helpers to encrypt the address it sends.
 */
package net.cysadex.rui.swahilitochinesedict;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import net.cysadex.rui.swahilitochinesedict.util.EncryptionDecryptionUtil;
import net.cysadex.rui.swahilitochinesedict.util.KeyPairConfiguration;
import net.cysadex.rui.swahilitochinesedict.util.SharedPreferenceUtils;
import net.cysadex.rui.swahilitochinesedict.util.TokenVerificationUtil;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.security.PublicKey;

/**
 * the licence gate: a valid stored token opens the dictionary, anything else the login.
 */

public class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferenceUtils.init(getApplicationContext());
        Intent intent = new Intent(this, LoginActivity.class);
        try {
            String token = new EncryptionDecryptionUtil(getPublicKey(this))
                    .decrypt(SharedPreferenceUtils.getInstance().getTokenFromSharedPreference());
            // As the tests show, getDatabaseName maps an "authorised" token to kamusi.db and a
            // "verified" one to kamusipart.db.
            if (new TokenVerificationUtil().checkToken(token, getDeviceAddress())) {
                intent = new Intent(this, MainSearchActivity.class)
                        .putExtra("database", TokenVerificationUtil.getDatabaseName(token));
            }
        } catch (Exception e) {
            // no token, or one that does not hold: the user logs in
        }
        startActivity(intent);
        finish();
    }

    static PublicKey getPublicKey(Context context) throws IOException, ClassNotFoundException {
        try (InputStream is = context.getAssets().open(KeyPairConfiguration.PUBLIC_KEY_FILE)) {
            return new KeyPairConfiguration().getPublicKey(is);
        }
    }

    static String getDeviceAddress() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/sys/class/net/wlan0/address"))) {
            // Removes the colons, so six two-digit groups become twelve characters. A missing
            // interface or unreadable file gives an empty string.
            return reader.readLine().trim().replace(":", "");
        } catch (Exception e) {
            return "";
        }
    }
}
