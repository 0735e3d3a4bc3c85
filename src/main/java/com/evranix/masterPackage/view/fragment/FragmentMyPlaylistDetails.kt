/*
 * Shows one playlist's detail screen: it reads a Playlist from the "playlistObj" argument, fills
 * the title, the track count and duration, a blurred background and an image collage, and lists
 * the tracks in a RecyclerView backed by a list the fragment owns. onViewCreated calls
 * bindPlaylist, which creates the view model, that list, the adapter and a PaginationHelper, then
 * calls loadTracks. loadTracks checks connectivity, requests a page at the helper's offset,
 * appends the result to the shared list and decides whether the "view more" button shows. Taps on
 * that button call loadTracks again while the helper allows it, and every failure path offers a
 * dialog whose retry calls loadTracks again.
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
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.browse.TrackAdapter
import app.browse.TrackImageLoader
import app.common.CompletionListener
import com.evranix.masterPackage.view.fragment.RetryAction as RetryCallback
import app.listing.BaseLoadingFragment
import app.playlist.NoInternetDialog
import app.ui.viewmodel.TracksViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.BlurTransformation
import com.evranix.masterPackage.application.MyApplication
import com.evranix.masterPackage.models.Playlist
import com.evranix.masterPackage.models.Track
import com.evranix.masterPackage.view.activity.MainActivity
import com.evranix.masterPackage.view.viewModelFactory.FragmentPlaylistDetailsViewModelFactory
import com.evranix.naghamatsudanya.R
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import ui.home.sections.ApiConfig
import ui.home.sections.DurationFormatter
import ui.home.sections.PaginationHelper

/**
 * Acts as the click listener for the view-more text, the play image and the shuffle container. It
 * is KodeinAware so the view model factory can be injected.
 */
