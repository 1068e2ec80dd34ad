/*
 * Retrofit contract for the token request: the UserInfo is sent as the JSON body of a POST to
 * /authorisation, and the reply is read as a TokenEntity.
 */
package net.cysadex.rui.swahilitochinesedict.network;

import net.cysadex.rui.swahilitochinesedict.network.Entity.TokenEntity;
import net.cysadex.rui.swahilitochinesedict.network.Entity.UserInfo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PostForAuthenication {

    @POST("/authorisation")
    Call<TokenEntity> getToken(@Body UserInfo userInfo);
}
