/*
 * Shows an artist's detail screen: header with name, follower count and images, a paged list of
 * the artist's tracks, an albums section, a recommended-artists section, plus follow and shuffle
 * controls. onViewCreated reads the Artist from the arguments, wires views and listeners, then
 * calls loadContent, which starts three independent loads. Each load swaps in fresh
 * MutableLiveData on the view model and its repository, starts the request, and forwards the
 * repository result into the view model's live data. That live data is observed against
 * viewLifecycleOwner and dispatched on a status code. Views are reached through findCachedView,
 * whose cache lives only as long as the current view hierarchy.
 */
package com.evranix.masterPackage.view.fragment

import app.browse.TrackAdapter
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listing.BaseLoadingFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.makeramen.roundedimageview.RoundedImageView
import com.evranix.masterPackage.application.MyApplication
import com.evranix.masterPackage.models.AlbumResponse
import com.evranix.masterPackage.models.Artist
import com.evranix.masterPackage.models.ArtistResponse
import com.evranix.masterPackage.models.Track
import com.evranix.masterPackage.models.UserLikesObject
import com.evranix.masterPackage.view.activity.MainActivity
import com.evranix.masterPackage.view.viewModelFactory.FragmentArtistDetailsViewModelFactory
import com.evranix.naghamatsudanya.R
import app.playlist.NoInternetDialog
import listeners.RetryListener
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import repository.UserLikesCallback
import app.domain.usecase.getAlbums
import app.domain.usecase.getArtists
import app.domain.usecase.getTracks
import jp.wasabeef.glide.transformations.BlurTransformation
import ui.home.sections.ApiConfig
import ui.home.sections.ApiConstants
import ui.home.sections.PaginationHelper
import ui.home.sections.SectionsFactory
import viewmodel.FragmentArtistDetailsViewModel

/**
 * Implements View.OnClickListener itself so the view-more, follow, following and shuffle controls
 * can all share the one onClick dispatcher.
 */
class FragmentArtistDetails : BaseLoadingFragment(), KodeinAware, View.OnClickListener {

    /**
     * Kodein container taken from the nearest enclosing context, which the injected factory below
     * is resolved from.
     */
    override val kodein by closestKodein()
    /**
     * Lazily resolved on first access, which happens in onViewCreated when the view model is
     * built.
     */
    private val fragmentArtistDetailsViewModelFactory: FragmentArtistDetailsViewModelFactory by instance()

    private lateinit var viewModel: FragmentArtistDetailsViewModel
    /**
     * Same list instance handed to TrackAdapter in onViewCreated, so loadTracks only appends to it
     * and notifies the adapter.
     */
    private lateinit var artistTrackList: ArrayList<Track>
    /**
     * Owns the track paging offset and whether another page exists; it must be created before the
     * first loadTracks call.
     */
    private lateinit var paginationHelper: PaginationHelper
    private lateinit var artist: Artist
    private var sectionsFactory = SectionsFactory

