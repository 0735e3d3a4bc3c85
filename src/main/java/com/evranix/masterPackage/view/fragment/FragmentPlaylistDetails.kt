/*
 * Shows one playlist passed in the fragment arguments: its name, track count and duration, a
 * blurred backdrop, a collage of up to four track images, and a paged track list. onViewCreated
 * reads the Playlist, binds the views, wires clicks and back handling, and builds the
 * PaginationHelper, then calls loadPlaylistTracks for the first page. Later pages come from the
 * view-more click. Each load checks connectivity and asks the view model for tracks at the
 * helper's offset. A success appends the page to playlistTrackList and refreshes the adapter,
 * while a failure or no connection opens a NoInternetDialog whose retry runs the load again.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import app.browse.TrackAdapter
import app.listing.BaseLoadingFragment
import app.playlist.NoInternetDialog
import com.evranix.masterPackage.app.ui.viewmodel.FragmentPlaylistDetailsViewModel
import com.evranix.masterPackage.application.MyApplication
import com.evranix.masterPackage.models.Playlist
import com.evranix.masterPackage.models.Track
import ui.home.sections.ApiConfig
import ui.home.sections.PaginationHelper
import com.evranix.masterPackage.ui.home.sections.Time
import com.evranix.masterPackage.view.activity.MainActivity
import com.evranix.masterPackage.view.viewModelFactory.FragmentPlaylistDetailsViewModelFactory
import com.evranix.naghamatsudanya.R
import jp.wasabeef.glide.transformations.BlurTransformation
import androidx.navigation.fragment.NavHostFragment
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import java.util.ArrayList

/**
 * Acts as the click listener for the view-more text, the shuffle container and the play icon, and
 * dispatches on the clicked view's id in onClick.
 */
class FragmentPlaylistDetails : BaseLoadingFragment(), KodeinAware, View.OnClickListener {

    /**
     * Created in onViewCreated from the Kodein-supplied factory, so loadPlaylistTracks must not
     * run before that point or the lateinit access throws.
     */
    private lateinit var viewModel: FragmentPlaylistDetailsViewModel


    /**
     * Holds every page loaded so far; its size is compared with playlist.trackno to decide whether
     * the view-more text stays visible.
     */
    private lateinit var playlistTrackList: ArrayList<Track>
    /**
     * Read from the "playlistObj" argument; it supplies the uid for loading, the header texts and
     * the image URLs.
     */
    private lateinit var playlist: Playlist


    /**
     * Keeps the paging offset and the hasMore/canLoadMore state; it must be built before the first
     * loadPlaylistTracks call.
     */
    private lateinit var paginationHelper: PaginationHelper

    override val kodein: Kodein by closestKodein()

    /**
     * Resolved by the Kodein delegate on first access, which happens when the view model is
     * created.
     */
    private val fragmentPlaylistDetailsViewModelFactory: FragmentPlaylistDetailsViewModelFactory by instance()



