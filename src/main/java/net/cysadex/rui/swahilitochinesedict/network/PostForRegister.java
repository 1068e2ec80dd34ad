/*
 * Retrofit contract for registration: the UserRegister is posted as the JSON body to /register,
 * and no reply body is read.
 */
package net.cysadex.rui.swahilitochinesedict.network;

import net.cysadex.rui.swahilitochinesedict.network.Entity.UserRegister;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PostForRegister {
    @POST("/register")
    Call<Void> register(@Body UserRegister userRegister);
}
