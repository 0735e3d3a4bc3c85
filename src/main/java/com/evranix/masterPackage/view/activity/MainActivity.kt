/*
 * Hosts the navigation drawer, the navigation graph, a banner ad and a mini player bar that
 * mirrors and controls the shared player kept in MyApplication. LiveData flags in MyApplication
 * (playbackStarted, playbackEnded) drive the mini player's visibility and icons, while taps and
 * swipes on the bar change the player or the queue directly. onCreate wires the observers, the
 * notification action receiver and the KillNotificationsService binding. onResume supplies
 * viewModel and navController, which the like request and the press-to-open-player gesture need,
 * and onDestroy undoes the receiver, the binding and the refresh loop. attachBaseContext applies
 * the saved language before any of this runs.
 */
package com.evranix.masterPackage.view.activity

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.preference.PreferenceManager

import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.makeramen.roundedimageview.RoundedImageView
import com.evranix.masterPackage.KillNotificationsService
import com.evranix.masterPackage.application.MyApplication
import com.evranix.masterPackage.models.SocialLoginObject
import com.evranix.masterPackage.models.UserLikesObject
import com.evranix.masterPackage.recivers.ActionReceiver
import app.playerui.PlayPauseIconObserver
import app.playerui.PlayerSetupRunnable
import app.playerui.TrackInfoObserver
import viewmodelfactory.ListenTrackViewModelFactory as TrackDialogFragmentViewModelFactory
import com.evranix.naghamatsudanya.R

import app.playlist.NoInternetDialog as ErrorDialog
import app.playlist.LoadingDialogFragment as LoadingDialog

import kotlinx.android.synthetic.main.activity_main.*

import listeners.RetryListener

import network.ApiResponse

import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

import utils.AdsListener
import utils.AppSession
import ui.home.sections.ApiConstants

import app.ui.viewmodel.ListenTrackViewModel as TrackDialogFragmentViewModel

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

class MainActivity : AppCompatActivity(), View.OnClickListener , KodeinAware {

    /**
     * Main-looper handler that runs the mini player's refresh loop; clearSession,
     * onLanguageChanged and onDestroy remove its pending posts through these two fields.
     */
    @JvmField var handler: Handler? = null
    @JvmField var runnable: Runnable? = null


    var lastIndex = 0
    /**
     * Set in onResume; the swipe listener's show-press callback uses it, so that gesture relies on
     * onResume having run.
     */
    lateinit var navController: NavController

    /**
     * Kodein container from the nearest enclosing context; it supplies the view model factory
     * injected below.
     */
    override val kodein by closestKodein()
    private val trackDialogFragmentViewModelFactory : TrackDialogFragmentViewModelFactory by instance()

    /**
     * Created in onResume from the injected factory; updateTrackLike reads it, so a like sent
     * before the first onResume would throw for an uninitialized property.
     */
    lateinit var viewModel : TrackDialogFragmentViewModel

    /** Receives the player notification's play, pause and previous actions while this activity lives. */
    private val actionReceiver = ActionReceiver()

    /** The binding to KillNotificationsService made in onCreate, let go of in onDestroy. */
    private lateinit var serviceConnection: ServiceConnection

    /**
     * Created on the first lookup made through _$_findCachedViewById.
     */
    private var viewCache: HashMap<Int, View>? = null

    /** findViewById with a cache, for the app/playerui classes that update the mini player. */
    fun `_$_findCachedViewById`(id: Int): View? {
        val cache = viewCache ?: HashMap<Int, View>().also { viewCache = it }
        // Only views that were found are stored, so an id with no view is searched again on every
        // call rather than remembered as missing.
        return cache[id] ?: findViewById<View>(id)?.also { cache[id] = it }
    }

    /** Index of the track after the current one, wrapping to the first; null for an empty queue. */
    fun nextTrackIndex(): Int? =
        if (MyApplication.playlist.isEmpty()) null else (MyApplication.currentIndex + 1) % MyApplication.playlist.size

    /** Index of the track before the current one; -1 at the start of the queue. */
    fun previousTrackIndex(): Int? =
        if (MyApplication.playlist.isEmpty()) null else MyApplication.currentIndex - 1

    /** A like request whose loading dialog is held by [dialogHost]; MainActivityLikeRetryListener and MainActivityLikeAltRetryListener retry it. */
    class LikeObserver(@JvmField val owner: MainActivity, @JvmField val like: Boolean, @JvmField val dialogHost: DialogHost)

