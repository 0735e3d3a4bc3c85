package app.playlist;

/**
 * Retry that only calls reopen; no dialog step runs before it.
 */
public final class ReopenDialogAction implements callbacks.RetryCallback {

    public final PlaylistsFragment.ReopenCallback owner;

    public ReopenDialogAction(PlaylistsFragment.ReopenCallback owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        owner.this$0.reopen();
    }
}
