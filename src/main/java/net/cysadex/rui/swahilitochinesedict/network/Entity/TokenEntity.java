/*
 * Carries the token from a login reply; it is null unless the reply set it.
 */
package net.cysadex.rui.swahilitochinesedict.network.Entity;

public class TokenEntity {
    private String token;

    public String getToken() {
        return token;
    }
}