    /** Holds the loading dialog shown while a request runs. */
    class DialogHost(@JvmField val dialog: DialogFragment)

    /**
     * Shows the banner ad; hideAdView is its counterpart.
     */
    fun showAdView() {
        adView.visibility = View.VISIBLE
    }

    /** Forgets the signed-in user id, stops the mini player's refresh loop and hides the mini player (log out). */
    fun clearSession() {
        ApiConstants.userId = ""
        // The null-safe calls let this run even when onCreate has not yet set the handler; only
        // pending posts of the refresh loop are removed.
        runnable?.let { handler?.removeCallbacks(it) }
        hideAudioView()
    }

    /** Called before the restart in a new language: stops the mini player's refresh loop. */
    fun onLanguageChanged() {
        runnable?.let { handler?.removeCallbacks(it) }
        hideAudioView()
    }


    /**
     * Hides the soft keyboard, then closes every open drawer of drawer_layout.
     */
    fun closeDrawer(){
        hideKeyboard()
        val drawer = drawer_layout

        drawer.closeDrawers()
    }

    /**
     * GravityCompat.START is relative, so in a right-to-left language set by attachBaseContext
     * this checks the right-edge drawer.
     */
    fun isDrawerOpen(): Boolean =
        drawer_layout.isDrawerOpen(GravityCompat.START)
    /**
     * Also called when playbackEnded turns true, so the drawer opens at the end of playback.
     */
    fun openDrawer(){

        hideKeyboard()
        val drawer = drawer_layout

        // Opens the drawer at the start edge
        drawer.openDrawer(GravityCompat.START)
    }

    /**
     * Routes taps from the views registered in onCreate and any other view given this listener;
     * ids not listed do nothing, and a null view throws at v!!.
     */
    override fun onClick(v: View?) {
        when(v!!.id){
            R.id.navigationMenu_imageView ->openDrawer()
            // The controller is looked up fresh here rather than through the navController field.
            R.id.search_imageView -> {
                  val navController =
                    androidx.navigation.Navigation.findNavController(this, R.id.nav_host_fragment)

                navController.navigate(R.id.fragmentSearch, null)

                }
                // Closes the drawer first, then opens the account screen.
                R.id.myAccount -> {
                    closeDrawer()
                    val navController =
                        androidx.navigation.Navigation.findNavController(this, R.id.nav_host_fragment)

                    navController.navigate(R.id.fragmentMyAccount, null)


                }
                // Toggles playWhenReady instead of stopping the player, so the position is kept;
                // the icon then shows the action the next tap takes: the play icon while paused,
                // the pause icon while playing.
                R.id.pause_song ->{
                    if ( MyApplication.player.playWhenReady) { // Pause
                        MyApplication.player.playWhenReady = false
                        findViewById<ImageView>(R.id.pause_song)
                            .setImageDrawable(
                                ContextCompat.getDrawable(
                                this,
                                    R.drawable.ic_play_mini_musicplayer
                                )
                            )
                    } else { // Resume
                        MyApplication.player.playWhenReady = true
                        findViewById<ImageView>(R.id.pause_song).setImageDrawable(
                            ContextCompat.getDrawable(
                            this,
                                R.drawable.ic_pause_mini_player
                            )
                        )
                    }



                }
                // Sends the opposite of the current track's like flag, e.g. a liked track (true)
                // sends false to unlike it; both !! throw if there is no current track or its flag
                // is null.
                R.id.love_song ->{
                 val userLike = MyApplication.currentTrack!!.isUserLike
                    updateTrackLike(!userLike!!)

                }

        }
    }

