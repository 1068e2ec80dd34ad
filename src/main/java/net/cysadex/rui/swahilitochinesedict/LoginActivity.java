/*
 * Takes a user name and password, plus an email for registering, and calls the licence server on
 * background threads; the outcome comes back as a toast posted to the UI thread. A granted token
 * is stored with the user name, and SplashActivity is started again. That way the token passes the
 * same decryption and check as at launch before the dictionary opens.
 */
package net.cysadex.rui.swahilitochinesedict;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import net.cysadex.rui.swahilitochinesedict.network.Entity.TokenEntity;
import net.cysadex.rui.swahilitochinesedict.network.HttpClientMethod;
import net.cysadex.rui.swahilitochinesedict.util.EncryptionDecryptionUtil;
import net.cysadex.rui.swahilitochinesedict.util.SharedPreferenceUtils;

/**
 * the login and register screen: a granted token is saved and the splash checks it again.
 */

public class LoginActivity extends Activity {
    private EditText username;
    private EditText password;
    private EditText email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        SharedPreferenceUtils.init(getApplicationContext());
        username = (EditText) findViewById(R.id.username);
        password = (EditText) findViewById(R.id.password);
        email = (EditText) findViewById(R.id.email);
        findViewById(R.id.login).setOnClickListener(view -> {
            // The single & evaluates every filled() call, so each empty field gets its error mark
            // at once, not just the first one.
            if (filled(username) & filled(password)) {
                login(username.getText().toString(), password.getText().toString());
            }
        });
        findViewById(R.id.register).setOnClickListener(view -> {
            if (filled(username) & filled(password) & filled(email)) {
                register(username.getText().toString(), password.getText().toString(), email.getText().toString());
            }
        });
    }

    /**
     * Marks an empty field as required. Text made only of spaces counts as filled.
     */
    private boolean filled(EditText field) {
        if (field.getText().toString().isEmpty()) {
            field.setError(getString(R.string.required));
            return false;
        }
        return true;
    }

    private void login(String name, String secret) {
        new Thread(() -> {
            TokenEntity token = null;
            try {
                // The device address is sent encrypted with the public key shipped in the assets.
                // If reading the key, encrypting or the request throws, token stays null.
                String address = new EncryptionDecryptionUtil(SplashActivity.getPublicKey(this))
                        .encrypt(SplashActivity.getDeviceAddress());
                token = new HttpClientMethod().getToken(name, secret, address);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A final copy for the lambda, since token is reassigned above.
            TokenEntity result = token;
            runOnUiThread(() -> {
                // A reply that holds no token is treated as a refusal as well.
                if (result == null || result.getToken() == null) {
                    Toast.makeText(this, R.string.login_failed, Toast.LENGTH_SHORT).show();
                } else {
                    SharedPreferenceUtils.getInstance().saveTokenToSharedPreference(result.getToken());
                    SharedPreferenceUtils.getInstance().saveUserName(name);
                    startActivity(new Intent(this, SplashActivity.class));
                    finish();
                }
            });
        }).start();
    }

    private void register(String name, String secret, String mail) {
        new Thread(() -> {
            // Kept off the UI thread because it makes a request. The result is only shown as a
            // toast; nothing is stored.
            boolean registered = new HttpClientMethod().getRegister(name, secret, mail);
            runOnUiThread(() -> Toast.makeText(this, registered ? R.string.register_succeeded
                    : R.string.register_failed, Toast.LENGTH_SHORT).show());
        }).start();
    }
}
