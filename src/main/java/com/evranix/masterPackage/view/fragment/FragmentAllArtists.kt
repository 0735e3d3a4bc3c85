/*
 * Shows a paged three-column grid of artists and loads further pages as the list scrolls.
 * onViewCreated resolves the view model, builds the adapter on the fragment's own artists list,
 * creates the PaginationHelper and then calls loadArtists. loadArtists checks connectivity, asks
 * the repository for the current page and observes the view model's artistsLiveData, so each
 * successful page is appended to that list. The Kodein-injected factory must be resolved before
 * the view model, and the adapter and pagination helper must exist before the first load.
 */
package com.evranix.masterPackage.view.fragment

import app.browse.ArtistGridAdapter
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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evranix.masterPackage.view.fragment.RetryAction as RetryCallback
import com.evranix.masterPackage.models.Artist
import com.evranix.masterPackage.models.ArtistResponse
import com.evranix.masterPackage.view.activity.MainActivity
import com.evranix.masterPackage.view.viewModelFactory.FragmentAllArtistsViewModelFactory
import com.evranix.naghamatsudanya.R
import app.playlist.NoInternetDialog
import app.listing.AllArtistsScrollListener
import app.listing.BaseLoadingFragment
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import ui.home.sections.PaginationHelper
import resource.Resource
import app.ui.viewmodel.ArtistsObserver
import app.ui.viewmodel.ArtistsViewModel
import app.domain.usecase.loadArtists

class FragmentAllArtists : BaseLoadingFragment(), KodeinAware {

    private lateinit var artistsAdapter: ArtistGridAdapter
    private lateinit var viewModel: ArtistsViewModel
    /**
     * The same list instance is handed to the adapter, so appending to it and calling
     * notifyDataSetChanged shows new rows without replacing the adapter's data.
     */
    private var artists: ArrayList<Artist> = ArrayList()

    /**
     * Set in onViewCreated before the first load; loadArtists reads its currentPage and reports
     * each page's size back to it.
     */
    lateinit var paginationHelper: PaginationHelper

    /**
     * Registered with viewLifecycleOwner, so it is removed when the view is destroyed. It assumes
     * the host activity is MainActivity.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Check if the drawer is open and close it instead of back navigation
            if ((activity as MainActivity).isDrawerOpen()) {
                (activity as MainActivity).closeDrawer()
            } else {
                // Navigate back
                findNavController().popBackStack()
            }
        }
    }


    /**
     * Reached from onViewCreated, from load() and from every retry dialog, so a retry repeats the
     * whole request for the page the helper currently holds.
     */
    fun loadArtists() {
        val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo

        // Without an active connected network, no request is made and only a retry dialog is
        // shown.
        if (networkInfo != null && networkInfo.isConnected) {
            paginationHelper.startLoading()
            // Both LiveData objects are replaced before the request, so the observer added below
            // is attached to this call's instances.
            viewModel.artistsLiveData = MutableLiveData()
            // Falls back to 0 when there are no arguments, and Bundle.getInt also returns 0 when
            // the key is absent.
            val sectionId = arguments?.getInt("sectionId") ?: 0
            viewModel.repository.responseLiveData = MutableLiveData()
            viewModel.repository.loadArtists(paginationHelper.currentPage, sectionId = sectionId)
            // The repository's response is routed into the view model through an ArtistsObserver.
            // observeForever is not tied to the view lifecycle.
            viewModel.repository.responseLiveData.observeForever(ArtistsObserver<Any>(viewModel))

            viewModel.artistsLiveData.observe(viewLifecycleOwner, object : Observer<Resource> {
                override fun onChanged(it: Resource) {
                    when (it.status) {
                        // Status 123 and status 124 differ only in the message string. Other
                        // statuses besides 200 are ignored.
                        123 -> {
                            val noInternetDialog = NoInternetDialog(object : RetryCallback {
                                override fun retry() {
                                    loadArtists()
                                }
                            })
                            noInternetDialog.setMessage(resources.getString(R.string.server_not_found))
                            noInternetDialog.show(requireActivity().supportFragmentManager, "")
                        }

                        124 -> {
                            val noInternetDialog = NoInternetDialog(object : RetryCallback {
                                override fun retry() {
                                    loadArtists()
                                }
                            })
                            noInternetDialog.setMessage(resources.getString(R.string.something_go_wrong))
                            noInternetDialog.show(requireActivity().supportFragmentManager, "")
                        }

                        // A page of 20 artists grows the list by 20 and calls onPageLoaded(20). A
                        // null artists field leaves the list unchanged and calls onPageLoaded(0).
                        200 -> {
                            val artistsResponse = it.data as ArtistResponse
                            if (artistsResponse.artists != null) {
                                artists.addAll(artistsResponse.artists!!)
                                artistsAdapter.notifyDataSetChanged()
                            }
                            paginationHelper.onPageLoaded(artistsResponse.artists?.size ?: 0)
                        }
                    }
                }
            })
        }else{
            // This dialog is shown on the child fragment manager, while the status dialogs use the
            // activity's manager.
            NoInternetDialog(object : RetryCallback {
                override fun retry() {
                    loadArtists()
                }
            }).show(childFragmentManager,"")
        }
    }


