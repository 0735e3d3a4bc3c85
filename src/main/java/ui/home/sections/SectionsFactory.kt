/*
 * Builds home-screen section views in code from SectionsByRoleModel records, choosing the layout
 * by sectionTypeId. Each section is a vertical LinearLayout holding a header from
 * createSectionHeader above an inflated layout. That layout's RecyclerView gets its layout manager
 * and adapter here: playlists, albums and artists scroll horizontally with a ScaleLayoutManager,
 * while tracks use a vertical LinearLayoutManager. The header's show-all button navigates with the
 * section's title and id. fragmentManager is shared state that must be set before a tracks section
 * is built, and model fields are force-unwrapped, so missing data throws.
 */
package ui.home.sections

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.browse.AlbumCardAdapter
import app.browse.AlbumGridAdapter
import app.browse.ArtistAdapter
import app.browse.PlaylistCardAdapter
import app.browse.TrackSectionAdapter
import app.playlist.LoadingDialogFragment
import com.leochuan.ScaleLayoutManager
import com.leochuan.ViewPagerLayoutManager
import com.evranix.masterPackage.models.Album
import com.evranix.masterPackage.models.Artist
import com.evranix.masterPackage.models.SectionsByRoleModel
import com.evranix.masterPackage.view.activity.MainActivity
import com.evranix.naghamatsudanya.R

object SectionsFactory {
  /**
   * These ids are matched against model.sectionTypeId in createSectionView. Any other id yields a
   * null view.
   */
  const val SECTION_TYPE_ID_TRACKS = 2
  const val SECTION_TYPE_ID_ALBUM = 3
  const val SECTION_TYPE_ID_PLAYLIST = 6
  const val SECTION_TYPE_ID_ARTIST = 9

  /**
   * These values select the adapter in createAlbumsSection and createArtistsSection. Only the
   * album builder handles GRID_ADAPTER.
   */
  const val CARD_ADAPTER = 1
  const val GRID_ADAPTER = 2

