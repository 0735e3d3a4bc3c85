package app.playlist;

/**
 * Reaches the dialog through this$1.$arg, cast to ConnectionDialog, before start runs.
 */
public final class DismissAndStartAltAction implements callbacks.RetryCallback {

    public final UpdateFragment.StartCallback.StartRetry owner;

    public DismissAndStartAltAction(UpdateFragment.StartCallback.StartRetry owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        ((ConnectionDialog) owner.this$1.$arg.dialog).I0(false, false);
        owner.this$1.this$0.start();
    }
}
