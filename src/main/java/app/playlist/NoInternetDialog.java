package app.playlist;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.evranix.naghamatsudanya.R;

import java.util.HashMap;

/**
 * Dialog to notify user of no internet connection.
 * Allows retrying a callback.
 */
public final class NoInternetDialog extends androidx.fragment.app.DialogFragment implements View.OnClickListener {

    /**
     * Empty by default; the layout's own message text stays unless setMessage supplies a non-empty
     * one.
     */
    public  String message;
    /**
     * Run when retry is clicked; the ...Retry and ...Action classes in this package are such
     * callbacks.
     */
    public  callbacks.RetryCallback callback;
    public HashMap viewCache;

    /**
     * Constructor takes a callback to retry the action.
     */
    public NoInternetDialog(callbacks.RetryCallback callback) {
        // Starts empty so the length check in onViewCreated does not see null unless setMessage
        // passes null.
        this.callback = callback;
        this.message = "";
    }

    /**
     * For the fragment manager, which makes the dialog again after the activity is re-created; the
     * retry action did not survive, so the dialog closes (onCreate), and the screen's own load shows
     * a new one if it fails again.
     */
    public NoInternetDialog() {
        this(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) dismissAllowingStateLoss();
    }

    /**
     * Inflates dialog layout for no internet connection.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.no_internet_bconection_dialog, container);
    }

    /**
     * Configures window transparency, style, cancelable state, and binds retry click listener.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));

        // The line is logged only when FragmentManager logging is on at the verbose level (2).
        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            Log.d("FragmentManager", "Setting style and theme for DialogFragment " + this + " to 2, 16973829");
        }
        setStyle(STYLE_NO_FRAME, android.R.style.Theme);

        Dialog cancelableDialog = getDialog();
        cancelableDialog.setCancelable(false);

        // An empty message keeps the layout's text instead of blanking it.
        if (message.length() > 0) {
            TextView messageView = (TextView) findCachedView(R.id.message);
            messageView.setText(message);
        }
        ((TextView) findCachedView(R.id.retry)).setOnClickListener(this);
    }

    /**
     * Handles retry button click: executes callback and closes dialog.
     */
    @Override
    public void onClick(View v) {
        Integer id = v != null ? Integer.valueOf(v.getId()) : null;
        if (id != null && id.intValue() == R.id.retry) {
            // Only the retry button has a listener; the callback runs before dismiss() is called.
            callback.onRetry();
            dismiss();
        }
    }

    /**
     * Clears cached views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    // ------------------------------------------
    // Helper: findViewById + caching
    // ------------------------------------------
    public View findCachedView(int resId) {
        if (viewCache == null) viewCache = new HashMap<Integer, View>();

        View view = (View) viewCache.get(resId);
        if (view == null) {
            view = getView();
            if (view == null) return null;
            view = view.findViewById(resId);
            viewCache.put(resId, view);
        }
        return view;
    }

    /**
     * Only takes effect if called before onViewCreated; a later call does not change the shown
     * text.
     */
    public final void setMessage(String msg) {
        this.message = msg;
    }
}
