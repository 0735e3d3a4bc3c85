package app.playlist;

/**
 * Retries save with owner's stored $arg and $id, after the retry dialog step.
 */
public final class DismissAndSaveAction implements callbacks.RetryCallback {

    public final TrackOptionsDialog owner;

    public DismissAndSaveAction(TrackOptionsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onRetry() {
        owner.retryRemoveTrack();
    }
}
