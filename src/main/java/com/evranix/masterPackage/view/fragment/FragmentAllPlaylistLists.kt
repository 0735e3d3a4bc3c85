/*
 * Shows a paginated list of playlists for one section or for all sections, fetched through a view
 * model's data source. onViewCreated sets up the back handler, view model, adapter, pagination
 * helper and scroll listener. It then calls loadPlaylists only when a network is active, and
 * otherwise shows a retry dialog. Each successful page is appended to the single list that the
 * adapter also holds, and error statuses open a dialog whose listener receives this fragment.
 */
package com.evranix.masterPackage.view.fragment

import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.browse.AllPlaylistsAdapter
import com.evranix.masterPackage.models.Playlist
import com.evranix.masterPackage.view.activity.MainActivity
import com.evranix.masterPackage.view.viewModelFactory.FragmentAllPlaylistListsViewModelFactory
import com.evranix.naghamatsudanya.R
import kotlinx.android.synthetic.main.fragment_all_playlist_lists.*
import app.listing.AllPlaylistsRefreshListener
import app.listing.AllPlaylistsScrollListener
import app.listing.BaseLoadingFragment
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import app.playlist.NoInternetDialog
import ui.home.sections.PaginationHelper
import app.ui.viewmodel.LibraryPlaylistsObserver
import app.ui.viewmodel.LibraryPlaylistsViewModel
import app.domain.usecase.search

class FragmentAllPlaylistLists : BaseLoadingFragment(), KodeinAware {

    /**
     * Resolved from the nearest Kodein container; the factory below is looked up from it on first
     * access.
     */
    override val kodein by closestKodein()
    private val fragmentAllPlaylistListsViewModelFactory: FragmentAllPlaylistListsViewModelFactory by instance()

    private lateinit var viewModel: LibraryPlaylistsViewModel
    private lateinit var playlistAdapter: AllPlaylistsAdapter
    /**
     * The adapter is built on this same instance, so appending here and then notifying the adapter
     * is how new pages appear.
     */
    private lateinit var allPlaylist : ArrayList<Playlist>

    /**
     * Must be set before loadPlaylists runs, because loadPlaylists calls startLoading on it first;
     * the run block in onViewCreated sets it earlier.
     */
    lateinit var paginationHelper: PaginationHelper

    /**
     * Enabled from creation. While the main activity's drawer is open, back closes the drawer;
     * otherwise it pops this destination off the navigation back stack.
     */
    private val backPressedCallback = object: OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if((activity as MainActivity).isDrawerOpen())
                (activity as MainActivity).closeDrawer()
            else
                findNavController().popBackStack()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_all_playlist_lists, container, false)
    }

    /**
     * The back callback is registered against the view lifecycle, so it is removed when this view
     * is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        //back-pressed listener
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )

        // A null active network counts as disconnected, because the safe call yields null and null
        // == true is false.
        val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
        val isConnected = activeNetwork?.isConnected == true

        run {
            // Scoped to this fragment, so a recreated view within the same fragment instance gets
            // the same view model.
            viewModel = ViewModelProvider(
                this,
                fragmentAllPlaylistListsViewModelFactory
            ).get(LibraryPlaylistsViewModel::class.java)

            allPlaylist = ArrayList()
            allPlaylist_recyclerView.layoutManager = LinearLayoutManager((context))

            playlistAdapter = AllPlaylistsAdapter(requireContext(), allPlaylist)
            allPlaylist_recyclerView.adapter = playlistAdapter

            paginationHelper =
                PaginationHelper(
                    this.loadingDialogFragment(),
                    requireActivity().supportFragmentManager
                )
        }
        // When there is no connection, no load is started here; the dialog's listener receives
        // this fragment.
        if (!isConnected) {
            NoInternetDialog(AllPlaylistsRefreshListener(this)).show(childFragmentManager, "")
        }

        header.setBackgroundColor(Color.parseColor("#040404"))
        header.findViewById<ImageView>(R.id.navigationMenu_imageView).setColorFilter(Color.parseColor("#F9F9F9"))
        header.findViewById<ImageView>(R.id.search_imageView).setColorFilter(Color.parseColor("#F9F9F9"))
        header.findViewById<TextView>(R.id.screenName_textView).setTextColor(Color.parseColor("#F9F9F9"))

        this.view?.setBackgroundColor(Color.parseColor("#161A1A"))
        allPlaylist_recyclerView.setBackgroundColor(Color.parseColor("#161A1A"))

        // Both header icons share the main activity as their click listener, so that one listener
        // receives clicks from both views.
        header.findViewById<ImageView>(R.id.navigationMenu_imageView).setOnClickListener(activity as MainActivity)
        header.findViewById<ImageView>(R.id.search_imageView).setOnClickListener(activity as MainActivity)

        allPlaylist_recyclerView.addOnScrollListener(AllPlaylistsScrollListener(this))

        if (isConnected) {
            loadPlaylists()
        }
    }

    fun loadPlaylists() {
        paginationHelper.startLoading()
        // Both live data objects are replaced on every call, so each page load attaches its
        // observers to fresh instances.
        viewModel.playlistsLiveData = MutableLiveData()
        // Missing arguments give 0, and a bundle without the key also gives 0 because getInt
        // defaults to 0. For example, sectionId 5 searches that section with allSections false,
        // while 0 sets allSections to true.
        val sectionId: Int = (if (arguments?.getInt("sectionId") == null)
            0 else
            arguments?.getInt("sectionId")!!)
        viewModel.playlistsDataSource.liveData = MutableLiveData()
        viewModel.playlistsDataSource.search(
            paginationHelper.currentPage,
            sectionId = sectionId,
            allSections = sectionId == 0
        )
        // The observer is given the view model and is registered with no lifecycle owner, so the
        // view's lifecycle does not remove it.
        viewModel.playlistsDataSource.liveData.observeForever(
            LibraryPlaylistsObserver<Any>(
                viewModel
            )
        )
        viewModel.playlistsLiveData.observe(viewLifecycleOwner, Observer {
            // 200: loaded, 123: server not reachable, 124: request failed
            when (it.status) {
                200 -> {
                    // Appends rather than replaces, so the list grows page by page; the cast
                    // assumes data holds Playlist items.
                    allPlaylist.addAll(it.data as List<Playlist>)
                    playlistAdapter.notifyDataSetChanged()
                    // Receives the item count of this page, for example 20 for a page of twenty
                    // playlists.
                    paginationHelper.onPageLoaded((it.data as List<Playlist>).size)

                }
                123 -> {
                    // Shown on the activity's fragment manager with an empty tag; the retry
                    // listener receives this fragment.
                    val errorDialog = NoInternetDialog(ServerNotFoundRetryListener(this))
                    errorDialog.setMessage(resources.getString(R.string.server_not_found))
                    errorDialog.show(requireActivity().supportFragmentManager, "")

                }
                124 -> {
                    val errorDialog = NoInternetDialog(LoadErrorRetryListener(this))
                    errorDialog.setMessage(resources.getString(R.string.something_go_wrong))
                    errorDialog.show(requireActivity().supportFragmentManager, "")
                }
            }
        })
    }

    /**
     * Only delegates to the superclass.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Holder the retry helpers (AllPlaylistListsRetryListener, AllPlaylistListsAltRetryListener) are built on; each repeats the load its owner method names.
    class LoadObserver(@JvmField val owner: FragmentAllPlaylistLists)
    /**
     * Public entry point that runs loadPlaylists for callers holding this fragment.
     */
    fun load() = loadPlaylists()
}
