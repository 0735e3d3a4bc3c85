/*
 * Shows a dialog of actions for a single track and runs them. The actions are queueing, playing
 * next, going to the album or artist, adding to a playlist, liking or unliking, and removing the
 * track from a playlist. Queue actions change the shared MyApplication.playlist and currentIndex
 * directly, and navigation actions hand a bundle to the nav controller. Removing and liking check
 * for a network first, then send a request through ListenTrackViewModel and watch a freshly made
 * LiveData for its Resource status. A status of 200 closes the dialog, while 123 and 124 open a
 * NoInternetDialog whose retry calls back into retryRemoveTrack or retryFavorite.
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
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.ui.viewmodel.ListenTrackViewModel
import app.ui.viewmodel.ListenTrackObserver
import com.bumptech.glide.Glide
import com.evranix.masterPackage.application.MyApplication
import com.evranix.masterPackage.models.Artist
import com.evranix.masterPackage.models.Playlist
import com.evranix.masterPackage.models.Track
import com.evranix.masterPackage.models.UpdatePlayListObject
import com.evranix.masterPackage.models.UserLikesObject
import com.evranix.masterPackage.view.fragment.FragmentPlayer
import com.evranix.naghamatsudanya.R
import listeners.CompletionListener
import listeners.RetryCallback
import network.Resource
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance
import ui.home.sections.ApiConfig
import ui.home.sections.ApiConstants
import ui.home.sections.PreferenceStore
import viewmodelfactory.ListenTrackViewModelFactory

/**
 * The removeTrackVisible and hidePlayNext flags only change which rows are visible. The playlist
 * is needed only by the remove action, and onDoneListener is told when a remove or like request
 * ends.
 */
