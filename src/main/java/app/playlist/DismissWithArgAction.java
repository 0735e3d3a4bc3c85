package app.playlist;

/**
 * Retries a track load with owner's stored $arg; the retry dialog step runs before the load
 * starts.
 */
public final class DismissWithArgAction implements callbacks.RetryCallback {

    public final PlaylistTracksFragment.LoadCallback owner;

    public DismissWithArgAction(PlaylistTracksFragment.LoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        owner.this$0.retryDialog.I0(false, false);
        owner.this$0.loadTracks(owner.$arg);
    }
}