  /**
   * The tracks path force-unwraps this field, so it must be assigned first. It lives on the
   * singleton, so it persists across calls until reassigned.
   */
  var fragmentManager: FragmentManager? = null
  fun createSectionView(
    context: Context,
    model: SectionsByRoleModel,
    loadingDialogFragment: LoadingDialogFragment
  ): View? {
    val inflater =
      context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    // Album and artist types delegate to the reusable builders with CARD_ADAPTER. Unknown types
    // return null.
    return when (model.sectionTypeId) {
      SECTION_TYPE_ID_PLAYLIST -> {
        val rootLayout = LinearLayout(context)
        rootLayout.orientation = LinearLayout.VERTICAL
        // The layout is inflated without a parent and is attached later through
        // rootLayout.addView.
        val playlistsLayout: View = inflater.inflate(
          R.layout.playlist_layout_1,
          null,
          false
        )
        val playlistsLayoutManager: ScaleLayoutManager =
          ScaleLayoutManager(context, RecyclerView.HORIZONTAL)

        // setInfinite(true) is applied only to lists of four or more items, and a null playlist list throws
        // here.
        if (model.sectionPlaylist!!.size > 3) playlistsLayoutManager.setInfinite(
          true
        )
        // At this point the manager is not yet attached to any RecyclerView.
        playlistsLayoutManager.assertNotInLayoutOrScroll(null)
        // itemSpace and maxVisibleItemCount are assigned, each followed by removeAllViews(), only
        // when they differ from the target, so an unchanged value causes no extra removeAllViews().
        if (playlistsLayoutManager.itemSpace != 8) {
          playlistsLayoutManager.itemSpace = 8
          playlistsLayoutManager.removeAllViews()
        }
        playlistsLayoutManager.assertNotInLayoutOrScroll(null)
        if (playlistsLayoutManager.maxVisibleItemCount != 3) {
          playlistsLayoutManager.maxVisibleItemCount = 3
          playlistsLayoutManager.removeAllViews()
        }
        val playlistsRecyclerView: RecyclerView =
          playlistsLayout.findViewById(R.id.playlistRecycler)
        playlistsRecyclerView.layoutManager = playlistsLayoutManager
        // With nested scrolling off, this list takes no part in a scrolling parent's nested-scroll
        // handling.
        playlistsRecyclerView.isNestedScrollingEnabled = false
        val playlistAdapter = PlaylistCardAdapter(
          context, model.sectionPlaylist!!
        )
        playlistsRecyclerView.adapter = playlistAdapter
        // The header is added before the list, so it sits above the list in the vertical root.
        rootLayout.addView(
          createSectionHeaderForModel(
            inflater,
            true,
            model,
            R.id.fragmentAllPlaylists
          )
        )
        rootLayout.addView(playlistsLayout)
        rootLayout
      }

      SECTION_TYPE_ID_TRACKS -> {
        val rootLayout = LinearLayout(context)
        rootLayout.orientation = LinearLayout.VERTICAL
        val tracksLayout: View = inflater.inflate(
          R.layout.traks_layout_1,
          null,
          false
        )

        val tracksLayoutManager = LinearLayoutManager(
          context, RecyclerView.VERTICAL,
          false
        )
        val tracksRecyclerView: RecyclerView =
          tracksLayout.findViewById(R.id.tracksRecycler)
        tracksRecyclerView.layoutManager = tracksLayoutManager
        tracksRecyclerView.isNestedScrollingEnabled = false
        // The cast throws ClassCastException unless the context is a MainActivity.
        // fragmentManager!! throws if the field was never set.
        val tracksAdapter = TrackSectionAdapter(
          context,
          (context as MainActivity),
          model.sectionTrackslist!!,
          fragmentManager!!,
          loadingDialogFragment
        )
        tracksRecyclerView.adapter = tracksAdapter

        rootLayout.addView(
          createSectionHeaderForModel(
            inflater,
            true,
            model,
            R.id.fragmentTrackList
          )
        )
        rootLayout.addView(tracksLayout)
        rootLayout
      }

      SECTION_TYPE_ID_ALBUM -> {
        // The title and id come from the model. A null sectionCultures, sectionTitle or sectionUid
        // throws here.
        createAlbumsSection(
          inflater,
          context,
          model.sectionAlbums!!,
          model.sectionCultures!!.sectionTitle!!,
          model.sectionUid!!,
          CARD_ADAPTER,
          R.id.fragmentAllAlbums
        )
      }

      SECTION_TYPE_ID_ARTIST -> {
        createArtistsSection(
          inflater,
          context,
          model.sectionArtisits!!,
          model.sectionCultures!!.sectionTitle!!,
          model.sectionUid!!,
          CARD_ADAPTER,
          R.id.fragmentAllArtists
        )
      }

      else -> null
    }
  }


  /**
   * Despite the nullable parameter types, data and context are force-unwrapped, so both must be
   * non-null.
   */
  fun createAlbumsSection(
    inflater: LayoutInflater,
    context: Context?,
    data: List<Album>?,
    title: String?,
    sectionId: Int,
    adapter: Int,
    specificDestinationId: Int
  ): View {
    val rootLayout = LinearLayout(context)
    rootLayout.orientation = LinearLayout.VERTICAL
    val albumsLayout: View = inflater.inflate(R.layout.albums_layout_1, null, false)

    val albumsLayoutManager: ScaleLayoutManager =
      ScaleLayoutManager(context, RecyclerView.HORIZONTAL)

    // Four or more albums enable setInfinite. Three or fewer leave it unset.
    if (data!!.size > 3) albumsLayoutManager.setInfinite(true)
    albumsLayoutManager.assertNotInLayoutOrScroll(null)
    if (albumsLayoutManager.itemSpace != 8) {
      albumsLayoutManager.itemSpace = 8
      albumsLayoutManager.removeAllViews()
    }
    val albumsRecyclerView: RecyclerView = albumsLayout.findViewById(R.id.topAlbumsRecycler)
    albumsRecyclerView.layoutManager = albumsLayoutManager
    albumsRecyclerView.isNestedScrollingEnabled = false
    // A card adapter is attached first, and the when below may replace it. For example, adapter =
    // 2 swaps in AlbumGridAdapter.
    albumsRecyclerView.adapter = AlbumCardAdapter(context!!, data)
    // Unknown adapter types keep the card adapter set above
    val adapterSection = when (adapter) {
      CARD_ADAPTER -> {
        AlbumCardAdapter(context, data)
      }

      GRID_ADAPTER -> {
        AlbumGridAdapter(context, data)
      }

      else -> {
        null
      }
    }
    if (adapterSection != null) albumsRecyclerView.adapter = adapterSection
    rootLayout.addView(
      createSectionHeader(
        inflater,
        true,
        title, sectionId, specificDestinationId
      )
    )
    rootLayout.addView(albumsLayout)
    return rootLayout
  }