    /**
     * Fetches the next page and wires its result into the list and the view-more control; every
     * error path reschedules this same method through a dialog retry.
     */
    private fun loadPlaylistTracks() {

        val connectivityManager =
            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null activeNetworkInfo, with no active network, falls to the else branch just like a
        // disconnected one.
        val networkInfo = connectivityManager.activeNetworkInfo

        if (networkInfo != null && networkInfo.isConnected) {


            // The view-more text is hidden for the duration of the request so it cannot start a
            // second overlapping load.
            paginationHelper.startLoading()
            val viewMoreTextView = requireView().findViewById<TextView>(R.id.viewMore_textView)
            viewMoreTextView.visibility = View.GONE
            // A fresh LiveData replaces the view model's property before loadTracks, so the
            // observer attached below belongs to this request only; LiveData still delivers a
            // value set before observe once the observer is active.
            viewModel.tracksLiveData = MutableLiveData()
            // The !! throws if the playlist has no uid.
            viewModel.loadTracks(playlist.playlistUid!!, paginationHelper.offset)
            // Bound to the view lifecycle, so the observer is dropped when the view is destroyed,
            // and requireView calls inside it only run while a view exists.
            viewModel.tracksLiveData.observe(viewLifecycleOwner, Observer { resource ->

                // 200: tracks loaded, 123: server not found, 124: request failed
                when (resource.code) {
                    200 -> {
                        // The unchecked cast assumes the success payload is an ArrayList<Track>;
                        // the same list is cast again below for the page size.
                        playlistTrackList.addAll(resource.data as ArrayList<Track>)

                        val trackRecyclerView =
                            requireView().findViewById<RecyclerView>(R.id.playlistTracks_recyclerView)
                        trackRecyclerView.adapter?.notifyDataSetChanged()


                        // Hands the page size to the helper, which updates its offset and hasMore
                        // for the next call.
                        paginationHelper.onPageLoaded((resource.data as ArrayList<Track>).size)


                        // This visibility is only provisional: the trackno comparison right after
                        // always overrides it.
                        if (paginationHelper.hasMore) {
                            val viewMoreTextView = requireView().findViewById<TextView>(R.id.viewMore_textView)
                            viewMoreTextView.visibility = View.VISIBLE
                        }

                        // Check if all tracks are loaded
                        if (playlistTrackList.size == playlist.trackno?.toInt()) {
                            // Reached when the accumulated count equals trackno. For trackno 25
                            // and pages of 20 then 5, the first page gives 20 ≠ 25 and keeps the
                            // text, and the second gives 25 = 25 and hides it.
                            val viewMoreTextView = requireView().findViewById<TextView>(R.id.viewMore_textView)
                            viewMoreTextView.visibility = View.GONE
                        } else {
                            // Runs for any mismatch, including a null trackno, because Int == null
                            // is false; the text then stays visible whatever hasMore says.
                            val viewMoreTextView = requireView().findViewById<TextView>(R.id.viewMore_textView)
                            viewMoreTextView.visibility = View.VISIBLE
                        }
                    }

                    123 -> {
                        // The dialog's callback calls loadPlaylistTracks again, which creates a
                        // new LiveData and observer for the retry.
                        NoInternetDialog({
                            loadPlaylistTracks()
                        }).apply {
                            setMessage(
                                this@FragmentPlaylistDetails.resources.getString(R.string.server_not_found)
                            )
                        }
                            .show(
                                requireActivity().supportFragmentManager,
                                ""
                            )

                    }

                    124 -> {
                        NoInternetDialog({
                            loadPlaylistTracks()
                        }).apply {
                            setMessage(
                                this@FragmentPlaylistDetails.resources.getString(R.string.something_go_wrong)
                            )
                        }
                            .show(
                                requireActivity().supportFragmentManager,
                                ""
                            )
                    }



                }


            })



        } else {

            // Offline case: same retry dialog but with no custom message, and no request or
            // loading indicator is started.
            NoInternetDialog({
                loadPlaylistTracks()
            }).show(
                requireActivity().supportFragmentManager, ""
            )

        }

    }



