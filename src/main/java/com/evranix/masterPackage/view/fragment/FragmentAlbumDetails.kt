/*
 * Shows the details screen for one album: it reads an Album from the fragment arguments, fills in
 * the title, artist, count and duration, and the blurred and sharp covers, then loads the album's
 * tracks page by page along with an artists section and an albums section below them. Each load
 * first replaces a LiveData on the repository and one on MusicLibraryViewModel. A
 * MusicLibrary*Observer watches the repository side with observeForever, and the view-model side
 * is observed with the view lifecycle and updates the UI. Status 200 fills the screen, while 123
 * and 124 open a NoInternetDialog whose retry runs the same load again. paginationHelper and the
 * view must exist before any track load starts.
 */
package com.evranix.masterPackage.view.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.evranix.masterPackage.application.MyApplication
import com.evranix.masterPackage.models.Album
import com.evranix.masterPackage.models.AlbumResponse
import com.evranix.masterPackage.models.ArtistResponse
import com.evranix.masterPackage.models.Track
import com.evranix.masterPackage.view.activity.MainActivity
import com.evranix.masterPackage.view.viewModelFactory.FragmentAlbumDetailsViewModelFactory
import com.evranix.naghamatsudanya.R
import app.browse.TrackAdapter
import app.listing.BaseLoadingFragment
import callbacks.RetryCallback
import data.Resource
import app.playlist.NoInternetDialog
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import jp.wasabeef.glide.transformations.BlurTransformation
import ui.home.sections.ApiConfig
import utils.DurationFormatter
import ui.home.sections.PaginationHelper
import ui.home.sections.SectionsFactory
import app.ui.viewmodel.MusicLibraryAlbumsObserver
import app.ui.viewmodel.MusicLibraryArtistsObserver
import app.ui.viewmodel.MusicLibraryTracksObserver
import app.ui.viewmodel.MusicLibraryViewModel
import app.domain.usecase.load

