package app.playlist;

/**
 * Takes the dialog from $arg, cast to ConnectionDialog, and handles it before update runs.
 */
public final class DismissAndUpdateAction implements callbacks.RetryCallback {

    public final UpdateFragment.UpdateCallback.UpdateRetry owner;

    public DismissAndUpdateAction(UpdateFragment.UpdateCallback.UpdateRetry owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        ((ConnectionDialog) owner.$arg.dialog).I0(false, false);
        owner.this$1.this$0.update();
    }
}
