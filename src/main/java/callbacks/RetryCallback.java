package callbacks;

/**
 * The one retry interface: NoInternetDialog runs onRetry() when its retry button is pressed.
 * The other retry names in the tree (callback.RetryCallback, listeners.RetryListener, ...) point here.
 */
public interface RetryCallback {
    void onRetry();
}
