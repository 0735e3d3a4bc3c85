/*
 * Asks AddToPlaylistDialog for the next page of playlists when the user scrolls down to the bottom
 * of the nested scroll view while the last list row is visible. It reads the dialog's
 * RecyclerView, playlist list and pagination helper directly, so all three must be set before
 * scrolling begins.
 */
package app.playlist

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.add_to_playlist_diloug.*

class PlaylistScrollListener(private val fragment: AddToPlaylistDialog): NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(
        v: NestedScrollView,
        nestedScrollX: Int,
        nestedScrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // The last child's height minus the viewport height is the largest offset: content 2000 px
        // tall in an 800 px view reaches the bottom at 1200, and only downward moves count.
        if (v.getChildAt(v.childCount - 1) != null) {
            if (nestedScrollY >= v.getChildAt(v.childCount - 1).measuredHeight - v.measuredHeight &&
                nestedScrollY > oldScrollY
            ) {
                val layoutManager = fragment.myPlayList.layoutManager as LinearLayoutManager
                val pos = layoutManager.findLastVisibleItemPosition()
                // With 20 playlists the last visible position must be 19.
                val numItems: Int = fragment.allPlaylist.size - 1

                val lastItemReached = pos == numItems
                if (lastItemReached) {
                    // The pagination helper decides whether another page may be requested.
                    if (fragment.paginationHelper.canLoadMore()){
                        fragment.loadPlaylists()
                    }
                }
            }
        }
    }
}
