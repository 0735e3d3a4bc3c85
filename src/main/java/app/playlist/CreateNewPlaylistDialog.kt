/*
 * Collects a playlist name, checks for a network connection, and sends a create-playlist request
 * for the held track through the view model's data source. A loading dialog stays up until the
 * request's result reaches createPlaylistLiveData. On success the user goes back to
 * AddToPlaylistDialog, and on statuses 123 or 124 a NoInternetDialog offers a retry. The same
 * loadingDialogFragment and track are passed on to every dialog opened from here. viewModel is
 * only set in onViewCreated, and the click listeners that start a submit are wired there too.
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
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.data.Resource
import app.domain.usecase.PlaylistRequestCallback
import app.listener.RetryCallback
import app.ui.viewmodel.CreatePlaylistObserver
import app.ui.viewmodel.CreatePlaylistViewModel
import com.evranix.masterPackage.models.CreateNewPlayListObject
import com.evranix.masterPackage.models.RequestStatus
import com.evranix.masterPackage.models.Track
import com.evranix.naghamatsudanya.R
import kotlinx.android.synthetic.main.create_new_playlist_diloug.*
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import ui.home.sections.ApiConstants
import ui.home.sections.PreferenceStore
import viewmodelfactory.CreatePlaylistViewModelFactory

class CreateNewPlaylistDialog(private var loadingDialogFragment: LoadingDialogFragment, private var track: Track) : DialogFragment(),
    View.OnClickListener, KodeinAware {

    /**
     * Accessing this before onViewCreated throws, since it is lateinit.
     */
    lateinit var viewModel : CreatePlaylistViewModel

    override val kodein by closestKodein()

    /** For the fragment manager when it re-creates the activity; the track did not survive, so the dialog closes (onCreate). */
    constructor() : this(LoadingDialogFragment(), Track())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    /**
     * Resolved lazily from Kodein on first access, which happens in onViewCreated.
     */
    private val createPlaylistViewModelFactory: CreatePlaylistViewModelFactory by instance()

    private fun submitPlaylist(){
        // An empty name only shows a field error and sends nothing.
        if (playlistname.text.isEmpty()){
            playlistname.error = resources.getString(R.string.playlistinsertnameerror)
        }else{
            val cm = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = cm.activeNetworkInfo
            // activeNetworkInfo is null when no network is active, so that case also goes to the
            // retry dialog.
            if (activeNetwork != null && activeNetwork.isConnected) {
                loadingDialogFragment.show(requireActivity().supportFragmentManager,"")
                // A fresh LiveData on each submit keeps the value from an earlier attempt from
                // being delivered to the new observer.
                viewModel.createPlaylistLiveData = MutableLiveData()
                val playlistObject = CreateNewPlayListObject(
                    siteSetupId = "8".toInt(),
                    // English maps to language id 1, everything else to 2
                    languageId = when (PreferenceStore.getString("AppDefaultLanguage", null)) {
                        "ar" -> "2".toInt()
                        "en" -> "1".toInt()
                        else -> "2".toInt()
                    },
                    playlistName = playlistname.text.toString(),
                    TrackUid = track.trackUid,
                    userId = ApiConstants.userId
                )
                // Reset before enqueue so the callback writes to the LiveData that is observed
                // just below.
                viewModel.createPlaylistDataSource.liveData = MutableLiveData()
                viewModel.createPlaylistDataSource.apiService.createPlaylist(playlistObject)
                    .enqueue(PlaylistRequestCallback(viewModel.createPlaylistDataSource))
                // This observer is given the view model and has no lifecycle owner. The dialog
                // itself only watches createPlaylistLiveData.
                viewModel.createPlaylistDataSource.liveData.observeForever(CreatePlaylistObserver<Any>(viewModel))
                // Bound to the view's lifecycle, so no updates arrive after the view is destroyed.
                viewModel.createPlaylistLiveData.observe(viewLifecycleOwner, object : Observer<Resource?> {
                    override fun onChanged(t: Resource?) {
                        t?.let {
                            loadingDialogFragment.dismiss()
                            // Null data or a null statusAction throws here. When statusAction is
                            // false, only the failure statuses 123 and 124 are handled.
                            if ((it.data!! as RequestStatus).statusAction!! || it.status != 200) {
                                // For example, status 200 with statusAction true opens
                                // AddToPlaylistDialog. Status 200 with statusAction false skips
                                // the whole when, so the dialog stays open with the loader gone.
                                // Status 123 takes its branch whatever statusAction is.
                                when (it.status) {
                                    200 -> {
                                        // Shown before dismiss so the user lands back on the
                                        // add-to-playlist list.
                                        AddToPlaylistDialog(loadingDialogFragment, track).show(requireActivity().supportFragmentManager, "")
                                        dismiss()
                                    }
                                    123 -> {
                                        // The retry object holds this dialog and calls
                                        // retrySubmit, which re-reads the name field.
                                        NoInternetDialog(CreatePlaylistServerNotFoundRetry(this@CreateNewPlaylistDialog)).apply {
                                            setMessage(this@CreateNewPlaylistDialog.resources.getString(R.string.server_not_found))
                                            show(this@CreateNewPlaylistDialog.requireActivity().supportFragmentManager, "")
                                        }
                                        loadingDialogFragment.dismiss()
                                    }
                                    124 -> {
                                        NoInternetDialog(CreatePlaylistErrorRetry(this@CreateNewPlaylistDialog)).apply {
                                            setMessage(this@CreateNewPlaylistDialog.resources.getString(R.string.something_go_wrong))
                                            show(this@CreateNewPlaylistDialog.requireActivity().supportFragmentManager, "")
                                        }
                                        loadingDialogFragment.dismiss()
                                    }
                                }
                            }
                        }
                    }
                })
            } else {
                // Retry re-runs the whole submit, including the connectivity check.
                NoInternetDialog(object : RetryCallback {
                    override fun onRetry() {
                        submitPlaylist()
                    }
                }).show(parentFragmentManager, "")
            }
        }
    }

    override fun onClick(v: View?) {
        // A null view or any other id is ignored.
        when(v?.id){
            R.id.create_new_playList -> submitPlaylist()
            R.id.cancel ->{
                // Cancel returns to AddToPlaylistDialog instead of just closing.
                AddToPlaylistDialog(loadingDialogFragment,track).show(parentFragmentManager,"")
                dismiss()
            }
        }
    }

    /** Retry target of CreatePlaylistServerNotFoundRetry / CreatePlaylistErrorRetry. */
    fun retrySubmit() = submitPlaylist()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this, createPlaylistViewModelFactory).get(CreatePlaylistViewModel::class.java)
        // The transparent window lets the layout's own background show. Being non-cancelable, the
        // dialog only closes through the two buttons or a result.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.setCancelable(false)
        cancel.setOnClickListener(this)
        create_new_playList.setOnClickListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The synthetic view references such as playlistname resolve against this inflated view.
        return inflater.inflate(R.layout.create_new_playlist_diloug, container, false)
    }
}
