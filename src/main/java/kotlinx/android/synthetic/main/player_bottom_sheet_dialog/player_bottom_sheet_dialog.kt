package kotlinx.android.synthetic.main.player_bottom_sheet_dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evranix.naghamatsudanya.R

/*
 * Views of layout/player_bottom_sheet_dialog looked up in PlayerBottomSheetDialog's view.
 * Plain stand-in for the Kotlin Android Extensions synthetic properties: each looks its id up
 * on every access in the fragment's view, so it is read only once the view exists.
 */
val Fragment.closePopUp: View get() = requireView().findViewById<View>(R.id.closePopUp)!!
val Fragment.play_List: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.play_List)!!
val Fragment.artist_photo: ImageView get() = requireView().findViewById<ImageView>(R.id.artist_photo)!!
val Fragment.song_name: TextView get() = requireView().findViewById<TextView>(R.id.song_name)!!
val Fragment.song_artist_name: TextView get() = requireView().findViewById<TextView>(R.id.song_artist_name)!!
