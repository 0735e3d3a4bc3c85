package com.evranix.masterPackage.view.fragment;

public final class LoginSubmitB implements callback.RetryCallback {
    public final FragmentLogin.LoginObserver holder;

    @Override
    public final void onRetry() {
        // I0 runs on the loading dialog first, and then login gets holder.value as it stands now.
        holder.owner.getLoadingDialogFragment().dismiss();
        holder.owner.login(holder.value);
    }

    public LoginSubmitB(FragmentLogin.LoginObserver observer) {
        this.holder = observer;
    }
}
