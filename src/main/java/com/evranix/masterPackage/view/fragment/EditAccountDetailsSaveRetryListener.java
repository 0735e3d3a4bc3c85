package com.evranix.masterPackage.view.fragment;

public final class EditAccountDetailsSaveRetryListener implements callback.RetryCallback {
    public final FragmentEditAccountDetails.SaveObserver holder;

    @Override
    public final void onRetry() {
        // dismiss() runs on the owner's loading dialog fragment, and only after that is
        // save() called again.
        holder.owner.getLoadingDialogFragment().dismiss();
        holder.owner.save();
    }

    public EditAccountDetailsSaveRetryListener(FragmentEditAccountDetails.SaveObserver value) {
        this.holder = value;
    }
}
