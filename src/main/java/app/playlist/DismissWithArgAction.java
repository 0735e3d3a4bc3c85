package app.playlist;

/**
 * Retries a track load with owner's stored $arg; the retry dialog step runs before the load
 * starts.
 */
public final class DismissWithArgAction implements callbacks.RetryCallback {

    public final TrackOptionsDialog owner;

    public DismissWithArgAction(TrackOptionsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onRetry() {
        owner.retryFavorite();
    }
}
