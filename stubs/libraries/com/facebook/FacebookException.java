// Stand-in for the Facebook SDK's FacebookException (a sign-in service that can't be had here).
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
