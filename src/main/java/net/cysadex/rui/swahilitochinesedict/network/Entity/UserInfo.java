/*
 * Holds a user name, password and unique identifier. With setters only, its private fields can be
 * read back only through reflection, such as by a JSON library.
 */
package net.cysadex.rui.swahilitochinesedict.network.Entity;

public class UserInfo {
    private String username;
    private String password;
    private String uniqueIdentifier;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUniqueIdentifier(String uniqueIdentifier) {
        this.uniqueIdentifier = uniqueIdentifier;
    }
}
