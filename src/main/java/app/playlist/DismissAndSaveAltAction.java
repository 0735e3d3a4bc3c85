package app.playlist;

/**
 * Retries save with owner's stored $arg and $id, after the retry dialog step.
 */
public final class DismissAndSaveAltAction implements callbacks.RetryCallback {

    public final TrackOptionsDialog owner;

    public DismissAndSaveAltAction(TrackOptionsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onRetry() {
        owner.retryRemoveTrack();
    }
}
