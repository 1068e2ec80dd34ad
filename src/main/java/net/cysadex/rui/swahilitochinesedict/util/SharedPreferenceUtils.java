/*
 * Process-wide singleton over the private "token" preferences file, holding the token string, a
 * token count under "number" and the user name. init must run before getInstance, which otherwise
 * throws. Later init calls are ignored, so the first Context is kept. One shared Editor serves
 * every save, and each save calls commit, which writes at once and returns whether the write
 * succeeded. The getters return "" or 0 when nothing is stored.
 */
package net.cysadex.rui.swahilitochinesedict.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * this class is an util that can help to handle the shared preference.
 * This can also help to prevent getting shared preference several times.
 */

public class SharedPreferenceUtils {
    private static SharedPreferenceUtils instance;
    private Context context;
    private final SharedPreferences token;
    private final SharedPreferences.Editor edit;

    private SharedPreferenceUtils(Context context) {
        this.context = context;
        token = context.getSharedPreferences("token",Context.MODE_PRIVATE);
        edit = token.edit();
    }

    /**
     * synchronized stops two threads that init at the same time from creating two instances.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new SharedPreferenceUtils(context);
        }
    }

    public static SharedPreferenceUtils getInstance() {
        if (instance == null) {
            throw new RuntimeException("class should init!");
        }
        return instance;
    }

    public String getTokenFromSharedPreference() {
        return token.getString("token","");
    }

    public boolean saveTokenToSharedPreference(String token) {
        edit.putString("token",token);
        return edit.commit();
    }

    public boolean saveTokenNumbers(int number) {
        edit.putInt("number",number);
        return edit.commit();
    }

    public int getTokenNum() {
        return token.getInt("number",0);
    }

    public String getUserName() {
        return token.getString("username","");
    }

    public boolean saveUserName(String mEmail) {
        edit.putString("username",mEmail);
        return edit.commit();
    }
}
