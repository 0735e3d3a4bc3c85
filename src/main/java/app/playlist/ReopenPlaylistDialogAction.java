package app.playlist;

/**
 * Retry that only calls reopen; no dialog step runs before it.
 */
public final class ReopenPlaylistDialogAction implements callbacks.RetryCallback {

    public final PlaylistsFragment.ReopenCallback owner;

    public ReopenPlaylistDialogAction(PlaylistsFragment.ReopenCallback owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        owner.this$0.reopen();
    }
}
