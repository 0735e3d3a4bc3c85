/*
 * Shows a full-screen player for a playlist held in static fields on MyApplication, and turns
 * button taps into changes of that shared state: track index, shuffle, repeat, play flag and video
 * flag. On resume it fills in artwork, titles, counts and the next-up line, and subscribes to
 * playback start and end events. It also starts a handler loop that refreshes the play icon, clock
 * text and time bar every half second until the fragment pauses. updateSongDisplay attaches the
 * shared player to the control view and the video view, and keeps a single buffering listener in a
 * field so it can be swapped on each refresh and removed on teardown. Backing out restores the
 * host activity's audio bar and ad view before navigating.
 */
package com.evranix.masterPackage.view.fragment

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.listing.BaseLoadingFragment
import callbacks.CompletionListener
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.gms.ads.AdView
import com.makeramen.roundedimageview.RoundedImageView
import com.evranix.masterPackage.application.MyApplication
import com.evranix.masterPackage.application.RepeatMode
import com.evranix.masterPackage.view.activity.MainActivity
import com.evranix.naghamatsudanya.R
import ui.home.sections.ApiConfig
import app.playlist.PlayerBottomSheetDialog
import app.playlist.TrackOptionsDialog
import jp.wasabeef.glide.transformations.BlurTransformation
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import app.ui.viewmodel.PlayerViewModel
import java.text.NumberFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

class FragmentPlayer : BaseLoadingFragment(), KodeinAware, View.OnClickListener {

