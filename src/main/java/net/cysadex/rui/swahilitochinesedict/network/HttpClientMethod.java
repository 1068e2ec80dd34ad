/*
 * Wraps two blocking Retrofit calls. getToken posts the username, password and identifier to
 * /authorisation and returns the parsed TokenEntity. getRegister posts the username, password and
 * email to /register and reports whether the server answered with a 2xx status. Each object builds
 * its own Retrofit with a Gson converter. Both methods use execute(), which blocks the calling
 * thread, so on Android they must run off the main thread.
 */
package net.cysadex.rui.swahilitochinesedict.network;

import java.io.IOException;

import net.cysadex.rui.swahilitochinesedict.network.Entity.TokenEntity;
import net.cysadex.rui.swahilitochinesedict.network.Entity.UserInfo;
import net.cysadex.rui.swahilitochinesedict.network.Entity.UserRegister;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * this class provides the methods to get tokens from the server and to register users.
 */

public class HttpClientMethod {
    // the system property "swahili.server" points the app at another server
    private String baseUrl = System.getProperty("swahili.server", "https://swahili.example");
    /**
     * The paths in the interfaces start with "/", so they resolve from the host root of baseUrl.
     */
    private Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build();

    public TokenEntity getToken(String username, String password, String uniqueIdentifier) {
        UserInfo userInfo = new UserInfo();
        userInfo.setPassword(password);
        userInfo.setUsername(username);
        userInfo.setUniqueIdentifier(uniqueIdentifier);
        PostForAuthenication postForAuthenication = retrofit.create(PostForAuthenication.class);
        Call<TokenEntity> token = postForAuthenication.getToken(userInfo);
        // Stays null if the request throws an IOException.
        Response<TokenEntity> execute = null;
        try {
            execute = token.execute();
        } catch (IOException e) {
        }
        // no response when the request failed
        return execute == null ? null : execute.body();
    }

    public boolean getRegister(String username, String password, String email) {
        UserRegister userRegister = new UserRegister();
        userRegister.setEmail(email);
        userRegister.setUsername(username);
        userRegister.setPassword(password);
        PostForRegister postForRegister = retrofit.create(PostForRegister.class);
        Call<Void> register = postForRegister.register(userRegister);
        try {
            Response<Void> execute = register.execute();
            // isSuccessful is true only for 2xx codes. The reply body is ignored because the call
            // is typed Void.
            return execute.isSuccessful();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only after an IOException.
        return false;
    }
}
