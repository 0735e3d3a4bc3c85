package kotlinx.android.synthetic.main.add_to_playlist_diloug

import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evranix.naghamatsudanya.R

/*
 * Views of layout/add_to_playlist_diloug looked up in AddToPlaylistDialog's view
 * (also read by PlaylistScrollListener through the dialog).
 * Plain stand-in for the Kotlin Android Extensions synthetic properties: each looks its id up
 * on every access in the fragment's view, so it is read only once the view exists.
 */
val Fragment.cancel: View get() = requireView().findViewById<View>(R.id.cancel)!!
val Fragment.create_new_playList: View get() = requireView().findViewById<View>(R.id.create_new_playList)!!
val Fragment.nestedScrollView: NestedScrollView get() = requireView().findViewById<NestedScrollView>(R.id.nestedScrollView)!!
val Fragment.myPlayList: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.myPlayList)!!
