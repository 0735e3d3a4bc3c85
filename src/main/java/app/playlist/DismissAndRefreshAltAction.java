package app.playlist;

/**
 * Retry for a refresh; the retry dialog step runs before refresh.
 */
public final class DismissAndRefreshAltAction implements callbacks.RetryCallback {

    public final RefreshFragment.RefreshCallback owner;

    public DismissAndRefreshAltAction(RefreshFragment.RefreshCallback owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        owner.this$0.retryDialog.I0(false, false);
        owner.this$0.refresh();
    }
}