class TrackOptionsDialog(private val track: Track, private val loadingDialogFragment: LoadingDialogFragment,private val removeTrackVisible:Boolean?=false,private val onDoneListener: CompletionListener?=null, fragmentPlayer: FragmentPlayer?=null, playlist: Playlist?=null, private val hidePlayNext:Boolean=false) : DialogFragment(),
    View.OnClickListener ,KodeinAware{
    private val playlist=playlist

    /**
     * For the fragment manager, which makes the dialog again after the activity is re-created; the
     * track and listeners did not survive, so the dialog closes (onCreate).
     */
    constructor() : this(Track(isUserLike = false), LoadingDialogFragment())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }
    /**
     * Resolved lazily through the kodein property, so it is first read in onViewCreated, once the
     * fragment is attached.
     */
    private val trackDialogFragmentViewModelFactory: ListenTrackViewModelFactory by instance()
    /**
     * Set in onViewCreated, so removeTrackFromPlaylist and setFavorite can only run after the view
     * exists.
     */
    lateinit var viewModel: ListenTrackViewModel
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_track_proprites, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The transparent window lets the layout's own background show. Because the dialog is not
        // cancelable, a back press or an outside tap does not close it.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.setCancelable(false)
        requireView().findViewById<LinearLayout>(R.id.play_next).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.add_to_queue).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.go_to_artist)
            .setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.go_to_album)
            .setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.add_to_playList)
            .setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.add_to_favorite)
            .setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.remove_track)
            .setOnClickListener(this)

        // Passing this makes the ViewModel belong to the dialog, and the factory from Kodein
        // builds it.
        viewModel=ViewModelProvider(this, trackDialogFragmentViewModelFactory)
            .get(ListenTrackViewModel::class.java)
        // The poster path is joined to the API base URL. The 0.02 thumbnail is a 2% size copy,
        // shown until the full image arrives.
        Glide.with(this).load(ApiConfig.config.apiURL  + track.posterImage).thumbnail(0.02f)
            .into(requireView().findViewById<ImageView>(R.id.track_image))
        requireView().findViewById<TextView>(R.id.song_name)
            .setText(track.tracknames?.trackTitle)
        requireView().findViewById<TextView>(R.id.album_name)
            .setText(track.albumDetails?.albumTitle?.albumTitle)
      // If the artist list is null the label gets a null name. If the list is empty, get(0) throws
      // and the label keeps its layout text.
      try {
          requireView().findViewById<TextView>(R.id.goto_artist_txt)
              .setText(resources.getString(R.string.gotoaartist,track.artistnames?.get(0)?.artistName))
      }catch (e:Exception){}
        // A liked track shows the remove-from-favourites icon and an unliked one shows the add
        // icon. A null isUserLike throws here.
        if(track.isUserLike!!){
            requireView().findViewById<ImageView>(R.id.isLoved).setImageResource(
                R.drawable.ic_add_to_remove_songs)
        }else{
            requireView().findViewById<ImageView>(R.id.isLoved).setImageResource(
                R.drawable.ic_add_to_favorit_songs)
        }




        // The remove row is visible only when the flag is true. This is usually false, since the
        // default is false.
        if (removeTrackVisible!!){
            requireView().findViewById<LinearLayout>(R.id.remove_track)
                .visibility = View.VISIBLE
        }else{
            requireView().findViewById<LinearLayout>(R.id.remove_track)
                .visibility = View.GONE
        }
        if(hidePlayNext){
            requireView().findViewById<LinearLayout>(R.id.play_next)
                .visibility = View.GONE
        }

        }


    /**
     * Queue, navigation and add-to-playlist branches fall through to dismiss() at the end.
     * Favourite and remove return early, because they close the dialog only after the server
     * answers, and unknown ids return without closing.
     */
    override fun onClick(view: View?) {
        when(view?.id){
            R.id.add_to_queue-> {
                val app= MyApplication()
                // Taken before the add, because after adding, isEmpty would be false and playback
                // would never start.
                val wasEmpty = MyApplication.playlist.isEmpty()
                if(MyApplication.playlist.isEmpty()){
                    MyApplication.playlist.add(track)

                }else{
                    // indexOf uses Track equality, so a matching track already queued gives a
                    // toast and no duplicate.
                    if(MyApplication.playlist.indexOf(track)!=-1){
                        Toast.makeText(MyApplication.appContext!!, MyApplication.appContext!!.resources.getString(
                            R.string.track_already_found),
                            Toast.LENGTH_SHORT).show()
                    }else{
                        MyApplication.playlist.add(track)
                    }
                }
                // Only a queue that was empty before the add starts playback, from the first
                // track.
                if(wasEmpty){
                    // Playback starts at index 0, which is the track just added.
                    MyApplication.currentIndex=0
                    app.prepareAndPlay(true)
                }
            }
            R.id.play_next-> {

                val app= MyApplication()
                // With no current track the same-track check is skipped.
                if(MyApplication.currentTrack != null){
                    // Asking to play the current track next, playing or paused, does nothing
                    // except show a message.
                    if(MyApplication.currentTrack!!.trackUid==track.trackUid){
                        Toast.makeText(MyApplication.appContext!!, MyApplication.appContext!!.resources.getString(
                            R.string.track_already_played),
                            Toast.LENGTH_LONG).show()
                        dismiss()
                        return
                    }

                }
                // An empty queue gets the track as its only item, and playback starts at once.
                if(MyApplication.playlist.isEmpty()){
                    MyApplication.playlist.add(track)
                    app.prepareAndPlay(true)
                }else{
                    // A track not yet queued goes straight after the current index. For example,
                    // with currentIndex 1 in a queue of 3, it is added at index 2.
                    val index = MyApplication.playlist.indexOf(track)
                    if(index==-1) {
                        MyApplication.playlist.add(MyApplication.currentIndex + 1, track)

                    }else{
                        // Removing an earlier item shifts the current track down, so the index is
                        // looked up again before inserting. For example, in [A,B,C,D] with C
                        // current at 2, moving A gives [B,C,D], then currentIndex 1, then
                        // [B,C,A,D].
                        MyApplication.playlist.removeAt(index)
                        MyApplication.currentIndex = MyApplication.playlist.indexOf(MyApplication.currentTrack)
                        MyApplication.playlist.add(
                            MyApplication.currentIndex + 1,
                            track
                        )

                        Toast.makeText(MyApplication.appContext!!, MyApplication.appContext!!.resources.getString(
                            R.string.track_already_found_will_play_next),
                            Toast.LENGTH_SHORT).show()

                    }

                }

            }
            R.id.go_to_album->{
                // The album details go under the key albumObj for the album screen.
                val bundle = bundleOf(
                    "albumObj" to track.albumDetails
                )
                findNavController().navigate(R.id.fragmentAlbumDetails,bundle)

            }
            R.id.go_to_artist->{
                try {
                    // A new Artist is copied field by field from the first entry of artistnames.
                    val bundle = bundleOf(
                        "artistObj" to
                                Artist(track.artistnames?.get(0)?.artistImage,track.artistnames?.get(0)?.classifyIds,track.artistnames?.get(0)?.prefix,track.artistnames?.get(0)?.artistCultures,track.artistnames?.get(0)?.artistId,track.artistnames?.get(0)?.artistName,track.artistnames?.get(0)?.trackNo,track.artistnames?.get(0)?.followersNo,track.artistnames?.get(0)?.isUserLike)
                    )
                    findNavController().navigate(R.id.fragmentArtistDetails,bundle)
                }catch (e:Exception){
                    Toast.makeText(requireContext(), "Something go wrong we are sorry", Toast.LENGTH_LONG).show()
                }

            }
            R.id.add_to_playList->{
                // The dialog is shown on the parent fragment manager, so it stays open when this
                // dialog is dismissed just after.
                AddToPlaylistDialog(loadingDialogFragment,track).show(parentFragmentManager,"")

            }

            R.id.add_to_favorite->{
                // The request asks for the opposite of the track's current like state.
                if(track.isUserLike!!)
                    setFavorite(false)
                else
                setFavorite(true)
                return
            }
            R.id.remove_track->{
              removeTrackFromPlaylist(playlist,track.trackUid!!)
                return

            }
            else->return
        }
        dismiss()
    }
    /**
     * Checks connectivity, shows the loading dialog, and sends the update through the repository.
     * It then waits for the result on viewModel.playlistUpdateResponse. Offline, a
     * NoInternetDialog offers to run the same call again.
     */
    fun removeTrackFromPlaylist(playlist:Playlist?,trackUid:Int) {
        val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // activeNetworkInfo is null when there is no network, and then the offline branch runs.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
            // The request carries an empty first list and the playlist title. It also has a list
            // with just the track id to remove, and the user id.
            val userObject=UpdatePlayListObject(
                emptyList(),
                "8".toInt(),
                // Language id sent to the server: 1 for English, 2 otherwise
                when(PreferenceStore.getString("AppDefaultLanguage",null)){
                    "en"->"1"
                    "ar"->"2"
                    else->"2"
                }.toInt(),
                playlist?.playlistnames?.title,
                listOf(trackUid),
                ApiConstants.userId)
            loadingDialogFragment.show(requireActivity().supportFragmentManager,"")
            // New LiveData instances hold no value, so observers added below do not get an earlier
            // call's result.
            viewModel.playlistUpdateResponse=MutableLiveData()
            // A null playlist throws here, after the loading dialog is already showing.
            val playlistUid = playlist?.playlistUid!!
            viewModel.playlistRepository.liveData = MutableLiveData()
            viewModel.playlistRepository.updatePlaylist(playlistUid,userObject)

            // observeForever is not tied to a lifecycle, so this observer stays on this LiveData
            // instance. The next call replaces the instance with a new one.
            viewModel.playlistRepository.liveData.observeForever(
                ListenTrackObserver<Any>(viewModel)
            )

            // Any status, including codes not listed, hides the loading dialog, notifies the
            // caller; only 200 closes this dialog, as 123 and 124 retry from it. Those show a NoInternetDialog with their
            // own message.
            viewModel.playlistUpdateResponse.observe(viewLifecycleOwner,Observer {
                when((it as Resource).status){
                    200->{
                        Toast.makeText(requireContext(), resources.getString(
                                                    R.string.track_removed_from_playList),Toast.LENGTH_LONG).show()
                    }
                    124->{
                        NoInternetDialog(RemoveTrackErrorRetry(this)).also{
                            it.setMessage(resources.getString(R.string.something_go_wrong))
                            it.show(requireActivity().supportFragmentManager,"")
                        }

                    }
                    123->{
                        NoInternetDialog(RemoveTrackServerNotFoundRetry(this@TrackOptionsDialog)).also{
                            it.setMessage(resources.getString(R.string.server_not_found))
                            it.show(requireActivity().supportFragmentManager,"")
                        }

                    }
                }
                loadingDialogFragment.dismiss()
                onDoneListener?.onComplete()

                if ((it as Resource).status == 200) dismiss()


            })


        } else {
            // The retry callback repeats the removal with the same playlist and track id.
            NoInternetDialog(object :RetryCallback{
                override fun onRetry() {
                    removeTrackFromPlaylist(playlist!!,trackUid)
                }

            }).show(parentFragmentManager,"")
        }
    }
    /**
     * Sends a like or unlike for the track and then reacts to viewModel.userLikeResponse. The
     * loading dialog is hidden for each status handled below. Offline, it offers a retry with the
     * same isFav.
     */
    fun setFavorite(isFav: Boolean) {
        val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
            loadingDialogFragment.show(requireActivity().supportFragmentManager,"")
            // The object holds the requested state, the track id and the user id, and builds the
            // request body for updateUserLike.
            val userLikeObj= UserLikesObject(
                "8".toInt(),
                isFav,
                track.trackUid,
                1,
                ApiConstants.userId)
            // A fresh LiveData, so this observer is not given the previous like result.
            viewModel.userLikeResponse = MutableLiveData()
            viewModel.updateUserLike(userLikeObj)
            viewModel.userLikeResponse.observe(viewLifecycleOwner,Observer{
                when((it as Resource).status){
                    200->{
                        loadingDialogFragment.dismiss()
                        // With status 200, the data Boolean tells whether the change was accepted.
                        // A false value shows the failed-to-connect toast and leaves the dialog
                        // open.
                        if(it.data as Boolean) {
                            if(isFav)
                                Toast.makeText(requireContext(), R.string.track_add_to_fav, Toast.LENGTH_LONG).show()
                            else
                                Toast.makeText(requireContext(), R.string.track_remove_from_fav, Toast.LENGTH_LONG).show()

                            // If this track is the one playing, its shared copy gets the new flag,
                            // so the player shows the same state.
                            if(MyApplication.isPlaying()){
                                if(track.trackUid==MyApplication.currentTrack!!.trackUid){
                                    MyApplication.currentTrack!!.isUserLike = isFav
                                }

                            }
                            // When a listener is given, only it is notified. When none is given,
                            // the dialog sets its own icon and track.isUserLike, which
                            // retryFavorite reads.
                            if(onDoneListener!=null)
                                onDoneListener.onComplete()
                                else{
                                if(isFav) {
                                    Toast.makeText(
                                        requireContext(),
                                        R.string.track_add_to_fav,
                                        Toast.LENGTH_LONG
                                    ).show()
                                    requireView().findViewById<ImageView>(R.id.isLoved).setImageResource(
                                        R.drawable.ic_add_to_remove_songs)
                                }else {
                                    Toast.makeText(
                                        requireContext(),
                                        R.string.track_remove_from_fav,
                                        Toast.LENGTH_LONG
                                    ).show()
                                    requireView().findViewById<ImageView>(R.id.isLoved).setImageResource(
                                        R.drawable.ic_add_to_favorit_songs)
                                }
                                track.isUserLike = isFav
                            }
                            // Closes only after an accepted change.
                            dismiss()
                        }else{
                            loadingDialogFragment.dismiss()
                            Toast.makeText(requireContext(), context?.getString(R.string.failed_to_connect), Toast.LENGTH_LONG).show()
                        }
                    }
                    // Both error statuses open a NoInternetDialog whose retry calls retryFavorite
                    // on this dialog.
                    124->{
                        loadingDialogFragment.dismiss()
                        NoInternetDialog(FavoriteErrorRetry(this)).also{
                            it.setMessage(resources.getString(R.string.something_go_wrong))
                            it.show(requireActivity().supportFragmentManager,"")
                        }
                    }
                    123->{
                        loadingDialogFragment.dismiss()
                        NoInternetDialog(FavoriteServerNotFoundRetry(this)).also{
                            it.setMessage(resources.getString(R.string.server_not_found))
                            it.show(requireActivity().supportFragmentManager,"")
                        }
                    }


                }

            })




        } else {
            // The retry runs setFavorite again with the same requested state.
            NoInternetDialog(object :RetryCallback{
                override fun onRetry() {
                    setFavorite(isFav)
                }

            }).show(parentFragmentManager,"")
        }

    }

    /** Retry target of RemoveTrackServerNotFoundRetry / RemoveTrackErrorRetry: the same removal again. */
    fun retryRemoveTrack() = removeTrackFromPlaylist(playlist, track.trackUid!!)

    /** Retry target of FavoriteErrorRetry / FavoriteServerNotFoundRetry: the same like / unlike again. */
    fun retryFavorite() = setFavorite(!track.isUserLike!!)

    /**
     * The Kodein container comes from the closest Kodein-aware context. It is what the instance()
     * delegate above resolves against.
     */
    override val kodein: Kodein by kodein()
}
