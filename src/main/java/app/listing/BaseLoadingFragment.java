package app.listing;

import androidx.fragment.app.Fragment;

import app.playlist.LoadingDialogFragment;

/**
 * A screen that owns one blocking loading dialog. The screens reach it under three names
 * (getLoadingDialogFragment(), getLoadingDialog(), loadingDialogFragment()); all return the same
 * instance, so a dialog shown under one name is dismissed under another.
 */
public class BaseLoadingFragment extends Fragment {

    private final LoadingDialogFragment loadingDialog = new LoadingDialogFragment();

    public LoadingDialogFragment getLoadingDialogFragment() {
        return loadingDialog;
    }

    public LoadingDialogFragment getLoadingDialog() {
        return loadingDialog;
    }

    public LoadingDialogFragment loadingDialogFragment() {
        return loadingDialog;
    }
}
