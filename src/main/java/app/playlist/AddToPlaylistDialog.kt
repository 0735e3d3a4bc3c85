/*
 * Shows the user's playlists page by page and adds the given track to the one the user picks, or
 * hands off to a dialog that creates a new playlist. onViewCreated builds the view model, the
 * pagination helper and the adapter, then requests the first page; PlaylistScrollListener calls
 * loadPlaylists again for later pages, which are appended to the allPlaylist list the adapter
 * shares. Both network methods check connectivity first and offer a retry dialog that calls them
 * again. They then reset the view model's live data, start the repository call and attach an
 * observeForever observer to the repository live data. The screen reacts to status 200, 123 or 124
 * in an observer on the view model's live data, bound to the view lifecycle. The loading dialog
 * passed in is shown before a track is added and dismissed once a result arrives.
 */
package app.playlist

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.browse.AddToPlaylistAdapter
import app.playlist.callbacks.OnPlaylistSelectedListener
import app.playlist.callbacks.RetryCallback
import app.ui.viewmodel.MyPlaylistsViewModel
import app.ui.viewmodel.EditPlaylistObserver
import app.ui.viewmodel.MyPlaylistsObserver
import com.evranix.masterPackage.models.Playlist
import com.evranix.masterPackage.models.Track
import com.evranix.masterPackage.models.UpdatePlayListObject
import viewmodelfactory.MyPlaylistsViewModelFactory as AddToPlayListDilougViewModelFactory
import app.playlist.NoInternetDialog as RetryDialog
import com.evranix.naghamatsudanya.R
import kotlinx.android.synthetic.main.add_to_playlist_diloug.*
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import ui.home.sections.ApiConstants
import ui.home.sections.PaginationHelper
import ui.home.sections.PreferenceStore

