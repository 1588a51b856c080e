// Stand-in for the Facebook SDK's GraphRequest (a sign-in service that can't be had here): "me" answers the profile of the stand-in sign-in, limited to the asked fields; DELETE of permissions ends it.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.login.LoginManager;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    private final AccessToken accessToken;
    private final String graphPath;
    private final HttpMethod method;
    private final Callback callback;
    private Bundle parameters;

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod method, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters == null ? new Bundle() : parameters;
        this.method = method == null ? HttpMethod.GET : method;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, "me", null, HttpMethod.GET,
                response -> callback.onCompleted(response.getJSONObject(), response));
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            GraphResponse response = execute();
            if (callback != null) {
                callback.onCompleted(response);
            }
        });
    }

    private GraphResponse execute() {
        // Answers from LoginManager's stored profile, not from a server.
        JSONObject profile = LoginManager.getInstance().profileFor(accessToken);
        if (profile == null) {
            return new GraphResponse(null, "Not signed in");
        }
        String path = graphPath.replaceAll("^/+|/+$", "");
        if (method == HttpMethod.DELETE && path.equals("me/permissions")) {
            // Here this only clears the current token, where the Graph API revokes the app's
            // permissions on the server.
            LoginManager.getInstance().logOut();
            return new GraphResponse(new JSONObject(), null);
        }
        if (method != HttpMethod.GET || !path.equals("me")) {
            return new GraphResponse(null, "Unsupported request " + method + " " + graphPath);
        }
        String fields = parameters.getString("fields");
        if (fields == null) {
            return new GraphResponse(profile, null);
        }
        JSONObject selected = new JSONObject();
        try {
            for (String field : fields.split(",")) {
                String name = field.replaceAll("\\..*", "").trim();
                if (profile.has(name)) {
                    selected.put(name, profile.get(name));
                }
            }
        } catch (JSONException e) {
            return new GraphResponse(null, e.getMessage());
        }
        return new GraphResponse(selected, null);
    }
}
