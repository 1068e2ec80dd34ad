/*
 * Reads tokens made of three colon-separated parts: status, expiry and address. checkToken accepts
 * a token only when it has exactly three parts, the expiry is in the future, the status is
 * "authorised" or "verified", and the address matches the stored one, unless no address is stored.
 * getDatabaseName maps "authorised" to kamusi.db, "verified" to kamusipart.db and any other status
 * to "".
 */
package net.cysadex.rui.swahilitochinesedict.util;

import org.joda.time.DateTime;

/**
 * this class is a util class to help to verify the token.
 */

public class TokenVerificationUtil {
    public boolean checkToken(String token, String verificationAddressFromFile) {
        String[] split = token.split(":");
        boolean result = false;
        // Extra colons in any part raise the count above three, and the token is then rejected.
        if (split.length!=3){
            return result;
        }
        String authorisation = split[0];
        String verificationAddress = split[2];
        // Joda parses the text as ISO-8601 and throws IllegalArgumentException when it cannot.
        DateTime dateTime = new DateTime(split[1]);
        if (!dateTime.isAfterNow()){
            return  result;
        }
        if (isEqualMacAddress(verificationAddressFromFile, verificationAddress) && (authorisation.equals("authorised") || authorisation.equals("verified"))){
            result = true;
        }
        return result;
    }

    private boolean isEqualMacAddress(String verificationAddressFromFile, String verificationAddress) {
        // When no address is stored, any address in the token passes.
        if (verificationAddressFromFile == null || verificationAddressFromFile.isEmpty()){
            return true;
        }
        return verificationAddress.equals(verificationAddressFromFile);
    }

    public static String getDatabaseName(String token) {
        // split(":")[0] is the whole string when there is no colon, so "verified" alone still maps
        // to kamusipart.db.
        String s = token.split(":")[0];
        return s.equals("authorised")? "kamusi.db" : s.equals("verified")? "kamusipart.db" : "";
    }
}
