package app.playlist;

/**
 * Retries save with owner's stored $arg and $id, after the retry dialog step.
 */
public final class DismissAndSaveAltAction implements callbacks.RetryCallback {

    public final PlaylistTracksFragment.SaveCallback owner;

    public DismissAndSaveAltAction(PlaylistTracksFragment.SaveCallback owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        owner.this$0.retryDialog.I0(false, false);
        owner.this$0.save(owner.$arg, owner.$id);
    }
}
