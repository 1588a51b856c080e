// Stand-in for the Facebook SDK's LoginManager (a sign-in service that can't be had here): with no account set by a test's own call to setStandInAccount, sign-in answers onError; with one, onSuccess with its token.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import org.json.JSONObject;

import java.util.Collection;
import java.util.UUID;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private FacebookCallback<LoginResult> callback;
    private JSONObject account;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** Sets the profile (its "id" and other Graph fields) that the next sign-ins answer; null for none. */
    public void setStandInAccount(JSONObject profile) {
        account = profile;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        logIn(callback);
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        logIn(callback);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    /** Signs in and answers the given callback on the main thread, as the login button does. */
    public void logIn(FacebookCallback<LoginResult> target) {
        final JSONObject profile = account;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (profile == null) {
                if (target != null) {
                    target.onError(new FacebookException("Facebook sign-in is not available"));
                }
                return;
            }
            AccessToken token = new AccessToken(UUID.randomUUID().toString(), profile.optString("id"));
            AccessToken.setCurrentAccessToken(token);
            if (target != null) {
                target.onSuccess(new LoginResult(token));
            }
        });
    }

    /** The profile behind a token of the current sign-in, or null. */
    public JSONObject profileFor(AccessToken token) {
        AccessToken current = AccessToken.getCurrentAccessToken();
        return token != null && current != null && token.getToken().equals(current.getToken()) ? account : null;
    }
}
