/*
 * Drives a search screen that queries four categories (albums, artists, tracks and playlists) for
 * one text query and lists each category in its own RecyclerView. Before any results arrive, the
 * screen shows earlier search terms read from PreferenceStore under the key "presearchtext".
 * performSearch checks connectivity and then starts all four category searches. Each search swaps
 * in a fresh LiveData on the shared SearchViewModel, observes it for the view's lifetime, and
 * either rebuilds that category's adapter or shows a NoInternetDialog whose retry reruns only that
 * category. onActivityCreated must run before any search because it creates the view model and the
 * adapters.
 */
package com.evranix.masterPackage.view.fragment

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.navigation.fragment.NavHostFragment
import app.browse.AlbumSearchAdapter
import app.browse.ArtistSearchAdapter
import app.browse.PlaylistAdapter
import app.browse.PreviousSearchAdapter
import app.browse.SearchSongAdapter
import com.evranix.masterPackage.view.fragment.RetryAction as RetryCallback
import callbacks.SearchTermListener
import app.listing.BaseLoadingFragment
import app.listing.SearchBackgroundClickListener
import app.listing.SearchQueryListener
import app.playlist.NoInternetDialog
import app.ui.viewmodel.SearchViewModel
import com.evranix.masterPackage.models.Album
import com.evranix.masterPackage.models.AlbumResponse
import com.evranix.masterPackage.models.Artist
import com.evranix.masterPackage.models.ArtistResponse
import com.evranix.masterPackage.models.Playlist
import com.evranix.masterPackage.models.Track
import com.evranix.masterPackage.view.activity.MainActivity
import viewmodelfactory.TracksAlbumsArtistsPlaylistsViewModelFactory as FragmentSearchViewModelFactory
import com.evranix.naghamatsudanya.R
import kotlinx.android.synthetic.main.fragment_search_fragment.*
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance
import ui.home.sections.PreferenceStore
import java.util.ArrayList

class FragmentSearch : BaseLoadingFragment(), View.OnClickListener, KodeinAware {

    /**
     * Created in onActivityCreated through the injected factory; every search method reads it, so
     * none may run before that point.
     */
    lateinit var viewModel: SearchViewModel
    private lateinit var albumsAdapter: AlbumSearchAdapter
    private lateinit var allAlbumsList: ArrayList<Album>
    /**
     * Unlike the other result lists, this one is set eagerly, so it exists even before
     * onActivityCreated or initAdapters runs.
     */
    private var allArtistsList = ArrayList<Artist>()
    private lateinit var artistsAdapter: ArtistSearchAdapter
    private lateinit var trackListAdapter: SearchSongAdapter
    private lateinit var allTrackList: ArrayList<Track>
    private lateinit var playlistAdapter: PlaylistAdapter
    private lateinit var allPlaylist: ArrayList<Playlist>
    @JvmField var previousSearches = ArrayList<String>()


    /**
     * Resets the screen to its pre-search state: it hides the four category headers, shows the
     * previous-search layout and reloads the stored terms. Each adapter gets its own new empty
     * list rather than the matching field, and the result handlers later replace these adapters
     * with ones built over the fields.
     */
    fun initAdapters() {
        allAlbumsList = arrayListOf()

        allArtistsList = arrayListOf()

        allPlaylist = arrayListOf()

        allTrackList = arrayListOf()


        albumsAdapter =
            AlbumSearchAdapter(requireContext(), arrayListOf())
        allAlbums_recyclerView.adapter = albumsAdapter
        albumsAdapter.notifyDataSetChanged()

        artistsAdapter =
            ArtistSearchAdapter(requireContext(), arrayListOf())
        allArtists_recyclerView.adapter = artistsAdapter
        artistsAdapter.notifyDataSetChanged()

        trackListAdapter =
            SearchSongAdapter(
                this.requireContext(),
                (activity as MainActivity),
                arrayListOf()
            )
        trackList_recyclerView.adapter = trackListAdapter
        trackListAdapter.notifyDataSetChanged()
        playlistAdapter =
            PlaylistAdapter(requireContext(), arrayListOf())
        allPlaylist_recyclerView.adapter = playlistAdapter
        playlistAdapter.notifyDataSetChanged()

        albumtxt.visibility = View.GONE

        artisttxt.visibility = View.GONE

        trackstxt.visibility = View.GONE

        playlisttxt.visibility = View.GONE

        previous_search_lay.visibility = View.VISIBLE
        loadPreviousSearches()
    }

