/*
 * Shows the signed-in user's followed artists in a three-column grid and loads them one page at a
 * time. onActivityCreated registers back handling, builds the view model, binds an adapter to the
 * shared artists list, creates the pagination helper, attaches a scroll listener and then calls
 * loadArtists. When there is a connection, loadArtists recreates both LiveData objects, enqueues
 * the request and forwards repository results to the view model's LiveData. A successful page is
 * appended to the list and reported to the pagination helper, and error statuses or no connection
 * open a dialog whose retry calls loadArtists again. viewModel and paginationHelper must be
 * assigned before loadArtists runs.
 */
package com.evranix.masterPackage.view.fragment

import android.content.Context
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
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.browse.ArtistGridAdapter
import com.evranix.masterPackage.view.fragment.RetryAction as RetryCallback
import app.data.Resource
import app.domain.usecase.UserFollowingArtistsCallback
import app.listing.BaseLoadingFragment
import app.listing.MyArtistScrollListener
import app.playlist.NoInternetDialog
import app.ui.viewmodel.UserFollowingArtistsViewModel
import ui.home.sections.ApiConstants
import ui.home.sections.PaginationHelper
import ui.home.sections.PreferenceStore
import com.evranix.masterPackage.models.Artist
import com.evranix.masterPackage.models.UserFollowingArtistsResponce
import com.evranix.masterPackage.view.activity.MainActivity
import com.evranix.masterPackage.view.viewModelFactory.FragmentMyArtistViewModelFactory
import com.evranix.naghamatsudanya.R
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

class FragmentMyArtist : BaseLoadingFragment(), KodeinAware {

    override val kodein by closestKodein()
    /**
     * Resolved lazily from the closest Kodein container on first use, which happens in
     * onActivityCreated when the view model is built.
     */
    private val fragmentMyArtistViewModelFactory: FragmentMyArtistViewModelFactory by instance()

    lateinit var viewModel: UserFollowingArtistsViewModel
    lateinit var artistsAdapter: ArtistGridAdapter
    lateinit var paginationHelper: PaginationHelper

    /**
     * The adapter keeps this same list instance, so pages appended in loadArtists build up on
     * screen until onActivityCreated swaps in a new list.
     */
    var artists: ArrayList<Artist> = ArrayList()