    /**
     * Tick task rebuilt by each updateSongDisplay call. It reposts itself every 500 ms, so it must
     * be removed from mainHandler before a new one is made or the fragment pauses, or the loops
     * stack up.
     */
    private lateinit var updatePlayer: Runnable
    /**
     * Replaced on each updateSongDisplay call. The isInitialized checks guard the case where no
     * song was ever displayed because the playlist was empty.
     */
    private lateinit var mainHandler: Handler
    /** The loading listener that updateSongDisplay added to the player, taken off before another is added. */
    private var playerListener: Player.EventListener? = null
    /**
     * Read from the "IsNotification" argument in onActivityCreated. backPressedCallback uses it to
     * choose between navigating to fragmentMain and popping the back stack.
     */
    private var isFromNotification: Boolean =
        false
    /**
     * Kodein container obtained from the Android context, which satisfies KodeinAware.
     */
    override val kodein by kodein()
    /**
     * Only inflates the layout. All view wiring waits for onActivityCreated and onResume, when
     * requireView() is available.
     */
    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view=inflater.inflate(R.layout.fragment_player, container, false)



        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val viewModel= ViewModelProvider(this)[PlayerViewModel::class.java]
        // Set to false here and in onResume, and back to true only in handleOnBackPressed.
        MyApplication.enabled=false
        // Registered against viewLifecycleOwner, so the callback goes away with the view. The
        // system back key and back_icon both end up in this one callback.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        requireView().findViewById<TextView>(R.id.song_name).isSelected=true
        // Defaults to false when the key is absent; getBoolean is only read when the key is
        // present.
        isFromNotification=if (arguments?.containsKey("IsNotification")!!) arguments?.getBoolean("IsNotification")!! else false
        // All nine controls below share this fragment's onClick, which branches on the view id.
        requireView().findViewById<ImageView>(R.id.switch_vedio_sound_buttom).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.shuffle_layout).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.previous_layout).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.play_pause_layout).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.next_layout).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.repeat_layout).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.open_bottom_sheet).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.track_option).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.back_icon).setOnClickListener(this)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Arguments survive a configuration change, so a recreated fragment still sees
        // IsNotification. Otherwise they are cleared when the fragment is destroyed.
        if (activity?.isChangingConfigurations != true) arguments?.clear()


    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The shared player outlives this view, so the buffering listener is detached here to stop
        // it from calling into views that are gone.
        playerListener?.let { requireView().findViewById<PlayerView>(R.id.front_video).player?.removeListener(it) }


    }

    override fun onPause() {
        super.onPause()

        // Stops the refresh loop while the screen is hidden. The guard covers a pause that comes
        // with no loop ever started, because the playlist was empty.
        if (::mainHandler.isInitialized) mainHandler.removeCallbacks(updatePlayer)

    }

    override fun onResume() {
        super.onResume()
        MyApplication.enabled=false
        (activity as MainActivity).hideAudioView()
        (activity as MainActivity).hideAdView()
        // updateSongDisplay indexes playlist[currentIndex], so it is skipped for an empty
        // playlist. The shuffle and repeat icons are still refreshed.
        if(MyApplication.playlist.isNotEmpty())
            updateSongDisplay()
        updateShuffleIcon()
        updateRepeatIcon()
        requireView().findViewById<PlayerView>(R.id.front_video).hideController()
        (activity as MainActivity).hideAudioView()
        (activity as MainActivity).hideAdView()
        // onResume runs on every return to the foreground with the same viewLifecycleOwner.
        // Without removing old observers first, each resume would add another one, and every event
        // would redraw the screen several times.
        MyApplication.playbackStarted.removeObservers(viewLifecycleOwner)
        MyApplication.playbackEnded.removeObservers(viewLifecycleOwner)
        // Each playback start redraws the whole song display. That also restarts the tick loop and
        // replaces the buffering listener.
        MyApplication.playbackStarted.observe(viewLifecycleOwner, Observer { started ->
           if(MyApplication.playlist.isNotEmpty()) {
                updateSongDisplay() // Refresh UI with new song details
                requireView().findViewById<PlayerView>(R.id.front_video).hideController()
                (activity as MainActivity).hideAudioView()
                (activity as MainActivity).hideAdView()
            }
        })
        // A playback end only needs the play/pause icon brought in line with playWhenReady.
        MyApplication.playbackEnded.observe(viewLifecycleOwner, Observer { ended ->
           updatePlayPauseIcon()
        })
    }
    private fun updateSongDisplay() {

        (MyApplication.appContext as MyApplication).applyImageUrl()
        val baseURL=ApiConfig.config.apiURL
        // posterImage is appended to the base URL with no separator added, so one of the two must
        // carry the slash.
        val url=baseURL+ MyApplication.playlist[MyApplication.currentIndex].posterImage
        // Background gets a blurred copy (BlurTransformation radius 200, sampling 3). A 10%-size
        // thumbnail is shown while the full image loads.
        Glide.with(requireContext())
            .load(url)
            .apply(
                RequestOptions.bitmapTransform(
                    BlurTransformation(
                        200,
                        3
                    )))
            .thumbnail(0.1f)
            .into(requireView().findViewById<ImageView>(R.id.background_image))

        // Foreground artwork is unblurred and uses a 1%-size thumbnail as its placeholder.
        Glide.with(requireContext())
            .load(url)
            .thumbnail(0.01f)
            .into(requireView().findViewById<RoundedImageView>(R.id.song_image))
        requireView().findViewById<PlayerView>(R.id.front_video).hideController()

        updateTrackDetails()
        // The old listener is removed before a new one is added, so this fragment keeps at most
        // one listener on the shared player.
        playerListener?.let { requireView().findViewById<PlayerView>(R.id.front_video).player?.removeListener(it) }
        // The control view and the video view are both bound to the same MyApplication.player
        // instance.
        requireView().findViewById<PlayerControlView>(R.id.controls).player = MyApplication.player
        requireView().findViewById<PlayerView>(R.id.front_video).player = MyApplication.player
        // Shows the Lottie "load" animation while buffering and hides it when ready; idle and
        // ended states leave it as it is. The empty catches absorb requireView() throwing when the
        // event arrives after the view is gone.
        requireView().findViewById<PlayerView>(R.id.front_video).player!!.addListener(object:Player.EventListener{
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                when (playbackState) {
                    Player.STATE_BUFFERING -> {
                        try{
                            val loadingAnimation = requireView().findViewById<LottieAnimationView>(R.id.load)
                            loadingAnimation.visibility = View.VISIBLE
                        }catch(e:Exception){}
                    }
                    Player.STATE_READY -> {
                        try{
                            val loadingAnimation = requireView().findViewById<LottieAnimationView>(R.id.load)
                            loadingAnimation.visibility = View.GONE
                        }catch(e:Exception){}

                    }
                }
            }
        }.also { playerListener = it })
        // Both branches read the next list entry and fall back to playlist[0] when currentIndex +
        // 1 is out of range. Example: with 3 tracks and currentIndex 2, index 3 throws, so the
        // first track is shown. In shuffle mode the text still shows the next list entry, not a
        // random pick.
        val nextSongText = if (MyApplication.shuffleEnabled) {
            try {

                resources.getString(
                    R.string.next_up_,
                    MyApplication.playlist[MyApplication.currentIndex + 1].artistnames?.get(0)?.artistName,
                    MyApplication.playlist[MyApplication.currentIndex + 1].tracknames?.trackTitle
                )
            }catch(e:Exception){
                resources.getString(
                    R.string.next_up_,
                    MyApplication.playlist[0].artistnames?.get(0)?.artistName,
                    MyApplication.playlist[0].tracknames?.trackTitle
                )
            }


        }else {
            try {                resources.getString(
                R.string.next_up_,
                MyApplication.playlist[MyApplication.currentIndex + 1].artistnames?.get(0)?.artistName,
                MyApplication.playlist[MyApplication.currentIndex + 1].tracknames?.trackTitle
            )
            }catch(e:Exception){
                // Only the unshuffled branch falls back further, to an empty string, when
                // playlist[0] cannot be read.
                try{
                    resources.getString(
                        R.string.next_up_,
                        MyApplication.playlist[0].artistnames?.get(0)?.artistName,
                        MyApplication.playlist[0].tracknames?.trackTitle
                    )
                }catch(e:Exception){
                "" }
            }

        }
        requireView().findViewById<TextView>(R.id.next_song_name).text=nextSongText
        // The old loop is stopped before the handler is replaced. Otherwise the old runnable would
        // keep posting itself through the old handler.
        if (::mainHandler.isInitialized) mainHandler.removeCallbacks(updatePlayer)
        // The no-argument Handler binds to the calling thread's looper, which here is the main
        // thread.
        mainHandler = Handler()
        // Exceptions are swallowed so that one failed refresh does not end the loop. The repost at
        // the end always runs.
        updatePlayer = Runnable {
            try {
                updatePlayPauseIcon()
                updateTimeDisplay()
            }catch(e:Exception){}

            mainHandler.postDelayed(updatePlayer, 500)
        }
        // The first tick runs at once; later ticks run every 500 ms.
        mainHandler.postDelayed(updatePlayer, 0)


    }
    private fun updateShuffleIcon() {
        val shuffleIcon = requireView().findViewById<ImageView>(R.id.shuffle_icon)

        shuffleIcon.setImageResource(
            if (MyApplication.shuffleEnabled)
                R.drawable.ic_shuffle_player
            else
                R.drawable.ic_non_shuffle_player
        )
    }
    private fun updateRepeatIcon() {
        val repeatIcon = requireView().findViewById<ImageView>(R.id.repeatstutsicon)


        // The when covers all three RepeatMode values, with one icon each.
        when (MyApplication.repeatMode) {
            RepeatMode.OFF -> repeatIcon.setImageResource(R.drawable.ic_non_repeat_player)
            RepeatMode.ONE -> repeatIcon.setImageResource(R.drawable.ic_repeat_player)
            RepeatMode.ALL -> repeatIcon.setImageResource(R.drawable.ic_all_repeat_player)
        }
    }
   private fun updateTrackDetails() {

       // Locale.US grouping turns 12345 into "12,345". A null listen or favourite count is shown
       // as "0".
       requireView().findViewById<TextView>(R.id.play_count).text = NumberFormat.getNumberInstance(
           Locale.US).format(
           MyApplication.playlist[MyApplication.currentIndex].slisten?: 0
       )
       requireView().findViewById<TextView>(R.id.love_count).text = NumberFormat.getNumberInstance(
           Locale.US).format(
           MyApplication.playlist[MyApplication.currentIndex].fav?: 0)

       // Everything below is in one try. A null current track stops the
       // remaining updates without an error.
       try {
           // Play icon is refreshed first, so it updates even if currentTrack is null.
           updatePlayPauseIcon()
           requireView().findViewById<TextView>(R.id.song_name).text =
               MyApplication.currentTrack!!.tracknames?.trackTitle
           requireView().findViewById<TextView>(R.id.artist_name).text =
               MyApplication.currentTrack!!.artistnames?.getOrNull(0)?.artistName
           requireView().findViewById<TextView>(R.id.album_name).text =
               MyApplication.currentTrack!!.albumDetails?.albumTitle?.albumTitle
           // Only an explicit true counts as video, so a null isVideo gets the audio layout. In
           // video mode the artwork is hidden, the video frame is shown, and the button offers a
           // switch back to listening.
           if (MyApplication.currentTrack!!.isVideo == true) {
               requireView().findViewById<ImageView>(R.id.switch_vedio_sound_buttom)
                   .setImageResource(R.drawable.ic_listen_to_song_videoplayer)
               requireView().findViewById<RoundedImageView>(R.id.song_image).visibility =
                   View.GONE
               requireView().findViewById<RelativeLayout>(R.id.front_video_lay).visibility =
                   View.VISIBLE
           } else {
               requireView().findViewById<ImageView>(R.id.switch_vedio_sound_buttom)
                   .setImageResource(R.drawable.ic_watch_video_musicplayer)
               requireView().findViewById<RoundedImageView>(R.id.song_image).visibility =
                   View.VISIBLE
               requireView().findViewById<RelativeLayout>(R.id.front_video_lay).visibility =
                   View.GONE
           }
       }catch (_:Exception){}
    }
   private fun updateTimeDisplay() {

//            time display
        val hours =
            TimeUnit.MILLISECONDS.toHours(MyApplication.player.duration).toString()

        // Minutes are the total minutes less whole hours. Example: 3,725,000 ms gives hours 1,
        // minutes 62 - 60 = 2, seconds 3725 - 3720 = 5.
        val minutes = (TimeUnit.MILLISECONDS.toMinutes(MyApplication.player.duration) - TimeUnit.HOURS.toMinutes(
            TimeUnit.MILLISECONDS.toHours(MyApplication.player.duration)
        )).toString()
        var second = (TimeUnit.MILLISECONDS.toSeconds(MyApplication.player.duration) - TimeUnit.MINUTES.toSeconds(
            TimeUnit.MILLISECONDS.toMinutes(MyApplication.player.duration)
        )).toString()

        // Only seconds are zero-padded, so that example reads "1:2:05". Under an hour, 185,000 ms
        // reads "3:05".
        if (second.toInt() < 10)
            second = "0$second"
        val totalDuration =
            if (hours.toInt() == 0)
                "$minutes:$second"
            else
                "$hours:$minutes:$second"
        // Current position goes through the same steps as the duration, so both texts share one
        // format.
        val currentHours =
            TimeUnit.MILLISECONDS.toHours(MyApplication.player.currentPosition).toString()
        val currentMinutes =
            (TimeUnit.MILLISECONDS.toMinutes(MyApplication.player.currentPosition) - TimeUnit.HOURS.toMinutes(
                TimeUnit.MILLISECONDS.toHours(MyApplication.player.currentPosition)
            )).toString()
        var currentSecond =
            (TimeUnit.MILLISECONDS.toSeconds(MyApplication.player.currentPosition) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(MyApplication.player.currentPosition)
            )).toString()
        if (currentSecond.toInt() < 10)
            currentSecond = "0$currentSecond"
        val currentTime =
            if (currentHours.toInt() == 0)
                "$currentMinutes:$currentSecond"
            else
                "$currentHours:$currentMinutes:$currentSecond"
        requireView().findViewById<TextView>(R.id.txt_currentTime).text = currentTime
        requireView().findViewById<TextView>(R.id.txt_totalDuration).text = totalDuration
        // The time bar receives the same millisecond duration and position on every tick.
        requireView().findViewById<DefaultTimeBar>(R.id.exo_progress).setDuration(MyApplication.player.duration)
        requireView().findViewById<DefaultTimeBar>(R.id.exo_progress).setPosition(MyApplication.player.currentPosition)

    }
    private fun updatePlayPauseIcon() {


           // playWhenReady is the requested play state, so the pause icon also shows while the
           // player is buffering.
           if ( MyApplication.player.playWhenReady) {
               requireView().findViewById<ImageView>(R.id.play_pause_image)
                    .setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_pause_music_player))

            } else {
               requireView().findViewById<ImageView>(R.id.play_pause_image)
                    .setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_play_music_player))

            }

    }
    override fun onClick(v: View?) {
        var dialog: DialogFragment? = null
        when (v!!.id) {
            // Goes through the same path as the system back key.
            R.id.back_icon->{ backPressedCallback.handleOnBackPressed()}
            R.id.switch_vedio_sound_buttom -> {

                // Flips the flag on the shared current track object. updateTrackDetails then swaps
                // the artwork and the video frame and changes the button image.
                MyApplication.currentTrack!!.isVideo=!MyApplication.currentTrack!!.isVideo!!

                updateTrackDetails()
            }
            R.id.shuffle_layout -> {
                MyApplication()
                // Only the flag and icon change here. The flag is read when next is pressed and
                // when the next-up text is built.
                MyApplication.shuffleEnabled = !MyApplication.shuffleEnabled
                updateShuffleIcon()
            }
            R.id.previous_layout -> {
                (MyApplication.appContext as MyApplication).playPrevious()
            }
            R.id.play_pause_layout -> {

                // The new state is the opposite of the front_video player's flag. That view was
                // given MyApplication.player in updateSongDisplay, so both names refer to one
                // player. updateTrackDetails then redraws the icon.
                MyApplication.player.playWhenReady =
                    !requireView().findViewById<PlayerView>(R.id.front_video).player!!.playWhenReady
                updateTrackDetails()
            }
            R.id.next_layout ->{
                val application = MyApplication.appContext as MyApplication
                // In shuffle mode, repeat OFF or ONE hands off entirely to playRandomTrack(true)
                // and returns, skipping playTrack. Repeat ALL only picks an index, then falls
                // through to playTrack.
                if (MyApplication.shuffleEnabled) {
                    when (MyApplication.repeatMode) {
                        RepeatMode.OFF, RepeatMode.ONE -> {
                            application.playRandomTrack(true)
                            return
                        }
                        RepeatMode.ALL -> application.pickRandomIndex()
                    }
                } else {
                    // Advance to the next track, wrapping around at the end of the playlist
                    MyApplication.currentIndex++
                    if (MyApplication.currentIndex >= MyApplication.playlist.size)
                        // Wraps to the start: with 5 tracks, index 4 goes to 5, which is reset to
                        // 0.
                        MyApplication.currentIndex = 0
                }
                application.playTrack(true)
            }
            R.id.repeat_layout -> {
                MyApplication()
                // Cycles OFF → ONE → ALL → OFF, one step per tap.
                MyApplication.repeatMode = when (MyApplication.repeatMode) {
                    RepeatMode.OFF -> RepeatMode.ONE
                    RepeatMode.ONE -> RepeatMode.ALL
                    RepeatMode.ALL -> RepeatMode.OFF
                }
                updateRepeatIcon()
            }
            // Only this branch and track_option set dialog; the shared show call below displays
            // it.
            R.id.open_bottom_sheet -> dialog = PlayerBottomSheetDialog()
            R.id.track_option -> {
                // Receives the current track and the base fragment's loading dialog, with
                // play-next hidden and remove-track not shown. onComplete reloads artwork from
                // currentTrack rather than playlist[currentIndex] and rebinds the video view to
                // the player. It does not refresh titles or the next-up text.
                dialog = TrackOptionsDialog(MyApplication.currentTrack!!, loadingDialogFragment, onDoneListener = object :
                    CompletionListener {
                    override fun onComplete() {
                        val baseURL=ApiConfig.config.apiURL
                        val url=baseURL+ MyApplication.currentTrack!!.posterImage
                        Glide.with(requireContext())
                            .load(url)
                            .apply(
                                RequestOptions.bitmapTransform(
                                    BlurTransformation(
                                        200,
                                        3
                                    )))
                            .thumbnail(0.1f)
                            .into(requireView().findViewById<ImageView>(R.id.background_image))

                        Glide.with(requireContext())
                            .load(url)
                            .thumbnail(0.01f)
                            .into(requireView().findViewById<RoundedImageView>(R.id.song_image))
                        requireView().findViewById<PlayerView>(R.id.front_video).player=MyApplication.player
                        requireView().findViewById<PlayerView>(R.id.front_video).hideController()

                    }
                },fragmentPlayer=this,
                    hidePlayNext=true,
                    removeTrackVisible=false
                )
            }
        }
        // Only the two dialog branches set dialog, so the other buttons show nothing here.
        if (dialog != null)
            // Shown on the activity's fragment manager with an empty tag.
            dialog.show(requireActivity().supportFragmentManager, "")

    }
    /**
     * Created enabled as a property initializer, so it already exists when onActivityCreated
     * registers it.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Reverses what onResume did: re-enables MyApplication.enabled, shows the audio bar
            // and makes the ad view visible again.
            MyApplication.enabled = true
            (activity as MainActivity).showAudioView()
            (activity as MainActivity).findViewById<AdView>(R.id.adView).visibility=View.VISIBLE
            val navController = findNavController()
            // When opened from a notification, this navigates to fragmentMain instead of calling
            // popBackStack() on the nav controller.
            if (isFromNotification) {
                // From a notification, the screen navigates to fragmentMain instead of popping. In
                // that case the player may be the only destination on the stack.
                navController.navigate(R.id.fragmentMain)
            } else {
               navController.popBackStack()
            }
        }

    }

}