    /**
     * Builds the adapter over a fresh list and only afterwards fills that same list from
     * PreferenceStore. The fill must add to the existing list object, because that is the only way
     * the adapter sees the entries.
     */
    fun loadPreviousSearches() {
        previousSearches = arrayListOf()
        val searchesAdapter = PreviousSearchAdapter(
            requireContext(),
            previousSearches,
            object : SearchTermListener {
                // Tapping a stored term puts it in the search field, and the true flag submits it,
                // so it runs like a typed query.
                override fun onSearchTermSelected(query: String) {
                    // Click From Previous Searches
                    run {
                        search_view_neue.setQuery(query, true)
                    }
                }

            }
        )
        previous_searchTextRecycle.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        previous_searchTextRecycle.adapter = searchesAdapter
        searchesAdapter.notifyDataSetChanged()
        // When the key holds nothing, a new empty list replaces the field, and the adapter keeps
        // the older, equally empty list. Otherwise the stored set, which has no duplicates, is
        // appended in the set's iteration order.
        previousSearches = if (PreferenceStore.getStringSet("presearchtext") == null) {
            arrayListOf()
        } else {
            previousSearches.addAll(PreferenceStore.getStringSet("presearchtext")!!.toList())
            previousSearches
        }
        // With no stored terms, the list area is hidden and the no-previous-search view is shown
        // instead. After deleteAll, for example, this branch is taken.
        if (previousSearches.isEmpty()) {
            searchRec.visibility = View.GONE
            noPreviossearch.visibility = View.VISIBLE
        } else {
            searchRec.visibility = View.VISIBLE
            noPreviossearch.visibility = View.GONE

        }

    }

    /**
     * Uses the active NetworkInfo; a null network or one that is not connected counts as offline.
     * When connected, all four category searches are started for the same query.
     */
    fun performSearch(query: String) {
        val connectivityManager =
            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
        val isConnected: Boolean = activeNetwork?.isConnected == true

        if (isConnected) {
            searchAlbums(query)
            searchArtists(query)
            searchTracks(query)
            searchPlaylists(query)
        } else {

            // Offline, retrying calls performSearch again, which checks connectivity again before
            // searching. This dialog is shown on childFragmentManager with an empty tag, while the
            // per-category error dialogs use the activity's fragment manager.
            val noInternetDialog = NoInternetDialog(object : RetryCallback {
                override fun retry() {
                    performSearch(query)
                }

            })
            noInternetDialog.show(childFragmentManager, "")
        }
    }

    /**
     * Resolves the Kodein container through the androidx Kodein helper; the factory below is
     * looked up lazily from it on first access.
     */
    override val kodein: Kodein by kodein()
    private val fragmentSearchViewModelFactory: FragmentSearchViewModelFactory by instance()

