/*
 * Retry callback that runs the owning settings sheet's deletePlayList() again each time onRetry is
 * called.
 */
package app.playlist;

public final class DismissAndStartAction implements callbacks.RetryCallback {

    public final PlayListSettingBottomSheetDialog owner;

    public DismissAndStartAction(PlayListSettingBottomSheetDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onRetry() {
        owner.deletePlayList();
    }
}