class AddToPlaylistDialog(private val loadingDialogFragment: LoadingDialogFragment, private val track: Track): DialogFragment(), View.OnClickListener,
    KodeinAware {
    /**
     * Kodein container resolved from the closest enclosing context; the view-model factory below
     * is injected from it.
     */
    override val kodein by closestKodein()

    /** For the fragment manager when it re-creates the activity; the track did not survive, so the dialog closes (onCreate). */
    constructor() : this(LoadingDialogFragment(), Track())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }
    /**
     * Resolved lazily through Kodein on first access, which happens in onViewCreated after the
     * fragment is attached.
     */
    private val addToPlayListDilougViewModelFactory: AddToPlayListDilougViewModelFactory by instance()
    lateinit var viewModel: MyPlaylistsViewModel
    lateinit var paginationHelper: PaginationHelper
    /**
     * Shared by reference with the adapter and read by PlaylistScrollListener; pages are appended
     * to it and it is never replaced after onViewCreated.
     */
    lateinit var allPlaylist: ArrayList<Playlist>
    lateinit var myPlayListAdapter: AddToPlaylistAdapter



    /**
     * Without a connection it shows a retry dialog whose retry calls this method again, and
     * returns. Otherwise it sends an edit request carrying only this dialog's track. On 200 it
     * shows a toast and closes; on 123 or 124 it shows a retry dialog with the matching message
     * and an action given this dialog and the playlist.
     */
    fun addTrackToPlaylist(playList : Playlist){

        val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
            RetryDialog(object : RetryCallback {
                override fun onRetry() {
                    addTrackToPlaylist(playList)
                }
            }).show(parentFragmentManager, "")
            return
        }
        loadingDialogFragment.show(requireActivity().supportFragmentManager,"")
        // A fresh live data holds no value, so the observer registered below does not fire at once
        // with a result from an earlier call.
        viewModel.editPlaylistLiveData = MutableLiveData()
        val tracks = ArrayList<Int>()
        // trackUid must be non-null or this throws before any request is sent.
        tracks.add(track.trackUid!!)
        // The service identifies English as "1" and every other language as "2"
        val languageId = when (PreferenceStore.getString("AppDefaultLanguage", null)) {
            "en" -> "1"
            "ar" -> "2"
            else -> "2"
        }
        // The title comes from the playlist's names and may be null; an empty list and the current
        // user id complete the request.
        val updatePlayListObject = UpdatePlayListObject(tracks, "8".toInt(), languageId.toInt(),playList.playlistnames?.title,ArrayList(),ApiConstants.userId)
        val playlistUid = playList.playlistUid!!
        val editPlaylistRepository = viewModel.editPlaylistRepository
        // Replaced before editPlaylist runs, so the observer attached just after the call watches
        // the fresh object set here.
        editPlaylistRepository.liveData = MutableLiveData()
        viewModel.editPlaylistRepository.editPlaylist(playlistUid,updatePlayListObject)
        // The repository result is watched without a lifecycle owner; all UI reactions happen only
        // in the lifecycle-bound observer on editPlaylistLiveData below.
        viewModel.editPlaylistRepository.liveData.observeForever(EditPlaylistObserver<Any>(viewModel))
        viewModel.editPlaylistLiveData.observe(viewLifecycleOwner, Observer {
            // A null value is ignored and leaves the loading dialog on screen.
            it?.let {
                loadingDialogFragment.dismiss()
                // Only 200, 123 and 124 are handled; any other status closes the loading dialog
                // and shows nothing.
                when(it.status) {
                   200 -> {
                        Toast.makeText(
                            requireContext(),
                            R.string.track_added_yo_playList,Toast.LENGTH_LONG).show()
                        dismiss()
                    }
                    123 -> {
                        val dialog : RetryDialog = RetryDialog(DismissAndShowMessageAction(this, playList))
                        dialog.setMessage(resources.getString(R.string.server_not_found))
                        dialog.show(requireActivity().supportFragmentManager,"")
                    }
                    124 -> {
                        val dialog = RetryDialog(ReopenPlaylistDialogAction(this, playList))
                        dialog.setMessage(resources.getString(R.string.something_go_wrong))
                        dialog.show(
                            requireActivity().supportFragmentManager,
                            ""
                        )
                    }
                }
            }
        })

    }

    /**
     * Requests the page given by paginationHelper.currentPage and appends its playlists; like
     * addTrackToPlaylist, it offers a retry dialog when there is no connection.
     */
    fun loadPlaylists(){
        val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
            RetryDialog(object : RetryCallback {
                override fun onRetry() {
                    loadPlaylists()
                }
            }).show(requireActivity().supportFragmentManager, "")
            return
        }
        // Marks a load as in progress; on success onPageLoaded receives the size of the returned
        // page.
        paginationHelper.startLoading()
        viewModel.myPlaylistsLiveData = MutableLiveData()
        val page = paginationHelper.currentPage
        val myPlaylistsRepository = viewModel.myPlaylistsRepository
        myPlaylistsRepository.liveData = MutableLiveData()
        // The second flag keeps its default value
        app.domain.usecase.PlaylistRepository.fetchPlaylists(viewModel.myPlaylistsRepository, page, false, false, 0)
        viewModel.myPlaylistsRepository.liveData.observeForever(MyPlaylistsObserver<Any>(viewModel))
        viewModel.myPlaylistsLiveData.observe(viewLifecycleOwner, Observer {
            when(it.status) {
                200 -> {
                    // After two pages of ten, allPlaylist holds 20 entries and the next page is
                    // added after them; notifyDataSetChanged redraws every row.
                    allPlaylist.addAll(it.data as List<Playlist>)
                    myPlayListAdapter.notifyDataSetChanged()
                    paginationHelper.onPageLoaded((it.data as List<Playlist>).size)
                }
                123 -> {
                    // Each retry action receives this dialog so it can act on it again.
                    val dialog = RetryDialog(LoadPlaylistsServerNotFoundRetry(this))
                    dialog.setMessage(resources.getString(R.string.server_not_found))
                    dialog.show(requireActivity().supportFragmentManager,"")
                }
                124 -> {
                    val dialog = RetryDialog(LoadPlaylistsErrorRetry(this))
                    dialog.setMessage(resources.getString(R.string.something_go_wrong))
                    dialog.show(requireActivity().supportFragmentManager,"")
                }
            }
        })
    }

    /**
     * Both buttons end in dismiss; create-new first opens CreateNewPlaylistDialog with the same
     * loading dialog and track. Any other view returns without dismissing.
     */
    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.create_new_playList -> {
                val createNewPlaylistDialog  = CreateNewPlaylistDialog(loadingDialogFragment,track)
                createNewPlaylistDialog.show(requireActivity().supportFragmentManager, "")
            }
            R.id.cancel -> {

            }
            else -> return
        }
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.add_to_playlist_diloug, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoped to this fragment's own store, so the view model lives only as long as this
        // dialog.
        viewModel = ViewModelProvider(viewModelStore,addToPlayListDilougViewModelFactory)[MyPlaylistsViewModel::class.java]
        allPlaylist = ArrayList()
        // The transparent window lets the layout's own background show; with cancel disabled, back
        // presses and outside touches do not close the dialog, so it closes only through its own
        // actions.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.setCancelable(false)
        paginationHelper = PaginationHelper(loadingDialogFragment,requireActivity().supportFragmentManager)
        cancel.setOnClickListener(this)
        create_new_playList.setOnClickListener(this)
        nestedScrollView.setOnScrollChangeListener(
            PlaylistScrollListener(this)
        )
        loadPlaylists()
        myPlayList.layoutManager = LinearLayoutManager(context)
        myPlayListAdapter = AddToPlaylistAdapter(requireContext(),allPlaylist,object : OnPlaylistSelectedListener {
            override fun onPlaylistSelected(playlist: Playlist) {
                // A track already in the picked playlist is only reported with a short toast; the
                // playlist's tracks must be non-null.
                if (track.trackUid in playlist.tracks!!){
                    Toast.makeText(
                        requireContext(),
                        resources.getString(R.string.track_already_found),Toast.LENGTH_SHORT).show()
                }else {
                    addTrackToPlaylist(playlist)
                }
            }
        })
        myPlayList.adapter = myPlayListAdapter
    }

}
