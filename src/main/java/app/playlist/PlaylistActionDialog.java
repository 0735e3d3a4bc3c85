/*
 * Dialog fragment whose mode, fixed by the constructor, picks either a delete confirmation or a
 * rename form; onCreateView, onViewCreated, bindClickListeners and onClick branch on it. A click
 * on delete or update casts the stored callback to the listener type for that mode and notifies
 * it, then dismisses; cancel only dismisses. Views come from a per-instance cache that is cleared
 * when the view is destroyed. An instance restored from saved state dismisses itself in onCreate.
 */
package app.playlist;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.evranix.naghamatsudanya.R;

import java.util.HashMap;

/**
 * Dialog that either confirms deleting a playlist or asks for a new playlist name,
 * depending on the constructor used.
 */
public final class PlaylistActionDialog extends androidx.fragment.app.DialogFragment implements View.OnClickListener {
   public HashMap viewCache;
   /**
    * Holds a DeletePlaylistListener in mode 0 or an UpdatePlaylistListener in mode 1; onClick
    * casts by mode, so the two must stay paired.
    */
   public  Object callback;

    /**
     * Initializes the layout for the dialog.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Mode 0 inflates the delete confirmation layout; any other value, including 1, inflates
        // the rename layout.
        if (mode == 0) {
            return inflater.inflate(R.layout.confirm_delet_playlist, container, false);
        } else {
            return inflater.inflate(R.layout.update_playlist_dilog, container, false);
        }
    }

    /**
     * Configures window transparency and cancelable state.
     * Binds click listeners.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // In both modes the window background becomes transparent and back or outside taps cannot
        // cancel, so only the buttons close the dialog.
        if (mode == 0) {
            Dialog dialog = getDialog();
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(0));

            Dialog cancelableDialog = getDialog();
            cancelableDialog.setCancelable(false);

            bindClickListeners();
        } else {
            Dialog dialog = getDialog();
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(0));

            Dialog cancelableDialog = getDialog();
            cancelableDialog.setCancelable(false);

            bindClickListeners();
        }
    }

    /**
     * Binds click listeners for confirm and cancel actions.
     */
    public final void bindClickListeners() {
        // The ids looked up must exist in the layout chosen in onCreateView; findCachedView
        // returns null while getView() is still null, so this runs from onViewCreated.
        if (mode == 0) {
            ((TextView) findCachedView(R.id.delete)).setOnClickListener(this);
            ((TextView) findCachedView(R.id.cancel)).setOnClickListener(this);
        } else {
            ((TextView) findCachedView(R.id.update)).setOnClickListener(this);
            ((TextView) findCachedView(R.id.cancel)).setOnClickListener(this);
        }
    }

    /**
     * Handles click actions: deletes or renames the playlist, or cancels the dialog.
     */
    @Override
    public void onClick(View v) {
        if (mode == 0) {
            Integer id = v != null ? Integer.valueOf(v.getId()) : null;

            // The delete listener is notified before dismiss(), so the deletion starts even though
            // the dialog closes right after.
            if (id != null && id.intValue() == R.id.delete) {
                ((callbacks.DeletePlaylistListener) callback).onDelete();
                dismiss();
            } else if (id != null && id.intValue() == R.id.cancel) {
                dismiss();
            }
        } else {
            Integer id = v != null ? Integer.valueOf(v.getId()) : null;

            if (id != null && id.intValue() == R.id.update) {
                EditText editText = (EditText) findCachedView(R.id.playlistname);
                String text = editText.getText().toString();

                // An empty name sets an error and leaves the dialog open; a name of one space has
                // length 1, so it passes and is sent unchanged.
                if (text.length() == 0) {
                    EditText errorField = (EditText) findCachedView(R.id.playlistname);
                    errorField.setError(getResources().getString(R.string.playlistinsertnameerror));
                } else {
                    ((callbacks.UpdatePlaylistListener) callback).onUpdate(text);
                    dismiss();
                }
            } else if (id != null && id.intValue() == R.id.cancel) {
                dismiss();
            }
        }
    }

    /**
     * Clears cached views.
     */
    @Override
    public void onDestroyView() {
        // The cache is cleared after the view is torn down, so a later onCreateView does not reuse
        // views from the old hierarchy.
        if (mode == 0) {
            super.onDestroyView();
            clearViewCache();
        } else {
            super.onDestroyView();
            clearViewCache();
        }
    }

    // ------------------------------------------
    // Helper: Find and cache views
    // ------------------------------------------
    public View findCachedView(int resId) {
        // The first call for an id searches getView() and stores the result; later calls return
        // the stored view. With no view yet it returns null and caches nothing.
        if (mode == 0) {
            if (viewCache == null) viewCache = new HashMap<Integer, View>();

            View view = (View) viewCache.get(resId);
            if (view == null) {
                view = getView();
                if (view == null) return null;
                view = view.findViewById(resId);
                viewCache.put(resId, view);
            }
            return view;
        } else {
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
    }

    public void clearViewCache() {
        // Does nothing if no lookup has created the cache yet.
        if (mode == 0) {
            if (viewCache != null) viewCache.clear();
        } else {
            if (viewCache != null) viewCache.clear();
        }
    }


    // 0: delete confirmation, 1: rename
    public final int mode;

    /**
     * Mode 0: delete confirmation reporting to this listener.
     */
    public PlaylistActionDialog(callbacks.DeletePlaylistListener callback) {
        super();
        this.mode = 0;
        this.callback = callback;
    }

    /**
     * Mode 1: rename form passing the entered name to this listener.
     */
    public PlaylistActionDialog(callbacks.UpdatePlaylistListener callback) {
        super();
        this.mode = 1;
        this.callback = callback;
    }

    /**
     * For the fragment manager, which makes the dialog again after the activity is re-created; the
     * listener did not survive, so the dialog closes (onCreate).
     */
    public PlaylistActionDialog() {
        // Leaves callback null with mode 0; onCreate dismisses such a re-created instance.
        this.mode = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the fragment manager re-created the dialog;
        // dismissAllowingStateLoss closes it even if state is already saved.
        if (savedInstanceState != null) dismissAllowingStateLoss();
    }
}
