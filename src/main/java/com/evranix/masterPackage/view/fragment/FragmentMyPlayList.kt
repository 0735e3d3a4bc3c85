/*
 * Shows the user's playlists as a vertical list and loads them page by page through
 * PlaylistsViewModel and its repository. onActivityCreated calls setupPlaylistList before anything
 * else, because that method creates the view model, backing list, adapter and pagination helper
 * that fetchPlaylists and the scroll listener then use. fetchPlaylists checks the network,
 * requests paginationHelper.currentPage and appends each successful page to allPlaylist, the list
 * the adapter shares. Failures, and having no network, open a retry dialog whose retry calls
 * fetchPlaylists again, while finishing a playlist's settings sheet rebuilds the list state and
 * loads again.
 */
package com.evranix.masterPackage.view.fragment

import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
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
import androidx.recyclerview.widget.RecyclerView
import app.browse.MyPlaylistAdapter
import app.callbacks.CompletionListener
import app.callbacks.PlaylistSelectedListener
import app.callbacks.RetryCallback
import app.listing.BaseLoadingFragment
import app.listing.MyPlaylistScrollListener
import app.network.Resource
import app.playlist.NoInternetDialog
import app.playlist.PlayListSettingBottomSheetDialog
import app.ui.viewmodel.PlaylistsObserver
import app.ui.viewmodel.PlaylistsViewModel
import app.domain.usecase.fetchPlaylists
import ui.home.sections.PaginationHelper
import com.evranix.masterPackage.models.Playlist
import com.evranix.masterPackage.view.activity.MainActivity
import com.evranix.masterPackage.view.viewModelFactory.FragmentMyPlaylistListsViewModelFactory
import com.evranix.naghamatsudanya.R
import kotlinx.android.synthetic.main.fragment_my_playlist.*
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

class FragmentMyPlayList : BaseLoadingFragment(), KodeinAware, View.OnClickListener {

    /**
     * Kodein container taken from the nearest enclosing scope; the view model factory below is
     * resolved from it.
     */
    override val kodein by closestKodein()
    private val fragmentMyPlaylistListsViewModelFactory: FragmentMyPlaylistListsViewModelFactory by instance()

    /**
     * These four are first set in setupPlaylistList, so reading them before onActivityCreated
     * throws UninitializedPropertyAccessException.
     */
    lateinit var playlistAdapter: MyPlaylistAdapter
    /**
     * The same list instance is handed to the adapter, so addAll followed by notifyDataSetChanged
     * is how rows appear.
     */
    lateinit var allPlaylist: ArrayList<Playlist>
    lateinit var paginationHelper: PaginationHelper
    lateinit var viewModel: PlaylistsViewModel

