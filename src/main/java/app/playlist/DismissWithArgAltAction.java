package app.playlist;

/**
 * Retries a track load with owner's stored $arg; the retry dialog step runs first.
 */
public final class DismissWithArgAltAction implements callbacks.RetryCallback {

    public final PlaylistTracksFragment.LoadCallback owner;

    public DismissWithArgAltAction(PlaylistTracksFragment.LoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        owner.this$0.retryDialog.I0(false, false);
        owner.this$0.loadTracks(owner.$arg);
    }
}
