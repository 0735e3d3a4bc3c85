package app.playlist;

/**
 * Retry of the track options' "server not found" dialog: removes the track from the playlist again.
 */
public final class RemoveTrackServerNotFoundRetry implements callbacks.RetryCallback {

    public final TrackOptionsDialog owner;

    public RemoveTrackServerNotFoundRetry(TrackOptionsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onRetry() {
        owner.retryRemoveTrack();
    }
}
