package kotlinx.android.synthetic.main.create_new_playlist_diloug

import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.evranix.naghamatsudanya.R

/*
 * Views of layout/create_new_playlist_diloug looked up in CreateNewPlaylistDialog's view.
 * Plain stand-in for the Kotlin Android Extensions synthetic properties: each looks its id up
 * on every access in the fragment's view, so it is read only once the view exists.
 */
val Fragment.playlistname: EditText get() = requireView().findViewById<EditText>(R.id.playlistname)!!
val Fragment.cancel: View get() = requireView().findViewById<View>(R.id.cancel)!!
val Fragment.create_new_playList: View get() = requireView().findViewById<View>(R.id.create_new_playList)!!
