/*
 * Bottom sheet with two actions on one playlist, renaming it and deleting it, that reports success
 * through the CompletionListener it was built with. Each action checks connectivity and then opens
 * a PlaylistActionDialog. That dialog's listener sends the request through the
 * EditDeletePlaylistViewModel, which is fetched from the Kodein-provided factory once the sheet is
 * shown. Before each request, the repository's responseLiveData and the view model's result
 * LiveData are replaced with new instances and then observed, so each attempt sees only its own
 * result. Status 200 shows a toast, calls onComplete and closes the sheet; statuses 123 and 124
 * offer a retry that runs the whole action again.
 */
package app.playlist

import viewmodelfactory.EditDeletePlaylistViewModelFactory
import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evranix.masterPackage.models.UpdatePlayListObject
import com.evranix.naghamatsudanya.R
import kotlinx.android.synthetic.main.playlist_setting_bottom_sheet_dialog.*
import oc.CompletionListener
import oc.ConfirmationListener
import oc.PlayListNameListener
import oc.RetryListener
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import app.data.Resource
import app.domain.usecase.DeletePlaylistCallback
import ui.home.sections.ApiConstants
import ui.home.sections.PreferenceStore
import app.ui.viewmodel.EditDeletePlaylistDeleteObserver
import app.ui.viewmodel.EditDeletePlaylistEditObserver
import app.ui.viewmodel.EditDeletePlaylistViewModel
import java.util.ArrayList

/**
 * playListId is the playlist every request targets, and listener is told when an edit or delete
 * succeeds. Both live only in fields, not in the fragment's arguments, so they are lost when the
 * system re-creates the fragment.
 */
