/*
 * Shows albums in a two-column grid and loads them page by page through a ViewModel's data source,
 * appending each page to a list the adapter shares. onViewCreated wires the back handler, the
 * ViewModel from the injected factory, the grid, the pagination helper, the header colours and the
 * click listeners, then starts the first load. loadAlbums checks connectivity, requests the
 * helper's current page for the section given in the arguments, and observes the resulting
 * Resource. A success appends albums, while two error statuses and a missing connection show a
 * NoInternetDialog whose retry calls loadAlbums again.
 */
package com.evranix.masterPackage.view.fragment

import app.browse.AllAlbumsAdapter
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
import com.evranix.masterPackage.view.fragment.RetryAction as RetryCallback
import com.evranix.masterPackage.models.Album
import com.evranix.masterPackage.models.AlbumResponse
import com.evranix.masterPackage.view.activity.MainActivity
import com.evranix.masterPackage.view.viewModelFactory.FragmentAllAlbumsViewModelFactory
import com.evranix.naghamatsudanya.R
import app.playlist.NoInternetDialog
import kotlinx.android.synthetic.main.fragment_all_albums.*
import app.listing.AllAlbumsScrollListener
import app.listing.BaseLoadingFragment
import network.Resource
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import ui.home.sections.PaginationHelper
import app.ui.viewmodel.AlbumsObserver
import app.ui.viewmodel.AlbumsViewModel
import app.domain.usecase.loadAlbums

class FragmentAllAlbums : BaseLoadingFragment(), KodeinAware, View.OnClickListener {

    override val kodein by closestKodein()
    private val fragmentAllAlbumsViewModelFactory : FragmentAllAlbumsViewModelFactory by instance()