    /**
     * Enabled from the start and registered against the view lifecycle, so it stops intercepting
     * back presses once the view is destroyed; the host activity is cast to MainActivity.
     */
    val backPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true /* enabled by default */) {
            override fun handleOnBackPressed() {
                if ((activity as MainActivity).isDrawerOpen())
                    (activity as MainActivity).closeDrawer()
                else NavHostFragment.findNavController(this@FragmentMyArtist).navigateUp()
            }
        }

    fun loadArtists() {
        val connectivityManager =
            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
        // activeNetworkInfo is null when there is no default network, and that case falls through
        // to the offline dialog in the else branch.
        if (networkInfo != null && networkInfo.isConnected) {
            paginationHelper.startLoading()
            // Each call starts with a new LiveData, so observers added by earlier calls stay on
            // the old object and receive nothing new from it.
            viewModel.userFollowingArtistsLiveData = MutableLiveData()

            // Request the current page of followed artists and pass the result on to the view model
            val page = paginationHelper.currentPage
            val repository = viewModel.repository
            repository.artistsLiveData = MutableLiveData()
            // "en" maps to 1, while "ar", any other value or a missing preference all map to 2.
            val languageId = when (PreferenceStore.getString("AppDefaultLanguage", null)) {
                "en" -> "1"
                "ar" -> "2"
                else -> "2"
            }
            // Requests ten items for the page held by paginationHelper, which startLoading() has just
            // been called on.
            repository.apiService.getUserFollowingArtists(
                "8".toInt(),
                ApiConstants.userId,
                languageId.toInt(),
                page,
                10
            ).enqueue(UserFollowingArtistsCallback(repository))
            // observeForever has no lifecycle and stays registered. It relays every Resource from
            // the newly assigned repository LiveData to the view model's LiveData.
            viewModel.repository.artistsLiveData.observeForever(Observer {
                viewModel.userFollowingArtistsLiveData.value = it
            })

            // Because it is bound to viewLifecycleOwner, results arrive only while the view is
            // active, and the observer is removed when the view is destroyed.
            viewModel.userFollowingArtistsLiveData.observe(
                viewLifecycleOwner,
                Observer { resource: Resource ->
                    when (resource.status) {
                        // For example, a page of 10 artists adds 10 rows and then calls
                        // onPageLoaded(10); the !! throws if the response has no artists list.
                        200 -> {
                            artists.addAll((resource.data as UserFollowingArtistsResponce).artists!!)
                            artistsAdapter.notifyDataSetChanged()
                            paginationHelper.onPageLoaded(
                                (resource.data as UserFollowingArtistsResponce).artists!!.size
                            )
                        }
                        124 -> {
                            // Retry runs loadArtists again, which starts a pagination load and recreates
                            // both LiveData objects.
                            val alert = NoInternetDialog(object : RetryCallback {
                                override fun retry() {
                                    loadArtists()
                                }
                            })
                            alert.setMessage(resources.getString(R.string.something_go_wrong))
                            alert.show(requireActivity().supportFragmentManager, "")
                        }
                        // Same retry dialog as for 124, but with the server-not-found message; any
                        // status other than 200, 123 or 124 is ignored.
                        123 -> {
                            val alert = NoInternetDialog(object : RetryCallback {
                                override fun retry() {
                                    loadArtists()
                                }
                            })
                            alert.setMessage(resources.getString(R.string.server_not_found))
                            alert.show(requireActivity().supportFragmentManager, "")
                        }
                    }

                })
        } else {
            // The offline dialog gets no message and is shown on the child fragment manager,
            // unlike the error dialogs, which use the activity's manager.
            val alert = NoInternetDialog(object : RetryCallback {
                override fun retry() {
                    loadArtists()
                }
            })
            alert.show(childFragmentManager, "")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, // LifecycleOwner
            backPressedCallback
        )

        // Scoped to this fragment, so the same view model instance is returned while the fragment
        // stays alive.
        viewModel = ViewModelProvider(this, fragmentMyArtistViewModelFactory)
            .get(UserFollowingArtistsViewModel::class.java)

        val recyclerView: RecyclerView = requireView().findViewById(R.id.allArtists_recyclerView)
        recyclerView.layoutManager = GridLayoutManager(context, 3)

        // Replaced before the adapter is built, so a recreated view starts with an empty grid and
        // loadArtists appends to the list the adapter holds.
        artists = ArrayList()
        artistsAdapter = ArtistGridAdapter(requireContext(), artists)
        val recyclerViewArtists: RecyclerView = requireView().findViewById(R.id.allArtists_recyclerView)
        recyclerViewArtists.setAdapter(artistsAdapter)

        // Must be built before loadArtists, which calls startLoading() on this lateinit property.
        paginationHelper = PaginationHelper(loadingDialogFragment, requireActivity().supportFragmentManager)
        val header = requireView().findViewById<View>(R.id.header)
        val screenNameTextView = header.findViewById<TextView>(R.id.screenName_textView)
        screenNameTextView.text = resources.getString(R.string.my_artist)

        val menuIcon = header.findViewById<ImageView>(R.id.navigationMenu_imageView)
        // MainActivity handles the clicks for both the menu icon and the search icon.
        menuIcon.setOnClickListener(activity as MainActivity)

        val searchIcon = requireView().findViewById<View>(R.id.header).findViewById<ImageView>(R.id.search_imageView)
        searchIcon.setOnClickListener(activity as MainActivity)

        // The scroll listener is given this fragment, which exposes load() for further page
        // requests.
        requireView().findViewById<RecyclerView>(R.id.allArtists_recyclerView)
            .addOnScrollListener(MyArtistScrollListener(this))

        loadArtists()
    }

    /**
     * Only delegates to the superclass and adds no cleanup of its own.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_my_artist_fragment, container, false)
    }

    // Holder the retry helpers (MyArtistRetryListener, MyArtistAltRetryListener) are built on; each repeats the load its owner method names.
    class LoadObserver(@JvmField val owner: FragmentMyArtist)
    /**
     * Public expression-bodied alias that runs loadArtists and returns Unit.
     */
    fun load() = loadArtists()
}
