package app.listing;

import g4.r_2;
import g4.v_2;

import java.net.URL;

import org.json.JSONObject;

/**
 * Turns the Graph "me" reply into a login. It logs in directly when an email is present and
 * otherwise asks the user for one.
 */
public final class FacebookMeCallback implements r_2.d_2 {
    public final FacebookLoginCallback listener;

    public FacebookMeCallback(FacebookLoginCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void a(JSONObject object, v_2 response) {
        try {
            final StringBuilder sb = new StringBuilder();
            sb.append("https://graph.facebook.com/");
            sb.append(object.getString("id").toString());
            sb.append("/picture?type=large");

            // The picture URL is built from the profile id with type=large, so a missing id fails
            // before either branch.
            final URL imageURL = new URL(sb.toString());

            String gmail = null;
            try {
                // A missing email makes getString throw, landing in the catch below on the same
                // ask-for-email path.
                gmail = object.getString("email");

                if (gmail == null) {
                    listener.fragment.requestSocialEmail(
                            object.getString("id"),
                            object.getString("name"),
                            imageURL.toString()
                    );
                } else {
                    listener.fragment.loginWithSocialObject(listener.fragment.buildSocialLoginObject(
                            object.getString("id"),
                            "",
                            object.getString("name"),
                            gmail,
                            imageURL.toString()
                    ));
                }
            } catch (Exception e) {
                listener.fragment.requestSocialEmail(
                        object.getString("id"),
                        object.getString("name"),
                        imageURL.toString()
                );
            }
        } catch (Throwable throwable) {
            // Any other failure is rethrown unchecked, including one from the catch block's own id
            // or name reads.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
