/*
 * Shows the fragment_loading layout in a dialog that cannot be cancelled. CreateNewPlaylistDialog
 * shows it before a request and dismisses it when a result arrives.
 */
package app.playlist

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.evranix.naghamatsudanya.R

class LoadingDialogFragment : DialogFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The transparent window shows only the layout. With setCancelable(false), back presses
        // and outside touches leave it open.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialog!!.setCancelable(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_loading, container, false)

    }
}