    /**
     * Enabled from creation. A back press closes an open drawer first and only otherwise pops this
     * destination.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if ((activity as MainActivity).isDrawerOpen()) {
                (activity as MainActivity).closeDrawer()
            }else{
                NavHostFragment.findNavController(this@FragmentPlaylistDetails).navigateUp()
            }
        }
    }



    /**
     * Order matters here: the view model, list and playlist are set before any view binding, and
     * the pagination helper is created before the first load at the end.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Called before any toggle so the shuffle frame matches the shared flag left by earlier
        // screens.
        updateShuffleBackground()

        MyApplication.currentIndex = 0
        // Scoped to this fragment, so the same view model instance survives configuration changes
        // while the fragment lives.
        viewModel = ViewModelProvider(
            this,
            fragmentPlaylistDetailsViewModelFactory
        )[FragmentPlaylistDetailsViewModel::class.java]

        // A new list per view creation means returning to this screen starts paging from an empty
        // list.
        playlistTrackList = ArrayList()


        // The !! throws if the argument is missing or not a Playlist.
        playlist = arguments?.getParcelable<Playlist>("playlistObj")!!


        requireView().findViewById<TextView>(R.id.playlistName_textView).text =
            playlist.playlistnames!!.title


        // Combines trackno, the localized songs word and the formatted totalDuration into one
        // line.
        requireView().findViewById<TextView>(R.id.playlistSongsCountAndDuration_textView).text =
            ("${playlist.trackno} ${getString(R.string.songs)} ${Time.formatDuration(
                playlist.totalDuration,
                requireContext()
            )}")





        // The backdrop URL is apiURL followed directly by squareimage, with no separator added
        // here.
        Glide.with(this).load(ApiConfig.server.apiURL + playlist.squareimage)
            .apply(RequestOptions.bitmapTransform(BlurTransformation(25, 5)))
            .into(requireView().findViewById<ImageView>(R.id.blurBackground_imageView))


        // Chooses the collage layout by image count, a null list counting as zero. For example,
        // two images show photo_layout2 with images 0 and 1, and six images use the else branch.
        when (playlist.trackImages?.size ?: 0) {


            // With no images the single-image layout is shown but nothing is loaded into it.
            0 -> {
                requireView().findViewById<LinearLayout>(R.id.photo_layout1).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.photo_layout2).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.photo_layout3).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.photo_layout4).visibility = View.GONE
            }


            1 -> {
                requireView().findViewById<LinearLayout>(R.id.photo_layout1).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.photo_layout2).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.photo_layout3).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.photo_layout4).visibility = View.GONE



                Glide.with(requireContext())
                    .load(ApiConfig.server.apiURL + playlist.trackImages!![0])
                    .thumbnail(0.01f)
                    .into(
                        requireView().findViewById<ImageView>(R.id.playlist_imageA)
                    )

            }


            2 -> {
                requireView().findViewById<LinearLayout>(R.id.photo_layout1).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.photo_layout2).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.photo_layout3).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.photo_layout4).visibility = View.GONE



                Glide.with(requireContext())
                    .load(ApiConfig.server.apiURL + playlist.trackImages!![0])
                    .thumbnail(0.01f)
                    .into(
                        requireView().findViewById<ImageView>(R.id.playlist_imageB1)
                    )


                Glide.with(requireContext())
                    .load(ApiConfig.server.apiURL + playlist.trackImages!![1])
                    .thumbnail(0.01f)
                    .into(
                        requireView().findViewById<ImageView>(R.id.playlist_imageB2)
                    )


            }





            3 -> {
                requireView().findViewById<LinearLayout>(R.id.photo_layout1).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.photo_layout2).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.photo_layout3).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.photo_layout4).visibility = View.GONE



                Glide.with(requireContext())
                    .load(ApiConfig.server.apiURL + playlist.trackImages!![0])
                    .thumbnail(0.01f)
                    .into(
                        requireView().findViewById<ImageView>(R.id.playlist_imagec1)
                    )


                Glide.with(requireContext())
                    .load(ApiConfig.server.apiURL + playlist.trackImages!![1])
                    .thumbnail(0.01f)
                    .into(
                        requireView().findViewById<ImageView>(R.id.playlist_imagec2)
                    )


                Glide.with(requireContext())
                    .load(ApiConfig.server.apiURL + playlist.trackImages!![2])
                    .thumbnail(0.01f)
                    .into(
                        requireView().findViewById<ImageView>(R.id.playlist_imagec3)
                    )


            }


            // four or more images
            else -> {
                // Only the first four entries are used, however many the list holds.
                requireView().findViewById<LinearLayout>(R.id.photo_layout1).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.photo_layout2).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.photo_layout3).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.photo_layout4).visibility = View.VISIBLE



                Glide.with(requireContext())
                    .load(ApiConfig.server.apiURL + playlist.trackImages!![0])
                    .thumbnail(0.01f)
                    .into(
                        requireView().findViewById<ImageView>(R.id.playlist_imaged1)
                    )


                Glide.with(requireContext())
                    .load(ApiConfig.server.apiURL + playlist.trackImages!![1])
                    .thumbnail(0.01f)
                    .into(
                        requireView().findViewById<ImageView>(R.id.playlist_imaged2)
                    )


                Glide.with(requireContext())
                    .load(ApiConfig.server.apiURL + playlist.trackImages!![2])
                    .thumbnail(0.01f)
                    .into(
                        requireView().findViewById<ImageView>(R.id.playlist_imaged3)
                    )


                Glide.with(requireContext())
                    .load(ApiConfig.server.apiURL + playlist.trackImages!![3])
                    .thumbnail(0.01f)
                    .into(
                        requireView().findViewById<ImageView>(R.id.playlist_imaged4)
                    )

            }




        }


        // Set up the RecyclerView for displaying the playlist tracks
        requireView().findViewById<RecyclerView>(R.id.playlistTracks_recyclerView).layoutManager =
            LinearLayoutManager(
                context,
                LinearLayoutManager.VERTICAL,
                false
            )
        // The list given to the adapter is the one loadPlaylistTracks appends to before calling
        // notifyDataSetChanged on this RecyclerView.
        requireView().findViewById<RecyclerView>(R.id.playlistTracks_recyclerView).adapter =
            TrackAdapter(
                requireContext(),
                activity as MainActivity,
                playlistTrackList,
                childFragmentManager,
                false,
                getLoadingDialogFragment()
            )

        // Initialize PaginationHelper
        paginationHelper = PaginationHelper(
            getLoadingDialogFragment(),
            requireActivity().supportFragmentManager
        )



        // add a callback for handling the back button press
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)


        // Fixed colors are set in code after inflation, so they replace whatever the layout
        // declares for these views.
        requireView().findViewById<View>(R.id.header).setBackgroundColor(Color.parseColor("#040404"))
        requireView().findViewById<View>(R.id.header).findViewById<ImageView>(R.id.navigationMenu_imageView)
            .setColorFilter(Color.parseColor("#F9F9F9"))
        requireView().findViewById<View>(R.id.header).findViewById<ImageView>(R.id.search_imageView)
            .setColorFilter(Color.parseColor("#F9F9F9"))
        requireView().findViewById<View>(R.id.header).findViewById<TextView>(R.id.screenName_textView)
            .setTextColor(Color.parseColor("#F9F9F9"))
        view?.setBackgroundColor(Color.parseColor("#161A1A"))
        requireView().findViewById<TextView>(R.id.playlistName_textView)
            .setTextColor(Color.parseColor("#FFFFFF"))
        requireView().findViewById<TextView>(R.id.playlistSongsCountAndDuration_textView)
            .setTextColor(Color.parseColor("#999999"))
        requireView().findViewById<TextView>(R.id.shuffle_textView)
            .setTextColor(Color.parseColor("#FFFFFF"))
        requireView().findViewById<ImageView>(R.id.shuffle_imageView).setColorFilter(Color.parseColor("#FFFEFE"))
        requireView().findViewById<TextView>(R.id.viewMore_textView)
            .setTextColor(Color.parseColor("#999999"))






        // Header icons forward their clicks to MainActivity rather than this fragment.
        requireView().findViewById<View>(R.id.header).findViewById<ImageView>(R.id.navigationMenu_imageView)
            .setOnClickListener(activity as MainActivity)
        requireView().findViewById<View>(R.id.header).findViewById<ImageView>(R.id.search_imageView)
            .setOnClickListener(activity as MainActivity)

        // These three listeners route into onClick below.
        requireView().findViewById<TextView>(R.id.viewMore_textView)
            .setOnClickListener(this)


        requireView().findViewById<ImageView>(R.id.playSongs_imageView)
            .setOnClickListener(this)

        requireView().findViewById<LinearLayout>(R.id.shuffle_container)
            .setOnClickListener(this)

        // Load the first page of playlist tracks
        loadPlaylistTracks()
    }


    /**
     * The !! throws on a null view. Each branch matches by comparing the view id against the id of
     * the looked-up view.
     */
    override fun onClick(v: View?) {

        when (v!!.id) {

            requireView().findViewById<TextView>(R.id.viewMore_textView).id -> {
                // Further pages are gated by the helper alone, independent of the view-more text's
                // visibility.
                if (paginationHelper.canLoadMore()) {



                    loadPlaylistTracks()



                }
            }

            // The shuffle flag is global on MyApplication, so the toggle outlives this fragment.
            requireView().findViewById<LinearLayout>(R.id.shuffle_container).id -> {
                // Toggle shuffle state
                MyApplication.shuffleEnabled = !MyApplication.shuffleEnabled
                updateShuffleBackground()
            }

            requireView().findViewById<ImageView>(R.id.playSongs_imageView).id -> {


            }


        }

    }









    /**
     * Reflects the current global shuffle flag in the container's frame; requires a created view.
     */
    private fun updateShuffleBackground() {
        requireView().findViewById<LinearLayout>(R.id.shuffle_container)
            .setBackgroundResource(if (MyApplication.shuffleEnabled) R.drawable.ic_shuffle_frame_selected else R.drawable.ic_shuffle_frame)
    }




    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_playlist_details, container, false)
    }

    // Holder the retry helpers (PlaylistDetailsRetryListener, PlaylistDetailsAltRetryListener) are built on; each repeats the load its owner method names.
    class LoadObserver(@JvmField val owner: FragmentPlaylistDetails)
    /**
     * A public member of the fragment, not of LoadObserver, that runs the same page load as
     * loadPlaylistTracks.
     */
    fun load() = loadPlaylistTracks()
}
