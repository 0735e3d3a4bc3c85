/*
 * Shows the tracks of one section in a vertical RecyclerView and adds each page of results to the
 * end of the list. onViewCreated builds the view model, the shared track list, the adapter over
 * that list and the pagination helper, styles the header, and only then calls loadTracks. The
 * observer in loadTracks appends into that list, so it must exist first. loadTracks checks
 * connectivity, requests a page with the helper's limit and observes the result. Each failure or
 * no-network case shows a dialog whose retry runs loadTracks again.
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
import app.browse.TrackAdapter
import app.callbacks.RetryListener
import app.data.Resource
import app.listing.BaseLoadingFragment
import app.listing.TrackListScrollListener
import app.playlist.NoInternetDialog
import ui.home.sections.PaginationHelper
import app.ui.viewmodel.TrackListObserver
import app.ui.viewmodel.TrackListViewModel
import app.domain.usecase.getTracks
import com.evranix.masterPackage.models.Track
import com.evranix.masterPackage.view.activity.MainActivity
import com.evranix.masterPackage.view.viewModelFactory.FragmentTrackListViewModelFactory
import com.evranix.naghamatsudanya.R
import kotlinx.android.synthetic.main.fragment_track_list.*
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import java.util.ArrayList

class FragmentTrackList : BaseLoadingFragment(), KodeinAware, View.OnClickListener {

    /**
     * Resolved from the nearest Kodein container; the factory below is looked up through it on
     * first access.
     */
    override val kodein: Kodein by closestKodein()
    private val fragmentTrackListViewModelFactory: FragmentTrackListViewModelFactory by instance()
    private lateinit var viewModel: TrackListViewModel
    private lateinit var trackListAdapter: TrackAdapter
    /**
     * The adapter is given this same list object, so appending to it and then notifying the
     * adapter is how new rows appear.
     */
    private lateinit var allTrackList: ArrayList<Track>
    /**
     * Created in onViewCreated, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var paginationHelper: PaginationHelper

    /**
     * Enabled from creation; an open drawer is closed first, and only a closed drawer lets back
     * navigate up.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Assumes the host is MainActivity; any other host throws ClassCastException here.
            if ((activity as MainActivity).isDrawerOpen())
                (activity as MainActivity).closeDrawer()
            else
                findNavController().navigateUp()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // handle the back press event
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, backPressCallback
        )


        // Scoped to the fragment, so the view model outlives a view rebuild, while the track list
        // below starts empty on every onViewCreated.
        viewModel =
            ViewModelProvider(this, fragmentTrackListViewModelFactory).get(
                TrackListViewModel::class.java
            )
        allTrackList = ArrayList()


        trackList_recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL,false)
        // The loading dialog comes from BaseLoadingFragment and is shared with the pagination
        // helper.
        trackListAdapter = TrackAdapter(requireContext(),activity as MainActivity, allTrackList, childFragmentManager, true,
            loadingDialogFragment)
        trackList_recyclerView.adapter = trackListAdapter
        paginationHelper = PaginationHelper(loadingDialogFragment, requireActivity().supportFragmentManager)


        // A missing screenTitle argument yields null, which leaves the title empty.
        header.findViewById<TextView>(R.id.screenName_textView).text = arguments?.getString("screenTitle")

        header.setBackgroundColor(Color.parseColor("#040404"))
        header.findViewById<ImageView>(R.id.navigationMenu_imageView).setColorFilter(
            Color.parseColor("#F9F9F9"))
        header.findViewById<ImageView>(R.id.search_imageView).setColorFilter(
            Color.parseColor("#F9F9F9"))
        header.findViewById<TextView>(R.id.screenName_textView).setTextColor(Color.parseColor("#F9F9F9"))
        view.setBackgroundColor(Color.parseColor("#161A1A"))
        trackList_recyclerView.setBackgroundColor(Color.parseColor("#161A1A"))
        header.findViewById<ImageView>(R.id.navigationMenu_imageView).setOnClickListener(activity as MainActivity)
        header.findViewById<ImageView>(R.id.search_imageView).setOnClickListener(activity as MainActivity)
        to_up.setOnClickListener(this)



        // The listener gets the fragment itself, so it can reach the public load members below.
        trackList_recyclerView.addOnScrollListener(TrackListScrollListener(this))
        loadTracks()


    }

    fun loadTracks(){

        val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Null when no network is active, which sends control to the no-internet dialog.
        val networkInfo = connectivityManager.activeNetworkInfo

        if (networkInfo != null && networkInfo.isConnected()) {
            //if there is Internet access
            val categoryId: Int = arguments?.getInt("sectionId")?:0


            // A retry asks for the same limit again and swaps in fresh LiveData, so observers attached on
            // an earlier attempt no longer get results from this request.
            paginationHelper.startLoading()
            viewModel.tracksLiveData = MutableLiveData()
            viewModel.tracksDataSource.resultLiveData = MutableLiveData()
            viewModel.tracksDataSource.getTracks(
                limit = paginationHelper.limit,
                categoryId = categoryId,
                allCategories = categoryId == 0,
                searchText = ""
            )
            // observeForever is not tied to any lifecycle, so this observer stays registered on
            // the new resultLiveData until it is removed explicitly.
            viewModel.tracksDataSource.resultLiveData.observeForever(
                TrackListObserver<Any>(viewModel)
            )

            // Bound to the view lifecycle, so updates stop when the view is destroyed. A new
            // observer is attached to each call's fresh tracksLiveData.
            viewModel.tracksLiveData.observe(
                viewLifecycleOwner,
                object : Observer<Resource?> {
                    override fun  onChanged(resource: Resource?) {
                        // 200: tracks loaded, 123: server not found, 124: other failure
                        when (resource!!.status) {
                            200 -> {
                                // New tracks are appended rather than replacing the list. With 20
                                // rows shown and a page of 20, the list grows to 40 and
                                // onPageLoaded receives 20.
                                allTrackList.addAll(resource.`object` as ArrayList<Track>)
                                trackListAdapter.notifyDataSetChanged()
                                paginationHelper.onPageLoaded((resource.`object` as ArrayList<Track>).size)
                            }

                            123 -> {
                                // Retrying runs loadTracks again, which replaces both LiveData
                                // objects before making the new request.
                                val serverNotFoundDialog =
                                    NoInternetDialog(object : RetryListener {
                                        override fun onRetry() {
                                            loadTracks()
                                        }
                                    })
                                serverNotFoundDialog.setMessage(resources.getString(R.string.server_not_found))
                                // Shown on the activity's fragment manager with an empty tag.
                                serverNotFoundDialog.show(
                                    requireActivity().supportFragmentManager,
                                    ""
                                )
                            }

                            124 -> {
                                val somethingWentWrongDialog =
                                    NoInternetDialog(object : RetryListener {
                                        override fun onRetry() {
                                            loadTracks()
                                        }
                                    })
                                somethingWentWrongDialog.setMessage(resources.getString(R.string.something_go_wrong))
                                somethingWentWrongDialog.show(
                                    requireActivity().supportFragmentManager,
                                    ""
                                )
                            }
                        }
                    }
                })

        } else {
            // No message is set here, unlike the server error dialogs, and this dialog is shown on
            // the child fragment manager instead.
            val noInternetDialog = NoInternetDialog(object : RetryListener {
                override fun onRetry() {
                    loadTracks()
                }
            })
            noInternetDialog.show(childFragmentManager, "")
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        return inflater.inflate(
            R.layout.fragment_track_list,
            container, false
        )
    }

    override fun onClick(v: View?) {
        // Only the to_up button is handled; a null view or any other id does nothing.
        when(v?.id){
            R.id.to_up ->{
                trackList_recyclerView.smoothScrollToPosition(0)
            }
        }
    }

    // Holder the retry helpers (TrackListRetryListener, TrackListAltRetryListener) are built on; each repeats the load its owner method names.
    class LoadObserver(@JvmField val owner: FragmentTrackList)
    /**
     * Lets callers that hold the fragment, such as the scroll listener it was given, trigger
     * another request.
     */
    fun load() = loadTracks()
}