    // Closes the open menu first; otherwise navigates back.
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Assumes the host activity is MainActivity; any other host fails this cast.
            if ((activity as MainActivity).isDrawerOpen()) {
                (activity as MainActivity).closeDrawer()
            } else {
                findNavController().navigateUp()
            }
        }
    }


    private fun setupPlaylistList() {

        viewModel = ViewModelProvider(
            this,
            fragmentMyPlaylistListsViewModelFactory
        ).get(PlaylistsViewModel::class.java)

        // A new empty list on every call, so calling setup again drops all loaded rows.
        allPlaylist = arrayListOf()

        allPlaylist_recyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        playlistAdapter = MyPlaylistAdapter(requireContext(), allPlaylist,
            object : PlaylistSelectedListener{
                override fun onPlaylistSelected(id: Int) {
                    // After the settings sheet completes, setup rebuilds the list, adapter and
                    // helper, then fetchPlaylists loads from the new helper's current page.
                    val playListSettingBottomSheetDialog = PlayListSettingBottomSheetDialog(id, object : CompletionListener {
                        override fun onComplete() {
                            setupPlaylistList()
                            fetchPlaylists()
                        }

                    })
                    playListSettingBottomSheetDialog.show(requireActivity().supportFragmentManager, "")
                }

            })
        allPlaylist_recyclerView.adapter = playlistAdapter

        // The helper owns the loading dialog and the page counter that fetchPlaylists reads and
        // onPageLoaded advances.
        paginationHelper = PaginationHelper(loadingDialog, requireActivity().supportFragmentManager)

        screenName_textView.text = resources.getString(R.string.my_playlists)
    }

    fun fetchPlaylists() {

        val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when there is no active network, which sends control to the
        // offline branch.
        val activeNetworkInfo = connectivityManager.activeNetworkInfo

        if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
            paginationHelper.startLoading()

            // The observer added below is attached to this new instance, not to any earlier one.
            viewModel.playlistsResponse = MutableLiveData()

            viewModel.repository.response = MutableLiveData()
            // The repository's response LiveData is replaced before the request, and
            // PlaylistsObserver, built on the view model, is attached to it.
            viewModel.repository.fetchPlaylists(paginationHelper.currentPage, forceRefresh = false)
            viewModel.repository.response
                .observeForever(PlaylistsObserver<Any>(viewModel))

            // Bound to viewLifecycleOwner, so results stop arriving once the fragment's view is
            // destroyed.
            viewModel.playlistsResponse.observe(viewLifecycleOwner, object : Observer<Resource> {
                override fun onChanged(resource: Resource ) {

                    when(resource.status){

                        200 -> {

                            // Unchecked cast; the 200 branch expects the data to be a
                            // List<Playlist>.
                            val playlists = resource.data as List<Playlist>

                            allPlaylist.addAll(playlists)

                            playlistAdapter.notifyDataSetChanged()
                            // Reports this page's item count, so a page of 10 playlists calls
                            // onPageLoaded(10).
                            paginationHelper.onPageLoaded((resource.data as List<Playlist>).size)

                        }

                        // The 124 and 123 branches differ only in the message text; both retry by
                        // calling fetchPlaylists again.
                        124 -> {

                            val noInternetDialog = NoInternetDialog(object : RetryCallback {
                                override fun onRetry() {

                                    fetchPlaylists()

                                }

                            })

                            noInternetDialog.setMessage(resources.getString(R.string.something_go_wrong))

                            noInternetDialog.show(requireActivity().supportFragmentManager, "")
                        }

                        123 ->{

                            val noInternetDialog = NoInternetDialog(object : RetryCallback {
                                override fun onRetry() {

                                    fetchPlaylists()

                                }

                            })

                            noInternetDialog.setMessage(resources.getString(R.string.server_not_found))

                            noInternetDialog.show(requireActivity().supportFragmentManager, "")
                        }

                    }

                }

            })

        } else {

            // Shown without setMessage, so the dialog keeps its own default text.
            val noInternetDialog = NoInternetDialog(object : RetryCallback {
                override fun onRetry() {

                    fetchPlaylists()

                }

            })

            noInternetDialog.show(requireActivity().supportFragmentManager, "")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setupPlaylistList()

        // Registered with the view lifecycle, so the callback is removed when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        header.setBackgroundColor(Color.parseColor("#040404"))

        header
            .findViewById<ImageView>(R.id.navigationMenu_imageView).setColorFilter(Color.parseColor("#F9F9F9"))
        header
            .findViewById<ImageView>(R.id.search_imageView).setColorFilter(Color.parseColor("#F9F9F9"))
        header
            .findViewById<TextView>(R.id.screenName_textView).setTextColor(Color.parseColor("#F9F9F9"))

        view?.setBackgroundColor(Color.parseColor("#161A1A"))
        allPlaylist_recyclerView.setBackgroundColor(Color.parseColor("#161A1A"))

        // Menu and search clicks go to MainActivity as the listener; this fragment's own onClick
        // is empty.
        header.findViewById<ImageView>(R.id.navigationMenu_imageView).setOnClickListener(activity as MainActivity)
        header.findViewById<ImageView>(R.id.search_imageView).setOnClickListener(activity as MainActivity)

        // The scroll listener is given this fragment.
        allPlaylist_recyclerView.addOnScrollListener(MyPlaylistScrollListener(this))


        // The first page loads only after setup has created the helper and the view model.
        fetchPlaylists()

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_my_playlist, container, false)
    }

    /**
     * Empty body, present only to satisfy View.OnClickListener.
     */
    override fun onClick(view: View) {}

    // Holder the retry helpers (MyPlayListRetryListener, MyPlayListAltRetryListener) are built on; each repeats the load its owner method names.
    class RefreshObserver(@JvmField val owner: FragmentMyPlayList)
    /**
     * refresh is a member of the fragment, not of RefreshObserver, and calls fetchPlaylists with
     * no reset, so rows already loaded stay in the list.
     */
    fun refresh() = fetchPlaylists()
}
