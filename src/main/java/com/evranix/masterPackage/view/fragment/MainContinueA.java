package com.evranix.masterPackage.view.fragment;

public final class MainContinueA implements callback.RetryCallback {
    public final FragmentMain.ProceedObserver holder;

    @Override
    public final void onRetry() {
        // I0 runs on the owner's loading dialog fragment before proceed() is tried again.
        holder.owner.getLoadingDialogFragment().dismiss();
        holder.owner.proceed();
    }

    public MainContinueA(FragmentMain.ProceedObserver observer) {
        this.holder = observer;
    }
}
