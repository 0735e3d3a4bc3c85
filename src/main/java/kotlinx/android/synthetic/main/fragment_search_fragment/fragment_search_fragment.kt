/*
 * Gives any Fragment typed getters for the search layout's result lists, section labels,
 * previous-search panel, search box and menu controls. Nothing is cached, so a view replaced after
 * the view is recreated is picked up on the next read.
 */
package kotlinx.android.synthetic.main.fragment_search_fragment

import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evranix.naghamatsudanya.R

/*
 * Views of layout/fragment_search_fragment looked up in FragmentSearch's view.
 * Plain stand-in for the Kotlin Android Extensions synthetic properties: each looks its id up
 * on every access in the fragment's view, so it is read only once the view exists.
 */
val Fragment.allAlbums_recyclerView: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.allAlbums_recyclerView)!!
/**
 * These are declared on Fragment, not FragmentSearch, so any fragment that imports them compiles,
 * but a lookup only succeeds when its view holds the id.
 */
val Fragment.allArtists_recyclerView: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.allArtists_recyclerView)!!
val Fragment.trackList_recyclerView: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.trackList_recyclerView)!!
val Fragment.allPlaylist_recyclerView: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.allPlaylist_recyclerView)!!
/**
 * requireView() throws IllegalStateException when the fragment has no view, and !! throws
 * NullPointerException when the id is absent.
 */
val Fragment.previous_searchTextRecycle: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.previous_searchTextRecycle)!!
val Fragment.albumtxt: View get() = requireView().findViewById<View>(R.id.albumtxt)!!
val Fragment.artisttxt: View get() = requireView().findViewById<View>(R.id.artisttxt)!!
val Fragment.trackstxt: View get() = requireView().findViewById<View>(R.id.trackstxt)!!
val Fragment.playlisttxt: View get() = requireView().findViewById<View>(R.id.playlisttxt)!!
val Fragment.previous_search_lay: View get() = requireView().findViewById<View>(R.id.previous_search_lay)!!
val Fragment.searchRec: View get() = requireView().findViewById<View>(R.id.searchRec)!!
val Fragment.noPreviossearch: View get() = requireView().findViewById<View>(R.id.noPreviossearch)!!
/**
 * The layout must use the appcompat SearchView at this id, or the cast to the property type fails
 * with ClassCastException.
 */
val Fragment.search_view_neue: SearchView get() = requireView().findViewById<SearchView>(R.id.search_view_neue)!!
val Fragment.menu: View get() = requireView().findViewById<View>(R.id.menu)!!
val Fragment.deleteAll: View get() = requireView().findViewById<View>(R.id.deleteAll)!!