class PlayListSettingBottomSheetDialog(
    private var playListId: Int,
    private var listener: CompletionListener
) : BottomSheetDialogFragment(), KodeinAware,
    View.OnClickListener {

    /**
     * Kodein scope taken from the nearest container up the fragment and activity hierarchy; the
     * factory field below is resolved from it.
     */
    override val kodein by closestKodein()

    /** For the fragment manager when it re-creates the activity; the playlist and listener did not survive, so the dialog closes (onCreate). */
    constructor() : this(0, CompletionListener {})

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null bundle means the system re-created the fragment through the no-argument
        // constructor, so playListId is 0 and the listener does nothing. Closing at once keeps
        // those values out of any request, and the state-loss variant is used because state may
        // already have been saved.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }
    /**
     * Resolved through Kodein on first access, which happens inside the show listener.
     */
    private val editDeletePlaylistViewModelFactory: EditDeletePlaylistViewModelFactory by instance()
    /**
     * Assigned only in the show listener; onClick and the request callbacks read it, so they need
     * the sheet to have been shown first.
     */
    lateinit var viewModel: EditDeletePlaylistViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.playlist_setting_bottom_sheet_dialog,
            container,
            false
        )
    }

    /**
     * The view model lookup and click wiring are deferred to the show listener, by which point the
     * inflated layout holding edit_laYOUT and delete_layout exists.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener {
            // A provider scoped to this fragment returns the same instance on later shows, so
            // fields set on the view model last as long as the fragment.
            viewModel =
                ViewModelProvider(this, editDeletePlaylistViewModelFactory)
                        .get(EditDeletePlaylistViewModel::class.java)

            edit_laYOUT.setOnClickListener(this)
            delete_layout.setOnClickListener(this)


        }

        // A transparent window background means only the inflated layout's own background is
        // drawn.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        return dialog
    }

    override fun onClick(view: View?) {

        // A null view or any other id falls through and does nothing.
        when (view?.id) {
            R.id.edit_laYOUT -> editPlayList()
            R.id.delete_layout -> deletePlayList()
        }
    }

    /**
     * Rename flow: connectivity check, name prompt, loading dialog, update request, and then one
     * observer on editPlaylistLiveData that closes the loading dialog and handles the status.
     */
    fun editPlayList() {
        val connectivityManager =
            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when there is no default network, which leads to the else
        // branch and its retry dialog.
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
            var loadingDialog = LoadingDialogFragment()

            val playlistNameDialog =
                PlaylistActionDialog(object : PlayListNameListener {
                    override fun onUpdate(playListName: String) {
                        loadingDialog.show(requireActivity().supportFragmentManager, "")
                        // Both track id lists are sent empty; only playListName comes from the
                        // user.
                        val addTrackIds = ArrayList<Int>()
                        val appId = Integer.parseInt("8")!!
                        // Language id sent to the API: 1 for English, 2 otherwise
                        val languageCode: Int = Integer.parseInt(
                            when (PreferenceStore.getString("AppDefaultLanguage", null)) {
                                "ar" -> "2"
                                "en" -> "1"
                                else -> "2"
                            }
                        )
                        val removeTrackIds = java.util.ArrayList<Int>()

                        val playlistObject = UpdatePlayListObject(
                            addTrackIds, appId, languageCode, playListName,
                            removeTrackIds, ApiConstants.userId
                        )
                        // Both LiveData objects are replaced before the request, so a value left
                        // over from an earlier attempt is not handed to the new observers.
                        viewModel.editPlaylistLiveData = MutableLiveData<Resource>()

                        viewModel.updatePlaylistRepository.responseLiveData = MutableLiveData()
                        // The request starts before the observers attach. The result is still
                        // seen, because LiveData gives an attaching observer its latest value.
                        viewModel.updatePlaylistRepository.updatePlaylist(playListId, playlistObject)
                        // The repository response is observed with observeForever by an
                        // EditDeletePlaylistEditObserver built from the view model;
                        // editPlaylistLiveData is the stream this fragment reacts to.
                        viewModel.updatePlaylistRepository.responseLiveData
                            .observeForever(EditDeletePlaylistEditObserver<Any>(viewModel))
                        // Observed with viewLifecycleOwner, so nothing is delivered after the view
                        // is destroyed. Null values are skipped. A status outside 200, 123 and 124
                        // only closes the loading dialog, with no message and no retry.
                        viewModel.editPlaylistLiveData.observe(viewLifecycleOwner, Observer {

                            it?.let { resource ->


                                loadingDialog.dismiss()

                                when (resource.status) {
                                    200 -> {
                                        Toast.makeText(
                                            requireContext(),
                                            resources.getString(R.string.playlistupdated),
                                            Toast.LENGTH_LONG
                                        ).show()


                                        // The caller is notified first, and then the sheet closes.
                                        listener.onComplete()
                                        this@PlayListSettingBottomSheetDialog.dismiss()

                                    }
                                    // Status 123 shows a retry dialog with the server_not_found
                                    // text. Retrying calls editPlayList again, which repeats the
                                    // connectivity check and the name prompt.
                                    123 -> {
                                        NoInternetDialog(object : RetryListener {
                                            override fun onRetry() {
                                                editPlayList()
                                            }
                                        }).apply {
                                            this.setMessage(this@PlayListSettingBottomSheetDialog.resources.getString(R.string.server_not_found))
                                            this.show(
                                                this@PlayListSettingBottomSheetDialog.requireActivity().supportFragmentManager,
                                                ""
                                            )
                                        }

                                    }
                                    // Status 124 is handled the same way but with the
                                    // something_go_wrong text.
                                    124 -> {
                                        NoInternetDialog(object : RetryListener {
                                            override fun onRetry() {
                                                editPlayList()
                                            }
                                        }).apply {
                                            this.setMessage(this@PlayListSettingBottomSheetDialog.resources.getString(R.string.something_go_wrong))
                                            this.show(
                                                this@PlayListSettingBottomSheetDialog.requireActivity().supportFragmentManager,
                                                ""
                                            )
                                        }

                                    }


                                }
                            }

                        })
                    }
                })

            // The prompt goes on the activity's fragment manager, so its lifetime does not depend
            // on this sheet's manager.
            playlistNameDialog.show(requireActivity().supportFragmentManager, "")
        } else {
            // When offline, a retry dialog with its default message is shown on the parent
            // manager; retrying checks connectivity again.
            NoInternetDialog(object : RetryListener {
                override fun onRetry() {
                    editPlayList()
                }
            }).apply {
                this.show(this@PlayListSettingBottomSheetDialog.parentFragmentManager, "")
            }
        }
    }

    /**
     * Delete flow, mirroring editPlayList, except that the confirmation listener calls the API
     * service directly with a DeletePlaylistCallback instead of a repository method.
     */
    fun deletePlayList() {
        val connectivityManager =
            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
            PlaylistActionDialog(object : ConfirmationListener {
                override fun onDelete() {
                    var loadingDialog = LoadingDialogFragment()
                    loadingDialog.show(fragmentManager!!, "")

                    // The LiveData objects are reset before the call for the same reason as in
                    // editPlayList.
                    viewModel.deletePlaylistLiveData = MutableLiveData<Resource>()
                    val repository = viewModel.deletePlaylistRepository
                    repository.responseLiveData = MutableLiveData()
                    // Language id sent to the API: 1 for English, 2 otherwise
                    val languageCode = when (PreferenceStore.getString("AppDefaultLanguage", null)) {
                        "ar" -> "2"
                        "en" -> "1"
                        else -> "2"
                    }
                    // Here the language id stays a String, whereas editPlayList parses it to an
                    // Int. The call is enqueued asynchronously, and DeletePlaylistCallback is
                    // given the repository whose responseLiveData was just replaced.
                    repository.apiService.deletePlaylist("8", playListId, languageCode, ApiConstants.userId)
                        .enqueue(DeletePlaylistCallback(repository))
                    viewModel.deletePlaylistRepository.responseLiveData
                        .observeForever(EditDeletePlaylistDeleteObserver<Any>(viewModel))
                    // Status handling matches editPlayList: 200 notifies and closes, 123 and 124
                    // offer a retry, and any other status only closes the loading dialog.
                    viewModel.deletePlaylistLiveData.observe(viewLifecycleOwner, Observer {
                        it?.let { resource ->

                            loadingDialog.dismiss()


                            when (resource.status) {
                                200 -> {
                                    Toast.makeText(
                                        context,
                                        resources.getString(R.string.playlistdeleted),
                                        Toast.LENGTH_LONG
                                    ).show()
                                    listener.onComplete()
                                    this@PlayListSettingBottomSheetDialog.dismiss()

                                }
                                // Retrying calls deletePlayList again, which repeats the
                                // connectivity check and the confirmation.
                                123 -> {
                                    NoInternetDialog(object : RetryListener {
                                        override fun onRetry() {
                                            deletePlayList()
                                        }
                                    }).apply {
                                        this.setMessage(this@PlayListSettingBottomSheetDialog.resources.getString(R.string.server_not_found))
                                        this.show(
                                            this@PlayListSettingBottomSheetDialog.requireActivity().supportFragmentManager,
                                            ""
                                        )
                                    }

                                }
                                124 -> {
                                    NoInternetDialog(object : RetryListener {
                                        override fun onRetry() {
                                            deletePlayList()
                                        }
                                    }).apply {
                                        this.setMessage(this@PlayListSettingBottomSheetDialog.resources.getString(R.string.something_go_wrong))
                                        this.show(
                                            this@PlayListSettingBottomSheetDialog.requireActivity().supportFragmentManager,
                                            ""
                                        )
                                    }


                                }


                            }
                        }
                    })
                }
            }).show(requireActivity().supportFragmentManager, "")
        } else {

            // When offline, a retry dialog with its default message is shown on the parent
            // manager.
            NoInternetDialog(object : RetryListener {
                override fun onRetry() {
                    deletePlayList()
                }
            }).apply {
                this.show(this@PlayListSettingBottomSheetDialog.parentFragmentManager, "")
            }
        }
    }

}
