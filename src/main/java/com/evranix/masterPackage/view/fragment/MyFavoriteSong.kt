/*
 * Shows the user's liked tracks as a paged list, requesting ten tracks per page and appending each
 * page to one list that the adapter displays. onActivityCreated registers back handling and then
 * calls setupViewModelAndList, which builds the view model, list, adapter, pagination helper and
 * header wiring before loadTracks asks for the current page. loadTracks checks connectivity,
 * enqueues the request with TracksCallback, attaches UserLikedTracksObserver to the repository
 * LiveData, and watches likedTracksLiveData for the outcome. A status of 200 appends the page; any
 * other status shows a retry dialog. The adapter's refresh callback and each playbackPaused
 * emission rerun the whole setup from an empty list.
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
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.browse.FavoriteAdapter
import app.callback.RefreshCallback
import app.callback.RetryCallback
import app.domain.usecase.TracksCallback
import app.listing.BaseLoadingFragment
import app.listing.MyFavoriteSongScrollListener
import app.network.Resource
import app.playlist.NoInternetDialog
import ui.home.sections.ApiConstants
import ui.home.sections.PaginationHelper
import ui.home.sections.PreferenceStore
import app.ui.viewmodel.UserLikedTracksObserver
import app.ui.viewmodel.UserLikedTracksViewModel
import com.evranix.masterPackage.application.MyApplication
import com.evranix.masterPackage.models.Track
import com.evranix.masterPackage.view.activity.MainActivity
import com.evranix.masterPackage.view.viewModelFactory.MyFavoriteSongViewModelFactory
import com.evranix.naghamatsudanya.R
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

class MyFavoriteSong : BaseLoadingFragment(), KodeinAware {
  lateinit var favoriteAdapter: FavoriteAdapter
  /**
   * The adapter holds this same list object, so loadTracks appends pages here and then notifies
   * the adapter. setupViewModelAndList swaps in a new empty list on every rebuild.
   */
  lateinit var allTrackList: java.util.ArrayList<Track>

  override val kodein: Kodein by closestKodein()
  /**
   * A new helper is created on every rebuild, so paging state from an earlier list does not carry
   * over.
   */
  lateinit var paginationHelper: PaginationHelper
  private val myFavoriteSongViewModelFactory: MyFavoriteSongViewModelFactory by instance()
  private lateinit var viewModel: UserLikedTracksViewModel

  // Handle device back button press
  private val backPressedCallback =
    object : OnBackPressedCallback(true) {
      // While the drawer is open, back only closes it; otherwise it leaves this screen.
      override fun handleOnBackPressed() {
        if ((activity as MainActivity).isDrawerOpen()) (activity as MainActivity).closeDrawer()
        else findNavController().popBackStack()
      }
    }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.my_favorite_song_fragment, container, false)
  }

  /**
   * Called from onActivityCreated, from the adapter's refresh callback and on each playbackPaused
   * change. Each call rebuilds the screen state and then requests one page.
   */
  private fun setupViewModelAndList() {
    // ViewModelProvider scoped to this fragment returns the same view model on later calls. That
    // is why loadTracks replaces its LiveData objects instead of relying on a new instance.
    viewModel =
      ViewModelProvider(this, myFavoriteSongViewModelFactory).get(UserLikedTracksViewModel::class.java)
    allTrackList = java.util.ArrayList<Track>()
    var recyclerAllTracks = requireView().findViewById<RecyclerView>(R.id.all_tracks)
    val layoutManager = LinearLayoutManager(context)
    recyclerAllTracks.layoutManager = layoutManager
    favoriteAdapter =
      FavoriteAdapter(
        requireContext(),
        activity as MainActivity,
        allTrackList,
        requireActivity().supportFragmentManager,
        loadingDialog,
        object : RefreshCallback {
          override fun onComplete() {
            setupViewModelAndList()
          }
        }
      )
    requireView().findViewById<RecyclerView>(R.id.all_tracks).adapter = favoriteAdapter
    paginationHelper = PaginationHelper(loadingDialog, requireActivity().supportFragmentManager)
    requireView().findViewById<View>(R.id.header).findViewById<TextView>(R.id.screenName_textView)
      .text = resources.getString(R.string.my_favorite_songs)
    requireView().findViewById<View>(R.id.header).findViewById<ImageView>(R.id.navigationMenu_imageView)
      .setOnClickListener(activity as MainActivity)
    requireView().findViewById<View>(R.id.header).findViewById<ImageView>(R.id.search_imageView)
      .setOnClickListener(activity as MainActivity)
    // Without this clear, each rebuild would add another MyFavoriteSongScrollListener to the same
    // RecyclerView.
    requireView().findViewById<RecyclerView>(R.id.all_tracks).clearOnScrollListeners()
    requireView().findViewById<RecyclerView>(R.id.all_tracks)
      .addOnScrollListener(MyFavoriteSongScrollListener(this))
    loadTracks()
  }

  /**
   * The retry dialogs below call this again, which repeats the connectivity check each time.
   */
  fun loadTracks() {
    val connectivityManager =
      requireContext().getSystemService(Context.CONNECTIVITY_SERVICE)
        as ConnectivityManager
    val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
    // With no active network, the safe call yields null, and null == true is false, so this counts
    // as offline.
    val isConnected: Boolean = activeNetwork?.isConnected == true
    if (isConnected) {
      // startLoading() runs before currentPage is read; currentPage moves on only when a page
      // has loaded. Pages hold 10 tracks.
      paginationHelper.startLoading()
      // Both LiveData objects are replaced before the request is enqueued, so the observers
      // attached below watch only this request's objects.
      viewModel.likedTracksLiveData = MutableLiveData()
      val page = paginationHelper.currentPage
      val repository = viewModel.repository
      repository.tracksLiveData = MutableLiveData()
      // Language id sent to the API: "1" for English, "2" otherwise
      repository.apiService.getLikedTracks(
        "8".toInt(),
        ApiConstants.userId,
        (if (PreferenceStore.getString("AppDefaultLanguage", null) ==
          "en"
        )
          "1"
        else "2").toInt(),
        page,
        10
      ).enqueue(TracksCallback(repository))
      viewModel.repository.tracksLiveData.observeForever(UserLikedTracksObserver<Any>(viewModel))
      viewModel.likedTracksLiveData.observe(
        viewLifecycleOwner,
        object : Observer<Resource> {
          override fun onChanged(resource: Resource?) {
            // A status of 200 is success. The page is appended and its size goes to onPageLoaded.
            // For example, ten tracks arriving after twenty already shown gives thirty rows.
            if (resource!!.status == 200) {
              allTrackList.addAll(resource.data as java.util.ArrayList<Track>)
              favoriteAdapter.notifyDataSetChanged()
            paginationHelper.onPageLoaded((resource!!.data as java.util.ArrayList<Track>).size)
            } else {
              // A failed response shows a retry dialog on the activity's fragment manager. Status
              // 123 selects the server-not-found text; every other status gets the generic
              // message.
              NoInternetDialog(object : RetryCallback {
                override fun onRetry() {
                  loadTracks()
                }
              }).apply {
                setMessage(this@MyFavoriteSong.resources.getString(if (resource.status == 123) R.string.server_not_found else R.string.something_go_wrong))
              }.show(requireActivity().supportFragmentManager, "")
            }
          }
        }
      )
    } else {
      // When offline, this dialog goes on the child fragment manager, and its retry reruns the
      // whole loadTracks check.
      NoInternetDialog(
          object : RetryCallback {
            override fun onRetry() {
              loadTracks()
            }
          }
        )
        .show(childFragmentManager, "")
    }
  }

  /**
   * The order matters. The back callback is tied to viewLifecycleOwner, so it goes away with the
   * view. A leftover loading dialog is dismissed before setupViewModelAndList, which needs
   * requireView and shows its own loading state through startLoading.
   */
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // Handle device back button press
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    if (loadingDialog.isAdded) {
      loadingDialog.dismiss()
    }
    setupViewModelAndList()
    // Every playbackPaused emission rebuilds the list from the first page. A fresh LiveData
    // carries no earlier value, so opening the screen builds it once.
    MyApplication.playbackPaused = MutableLiveData()
    MyApplication.playbackPaused.observe(
      viewLifecycleOwner,
      object : Observer<Boolean> {
        override fun onChanged(paused: Boolean?) {
          setupViewModelAndList()
        }
      }
    )
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
