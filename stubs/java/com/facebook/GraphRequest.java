// Stand-in for the Facebook SDK (sign-in is not rebuilt): the "me" Graph request answers from the
// account LoginManager signed in (system properties stub.facebook.id / .name / .email / .picture),
// with only the fields asked for in the "fields" parameter.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.login.LoginManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public Bundle getParameters() {
        return parameters;
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters != null ? parameters : new Bundle();
    }

    /** Answers on the main thread, as the SDK does. */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            GraphResponse response = execute();
            if (callback != null) {
                callback.onCompleted(response.getJSONObject(), response);
            }
        });
    }

    private GraphResponse execute() {
        LoginManager.Account account = LoginManager.getInstance().currentAccount();
        if (accessToken == null || account == null) {
            return new GraphResponse(null, new FacebookException("An active access token must be used"));
        }
        String fields = parameters.getString("fields", "id,name");
        JSONObject object = new JSONObject();
        try {
            for (String raw : fields.split(",")) {
                String field = raw.trim();
                int dot = field.indexOf('.');
                String name = dot >= 0 ? field.substring(0, dot) : field;
                switch (name) {
                    case "id":
                        object.put("id", account.id);
                        break;
                    case "name":
                        if (account.name != null) object.put("name", account.name);
                        break;
                    case "email":
                        // A Facebook account may have no e-mail (or not share it): the field is left out.
                        if (account.email != null) object.put("email", account.email);
                        break;
                    case "picture":
                        JSONObject data = new JSONObject();
                        data.put("url", account.picture != null ? account.picture : "");
                        object.put("picture", new JSONObject().put("data", data));
                        break;
                    default:
                        // link, birthday, gender ...: not part of the configured account, left out.
                        break;
                }
            }
        } catch (JSONException e) {
            return new GraphResponse(null, new FacebookException(e.getMessage()));
        }
        return new GraphResponse(object, null);
    }
}
