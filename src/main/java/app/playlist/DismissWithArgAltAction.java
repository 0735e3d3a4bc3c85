package app.playlist;

/**
 * Retries a track load with owner's stored $arg; the retry dialog step runs first.
 */
public final class DismissWithArgAltAction implements callbacks.RetryCallback {

    public final TrackOptionsDialog owner;

    public DismissWithArgAltAction(TrackOptionsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onRetry() {
        owner.retryFavorite();
    }
}
