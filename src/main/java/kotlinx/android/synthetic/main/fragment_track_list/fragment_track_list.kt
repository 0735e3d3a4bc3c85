package kotlinx.android.synthetic.main.fragment_track_list

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evranix.naghamatsudanya.R

/*
 * Views of layout/fragment_track_list looked up in FragmentTrackList's view.
 * Plain stand-in for the Kotlin Android Extensions synthetic properties: each looks its id up
 * on every access in the fragment's view, so it is read only once the view exists.
 */
val Fragment.trackList_recyclerView: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.trackList_recyclerView)!!
val Fragment.header: View get() = requireView().findViewById<View>(R.id.header)!!
val Fragment.to_up: View get() = requireView().findViewById<View>(R.id.to_up)!!