    /**
     * Order matters: loadArtists at the end needs the view model, the adapter and paginationHelper
     * to be set first.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Register the back press callback
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        val viewModelProvider = ViewModelProvider(this, fragmentAllArtistsViewModelFactory)
        viewModel = viewModelProvider.get(ArtistsViewModel::class.java)


        requireView().findViewById<RecyclerView>(R.id.allArtists_recyclerView).layoutManager = GridLayoutManager(context,3)
        // A new list is created before the adapter, so a recreated view starts empty and is then
        // refilled by the load below.
        artists = ArrayList()
        artistsAdapter = ArtistGridAdapter(requireContext(), artists)
        requireView().findViewById<RecyclerView>(R.id.allArtists_recyclerView).adapter = artistsAdapter

        // loadingDialogFragment comes from BaseLoadingFragment. The helper shows it through the
        // activity's fragment manager.
        paginationHelper = PaginationHelper(loadingDialogFragment,requireActivity().supportFragmentManager)




        // Set background color
        requireView().findViewById<View>(R.id.header).setBackgroundColor(Color.parseColor("#040404"))

        // Change icon colors
        requireView().findViewById<View>(R.id.header).findViewById<ImageView>(R.id.navigationMenu_imageView).setColorFilter(Color.parseColor("#F9F9F9"))
        requireView().findViewById<View>(R.id.header).findViewById<ImageView>(R.id.search_imageView).setColorFilter(Color.parseColor("#F9F9F9"))

        // Set text color of the screen name text view
        requireView().findViewById<View>(R.id.header).findViewById<TextView>(R.id.screenName_textView).setTextColor(Color.parseColor("#F9F9F9"))

        // Set the background color of the fragment
        this.view?.setBackgroundColor(Color.parseColor("#161A1A"))

        // Set the background color of the recycler view
        requireView().findViewById<RecyclerView>(R.id.allArtists_recyclerView).setBackgroundColor(Color.parseColor("#161A1A"))


        // Set up listeners
        requireView().findViewById<View>(R.id.header).findViewById<ImageView>(R.id.navigationMenu_imageView).setOnClickListener(activity as MainActivity)
        requireView().findViewById<View>(R.id.header).findViewById<ImageView>(R.id.search_imageView).setOnClickListener(activity as MainActivity)


        // The listener receives the fragment itself so it can trigger further loads.
        requireView().findViewById<RecyclerView>(R.id.allArtists_recyclerView).addOnScrollListener( AllArtistsScrollListener(this))
        loadArtists()

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_all_artists, container, false)
    }


    override val kodein by closestKodein()

    /**
     * Resolved lazily from the closest Kodein container on first access, which happens in
     * onViewCreated when the view model is built.
     */
    private val fragmentAllArtistsViewModelFactory: FragmentAllArtistsViewModelFactory by instance()

    // Holder the retry helpers (AllArtistsRetryListener, AllArtistsAltRetryListener) are built on; each repeats the load its owner method names.
    class LoadObserver(@JvmField val owner: FragmentAllArtists)
    /**
     * Delegates to loadArtists, with the same connectivity check and paging.
     */
    fun load() = loadArtists()
}
