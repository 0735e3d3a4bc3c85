package kotlinx.android.synthetic.main.fragment_my_playlist

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evranix.naghamatsudanya.R

/*
 * Views of layout/fragment_my_playlist looked up in FragmentMyPlayList's view.
 * Plain stand-in for the Kotlin Android Extensions synthetic properties: each looks its id up
 * on every access in the fragment's view, so it is read only once the view exists.
 */
val Fragment.allPlaylist_recyclerView: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.allPlaylist_recyclerView)!!
val Fragment.header: View get() = requireView().findViewById<View>(R.id.header)!!
val Fragment.screenName_textView: TextView get() = requireView().findViewById<TextView>(R.id.screenName_textView)!!
