package app.playlist;

/**
 * Retry of the track options' "something went wrong" dialog: removes the track from the playlist again.
 */
public final class RemoveTrackErrorRetry implements callbacks.RetryCallback {

    public final TrackOptionsDialog owner;

    public RemoveTrackErrorRetry(TrackOptionsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onRetry() {
        owner.retryRemoveTrack();
    }
}
