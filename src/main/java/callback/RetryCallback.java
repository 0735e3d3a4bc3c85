package callback;

/** The retry interface under the name the Java retry helpers implement; see callbacks.RetryCallback. */
public interface RetryCallback extends callbacks.RetryCallback {
}
