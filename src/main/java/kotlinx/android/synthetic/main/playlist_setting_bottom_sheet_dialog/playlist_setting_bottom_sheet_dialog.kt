package kotlinx.android.synthetic.main.playlist_setting_bottom_sheet_dialog

import android.view.View
import androidx.fragment.app.Fragment
import com.evranix.naghamatsudanya.R

/*
 * Views of layout/playlist_setting_bottom_sheet_dialog looked up in PlayListSettingBottomSheetDialog's view.
 * Plain stand-in for the Kotlin Android Extensions synthetic properties: each looks its id up
 * on every access in the fragment's view, so it is read only once the view exists.
 */
val Fragment.edit_laYOUT: View get() = requireView().findViewById<View>(R.id.edit_laYOUT)!!
val Fragment.delete_layout: View get() = requireView().findViewById<View>(R.id.delete_layout)!!