class FragmentMyPlaylistDetails : BaseLoadingFragment(), KodeinAware,
    View.OnClickListener {
    /**
     * Fetched again on every bindPlaylist call. Its tracksLiveData is replaced before each page
     * request.
     */
    private lateinit var viewModel: TracksViewModel
    /**
     * The same instance is handed to TrackAdapter, so loadTracks appends to it in place and then
     * notifies the adapter. bindPlaylist replaces it only together with a new adapter.
     */
    private lateinit var playlistTrackList: ArrayList<Track>
    /**
     * Replaced on every bindPlaylist call, so a rebind pages with a fresh helper.
     */
    private lateinit var paginationHelper: PaginationHelper
    /**
     * Set from the fragment arguments. Its trackno is compared with the loaded count to hide the
     * view-more button.
     */
    private lateinit var playlist: Playlist

    /**
     * Resolves the Kodein container nearest to this fragment, which the instance() delegate below
     * reads from.
     */
    override val kodein by closestKodein()
    /**
     * Resolved lazily on first access and used only to build TracksViewModel in bindPlaylist.
     */
    private val fragmentPlaylistDetailsViewModelFactory:
            FragmentPlaylistDetailsViewModelFactory by instance()

    /**
     * Requests the next page of tracks when a network is active and shows it through a one-shot
     * observer. Any other state opens a dialog whose retry calls this method again.
     */
    private fun loadTracks() {
        // When there is no active network, activeNetworkInfo is null, which is handled like a
        // disconnected network in the else branch.
        val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo
        if (activeNetwork != null && activeNetwork.isConnected) {
            // Every call starts a pagination load before reading the offset; the offset passed
            // below counts the tracks of the pages loaded so far.
            paginationHelper.startLoading()
            // Hidden while a page is pending. Only a status 200 result can show it again, so after
            // 124, 123 or any other status it stays hidden.
            requireView().findViewById<TextView>(R.id.viewMore_textView).visibility = View.GONE

            // A fresh LiveData for each request keeps the new observer from receiving the value
            // the previous page left behind and appending it a second time.
            viewModel.tracksLiveData = MutableLiveData()
            val offset = paginationHelper.offset
            // Throws if the playlist has no uid.
            viewModel.loadTracks(playlist.playlistUid!!, offset)

            // Tied to the view lifecycle, so the observer is dropped when the view is destroyed. A
            // null resource throws.
            viewModel.tracksLiveData.observe(viewLifecycleOwner, Observer { resource ->
                // 200: page loaded, 124: request failed, 123: server unreachable
                when (resource!!.status) {
                    200 -> {
                        // New tracks go after the ones already loaded, and notifyDataSetChanged
                        // redraws the whole list.
                        playlistTrackList.addAll(resource.data as ArrayList<Track>)
                        requireView().findViewById<RecyclerView>(R.id.playlistTracks_recyclerView).adapter?.notifyDataSetChanged()
                        // Reports this page's size to the helper before hasMore is read, so
                        // hasMore reflects the page just loaded.
                        paginationHelper.onPageLoaded((resource.data as ArrayList<Track>).size)
                        if (paginationHelper.hasMore)
                            requireView().findViewById<TextView>(R.id.viewMore_textView).visibility = View.VISIBLE

                        // This check runs after the hasMore check and can only hide the button. For
                        // example, with trackno 20 and 20 tracks loaded, the button is hidden.
                        // With 15 of 20 it is shown only while hasMore is true.
                        if (playlistTrackList.size == playlist.trackno)
                            requireView().findViewById<TextView>(R.id.viewMore_textView).visibility = View.GONE
                        else if (paginationHelper.hasMore)
                            requireView().findViewById<TextView>(R.id.viewMore_textView).visibility = View.VISIBLE

                    }

                    // Shows the dialog with the generic failure message.
                    124 -> {
                        // Retry runs the whole load again, including the connectivity check and
                        // the pagination start.
                        NoInternetDialog(object : RetryCallback {
                            override fun retry() {
                                loadTracks()
                            }
                        }).apply {
                            setMessage(
                                this@FragmentMyPlaylistDetails.resources.getString(R.string.something_go_wrong)
                            )
                        }.show(requireActivity().supportFragmentManager, "")

                    }

                    // Same dialog and retry as status 124, with the server-not-found message
                    // instead. Status values other than 200, 124 and 123 do nothing.
                    123 ->
                        NoInternetDialog(object : RetryCallback {
                            override fun retry() {
                                loadTracks()
                            }
                        }).apply {
                            setMessage(
                                this@FragmentMyPlaylistDetails.resources.getString(R.string.server_not_found)
                            )
                        }.show(requireActivity().supportFragmentManager, "")


                }
            })
        } else {
            // When offline no pagination load is started, and the dialog keeps its default
            // message.
            NoInternetDialog(object : RetryCallback {
                override fun retry() {
                    loadTracks()
                }
            }).show(requireActivity().supportFragmentManager, "")
        }

    }

    /**
     * Builds the whole screen from the arguments and ends by loading the first page. The adapter's
     * completion callback calls this method again, which rebuilds the list, adapter and helper and
     * reloads from the start. Setting the click listeners again replaces the earlier ones.
     */
    private fun bindPlaylist() {
        // Resets the app-wide MyApplication.currentIndex to 0 every time the screen is bound or
        // rebound.
        MyApplication.currentIndex = 0

        // Scoped to this fragment, so rebinds get the same TracksViewModel instance back.
        viewModel = ViewModelProvider(
            this,
            fragmentPlaylistDetailsViewModelFactory
        ).get(
            TracksViewModel::class.java
        )
        // A new empty list on every bind means tracks loaded before a rebind are dropped.
        playlistTrackList = ArrayList()

        // Throws if the argument is missing or the playlist has no playlistnames.
        playlist = arguments?.getParcelable<Playlist>("playlistObj")!!
        requireView().findViewById<TextView>(R.id.playlistName_textView).text =
            playlist.playlistnames!!.title
        // For example, trackno 12 gives "12", then the songs string, then the duration text from
        // DurationFormatter.
        requireView().findViewById<TextView>(R.id.playlistSongsCountAndDuration_textView).text =
            "${playlist.trackno} ${getString(R.string.songs)} ${
                DurationFormatter.format(
                    playlist.totalDuration,
                    requireContext()
                )
            }"
        val apiURL = ApiConfig.config.apiURL
        // Blurred background loaded from apiURL joined with the square image path.
        Glide.with(this)
            .load(apiURL + playlist.squareimage.toString())
            .apply(RequestOptions.bitmapTransform(BlurTransformation(25, 5)))
            .into(requireView().findViewById<ImageView>(R.id.blurBackground_imageView))
        // A null trackImages counts as no images. Any count of 4 or more takes the else branch.
        val photosNo = playlist.trackImages?.size ?: 0

        // Picks one of four collage layouts by image count: 0 and 1 share layout 1, 2 uses layout
        // 2, 3 uses layout 3, and 4 or more use layout 4.
        when (photosNo) {
            // Layout 1 is shown but no image request is made, so playlist_imageA keeps whatever
            // the layout gives it.
            0 -> {
                requireView().findViewById<LinearLayout>(R.id.photo_layout1).visibility =
                    View.VISIBLE

                requireView().findViewById<LinearLayout>(R.id.photo_layout2).visibility =
                    View.GONE

                requireView().findViewById<LinearLayout>(R.id.photo_layout3).visibility =
                    View.GONE

                requireView().findViewById<LinearLayout>(R.id.photo_layout4).visibility =
                    View.GONE

            }
            1 -> {
                requireView().findViewById<LinearLayout>(R.id.photo_layout1).visibility =
                    View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.photo_layout2).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.photo_layout3).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.photo_layout4).visibility =
                    View.GONE
                // Index 0 picks the playlist's first track image. The same arguments are used for
                // every slot below except the index.
                TrackImageLoader.buildTrackImageRequest(
                    playlist,
                    0,
                    ApiConfig.config.apiURL,
                    Glide.with(requireContext()),
                    0.01f
                )
                    .into(requireView().findViewById<ImageView>(R.id.playlist_imageA))
            }
            2 -> {
                requireView().findViewById<LinearLayout>(R.id.photo_layout1).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.photo_layout2).visibility =
                    View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.photo_layout3).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.photo_layout4).visibility =
                    View.GONE
                TrackImageLoader.buildTrackImageRequest(
                    playlist,
                    0,
                    ApiConfig.config.apiURL,
                    Glide.with(requireContext()),
                    0.01f
                )
                    .into(requireView().findViewById<ImageView>(R.id.playlist_imageB1))
                TrackImageLoader.buildTrackImageRequest(
                    playlist,
                    1,
                    ApiConfig.config.apiURL,
                    Glide.with(requireContext()),
                    0.01f
                )
                    .into(requireView().findViewById<ImageView>(R.id.playlist_imageB2))
            }
            3 -> {
                requireView().findViewById<LinearLayout>(R.id.photo_layout1).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.photo_layout2).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.photo_layout3).visibility =
                    View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.photo_layout4).visibility =
                    View.GONE
                TrackImageLoader.buildTrackImageRequest(
                    playlist,
                    0,
                    ApiConfig.config.apiURL,
                    Glide.with(requireContext()),
                    0.01f
                )
                    .into(requireView().findViewById<ImageView>(R.id.playlist_imagec1))
                TrackImageLoader.buildTrackImageRequest(
                    playlist,
                    1,
                    ApiConfig.config.apiURL,
                    Glide.with(requireContext()),
                    0.01f
                )
                    .into(requireView().findViewById<ImageView>(R.id.playlist_imagec2))
                TrackImageLoader.buildTrackImageRequest(
                    playlist,
                    2,
                    ApiConfig.config.apiURL,
                    Glide.with(requireContext()),
                    0.01f
                )
                    .into(requireView().findViewById<ImageView>(R.id.playlist_imagec3))

            }
            else -> {
                // For 4 or more images only indices 0 to 3 are loaded, so any extra images are
                // never shown.
                requireView().findViewById<LinearLayout>(R.id.photo_layout1).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.photo_layout2).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.photo_layout3).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.photo_layout4).visibility =
                    View.VISIBLE
                TrackImageLoader.buildTrackImageRequest(
                    playlist,
                    0,
                    ApiConfig.config.apiURL,
                    Glide.with(requireContext()),
                    0.01f
                )
                    .into(requireView().findViewById<ImageView>(R.id.playlist_imaged1))
                TrackImageLoader.buildTrackImageRequest(
                    playlist,
                    1,
                    ApiConfig.config.apiURL,
                    Glide.with(requireContext()),
                    0.01f
                )
                    .into(requireView().findViewById<ImageView>(R.id.playlist_imaged2))
                TrackImageLoader.buildTrackImageRequest(
                    playlist,
                    2,
                    ApiConfig.config.apiURL,
                    Glide.with(requireContext()),
                    0.01f
                )
                    .into(requireView().findViewById<ImageView>(R.id.playlist_imaged3))
                TrackImageLoader.buildTrackImageRequest(
                    playlist,
                    3,
                    ApiConfig.config.apiURL,
                    Glide.with(requireContext()),
                    0.01f
                )
                    .into(requireView().findViewById<ImageView>(R.id.playlist_imaged4))

            }
        }

        requireView().findViewById<RecyclerView>(R.id.playlistTracks_recyclerView).layoutManager =
            LinearLayoutManager(context)

        // The adapter shares playlistTrackList with loadTracks. Its completion callback rebinds
        // the whole screen.
        requireView().findViewById<RecyclerView>(R.id.playlistTracks_recyclerView).adapter =
            TrackAdapter(
                requireContext(),
                activity as MainActivity,
                playlistTrackList,
                childFragmentManager,
                false,
                getLoadingDialogFragment(),
                true,
                playlist,
                object : CompletionListener {
                    override fun onComplete() {
                        bindPlaylist()
                    }
                }
            )
        // This must be created before loadTracks runs at the end of this method, because
        // loadTracks uses it straight away.
        paginationHelper = PaginationHelper(getLoadingDialogFragment(), requireActivity().supportFragmentManager)

        // Fixed colors for the header, the background, the texts and the icons are applied on
        // every bind.
        requireView().findViewById<View>(R.id.header).setBackgroundColor(Color.parseColor("#040404"))
        requireView().findViewById<View>(R.id.header)
            .findViewById<ImageView>(R.id.navigationMenu_imageView)
            .setColorFilter(
                Color.parseColor("#F9F9F9")
            )

        requireView().findViewById<View>(R.id.header)
            .findViewById<ImageView>(R.id.search_imageView)
            .setColorFilter(
                Color.parseColor("#F9F9F9")
            )
        requireView().findViewById<View>(R.id.header)
            .findViewById<TextView>(R.id.screenName_textView)
            .setTextColor(
                Color.parseColor("#F9F9F9")
            )
        // At this point view is the same view that requireView returns.
        view?.setBackgroundColor(Color.parseColor("#161A1A"))


        requireView().findViewById<TextView>(R.id.playlistName_textView)
            .setTextColor(
                Color.parseColor("#FFFFFF")
            )
        requireView().findViewById<TextView>(R.id.playlistSongsCountAndDuration_textView)
            .setTextColor(
                Color.parseColor("#999999")
            )
        requireView().findViewById<TextView>(R.id.shuffle_textView)
            .setTextColor(
                Color.parseColor("#FFFFFF")
            )
        requireView().findViewById<ImageView>(R.id.shuffle_imageView)
            .setColorFilter(
                Color.parseColor("#FFFEFE")
            )

        requireView().findViewById<TextView>(R.id.viewMore_textView)
            .setTextColor(
                Color.parseColor("#999999")
            )
        // Navigation and search clicks go to MainActivity. The cast throws if the fragment is
        // hosted by another activity.
        requireView().findViewById<View>(R.id.header)
            .findViewById<ImageView>(R.id.navigationMenu_imageView)
            .setOnClickListener(
                activity as MainActivity
            )

        requireView().findViewById<View>(R.id.header)
            .findViewById<ImageView>(R.id.search_imageView).setOnClickListener(
                activity as MainActivity
            )
        // These three views all go to onClick, which tells them apart by id.
        requireView().findViewById<TextView>(R.id.viewMore_textView).setOnClickListener(
            this
        )

        requireView().findViewById<ImageView>(R.id.playSongs_imageView).setOnClickListener(
            this
        )
        requireView().findViewById<LinearLayout>(R.id.shuffle_container).setOnClickListener(
            this
        )
        // loadTracks only starts the request. updateShuffleState does not wait for it and sets the
        // shuffle background at once.
        loadTracks()
        updateShuffleState()

    }
    /**
     * The background follows the app-wide shuffle flag, so it reflects changes made on other
     * screens as well.
     */
    private fun updateShuffleState() {
        if (MyApplication.shuffleEnabled) {
            requireView().findViewById<LinearLayout>(R.id.shuffle_container).setBackgroundResource(R.drawable.ic_shuffle_frame_selected)
        } else {
            requireView().findViewById<LinearLayout>(R.id.shuffle_container).setBackgroundResource(R.drawable.ic_shuffle_frame)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }


    /**
     * Matches the clicked view by id. The play image is matched, but its branch does nothing.
     */
    override fun onClick(v: View?) {
        // A null view throws here.
        if (v!!.id == requireView().findViewById<TextView>(R.id.viewMore_textView).id) {
            // A new page is requested only when the helper reports that more can be loaded.
            // Otherwise the tap is ignored.
            if (paginationHelper.canLoadMore())
                loadTracks()

        } else if(v.id == requireView().findViewById<LinearLayout>(R.id.shuffle_container).id) {
            // The flag lives in MyApplication, so the toggle outlasts this fragment and applies
            // app-wide.
            MyApplication.shuffleEnabled = !MyApplication.shuffleEnabled
            updateShuffleState()
        }
        else if(v.id == requireView().findViewById<ImageView>(R.id.playSongs_imageView).id){


        }
    }
    /**
     * Enabled from creation. A back press closes MainActivity's drawer when it is open and
     * otherwise navigates up one destination.
     */
    private val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if ((activity as MainActivity).isDrawerOpen()) {
                (activity as MainActivity).closeDrawer()
            }else{
                NavHostFragment.findNavController(this@FragmentMyPlaylistDetails).navigateUp()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the fragment manager adds the view to the container.
        return inflater.inflate(R.layout.fragment_playlist_details, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Binding runs here because bindPlaylist reads views through requireView. The back
        // callback is registered with viewLifecycleOwner, so it is removed together with the view.
        bindPlaylist()
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

    }

    // Holder the retry helpers (MyPlaylistDetailsRetryListener, MyPlaylistDetailsAltRetryListener) are built on; each repeats the load its owner method names.
    class LoadObserver(@JvmField val owner: FragmentMyPlaylistDetails)
    /**
     * Public entry point to loadTracks. bindPlaylist must have run first, since loadTracks uses
     * the helper, playlist and view model it sets.
     */
    fun load() = loadTracks()
}
