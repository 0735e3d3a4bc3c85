package app.playlist;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.evranix.naghamatsudanya.R;

import java.util.HashMap;

/**
 * Confirms logout; only the log_out button notifies the listener, and cancel just closes.
 */
public final class LogoutConfirmDialog extends androidx.fragment.app.DialogFragment implements View.OnClickListener {
public HashMap viewCache;
public  callbacks.CompletionListener listener;

public LogoutConfirmDialog(callbacks.CompletionListener listener) {
        this.listener = listener;
        }

    /** For the fragment manager when it re-creates the activity; the listener did not survive, so the dialog closes (onCreate). */
    public LogoutConfirmDialog() {
        this(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) dismissAllowingStateLoss();
    }

/**
 * Inflates the logout confirmation dialog layout.
 */
@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialoug_logout_app, container, false);
        }

/**
 * Configures window transparency and cancelable state.
 * Binds click listeners.
 */
@Override
public void onViewCreated(View view, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));

        Dialog cancelableDialog = getDialog();
        cancelableDialog.setCancelable(false);

        ((TextView) findCachedView(R.id.cancel)).setOnClickListener(this);
        ((TextView) findCachedView(R.id.log_out)).setOnClickListener(this);
        }

/**
 * Handles click actions: notifies the listener on logout, then closes the dialog; cancel only closes it.
 */
@Override
public void onClick(View v) {
        // A null view returns below without any change.
        Integer id = v != null ? Integer.valueOf(v.getId()) : null;

        // Cancel skips straight to I0, log_out notifies first, and any other id returns.
        if (id == null || id.intValue() != R.id.cancel) {
        if (id == null || id.intValue() != R.id.log_out) {
        return;
        }
        // The listener runs before I0 is called, on the same click.
        listener.onComplete();
        }
        dismiss();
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

/**
 * Helper method to get or cache a view by its ID.
 */
public View findCachedView(int resId) {
        if (viewCache == null) {
        viewCache = new HashMap<Integer, View>();
        }

        // A cached null counts as a miss, so an id not found before is searched again.
        View view = (View) viewCache.get(Integer.valueOf(resId));
        if (view == null) {
        view = getView();
        // Nothing is cached while Z is null, so a later call can still find the view.
        if (view == null) {
        return null;
        }
        view = view.findViewById(resId);
        viewCache.put(resId, view);
        }

        return view;
        }
        }
