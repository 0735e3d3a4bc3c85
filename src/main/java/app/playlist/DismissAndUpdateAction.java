/*
 * Retry callback that runs the owning settings sheet's editPlayList() again each time onRetry is
 * called.
 */
package app.playlist;

public final class DismissAndUpdateAction implements callbacks.RetryCallback {

    public final PlayListSettingBottomSheetDialog owner;

    public DismissAndUpdateAction(PlayListSettingBottomSheetDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onRetry() {
        owner.editPlayList();
    }
}