    /**
     * Pattern shared by all four category searches: reset the LiveData field, ask the view model
     * to search, then observe that field with viewLifecycleOwner so updates stop when the view is
     * destroyed.
     */
    fun searchAlbums(query: String) {

        // A new MutableLiveData holds no value, so the observer attached below cannot receive a
        // result left over from an earlier query.
        viewModel.albumsResult = MutableLiveData()
        viewModel.searchAlbums(query)
        viewModel.albumsResult.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                // Only 200, 123 and 124 are handled; any other code is ignored and leaves the
                // current list and headers as they are.
                when (it.code) {
                    200 -> {

                        // The list and adapter are rebuilt instead of updated in place, so results
                        // from the previous query never mix with the new ones.
                        allAlbumsList = arrayListOf()

                        allAlbumsList.addAll((it.data as AlbumResponse).album)
                        albumsAdapter = AlbumSearchAdapter(
                            requireContext(),
                            allAlbumsList
                        )
                        allAlbums_recyclerView.adapter = albumsAdapter
                        albumsAdapter.notifyDataSetChanged()
                        // The header appears only for a non-empty category. Any non-empty category
                        // also hides the previous-search layout. For example, 3 albums and 0
                        // tracks leave albumtxt visible, trackstxt gone and previous searches
                        // hidden.
                        if (allAlbumsList.size == 0) {
                            albumtxt.visibility = View.GONE
                        } else {
                            albumtxt.visibility = View.VISIBLE
                            previous_search_lay.visibility = View.GONE
                        }

                    }
                    123 -> {

                        // Code 123 shows the server-not-found message. Its retry repeats only the
                        // album search with the same query, not all four categories.
                        val noInternetDialog = NoInternetDialog(object : RetryCallback {
                            override fun retry() {
                                searchAlbums(query)
                            }

                        })
                        noInternetDialog.setMessage(resources.getString(R.string.server_not_found))
                        noInternetDialog.show(requireActivity().supportFragmentManager, "")

                    }
                    124 -> {

                        // Code 124 uses the generic error message but the same album-only retry.
                        val noInternetDialog = NoInternetDialog(object : RetryCallback {
                            override fun retry() {
                                searchAlbums(query)
                            }

                        })
                        noInternetDialog.setMessage(resources.getString(R.string.something_go_wrong))
                        noInternetDialog.show(requireActivity().supportFragmentManager, "")

                    }
                }
            }

        })


    }

    /**
     * Same flow as searchAlbums; the artist list is read from the artists property of the
     * ArtistResponse.
     */
    fun searchArtists(query: String) {

        viewModel.artistsResult = MutableLiveData()
        viewModel.searchArtists(query)
        viewModel.artistsResult.observe(viewLifecycleOwner, Observer {
            when (it.code) {
                200 -> {

                    allArtistsList = arrayListOf()
                    allArtistsList.addAll((it.data as ArtistResponse).artists!!)
                    artistsAdapter = ArtistSearchAdapter(
                        requireContext(),
                        allArtistsList
                    )
                    allArtists_recyclerView.adapter = artistsAdapter
                    artistsAdapter.notifyDataSetChanged()
                    if (allArtistsList.size == 0) {
                        artisttxt.visibility = View.GONE
                    } else {
                        artisttxt.visibility = View.VISIBLE
                        previous_search_lay.visibility = View.GONE

                    }

                }
                // Error codes behave as in the album search, and retry reruns only the artist
                // search.
                123 -> {
                    val noInternetDialog = NoInternetDialog(object : RetryCallback {
                        override fun retry() {
                            searchArtists(query)
                        }

                    })
                    noInternetDialog.setMessage(resources.getString(R.string.server_not_found))
                    noInternetDialog.show(requireActivity().supportFragmentManager, "")
                }
                124 -> {
                    val noInternetDialog = NoInternetDialog(object : RetryCallback {
                        override fun retry() {
                            searchArtists(query)
                        }

                    })
                    noInternetDialog.setMessage(resources.getString(R.string.something_go_wrong))
                    noInternetDialog.show(requireActivity().supportFragmentManager, "")
                }
            }
        })


    }


    /**
     * Same flow as searchAlbums, except that the response data is cast straight to a list of
     * playlists.
     */
    fun searchPlaylists(query: String) {

        viewModel.playlistsResult = MutableLiveData()
        viewModel.searchPlaylist(query)

        viewModel.playlistsResult.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                when (it.code) {
                    200 -> {

                        allPlaylist = arrayListOf()
                        allPlaylist.addAll(it.data as List<Playlist>)
                        playlistAdapter = PlaylistAdapter(
                            requireContext(),
                            allPlaylist
                        )
                        allPlaylist_recyclerView.adapter = playlistAdapter
                        playlistAdapter.notifyDataSetChanged()

                        // An empty playlist result hides only the playlist header and leaves the
                        // previous-search layout as the other categories set it.
                        if (allPlaylist.size == 0) {
                            playlisttxt.visibility = View.GONE
                        } else {
                            playlisttxt.visibility = View.VISIBLE
                            previous_search_lay.visibility = View.GONE
                        }

                    }
                    // Retry from either error dialog reruns only the playlist search for the same
                    // query.
                    123 -> {
                        val noInternetDialog = NoInternetDialog(object : RetryCallback {
                            override fun retry() {
                                searchPlaylists(query)
                            }

                        })
                        noInternetDialog.setMessage(resources.getString(R.string.server_not_found))
                        noInternetDialog.show(requireActivity().supportFragmentManager, "")

                    }
                    124 -> {
                        val noInternetDialog = NoInternetDialog(object : RetryCallback {
                            override fun retry() {
                                searchPlaylists(query)
                            }

                        })
                        noInternetDialog.setMessage(resources.getString(R.string.something_go_wrong))
                        noInternetDialog.show(requireActivity().supportFragmentManager, "")

                    }
                }
            }
        })
    }

    /**
     * Same flow as searchAlbums, with the response data cast straight to a track list and the
     * adapter given MainActivity as well as the context.
     */
    fun searchTracks(query: String) {

        viewModel.tracksResult = MutableLiveData()
        viewModel.searchTracks(query)

        viewModel.tracksResult.observe(viewLifecycleOwner, Observer {
            when (it.code) {
                200 -> {

                    allTrackList = arrayListOf()
                    allTrackList.addAll(it.data as ArrayList<Track>)
                    trackListAdapter = SearchSongAdapter(
                        this.requireContext(),
                        (activity as MainActivity),
                        allTrackList
                    )
                    trackList_recyclerView.adapter = trackListAdapter
                    trackListAdapter.notifyDataSetChanged()
                    // Header visibility and the hiding of previous searches follow the same rule
                    // as the other categories.
                    if (allTrackList.size == 0) {
                        trackstxt.visibility = View.GONE
                    } else {
                        trackstxt.visibility = View.VISIBLE
                        previous_search_lay.visibility = View.GONE

                    }

                }
                // Retry for codes 123 and 124 reruns only the track search.
                123 -> {
                    val noInternetDialog = NoInternetDialog(object : RetryCallback {
                        override fun retry() {
                            searchTracks(query)
                        }

                    })
                    noInternetDialog.setMessage(resources.getString(R.string.server_not_found))
                    noInternetDialog.show(requireActivity().supportFragmentManager, "")
                }
                124 -> {
                    val noInternetDialog = NoInternetDialog(object : RetryCallback {
                        override fun retry() {
                            searchTracks(query)
                        }

                    })
                    noInternetDialog.setMessage(resources.getString(R.string.something_go_wrong))
                    noInternetDialog.show(requireActivity().supportFragmentManager, "")
                }
            }
        })


    }

    /**
     * Enabled from creation; it intercepts every back press while registered. An open drawer is
     * closed first, and otherwise the navigation back stack is popped.
     */
    private val backPressedCallback = object : OnBackPressedCallback(
        true /* enabled by default */
    ) {
        override fun handleOnBackPressed() {

            if ((activity as MainActivity).isDrawerOpen()) {
                (activity as MainActivity).closeDrawer()
            } else {
                NavHostFragment.findNavController(this@FragmentSearch).popBackStack()
            }
        }
    }

    /**
     * Runs after onCreateView, so the synthetic view references below are already bound. The order
     * matters: the view model must exist before the query listener can trigger searches, and the
     * adapters must exist before results arrive.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Registered with viewLifecycleOwner, so the callback is removed automatically when the
        // view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        viewModel =
            ViewModelProvider(this, fragmentSearchViewModelFactory).get(SearchViewModel::class.java)
        // Stored terms are loaded here, so they are shown as soon as the screen opens.
        loadPreviousSearches()
        allAlbumsList = arrayListOf()

        allAlbums_recyclerView.layoutManager = LinearLayoutManager(context)

        albumsAdapter =
            AlbumSearchAdapter(requireContext(), allAlbumsList)
        allAlbums_recyclerView.adapter = albumsAdapter

        allArtistsList = arrayListOf()

        allArtists_recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        artistsAdapter = ArtistSearchAdapter(
            requireContext(),
            allArtistsList
        )

        allArtists_recyclerView.adapter = artistsAdapter

        allTrackList = arrayListOf()

        trackList_recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        trackListAdapter =
            SearchSongAdapter(
                this.requireContext(),
                (activity as MainActivity),
                allTrackList
            )
        trackList_recyclerView.adapter = trackListAdapter

        allPlaylist = arrayListOf()

        allPlaylist_recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)


        playlistAdapter =
            PlaylistAdapter(requireContext(), allPlaylist)
        allPlaylist_recyclerView.adapter = playlistAdapter

        menu.setOnClickListener(this)

        deleteAll.setOnClickListener(this)

        // Limits the SearchView's inner text field to 100 characters; longer pasted or typed input
        // is cut off by the filter.
        search_view_neue.findViewById<TextView>(R.id.search_src_text).filters =
            arrayOf(InputFilter.LengthFilter(100))
        // Both listeners receive the fragment itself, which is how typed queries reach it.
        search_view_neue.setOnClickListener(
            SearchBackgroundClickListener(this)
        )
        search_view_neue.setOnQueryTextListener(
            SearchQueryListener(this)
        )

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating without attaching lets the fragment manager add the view to the container.
        return inflater.inflate(R.layout.fragment_search_fragment, container, false)
    }

    override fun onClick(v: View?) {
        // A null view would throw here. Only the menu and deleteAll ids are handled.
        when (v!!.id) {
            R.id.menu -> {
                //open nav drawer
                (activity as MainActivity).openDrawer()
            }
            // Storing null clears the saved terms. Reloading then shows the no-previous-search
            // view.
            R.id.deleteAll -> {
                PreferenceStore.putStringSet("presearchtext", null)
                loadPreviousSearches()
            }

        }
    }

    /** A view of this screen by id (for SearchQueryListener and SearchBackgroundClickListener). */
    fun findViewByIdCached(id: Int): View? = view?.findViewById(id)

    /** Retry holders of the Search*RetryListener helpers: the category search to run again for [value]. */
    class TracksObserver(@JvmField val owner: FragmentSearch, @JvmField val value: String)
    class AlbumsObserver(@JvmField val owner: FragmentSearch, @JvmField val value: String)
    class ArtistsObserver(@JvmField val owner: FragmentSearch, @JvmField val value: String)
    class PlaylistsObserver(@JvmField val owner: FragmentSearch, @JvmField val value: String)

}
