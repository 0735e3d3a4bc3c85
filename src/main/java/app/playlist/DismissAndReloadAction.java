package app.playlist;

/**
 * Retries a playlist load with owner's stored $arg; the retry dialog step comes first.
 */
public final class DismissAndReloadAction implements callbacks.RetryCallback {

    public final PlaylistsFragment.PlaylistLoadCallback owner;

    public DismissAndReloadAction(PlaylistsFragment.PlaylistLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        owner.this$0.retryDialog.I0(false, false);
        owner.this$0.loadPlaylists(owner.$arg);
    }
}
