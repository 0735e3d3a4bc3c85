package com.evranix.masterPackage.view.fragment;

public final class LoginRetryListener implements callback.RetryCallback {
    public final FragmentLogin.LoginObserver holder;

    @Override
    public final void onRetry() {
        // dismiss() runs on the loading dialog first, and then login gets holder.value as it stands now.
        holder.owner.getLoadingDialogFragment().dismiss();
        holder.owner.login(holder.value);
    }

    public LoginRetryListener(FragmentLogin.LoginObserver observer) {
        this.holder = observer;
    }
}