    /**
     * Enabled from construction; onViewCreated registers it with the view lifecycle, so it stops
     * intercepting back presses once the view is destroyed.
     */
    private var backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // A back press first closes an open drawer and only navigates up when the drawer is
            // already closed.
            if ((activity as MainActivity).isDrawerOpen()) {
                (activity as MainActivity).closeDrawer()
            } else {
                this@FragmentArtistDetails.findNavController().navigateUp()
            }
        }
    }

    /**
     * Map of view id to looked-up view; onDestroyView clears it so views from a destroyed
     * hierarchy are not returned after the view is recreated.
     */
    var viewCache: HashMap<Int, View?>? = null

    // Looks up a view of the fragment's layout by id, caching the result.
    fun findCachedView(id: Int): View? {
        // Created on first lookup, so the cache costs nothing until a view is requested.
        if (viewCache == null) viewCache = HashMap()
        // A cached null is not told apart from a missing entry, so an id that findViewById could
        // not resolve is looked up again on every call.
        var view = viewCache!!.get(id)
        if (view == null) {
            // Before onCreateView or after onDestroyView there is no root view; null is returned
            // and nothing is cached.
            val rootView = getView() ?: return null
            view = rootView.findViewById(id)
            viewCache!!.put(id, view)
        }
        return view
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_artist_details, container, false)
    }


    /**
     * Loads only when the active network reports connected; otherwise a dialog whose retry calls
     * this method again, so connectivity is checked anew on each retry.
     */
    private fun loadContent() {
        val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        val isConnected = networkInfo != null && networkInfo.isConnected


        if (isConnected) {
            // The three loads run in parallel, and both section loads append with addView, so the
            // albums and similar-artists sections appear in whichever order their responses
            // arrive.
            loadTracks()
            loadAlbums()
            loadSimilarArtists()

        } else {
            NoInternetDialog(object : RetryListener {
                override fun onRetry() {
                    loadContent()
                }
            }).show(childFragmentManager, "")
        }
    }

    private fun loadAlbums() {
        // A fresh live data per call means a retry's observer is not fed the previous attempt's
        // result.
        viewModel.albumsLiveData = MutableLiveData()
        val artistId = artist.artistId!!
        // Route the repository result into the view model's live data
        viewModel.albumsRepository.liveData = MutableLiveData()
        // Requests page 1 only; this screen never pages albums.
        viewModel.albumsRepository.getAlbums(1, artistId, byArtist = true)
        // postValue hands the result to the main thread; since LiveData keeps its latest value, a
        // result posted before this observer is attached is still delivered.
        viewModel.albumsRepository.liveData.observeForever(Observer { viewModel.albumsLiveData.postValue(it) })

        viewModel.albumsLiveData.observe(viewLifecycleOwner, Observer { albumsResource ->
            when(albumsResource.status){
                // The section is added only for a non-empty album list, so an artist with no
                // albums gets no empty header.
                200 -> {
                    if ((albumsResource.data as AlbumResponse).album.isNotEmpty()){
                        (findCachedView(R.id.viewContainer_linearLayout) as LinearLayout).addView(sectionsFactory.createAlbumsSection(layoutInflater, context, (albumsResource.data as AlbumResponse).album, getString(R.string.top_albums), 0, SectionsFactory.CARD_ADAPTER, R.id.fragmentAllAlbums))
                    }
                }
                // Status 123 shows the server_not_found message, and retrying repeats the whole
                // album load with new live data.
                123 -> {
                    val dialog = NoInternetDialog(object : RetryListener {
                        override fun onRetry() {
                            loadAlbums()
                        }
                    })
                    dialog.setMessage(resources.getString(R.string.server_not_found))
                    dialog.show(requireActivity().supportFragmentManager, "")
                }
                124 -> {
                    val dialog = NoInternetDialog(object : RetryListener {
                        override fun onRetry() {
                            loadAlbums()
                        }
                    })
                    dialog.setMessage(resources.getString(R.string.something_go_wrong))
                    dialog.show(requireActivity().supportFragmentManager, "")
                }

                else -> {}
            }
        })
    }



    private fun loadTracks() {
        // Marked as loading before the request; onPageLoaded below receives the size of the
        // returned page.
        paginationHelper.startLoading()
        (findCachedView(R.id.viewMore_textView) as TextView).visibility = View.GONE
        viewModel.tracksLiveData = MutableLiveData()
        // The offset comes from the pagination helper, so each call asks for the page after the
        // tracks already shown.
        val offset = paginationHelper.offset
        val artistId = artist.artistId!!
        // Route the repository result into the view model's live data
        viewModel.tracksRepository.liveData = MutableLiveData()
        // Requested as a non-home-section load, so no section title is passed.
        viewModel.tracksRepository.getTracks(
            artistId = artistId,
            offset = offset,
            isHomeSection = false,
            homeSectionTitle = ""
        )
        viewModel.tracksRepository.liveData.observeForever(Observer { viewModel.tracksLiveData.postValue(it) })

        viewModel.tracksLiveData.observe(viewLifecycleOwner, Observer { tracksResource ->
            when(tracksResource.status){
                200 -> {
                    // Appended rather than replaced, so pages accumulate in the list the adapter
                    // already displays.
                    artistTrackList.addAll(tracksResource.data as ArrayList<Track>)
                    val adapter = (findCachedView(R.id.artistTracks_recyclerView) as RecyclerView).adapter
                    adapter?.notifyDataSetChanged()

                    // The helper is given the page size to decide hasMore; view more stays hidden,
                    // as set at the start of loadTracks, unless another page exists.
                    paginationHelper.onPageLoaded((tracksResource.data as ArrayList<Track>).size)
                    if (paginationHelper.hasMore) {
                        (findCachedView(R.id.viewMore_textView) as TextView).visibility = View.VISIBLE
                    }
                }
                // Retrying reruns loadTracks, which reads the helper's offset again, so the failed
                // page is requested once more.
                123 -> {
                    val dialog = NoInternetDialog(object : RetryListener {
                        override fun onRetry() {
                            loadTracks()
                        }
                    })
                    dialog.setMessage(resources.getString(R.string.server_not_found))
                    dialog.show(requireActivity().supportFragmentManager, "")
                }
                124 -> {
                    val dialog = NoInternetDialog(object : RetryListener {
                        override fun onRetry() {
                            loadTracks()
                        }
                    })
                    dialog.setMessage(resources.getString(R.string.something_go_wrong))
                    dialog.show(requireActivity().supportFragmentManager, "")
                }
                else -> {}
            }
        })
    }

    private fun loadSimilarArtists() {
        // The similar-artists query passes no artist id; it asks for page 1 of recommended
        // artists.
        viewModel.artistsLiveData = MutableLiveData()
        // Route the repository result into the view model's live data
        viewModel.artistsRepository.liveData = MutableLiveData()
        viewModel.artistsRepository.getArtists(1, isRecommended = true)
        viewModel.artistsRepository.liveData.observeForever(Observer { viewModel.artistsLiveData.postValue(it) })
        viewModel.artistsLiveData.observe(viewLifecycleOwner, Observer { artistsResource ->
            when(artistsResource.status){
                200 -> {
                    // The artists list is asserted non-null, and the section is added only when it
                    // has entries.
                    if (!(artistsResource.data as ArtistResponse).artists!!.isEmpty()){
                        (findCachedView(R.id.viewContainer_linearLayout) as LinearLayout).addView(sectionsFactory.createArtistsSection(layoutInflater, context, (artistsResource.data as ArtistResponse).artists, getString(R.string.you_might_like_these_artists), 0, SectionsFactory.CARD_ADAPTER, R.id.fragmentAllArtists))
                    }
                }
                // Retry repeats only this load; the tracks and albums already shown are left as
                // they are.
                123 -> {
                    val dialog = NoInternetDialog(object : RetryListener {
                        override fun onRetry() {
                            loadSimilarArtists()
                        }
                    })
                    dialog.setMessage(resources.getString(R.string.server_not_found))
                    dialog.show(requireActivity().supportFragmentManager, "")
                }
                124 -> {
                    val dialog = NoInternetDialog(object : RetryListener {
                        override fun onRetry() {
                            loadSimilarArtists()
                        }
                    })
                    dialog.setMessage(resources.getString(R.string.something_go_wrong))
                    dialog.show(requireActivity().supportFragmentManager, "")
                }

                else -> {}
            }
        })
    }

    /**
     * Sends a follow (true) or unfollow (false) for this artist and keeps the loading dialog up
     * until a result arrives.
     */
    private fun toggleFollow(userLike: Boolean) {
        // Every branch that ends the request below dismisses this dialog, except the unhandled
        // statuses in else.
        getLoadingDialogFragment().show(requireActivity().supportFragmentManager, "")
        // Built from the artist's id and the current user id in ApiConstants, along with the
        // follow flag.
        val userLikesObject = UserLikesObject("8".toInt(), userLike, artist.artistId, 3, ApiConstants.userId)
        viewModel.userLikesLiveData = MutableLiveData()
        // Send the like to the server and route the result into the view model's live data
        viewModel.userLikesRepository.liveData = MutableLiveData()
        // The request runs asynchronously through enqueue; UserLikesCallback is given the
        // repository it reports into.
        viewModel.userLikesRepository.apiService.setUserLikes(userLikesObject)
            .enqueue(UserLikesCallback(viewModel.userLikesRepository))
        viewModel.userLikesRepository.liveData.observeForever(Observer { viewModel.userLikesLiveData.postValue(it) })
        viewModel.userLikesLiveData.observe(viewLifecycleOwner, Observer { userLikesResource ->
            when(userLikesResource.status){
                200 -> {
                    // A 200 status whose data is false still counts as failure and only shows a
                    // toast.
                    if (userLikesResource.data as Boolean){
                        // The local count is adjusted instead of reloaded: following an artist
                        // with 10 followers shows 11, and unfollowing then shows 10 again.
                        if (userLike){
                            (findCachedView(R.id.follow_container) as LinearLayout).setVisibility(View.GONE)
                            (findCachedView(R.id.following_container) as LinearLayout).setVisibility(View.VISIBLE)
                            artist.followersNo = artist.followersNo!! + 1
                            (findCachedView(R.id.followersNo_textView) as TextView).setText("${getString(
                                R.string.follower_number
                            )} ${artist.followersNo.toString()}")
                        }else{
                            (findCachedView(R.id.follow_container) as LinearLayout).setVisibility(View.VISIBLE)
                            (findCachedView(R.id.following_container) as LinearLayout).setVisibility(View.GONE)
                            artist.followersNo = artist.followersNo!! - 1
                            (findCachedView(R.id.followersNo_textView) as TextView).setText("${getString(
                                R.string.follower_number
                            )} ${artist.followersNo.toString()}")
                        }
                        // Kept in step with the visible buttons so the Artist object matches what
                        // the screen shows.
                        artist.isUserLike = userLike
                        getLoadingDialogFragment().dismiss()
                    } else {
                        getLoadingDialogFragment().dismiss()
                        Toast.makeText(requireContext(), this@FragmentArtistDetails.context?.getString(R.string.failed_to_connect),
                            Toast.LENGTH_LONG).show()
                    }
                }
                // The loading dialog is dismissed before the retry dialog appears; retrying calls
                // toggleFollow with the same flag and shows it again.
                123 -> {
                    getLoadingDialogFragment().dismiss()
                    val dialog = NoInternetDialog(object : RetryListener {
                        override fun onRetry() {
                            toggleFollow(userLike)
                        }
                    })
                    dialog.setMessage(resources.getString(R.string.server_not_found))
                    dialog.show(requireActivity().supportFragmentManager, "")
                }
                124 -> {
                    getLoadingDialogFragment().dismiss()
                    val dialog = NoInternetDialog(object : RetryListener {
                        override fun onRetry() {
                            toggleFollow(userLike)
                        }
                    })
                    dialog.setMessage(resources.getString(R.string.something_go_wrong))
                    dialog.show(requireActivity().supportFragmentManager, "")
                }

                else -> {}
            }

        })

    }

    /**
     * Clearing the cache is needed because the fragment can outlive its view, and a recreated view
     * has new view objects under the same ids.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.clear()
    }
    /**
     * Each branch compares against the id of the view looked up by that resource id, which is the
     * resource id itself.
     */
    override fun onClick(v: View) {
        when(v.id){
            (findCachedView(R.id.viewMore_textView) as TextView).id -> {
                // canLoadMore stops a second page request while one is running or when no pages
                // remain.
                if (paginationHelper.canLoadMore()) loadTracks()
            }
            (findCachedView(R.id.shuffle_container) as LinearLayout).id -> {
                // The shuffle flag lives on MyApplication rather than the fragment, so toggling it
                // here changes app-wide state; updateShuffleState redraws the frame.
                MyApplication.shuffleEnabled = !MyApplication.shuffleEnabled
                this.updateShuffleState()
            }
            (findCachedView(R.id.follow_container) as LinearLayout).id -> {
                // The follow control sends true and the following control sends false; only one of
                // the two is visible at a time.
                toggleFollow(true)
            }
            (findCachedView(R.id.following_container) as LinearLayout).id -> {
                toggleFollow(false)
            }

        }
    }

    /**
     * Order matters: the view model, track list, artist and pagination helper are all set up
     * before loadContent, which uses every one of them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registered with viewLifecycleOwner, so the callback is removed automatically when this
        // view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        updateShuffleState()
        viewModel = ViewModelProvider(this, fragmentArtistDetailsViewModelFactory)[FragmentArtistDetailsViewModel::class.java]
        // Recreated with each view so a rebuilt screen starts from an empty list and the first
        // page.
        artistTrackList = ArrayList()
        // The artist must be passed under "artistObj"; without it the non-null assertion throws
        // and the screen cannot open.
        artist = arguments?.getParcelable<Artist>("artistObj")!!

        // The initial follow/following state comes from the passed artist; isUserLike must not be
        // null.
        if (artist.isUserLike!!){
            (findCachedView(R.id.follow_container) as LinearLayout).setVisibility(View.GONE)
            (findCachedView(R.id.following_container) as LinearLayout).setVisibility(View.VISIBLE)
        }else{
            (findCachedView(R.id.follow_container) as LinearLayout).setVisibility(View.VISIBLE)
            (findCachedView(R.id.following_container) as LinearLayout).setVisibility(View.GONE)
        }

        (findCachedView(R.id.artistName_textView) as TextView).setText(artist.artistCultures?.artistName)
        (findCachedView(R.id.followersNo_textView) as TextView).setText("${getString(R.string.follower_number)} ${artist.followersNo.toString()}")

        // The same image URL, built from the API base URL and the artist's relative image path,
        // loads twice: blurred here for the background.
        Glide.with(this).load(ApiConfig.config.apiURL + artist.artistImage)
            .apply(RequestOptions.bitmapTransform(BlurTransformation(25, 5))).into(findCachedView(R.id.blurBackground_imageView) as ImageView)
        // The second load fills the rounded avatar and shows a one-percent-size thumbnail first
        // while the full image loads.
        Glide.with(this).load(ApiConfig.config.apiURL + artist.artistImage)
            .thumbnail(0.01f).into(findCachedView(R.id.artist_imageView) as RoundedImageView)

        (findCachedView(R.id.artistTracks_recyclerView) as RecyclerView).layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        (findCachedView(R.id.artistTracks_recyclerView) as RecyclerView).adapter =
            TrackAdapter(requireContext(), (activity as MainActivity), artistTrackList, childFragmentManager, false, getLoadingDialogFragment())

        // Created before loadContent because loadTracks starts with paginationHelper.startLoading().
        paginationHelper = PaginationHelper(getLoadingDialogFragment(), requireActivity().supportFragmentManager)

        // Header and root colours are set in code, so this screen's dark theme overrides whatever
        // the shared header layout defines.
        findCachedView(R.id.header)!!.setBackgroundColor(Color.parseColor("#040404"))
        findCachedView(R.id.header)!!.findViewById<ImageView>(R.id.navigationMenu_imageView).setColorFilter(Color.parseColor("#F9F9F9"))
        findCachedView(R.id.header)!!.findViewById<ImageView>(R.id.search_imageView).setColorFilter(Color.parseColor("#F9F9F9"))
        findCachedView(R.id.header)!!.findViewById<TextView>(R.id.screenName_textView).setTextColor(Color.parseColor("#F9F9F9"))
        this.view?.setBackgroundColor(Color.parseColor("#161A1A"))

        (findCachedView(R.id.artistName_textView) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        (findCachedView(R.id.followersNo_textView) as TextView).setTextColor(Color.parseColor("#999999"))
        (findCachedView(R.id.shuffle_textView) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        (findCachedView(R.id.shuffle_imageView) as ImageView).setColorFilter(Color.parseColor("#FFFEFE"))
        (findCachedView(R.id.followersNo_textView) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        (findCachedView(R.id.follow_imageView) as ImageView).setColorFilter(Color.parseColor("#FFFEFE"))


        (findCachedView(R.id.viewMore_textView) as TextView).setTextColor(Color.parseColor("#999999"))
        (findCachedView(R.id.follow_container) as LinearLayout).background.setColorFilter(Color.parseColor("#989898"), PorterDuff.Mode.SRC_IN);

        // The header's menu and search icons send their clicks to MainActivity, not to this
        // fragment's onClick.
        findCachedView(R.id.header)!!.findViewById<ImageView>(R.id.navigationMenu_imageView).setOnClickListener((activity as MainActivity))

        findCachedView(R.id.header)!!.findViewById<ImageView>(R.id.search_imageView).setOnClickListener((activity as MainActivity))

        (findCachedView(R.id.viewMore_textView) as TextView).setOnClickListener(this)
        (findCachedView(R.id.follow_container) as LinearLayout).setOnClickListener(this)
        (findCachedView(R.id.following_container) as LinearLayout).setOnClickListener(this)
        (findCachedView(R.id.shuffle_container) as LinearLayout).setOnClickListener(this)

        // Called last so every view, listener and the pagination helper exist before any response
        // can arrive.
        loadContent()
    }

    /**
     * Reads the global flag each time, so the frame always matches MyApplication.shuffleEnabled,
     * including when it was changed on another screen.
     */
    private fun updateShuffleState() {
        if (MyApplication.shuffleEnabled) {
            (findCachedView(R.id.shuffle_container) as LinearLayout).setBackgroundResource(R.drawable.ic_shuffle_frame_selected)
        } else {
            (findCachedView(R.id.shuffle_container) as LinearLayout).setBackgroundResource(R.drawable.ic_shuffle_frame)
        }
    }

    // Holders the retry helpers (ArtistDetails*RetryListener) are built on; each helper repeats the load its owner method names.
    class LoadObserver(@JvmField val owner: FragmentArtistDetails)
    /**
     * Each holder keeps a reference to its owning fragment for the helper built on it.
     */
    class PlayObserver(@JvmField val owner: FragmentArtistDetails)
    class ReloadObserver(@JvmField val owner: FragmentArtistDetails)
    class QueryObserver(@JvmField val owner: FragmentArtistDetails, @JvmField val value: Boolean)
    /**
     * These public methods give code outside the class access to the private loads; query passes
     * its flag on as the follow value.
     */
    fun load() = loadAlbums()
    fun play() = loadTracks()
    fun reload() = loadSimilarArtists()
    fun query(value: Boolean) = toggleFollow(value)
}