class FragmentAlbumDetails : BaseLoadingFragment(),
    KodeinAware, View.OnClickListener {
    /**
     * Kodein resolves the nearest container through closestKodein, and the injected factory at 53
     * is taken from it on first access.
     */
    override val kodein by closestKodein()
    /**
     * Built in onViewCreated. Every load method then swaps this view model's LiveData fields
     * before it observes them.
     */
    private lateinit var viewModel: MusicLibraryViewModel

    /**
     * Used at 86 to build MusicLibraryViewModel scoped to this fragment.
     */
    private val fragmentAlbumDetailsViewModelFactory: FragmentAlbumDetailsViewModelFactory by instance()

    /**
     * Collects every loaded page of tracks. It is recreated empty in onViewCreated, and the
     * RecyclerView adapter is built from it.
     */
    private lateinit var albumTrackList:ArrayList<Track>
    /**
     * Holds the offset and the has-more state that loadAlbumTracks and onClick read. It is rebuilt
     * on each onViewCreated.
     */
    private lateinit var paginationHelper: PaginationHelper
    /**
     * Comes from the "albumObj" argument. Every request uses its albumUid, cover path and artist
     * list.
     */
    private lateinit var album: Album

    /**
     * A singleton reference that only builds the artist and album sections appended in loadArtists
     * and loadAlbums.
     */
    private val sectionViewBuilder = SectionsFactory
    /**
     * Enabled from creation. A back press first closes an open drawer and navigates up only when
     * the drawer is already closed. This only works if the host activity is a MainActivity.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (!(activity as MainActivity).isDrawerOpen()) {
                findNavController().navigateUp() // Default back behavior
            } else {
                // Close drawer first
                (activity as MainActivity).closeDrawer()

            }
        }
    }

    /**
     * Only inflates the layout. All binding happens in onViewCreated, where requireView is valid.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_album_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The callback is registered against viewLifecycleOwner, so it is removed when this view
        // is destroyed and is not stacked on each recreation.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )
            // Picks the shuffle frame drawable from the global MyApplication.shuffleEnabled flag
            // before any click can toggle it.
            updateShuffleState()

        // Reset current track index
        MyApplication.currentIndex = 0

        // The view model is keyed to this fragment, so it is reused while the fragment lives. Its
        // LiveData fields are replaced by each load anyway.
        viewModel = ViewModelProvider(this, fragmentAlbumDetailsViewModelFactory)
            .get(MusicLibraryViewModel::class.java)

        albumTrackList= ArrayList<Track>()
        // The !! throws if the fragment was opened without an "albumObj" Parcelable.
        album =  arguments?.getParcelable("albumObj")!!
        requireView().findViewById<TextView>(R.id.albumName_textView).text= album.albumTitle!!.albumTitle
        // For example, a trackcount of 12 gives "12", the songs string, and totalDuration as
        // DurationFormatter renders it, joined by single spaces.
        requireView().findViewById<TextView>(R.id.albumSongsCountAndDuration_textView).text = "${album.trackcount} ${getString(R.string.songs)} ${
            DurationFormatter.format(album.totalDuration,requireContext())}"
        // artistName must be non-null. Only its first entry is shown, and with an empty list the
        // text view keeps whatever the layout put there.
        if(album.artistName!!.isNotEmpty()){
            requireView().findViewById<TextView>(R.id.albumArtistName_textView).text=album.artistName?.get(0)!!.artistName!!
        }



        // The same cover URL (apiURL plus coverPath) fills the background with BlurTransformation,
        // radius 25 and sampling 5.
        Glide.with(this)
            .load(ApiConfig.config.apiURL+album.coverPath)
            .apply(RequestOptions.bitmapTransform(BlurTransformation(25, 5)))
            .into(requireView().findViewById(R.id.blurBackground_imageView))

        // Load main album cover with a low-resolution thumbnail first
        Glide.with(this)
            .load(ApiConfig.config.apiURL+album.coverPath)
            .thumbnail(0.01f)
            .into(requireView().findViewById<ImageView>(R.id.album_imageView))
        // A vertical, non-reversed list. The adapter gets the host MainActivity, the child
        // fragment manager and the shared loading dialog.
        requireView().findViewById<RecyclerView>(R.id.albumTracks_recyclerView).layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
        requireView().findViewById<RecyclerView>(R.id.albumTracks_recyclerView).adapter = TrackAdapter(requireContext(),(activity as MainActivity),albumTrackList,this@FragmentAlbumDetails.childFragmentManager,false,loadingDialogFragment(),false,null,null)
        // Must exist before checkConnectionAndLoad, since loadAlbumTracks starts with
        // paginationHelper.startLoading().
        paginationHelper = PaginationHelper(loadingDialogFragment(),requireActivity().supportFragmentManager )
        // The header and text colours are set in code on top of the layout's values, so changing
        // the layout alone won't recolour these views.
        requireView().findViewById<View>(R.id.header).setBackgroundColor(Color.parseColor("#040404"))
        requireView().findViewById<View>(R.id.header).findViewById<ImageView>(R.id.navigationMenu_imageView).setColorFilter(Color.parseColor("#F9F9F9"))
        requireView().findViewById<View>(R.id.header).findViewById<ImageView>(R.id.search_imageView).setColorFilter(Color.parseColor("#F9F9F9"))
        requireView().findViewById<View>(R.id.header).findViewById<TextView>(R.id.screenName_textView).setTextColor(Color.parseColor("#F9F9F9"))
        this.view?.setBackgroundColor(Color.parseColor("#161A1A"))
        requireView().findViewById<TextView>(R.id.albumName_textView).setTextColor(Color.parseColor("#FFFFFF"))
        requireView().findViewById<TextView>(R.id.albumArtistName_textView).setTextColor(Color.parseColor("#999999"))
        requireView().findViewById<TextView>(R.id.albumSongsCountAndDuration_textView).setTextColor(Color.parseColor("#999999"))
        requireView().findViewById<TextView>(R.id.shuffle_textView).setTextColor(Color.parseColor("#FFFFFF"))
        requireView().findViewById<ImageView>(R.id.shuffle_imageView).setColorFilter(Color.parseColor("#FFFEFE"))
        requireView().findViewById<TextView>(R.id.viewMore_textView).setTextColor(Color.parseColor("#999999"))
        // The header's menu and search clicks go to MainActivity as a View.OnClickListener, while
        // the view-more and shuffle clicks come to onClick below.
        requireView().findViewById<View>(R.id.header).findViewById<ImageView>(R.id.navigationMenu_imageView).setOnClickListener(activity as MainActivity)
        requireView().findViewById<View>(R.id.header).findViewById<ImageView>(R.id.search_imageView).setOnClickListener(activity as MainActivity)
        requireView().findViewById<TextView>(R.id.viewMore_textView).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.shuffle_container).setOnClickListener(this)
        // This runs last, so every view, the adapter and paginationHelper are ready before the
        // first result can arrive.
        checkConnectionAndLoad()


    }
    /**
     * Uses the active network only as a gate. When connected, all three loads start together. When
     * offline, the dialog's retry calls this method again, so it re-checks the network and can
     * show another dialog if still offline.
     */
    fun checkConnectionAndLoad() {
        val connectivityManager = requireContext().getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        if (networkInfo != null && networkInfo.isConnected) {

            loadAlbumTracks()
            loadAlbums()
            loadArtists()

        } else {
            NoInternetDialog(object : RetryCallback {
                override fun onRetry() {
                    checkConnectionAndLoad()
                }
            }).show(childFragmentManager, "")
        }
    }
    /**
     * Loads one page from paginationHelper's current offset and appends it. The view-more link
     * stays hidden until a page arrives and the helper reports hasMore.
     */
    fun loadAlbumTracks() {
        paginationHelper.startLoading()
        requireView().findViewById<TextView>(R.id.viewMore_textView).visibility = View.GONE
        // A fresh LiveData means the observer added at 166 sees only this request's result.
        // Observers from earlier pages stay on the old instance.
        viewModel.tracksLiveData = MutableLiveData()

        // Request this album's tracks and forward the repository result to the view model
        viewModel.trackRepository.liveData = MutableLiveData()
        viewModel.trackRepository.load(
            albumId = album.albumUid!!,
            offset = paginationHelper.offset,
            search = ""
        )
        // observeForever is not tied to the view lifecycle, so this forwarding observer stays
        // registered on this repository LiveData after the view is gone.
        viewModel.trackRepository.liveData.observeForever(MusicLibraryTracksObserver<Any>(viewModel))


        // Observing with viewLifecycleOwner means results are handled only while the view exists,
        // which keeps the requireView calls below valid.
        viewModel.tracksLiveData.observe(viewLifecycleOwner,object : Observer<Resource> {
            override fun onChanged(result: Resource) {
                when (result.status) {
                    200 -> {
                        // Pages accumulate: each 200 adds to the list already shown, and the
                        // adapter is then told the whole data set changed.
                        albumTrackList.addAll(result.data as ArrayList<Track>)
                        requireView().findViewById<RecyclerView>(R.id.albumTracks_recyclerView).adapter?.notifyDataSetChanged()
                        // The page size goes to onPageLoaded, and the helper's hasMore decides
                        // whether the link comes back. Status values other than 200, 123 and 124
                        // are ignored.
                        paginationHelper.onPageLoaded((result.data as ArrayList<Track>).size)
                        if (paginationHelper.hasMore) {
                            requireView().findViewById<TextView>(R.id.viewMore_textView).visibility = View.VISIBLE
                        }
                    }
                    // 123 shows the server_not_found message. Retry reruns loadAlbumTracks from
                    // the helper's current offset, on the activity's fragment manager.
                    123 -> {
                        NoInternetDialog(object : RetryCallback {
                            override fun onRetry() {
                                loadAlbumTracks()
                            }
                        }).apply {
                            setMessage(
                                this@FragmentAlbumDetails.resources.getString(R.string.server_not_found)
                            )
                        }
                            .show(requireActivity().supportFragmentManager, "")
                    }

                    124 -> {
                        NoInternetDialog(object : RetryCallback {
                            override fun onRetry() {
                                loadAlbumTracks()
                            }
                        }).apply {
                            setMessage(
                                this@FragmentAlbumDetails.resources.getString(R.string.something_go_wrong)
                            )
                        }
                            .show(requireActivity().supportFragmentManager, "")
                    }

                }
            }

        })

    }
    /**
     * Loads the artists section with onlyAlbumArtists set. It uses the same two-LiveData pattern
     * and retry handling as loadAlbumTracks, without pagination.
     */
    private fun loadArtists() {

        viewModel.artistsLiveData = MutableLiveData()

        // Request the album artists and forward the repository result to the view model
        viewModel.artistRepository.liveData = MutableLiveData()
        viewModel.artistRepository.load(
            1,
            onlyAlbumArtists =true
        )
        viewModel.artistRepository.liveData.observeForever(MusicLibraryArtistsObserver<Any>(viewModel))
        viewModel.artistsLiveData.observe(viewLifecycleOwner, object : Observer<Resource> {
            override fun onChanged(result: Resource) {
                when (result.status) {
                    200 -> {
                        // The section is added only when artists is non-empty, and artists must be
                        // non-null. Each 200 result appends a new section to
                        // viewContainer_linearLayout, and nothing removes an earlier one.
                        if ((result.data as ArtistResponse).artists!!.isNotEmpty()) requireView().findViewById<LinearLayout>(R.id.viewContainer_linearLayout).addView(sectionViewBuilder.createArtistsSection(layoutInflater,context,(result.data as ArtistResponse).artists,getString(R.string.you_might_like_these_artists), 0,SectionsFactory.CARD_ADAPTER, R.id.fragmentAllArtists))
                    }
                    123 -> {
                        NoInternetDialog(object : RetryCallback {
                            override fun onRetry() {
                                loadArtists()
                            }
                        }).apply {
                            setMessage(this@FragmentAlbumDetails.resources.getString(R.string.server_not_found))
                        }.show(requireActivity().supportFragmentManager, "")
                    }

                    124 -> {
                        NoInternetDialog(object : RetryCallback {
                            override fun onRetry() {
                                loadArtists()

                            }
                        }).apply {
                            setMessage(
                                this@FragmentAlbumDetails.resources.getString(R.string.something_go_wrong)
                            )
                        }
                            .show(requireActivity().supportFragmentManager, "")
                    }

                }
            }
        })
    }

    /**
     * Loads the albums section with withArtist set, using the same pattern as loadArtists.
     */
    private fun loadAlbums() {

        viewModel.albumsLiveData = MutableLiveData()

        // Request the albums and forward the repository result to the view model
        viewModel.albumRepository.liveData = MutableLiveData()
        viewModel.albumRepository.load(
            1,
            withArtist=true
        )
        viewModel.albumRepository.liveData.observeForever(MusicLibraryAlbumsObserver<Any>(viewModel))
        viewModel.albumsLiveData.observe(viewLifecycleOwner, object : Observer<Resource> {
            override fun onChanged(result: Resource) {
                when (result.status) {
                    200 -> {
                        // An empty album list adds nothing, so the screen shows no heading for it.
                        if ((result.data as AlbumResponse).album.isNotEmpty())
                            requireView().findViewById<LinearLayout>(R.id.viewContainer_linearLayout).addView(sectionViewBuilder.createAlbumsSection(layoutInflater,context,(result.data as AlbumResponse).album,getString(R.string.top_albums), 0,SectionsFactory.CARD_ADAPTER, R.id.fragmentAllAlbums))
                    }
                    123 -> {
                        NoInternetDialog(object : RetryCallback {
                            override fun onRetry() {
                                loadAlbums()
                            }
                        }).apply {
                            setMessage(this@FragmentAlbumDetails.resources.getString(R.string.server_not_found))
                        }.show(requireActivity().supportFragmentManager, "")
                    }

                    124 -> {
                        NoInternetDialog(object : RetryCallback {
                            override fun onRetry() {
                                loadAlbums()
                            }
                        }).apply {
                            setMessage(
                                this@FragmentAlbumDetails.resources.getString(R.string.something_go_wrong)
                            )
                        }
                            .show(requireActivity().supportFragmentManager, "")
                    }

                }
            }
        })

    }
    /**
     * The drawable follows the global flag, so it is called when the view is created and after
     * every toggle in onClick.
     */
    fun updateShuffleState() {
        if(MyApplication.shuffleEnabled){
            requireView().findViewById<LinearLayout>(R.id.shuffle_container).setBackgroundResource(R.drawable.ic_shuffle_frame_selected)
        }else{
            requireView().findViewById<LinearLayout>(R.id.shuffle_container).setBackgroundResource(R.drawable.ic_shuffle_frame)
        }
    }
    /**
     * Each case compares against the id of a view found in this fragment's layout. A null view
     * throws at the !!.
     */
    override fun onClick(view: View?) {

        when (view!!.id) {
            requireView().findViewById<TextView>(R.id.viewMore_textView).id -> {
                // View-more starts another page only when the helper allows it, so repeated taps
                // during a load do nothing.
                if (paginationHelper.canLoadMore())
                    loadAlbumTracks()

            }
            requireView().findViewById<LinearLayout>(R.id.shuffle_container).id -> {
                // The flag lives on MyApplication, so it outlasts this fragment, and only its
                // frame is redrawn here.
                MyApplication.shuffleEnabled = !MyApplication.shuffleEnabled
                updateShuffleState()

            }
        }
    }

    // Holders the retry helpers (AlbumDetails*RetryListener) are built on; each helper repeats the load its owner method names.
    class LoadObserver(@JvmField val owner: FragmentAlbumDetails)
    class RefreshObserver(@JvmField val owner: FragmentAlbumDetails)
    class ReloadObserver(@JvmField val owner: FragmentAlbumDetails)
    /**
     * load fetches the next page of tracks at the current offset, refresh re-adds the albums
     * section, and reload re-adds the artists section.
     */
    fun load() = loadAlbumTracks()
    fun refresh() = loadAlbums()
    fun reload() = loadArtists()
}