  /**
   * The structure matches createAlbumsSection but has no itemSpace or assertNotInLayoutOrScroll
   * step. The manager is typed as ViewPagerLayoutManager, and setInfinite is called through that
   * type.
   */
  fun createArtistsSection(
    inflater: LayoutInflater,
    context: Context?,
    data: List<Artist>?,
    title: String?,
    sectionId: Int,
    adapter: Int,
    specificDestinationId: Int
  ): View {
    val rootLayout = LinearLayout(context)
    rootLayout.orientation = LinearLayout.VERTICAL
    val artistLayout: View = inflater.inflate(R.layout.artist_layout_1, null, false)
    val artistLayoutManager: ViewPagerLayoutManager =
      ScaleLayoutManager(context, RecyclerView.HORIZONTAL)

    // Five artists enable infinite scrolling, while three do not.
    if (data!!.size > 3) artistLayoutManager.setInfinite(true)
    val artistRecyclerView: RecyclerView =
      artistLayout.findViewById(R.id.artistRecycler)
    artistRecyclerView.layoutManager = artistLayoutManager
    artistRecyclerView.isNestedScrollingEnabled = false
    // Only CARD_ADAPTER attaches an ArtistAdapter. Any other value leaves the recycler with no
    // adapter.
    if (adapter == CARD_ADAPTER) {
      artistRecyclerView.adapter = ArtistAdapter(
        context!!, data
      )
    }
    rootLayout.addView(
      createSectionHeader(
        inflater,
        true,
        title, sectionId, specificDestinationId
      )
    )
    rootLayout.addView(artistLayout)
    return rootLayout
  }


  /**
   * Both the title and sectionUid are force-unwrapped, so a model without either throws instead of
   * producing a header.
   */
  fun createSectionHeaderForModel(
    inflater: LayoutInflater,
    showAll: Boolean,
    model: SectionsByRoleModel,
    destinationId: Int
  ): View {
    val title = model.sectionCultures!!.sectionTitle
    val sectionId = model.sectionUid
    return createSectionHeader(inflater, showAll, title!!, sectionId!!, destinationId)
  }

  /**
   * The header row is inflated with the title and a show-all button. When showAll is false, the
   * button becomes INVISIBLE rather than GONE, so it keeps its space in the row.
   */
  fun createSectionHeader(
    inflater: LayoutInflater,
    showAll: Boolean,
    screenTitle: String?,
    sectionId: Int,
    destinationId: Int
  ): View {
    val view: View = inflater.inflate(R.layout.item_home_section_header, null, false)
    val titleTextView: TextView = view.findViewById(R.id.screenNameHeader_textView)
    val showAllTextView: TextView = view.findViewById(R.id.showAll_textView)
    // This text view is always set visible. Only the enclosing show_all_button layout follows
    // showAll.
    showAllTextView.setVisibility(View.VISIBLE)
    titleTextView.text = screenTitle
    val showAllLinearLayout = view.findViewById<LinearLayout>(R.id.show_all_button)
    if (showAll) {
      showAllLinearLayout.visibility = View.VISIBLE
    } else {
      showAllLinearLayout.visibility = View.INVISIBLE
    }
    // The listener is attached whether or not showAll is true.
    showAllLinearLayout.setOnClickListener(
      ShowAllClickListener(
        screenTitle,
        sectionId,
        destinationId
      )
    )
    return view
  }

  /**
   * Each header gets its own instance, which holds that section's title, id and navigation target.
   */
  class ShowAllClickListener(
    val screenTitle: String?,
    val sectionId: Int,
    val destinationId: Int
  ) : View.OnClickListener {
    override fun onClick(view: View) {
      // The arguments go under the keys "screenTitle" (nullable String) and "sectionId" (Int). The
      // destination has to read those same keys.
      val args = bundleOf(
        Pair(
          "screenTitle",
          screenTitle
        )
      )
      args.putInt("sectionId", sectionId)
      // findNavController finds the NavController from the clicked view's hierarchy and throws if
      // there is none. destinationId must resolve in that controller's graph.
      Navigation.findNavController(view).navigate(destinationId, args)
    }
  }

}