    lateinit var viewModel : AlbumsViewModel
    lateinit var albumsAdapter: AllAlbumsAdapter
    /**
     * This is the same instance handed to the adapter, so adding to it and notifying the adapter
     * is how new pages appear.
     */
    lateinit var allAlbumsList: ArrayList<Album>
    lateinit var paginationHelper: PaginationHelper

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_all_albums, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Register the OnBackPressedCallback to handle back button press
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )

        // Initializing the ViewModel
        viewModel = ViewModelProvider(this, fragmentAllAlbumsViewModelFactory)
            .get(AlbumsViewModel::class.java)

        allAlbumsList = ArrayList()

        allAlbums_recyclerView.layoutManager = GridLayoutManager(context, 2)
        albumsAdapter = AllAlbumsAdapter(requireContext(), allAlbumsList)
        allAlbums_recyclerView.adapter = albumsAdapter

        // The helper gets the loading dialog and fragment manager here and supplies currentPage to
        // each request in loadAlbums.
        paginationHelper = PaginationHelper(
            getLoadingDialog(),
            requireActivity().supportFragmentManager
        )

        header.run {

            this.setBackgroundColor(Color.parseColor("#040404"))
            this.findViewById<ImageView>(R.id.navigationMenu_imageView).setColorFilter(Color.parseColor("#F9F9F9"))
            this.findViewById<ImageView>(R.id.search_imageView).setColorFilter(Color.parseColor("#F9F9F9"))
            this.findViewById<TextView>(R.id.screenName_textView).setTextColor(Color.parseColor("#F9F9F9"))

        }

        this.view?.setBackgroundColor(Color.parseColor("#161A1A"))
        allAlbums_recyclerView.setBackgroundColor(Color.parseColor("#161A1A"))

        to_upp.setOnClickListener(this)

        // Both header icons send clicks to the host activity, so this cast throws a
        // ClassCastException unless the fragment is hosted in MainActivity.
        header.findViewById<ImageView>(R.id.navigationMenu_imageView).setOnClickListener(activity as MainActivity)
        header.findViewById<ImageView>(R.id.search_imageView).setOnClickListener(activity as MainActivity)

        // The listener receives the fragment itself, which gives it access to public members such
        // as loadAlbums and load.
        allAlbums_recyclerView.addOnScrollListener(
            AllAlbumsScrollListener(this)
        )


        loadAlbums()

    }

    fun loadAlbums() {
        val connectivityManager =
            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when there is no default network, so both checks are needed
        // before treating the device as online.
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {

            paginationHelper.startLoading()

            // Each call replaces both LiveData instances before requesting data, so the observers
            // registered below attach to fresh instances rather than ones already holding an
            // earlier result.
            viewModel.albumsLiveData = MutableLiveData()


            // Bundle.getInt returns 0 for a missing key, so only absent arguments give null; for
            // example, no arguments or no "sectionId" key both give 0, which makes allSections
            // true.
            val sectionId = if (arguments?.getInt("sectionId") == null) 0 else arguments?.getInt("sectionId")!!

            // Without a section the albums of all sections are requested
            val allSections = sectionId == 0



            viewModel.albumsDataSource.albumsMainLiveData = MutableLiveData()
            viewModel.albumsDataSource.loadAlbums(
                page = paginationHelper.currentPage,
                sectionId = sectionId,
                allSections = allSections
            )
            // observeForever is not bound to any lifecycle, and a new AlbumsObserver is added on
            // every call.
            viewModel.albumsDataSource.albumsMainLiveData.observeForever(AlbumsObserver<Any>(viewModel)
            )


            viewModel.albumsLiveData.observe(viewLifecycleOwner, object : Observer<Resource> {
                override fun onChanged(resource: Resource?) {
                    // Status values other than the three handled here are ignored, so the observer
                    // then changes nothing.
                    when (resource!!.status) {
                        200 -> {
                            val albumResponse = resource.data as AlbumResponse
                            allAlbumsList.addAll(albumResponse.album)
                            albumsAdapter.notifyDataSetChanged()
                            // The helper is told how many albums this page returned, for example
                            // 20 for a full page of 20.
                            paginationHelper.onPageLoaded(albumResponse.album.size)
                        }
                        124 -> {
                            val noInternetDialog = NoInternetDialog(object :
                                RetryCallback {
                                override fun retry() {
                                    loadAlbums()
                                }
                            })
                            noInternetDialog.setMessage(resources.getString(R.string.something_go_wrong))
                            noInternetDialog.show(requireActivity().supportFragmentManager, "")
                        }
                        123 -> {
                            val noInternetDialog = NoInternetDialog(object :
                                RetryCallback {
                                override fun retry() {
                                    loadAlbums()
                                }
                            })
                            noInternetDialog.setMessage(resources.getString(R.string.server_not_found))
                            // Like the 124 branch, retrying reruns the whole load, including the
                            // connectivity check and the creation of new LiveData.
                            noInternetDialog.show(requireActivity().supportFragmentManager, "")                        }
                    }
                }
            })


        } else {
            val noInternetDialog = NoInternetDialog(object :
                RetryCallback {
                override fun retry() {
                    loadAlbums()
                }
            })
            // No message is set in this branch, so the dialog shows its default text.
            noInternetDialog.show(requireActivity().supportFragmentManager, "")
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // While the drawer is open, back only closes it, and the navigation stack is popped
            // only when the drawer is already closed.
            if (( activity as MainActivity).isDrawerOpen()){
                ( activity as MainActivity).closeDrawer()
            }else{
                findNavController().popBackStack()
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.to_upp -> {
                // smoothScrollToPosition animates through the intervening items rather than
                // jumping straight to the first album.
                allAlbums_recyclerView.smoothScrollToPosition(0)
            }
        }

    }

    // Holder the retry helpers (AllAlbumsRetryListener, AllAlbumsAltRetryListener) are built on; each repeats the load its owner method names.
    class LoadObserver(@JvmField val owner: FragmentAllAlbums)
    /**
     * This delegates to loadAlbums, so calling it repeats the connectivity check and requests the
     * pagination helper's current page.
     */
    fun load() = loadAlbums()
}