    /**
     * Sends a like or unlike for the current track and reflects the result in the love_song icon,
     * a toast and currentTrack.isUserLike. Offline it shows only the error dialog. Every error
     * dialog's retry calls this method again with the same like value, so the request restarts
     * from the network check.
     */
    fun updateTrackLike(like: Boolean){
        val loadingDialog : DialogFragment
        val connMgr = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo: NetworkInfo? = connMgr.activeNetworkInfo
        if (networkInfo != null && networkInfo.isConnected) {
            loadingDialog= LoadingDialog()
            val fragmentManager = supportFragmentManager
            loadingDialog.show(fragmentManager, "")
            // Parsed from a string into an Int and sent as the appId of the request.
            val appId = "8".toInt()
            val isLike = like!!

            val trackId = MyApplication.currentTrack!!.trackUid
            val itemTypeId = 1
            val userId = AppSession.userId
            val usersLikes = UserLikesObject(appId, isLike, trackId, itemTypeId, userId)
            // A new LiveData replaces the old one before the request and the observe call, so this
            // observer is attached to a fresh object rather than to one still holding an earlier
            // call's response.
            viewModel.usersLikes_from_server = MutableLiveData()
            viewModel.get_usersLikes_from_server(usersLikes)
            // Observed with this activity as the lifecycle owner, so the callback runs only while
            // the activity is started and is removed when it is destroyed.
            viewModel.usersLikes_from_server.observe(this,
                Observer<ApiResponse<Any?>> { values ->
                    when (values.code) {
                        // A 200 code still needs data equal to true to count as success; a 200
                        // with false only dismisses the loader and shows failed_to_connect. The
                        // cast throws if data is not a Boolean.
                        200 -> if (values.data as Boolean) {
                            if (like) {
                                Toast.makeText(
                                    this,
                                    R.string.track_add_to_fav,
                                    Toast.LENGTH_SHORT
                                ).show()

                                findViewById<ImageView>(R.id.love_song).setImageResource(R.drawable.ic_add_to_favorit_on)

                            }else{
                                Toast.makeText(this, R.string.track_remove_from_fav, Toast.LENGTH_SHORT).show()
                                findViewById<ImageView>(R.id.love_song).setImageResource(R.drawable.ic_add_to_favorit_songs)

                            }

                            // The local flag changes only after success, so the next love_song tap
                            // toggles from the state the server accepted.
                            MyApplication.currentTrack!!.isUserLike = like
                            loadingDialog.dismiss()
                            // Any observer of playbackPaused is notified after a successful
                            // change.
                            MyApplication.playbackPaused.value = true
                        } else {
                            loadingDialog.dismiss()
                            Toast.makeText(
                                this,
                                this.getResources().getString(R.string.failed_to_connect),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        // Codes 123 and 124 both close the loader and offer a retry, with
                        // server_not_found and something_go_wrong as their messages; any other
                        // code leaves the loading dialog shown.
                        123 -> {
                            loadingDialog.dismiss()
                            val errorDialog = ErrorDialog(object : RetryListener {
                                override fun onRetry() {
                                    updateTrackLike(like)
                                }
                            })
                            errorDialog.setMessage(getResources().getString(R.string.server_not_found))

                            val fragmentManager = supportFragmentManager
                            errorDialog.show(fragmentManager, "")
                        }

                        124 -> {
                            loadingDialog.dismiss()
                            val errorDialog = ErrorDialog(object : RetryListener {
                                override fun onRetry() {
                                    updateTrackLike(like)
                                }
                            })
                            errorDialog.setMessage(getResources().getString(R.string.something_go_wrong))

                            val fragmentManager = supportFragmentManager
                            errorDialog.show(fragmentManager, "")
                        }
                    }
                })
        } else {
            // With no network no loading dialog is shown and no message is set on this dialog.
            val errorDialog= ErrorDialog(object : RetryListener{
                override fun onRetry() {
                    updateTrackLike(like)

                }
            })
            val fragmentManager = supportFragmentManager
            errorDialog.show(fragmentManager, "")

        }

    }


    /**
     * Applies the language saved under "Locale.Helper.Selected.Language" before the activity's
     * resources load, falling back to the device language; e.g. with nothing saved on a device set
     * to French, "fr" is saved and used.
     */
    override fun attachBaseContext(newBase: Context?) {

       var newBase = newBase

       val deviceLocale: String = Locale.getDefault().language
         val preferences = PreferenceManager.getDefaultSharedPreferences(newBase!!)
         val language = preferences.getString("Locale.Helper.Selected.Language", deviceLocale)

         // Persist the selected language
         val editor = PreferenceManager.getDefaultSharedPreferences(newBase).edit()
         // Writes back the value just read, so on first run the device language becomes the saved
         // choice and later changes to the device language no longer apply.
         editor.putString("Locale.Helper.Selected.Language", language)
         editor.apply()

             // From API 24 a new context is built from the changed configuration; older versions
             // update the resources of newBase in place instead.
             if (Build.VERSION.SDK_INT >= 24) {
                  val locale = Locale(language)
                 Locale.setDefault(locale)
                val configuration = newBase.resources.configuration
                 configuration!!.setLocale(locale)
                 // Layout direction follows the locale, so a right-to-left language mirrors the
                 // layout and moves the drawer's START edge.
                 configuration!!.setLayoutDirection(locale)


               newBase = newBase!!.createConfigurationContext(configuration)
             } else {
                 val locale = Locale(language)
                 Locale.setDefault(locale)
                 val config = newBase.resources.configuration
                 config!!.locale = locale
                 config!!.setLayoutDirection(locale)
                 newBase.resources.updateConfiguration(config, newBase.resources.displayMetrics)
             }
             super.attachBaseContext(newBase)

             // On API 25 and lower the configuration is also applied as an override on the
             // activity after attaching.
             if (Build.VERSION.SDK_INT <= 25) {

                 applyOverrideConfiguration(newBase!!.getResources().getConfiguration())
             }


    }

    /**
     * Order matters here: setContentView must come before the synthetic view properties and
     * findViewById calls below, and serviceConnection must be assigned before bindService and
     * before onDestroy reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
   
        // Publishes this activity through MyApplication so other code can reach it.
        MyApplication.activity = this
        // true shows the mini player and sets the pause icon because a track is playing; false
        // hides the bar.
        MyApplication.playbackStarted.observe(this,){
            isPlaying ->
            if (isPlaying!!) {
        findViewById<PlayerView>(R.id.audio_view).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.pause_song)
                    .setImageDrawable(
                        ContextCompat.getDrawable(this, R.drawable.ic_pause_mini_player))

            } else {
                findViewById<PlayerView>(R.id.audio_view).visibility = View.GONE

            }
        }
        MyApplication.playbackEnded.observe(this,){
            play->
            if (play!!){

                openDrawer()

            }
        }
        // Swiping left plays the next track, swiping right the previous one, and a press opens the
        // full player screen.
        findViewById<PlayerView>(R.id.audio_view)
            .setOnTouchListener( object: AudioTouchListener(
             this
            ){
                override fun onLeftSwipe() {

                    if (MyApplication.player != null && MyApplication.filteredAsyncSongsList != null)
                        // nextTrackIndex() must not return null here, or the !! throws.
                        MyApplication.playerHelper.skipAudio(
                            nextTrackIndex()!!,
                            MyApplication.filteredAsyncSongsList
                        )

                }

                override fun onRightSwipe() {

                    if (MyApplication.player != null && MyApplication.filteredAsyncSongsList != null)
                        // At the start of the queue previousTrackIndex gives -1, which wraps to
                        // the last index of filteredAsyncSongsList: with currentIndex 0 and 5
                        // songs, index 4 is played.
                        MyApplication.playerHelper.skipAudio(
                            if (previousTrackIndex()==-1) MyApplication.filteredAsyncSongsList!!.size-1 else previousTrackIndex()!!,
                            MyApplication.filteredAsyncSongsList
                        )

                }

                // navController is set in onResume, so this gesture assumes the activity has been
                // resumed.
                override fun onShowPressCustom() {
                    super.onShowPressCustom()
                    navController.navigate(R.id.fragmentPlayer)

                }
            })
        // The mini player's poster, like icon and titles follow each track start (TrackInfoObserver
        // also restarts the 500 ms PlayerSetupRunnable loop); its play/pause icon is refreshed when
        // a track ends. A start left over from a queue cleared since (log out) shows nothing.
        val trackInfoObserver = TrackInfoObserver<Boolean>(this)
        MyApplication.playbackStarted.observe(this) { if (MyApplication.hasCurrentTrack()) trackInfoObserver.onChanged(it) }
        MyApplication.playbackEnded.observe(this, PlayPauseIconObserver<Boolean>(this))
        // Both fields are created here, so the runnable!! in onDestroy holds once onCreate has
        // run.
        handler = Handler(Looper.getMainLooper())
        runnable = PlayerSetupRunnable(this)
        // A track already playing with no start to replay (after a restart in a new language)
        // starts the loop here.
        if (MyApplication.hasCurrentTrack() && MyApplication.playbackStarted.value != true) handler!!.post(runnable!!)
        // The receiver handles these three actions; on API 33 and later it is registered as not
        // exported, so other apps cannot send to it.
        val playerActions = IntentFilter()
        playerActions.addAction("PLAY_Current_Track")
        playerActions.addAction("PAUSE_Current_Track")
        playerActions.addAction("PREVIOUS_TRACK")
        if (Build.VERSION.SDK_INT >= 33) registerReceiver(actionReceiver, playerActions, Context.RECEIVER_NOT_EXPORTED)
        else registerReceiver(actionReceiver, playerActions)
        myAccount.setOnClickListener(this)
        pause_song.setOnClickListener(this)
        love_song.setOnClickListener(this)

        // Requests a banner ad; AdsListener receives the ad's events.
        adView.loadAd(AdRequest.Builder().build())

        adView.setAdListener( AdsListener())

        // On connect, the bound service is asked to start KillNotificationsService as a started
        // service; any exception, including a binder of another type, is swallowed.
        serviceConnection = object : ServiceConnection {
            override fun onServiceConnected(className: ComponentName?, binder: IBinder?) {
                try {
                    (binder as KillNotificationsService.LocalBinder).service
                        .startService(Intent(this@MainActivity, KillNotificationsService::class.java))
                } catch (e: Exception) {
                }
            }

            override fun onServiceDisconnected(className: ComponentName?) {
            }
        }

         // BIND_AUTO_CREATE creates the service if it is not running; the binding is released in
         // onDestroy.
         bindService(
             Intent(this, KillNotificationsService::class.java), serviceConnection,
             BIND_AUTO_CREATE
         )

    }
    /**
     * Runs on every resume, so the view model lookup, notification manager, SDK setup and
     * navController are redone each time; ViewModelProvider returns the same view model for this
     * activity across calls.
     */
    override fun onResume() {
        super.onResume()
        viewModel = ViewModelProvider(this,trackDialogFragmentViewModelFactory).get(TrackDialogFragmentViewModel::class.java)

        MyApplication.notificationManager= MyApplication.applicationContext().getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager

        com.facebook.FacebookSdk.sdkInitialize(this)
        // Logs a Base64 SHA digest of each signing certificate under the tag "KeyHash:"; a missing
        // package or algorithm is logged instead, and a null signatures array logs nothing.
        try {
            val info: PackageInfo = packageManager.getPackageInfo(
                packageName,
                PackageManager.GET_SIGNATURES
            )
            for (signature in info.signatures ?: emptyArray()) {
                val md: MessageDigest = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                Log.e("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT))
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e("KeyHash:", e.localizedMessage)
        } catch (e: NoSuchAlgorithmException) {
            Log.e("KeyHash:", e.localizedMessage)
        }
        MobileAds.initialize(this)


        // Found only after setContentView has put nav_host_fragment in place.
        navController = androidx.navigation.Navigation.findNavController(this, R.id.nav_host_fragment)


    }
    /**
     * Undoes onCreate: removes pending refresh posts, unregisters the receiver and unbinds the
     * service; runnable!! relies on onCreate having set it.
     */
    override fun onDestroy() {
        super.onDestroy()

        handler?.removeCallbacks(runnable!!)
        unregisterReceiver(actionReceiver)
        unbindService(serviceConnection)
    }

    /**
     * Shows the mini player; playbackStarted set to true does the same.
     */
    fun showAudioView(){
        findViewById<PlayerView>(R.id.audio_view).visibility = View.VISIBLE
    }

    fun hideAdView(){
        adView.visibility = View.GONE
    }

    /**
     * Also used by clearSession and onLanguageChanged.
     */
    fun hideAudioView(){
        findViewById<PlayerView>(R.id.audio_view).visibility = View.GONE
    }

    /**
     * With no focused view, currentFocus!! throws and the catch turns the call into a no-op.
     */
    fun hideKeyboard(){
        val inputMethodManager: InputMethodManager
        try {
            inputMethodManager = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(this.currentFocus!!.windowToken, 0)
        }catch (exception: Exception){}
    }

    /**
     * Does nothing for null; otherwise loads userImg into profileImage, showing a thumbnail at a
     * tenth of full size first, and sets the name.
     */
    fun showUserProfile(socialLogin: SocialLoginObject?){
        if (socialLogin != null){

            val profilePic: String?
            profilePic = socialLogin.userImg
            Glide.with(this).load(profilePic)
                .thumbnail(0.1f).into(findViewById<RoundedImageView>(R.id.profileImage))

            findViewById<TextView>(R.id.username).text =socialLogin.name

        }
    }

}
