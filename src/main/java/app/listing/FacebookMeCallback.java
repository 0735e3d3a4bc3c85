/*
 * Turns the Graph API profile reply into a social login on the fragment. It builds a large picture
 * URL from the id, then logs in directly when an email is read and otherwise asks the fragment for
 * the email through requestSocialEmail. Failures outside the inner try, such as a null object or a
 * missing id, are rethrown unchecked.
 */
package app.listing;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import java.net.URL;

import org.json.JSONObject;

public final class FacebookMeCallback implements GraphRequest.GraphJSONObjectCallback {
    public final FacebookLoginCallback loginCallback;

    public FacebookMeCallback(FacebookLoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public final void onCompleted(JSONObject object, GraphResponse response) {
        try {
            final StringBuilder sb = new StringBuilder();
            sb.append("https://graph.facebook.com/");
            sb.append(object.getString("id").toString());
            sb.append("/picture?type=large");

            final URL imageURL = new URL(sb.toString());

            String email = null;
            try {
                // JSONObject.getString throws when the key is absent, so a missing email reaches
                // the catch below rather than the null branch.
                email = object.getString("email");

                if (email == null) {
                    loginCallback.fragment.requestSocialEmail(
                            object.getString("id"),
                            object.getString("name"),
                            imageURL.toString()
                    );
                } else {
                    loginCallback.fragment.loginWithSocialObject(loginCallback.fragment.buildSocialLoginObject(
                            object.getString("id"),
                            "",
                            object.getString("name"),
                            email,
                            imageURL.toString()
                    ));
                }
            } catch (Exception e) {
                // Reached when reading the email fails or the login in the else branch throws; id
                // and name are read again here, so a failure now escapes to the outer catch.
                loginCallback.fragment.requestSocialEmail(
                        object.getString("id"),
                        object.getString("name"),
                        imageURL.toString()
                );
            }
        } catch (Throwable throwable) {
            // rethrow declares no checked exception, so the original throwable, checked or not,
            // leaves onCompleted as it is; the throw keyword only satisfies the compiler.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The cast to T is erased at runtime, so any throwable is thrown without wrapping.
        throw (T) th;
    }
}
