/*
 * Holds the user name, password and email for a registration. Like UserInfo, it has setters but no
 * getters.
 */
package net.cysadex.rui.swahilitochinesedict.network.Entity;

public class UserRegister {
    private String username;
    private String password;
    private String email;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
