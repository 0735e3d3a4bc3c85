package app.playlist;

/**
 * Retries a playlist load with owner's stored $arg, after the retry dialog step runs.
 */
public final class DismissAndShowMessageAction implements callbacks.RetryCallback {

    public final PlaylistsFragment.PlaylistLoadCallback owner;

    public DismissAndShowMessageAction(PlaylistsFragment.PlaylistLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        owner.this$0.retryDialog.I0(false, false);
        owner.this$0.loadPlaylists(owner.$arg);
    }
}
