/*
 * Runs the app's single audio player and dependency container, and holds the play queue as shared
 * static state. The companion keeps the queue, current index, repeat and shuffle settings, the
 * ExoPlayer and the LiveData that screens observe. playNext, playPrevious and the random pickers
 * only move currentIndex; playTrack then turns the track at that index into a URL through a
 * caching proxy, builds a new player, reports the listen and starts loading, and applyImageUrl
 * updates the notification artwork. onPlayerStateChanged, which each new player reports to, marks
 * tracks as played and moves on to the next track when one ends. onCreate must run before any
 * playback, because it sets appContext, userAgent and dataSourceFactory, which playTrack reads.
 */
package com.evranix.masterPackage.application

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.evranix.masterPackage.models.Track
import com.evranix.masterPackage.view.activity.MainActivity
import java.io.File
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URL
import java.net.URLEncoder
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.ApiClient
import network.UserSession
import app.domain.usecase.FlagCallback as RequestCallback
import app.ui.viewmodel.ListenTrackObserver as ResultObserver
import api.ApiService
import app.domain.usecase.AlbumRepository
import app.domain.usecase.ArtistRepository
import app.domain.usecase.ListenTrackRepository
import app.domain.usecase.UserFollowingArtistsRepository
import app.domain.usecase.LanguageRepository
import app.domain.usecase.PlaylistRepository
import app.domain.usecase.DeletePlaylistRepository
import app.domain.usecase.CreatePlaylistRepository
import app.domain.usecase.SearchRepository
import app.domain.usecase.SectionGroupRepository
import app.domain.usecase.SectionsByRoleRepository
import app.domain.usecase.SocialLoginRepository
import app.domain.usecase.StoreConfigRepository
import app.domain.usecase.UserLikesRepository
import app.domain.usecase.TrackRepository
import app.domain.usecase.LikedTracksRepository
import app.domain.usecase.UpdatePlaylistRepository
import app.notification.ArtworkNotificationTask
import com.danikula.videocache.HttpProxyCacheServer
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.androidXModule
import org.kodein.di.generic.bind
import org.kodein.di.generic.provider
import org.kodein.di.generic.singleton
import viewmodelfactory.AlbumViewModelFactory
import viewmodelfactory.ArtistViewModelFactory
import viewmodelfactory.CreatePlaylistViewModelFactory
import viewmodelfactory.EditDeletePlaylistViewModelFactory
import viewmodelfactory.FollowingArtistsViewModelFactory
import viewmodelfactory.LikedTracksViewModelFactory
import viewmodelfactory.ListenTrackViewModelFactory
import viewmodelfactory.MyPlaylistsViewModelFactory
import viewmodelfactory.PlaylistViewModelFactory
import viewmodelfactory.PlaylistsViewModelFactory
import viewmodelfactory.SocialLoginViewModelFactory
import viewmodelfactory.LoginViewModelFactory
import viewmodelfactory.StoreConfigViewModelFactory
import viewmodelfactory.StoreSectionViewModelFactory
import viewmodelfactory.TrackAlbumArtistViewModelFactory
import viewmodelfactory.TrackListViewModelFactory
import viewmodelfactory.TracksAlbumsArtistsPlaylistsViewModelFactory
import viewmodelfactory.TracksLikeViewModelFactory
import viewmodelfactory.TracksViewModelFactory

/**
 * Serves as the Android Application object, as the Kodein container for the rest of the app and as
 * the listener for each player that playTrack creates.
 */
class MyApplication : Application(), KodeinAware, Player.EventListener {
    companion object {
        /** The running application, set in onCreate; members called on other MyApplication objects go to it. */
        lateinit var instance: MyApplication

        /**
         * Lets callers check for the running application before reading instance, which would
         * throw if read before onCreate.
         */
        fun hasInstance(): Boolean = ::instance.isInitialized

        /** True while KillNotificationsService runs (it sets this in onCreate and onDestroy). */
        var isServiceRunning = false

        /** The list the mini player's swipes move in: the queue itself. */
        val filteredAsyncSongsList: List<Track>? get() = playlist

        /**
         * Lets callers reach PlayerHelper through the companion.
         */
        val playerHelper = PlayerHelper

        fun applicationContext(): Context = appContext

        /**
         * Checks that the player exists first, so calls made before onCreate return false and do
         * not throw.
         */
        fun isPlaying(): Boolean = ::player.isInitialized && player.isPlaying

        /**
         * Stores the list as given, without copying it, so later changes the caller makes to that
         * list also change the queue.
         */
        fun setPlaylist(list: ArrayList<Track>) {
            playlist = list
        }

        /**
         * Set in onCreate from the package name, the app's version name and the Android release,
         * and sent as the HTTP user agent when media is fetched.
         */
        lateinit var userAgent: String
        lateinit var appContext: Context
        /**
         * Replaced on every playTrack call with a progressive source for the current track's proxy
         * URL.
         */
        lateinit var mediaSource: MediaSource
        /**
         * Built once in onCreate and reused by every media source that playTrack creates.
         */
        lateinit var dataSourceFactory: DataSource.Factory
        lateinit var notificationManager: NotificationManager
        /**
         * Replaced on every playTrack call, so hold no reference to an older player; read it from
         * here each time.
         */
        lateinit var player: SimpleExoPlayer
        /**
         * Must hold a MainActivity before playTrack runs, because playTrack casts it to reach that
         * activity's view model.
         */
        lateinit var activity: Activity
        @JvmField
        var packageName: String = ""
        @JvmField
        var playlist: ArrayList<Track> = ArrayList()
        /**
         * Position in playlist of the track that playTrack plays; the skip methods change it
         * before calling playTrack, and playTrack does not check its range.
         */
        @JvmField
        var currentIndex = 0
        /**
         * Set by playTrack from playlist[currentIndex]; applyImageUrl reads it with !! and so
         * depends on that step running first.
         */
        @JvmField
        var currentTrack: Track? = null

        // 1 = no repeat, 2 = repeat one, 3 = repeat all
        var repeatMode = RepeatMode.OFF
        var shuffleEnabled = false
        @JvmField
        var enabled = true
        /**
         * playTrack posts true here each time it starts a track; postValue allows the post from
         * any thread.
         */
        @JvmField
        var playbackStarted = MutableLiveData<Boolean>()
        /**
         * onPlayerStateChanged posts true here when a track ends while playWhenReady is set, just
         * before it moves to the next track.
         */
        @JvmField
        var playbackEnded = MutableLiveData<Boolean>()
        @JvmField
        var playbackPaused = MutableLiveData<Boolean>()

        fun hasCurrentTrack(): Boolean {
            return currentTrack != null
        }
    }

    /** Plays an entry of a list that becomes the queue (the mini player's swipes). */
    object PlayerHelper {
        /**
         * Copies the list into a new queue unless the caller passes the current queue, so later
         * changes to the caller's list do not move the queue; position is not range-checked before
         * playTrack indexes it.
         */
        fun skipAudio(position: Int, list: List<Track>?) {
            if (list != null && list !== playlist) playlist = ArrayList(list)
            currentIndex = position
            instance.playTrack(true)
        }
    }

    /**
     * Sends the calls below to the registered instance when one exists, so they act on the shared
     * player state even when called on another MyApplication object.
     */
    private fun running(): MyApplication = if (hasInstance()) instance else this

    fun prepareAndPlay(playWhenReady: Boolean) = running().playTrack(playWhenReady)

    fun skipToPrevious() = running().playPrevious()

    fun skipToNext() = running().playNext()

    lateinit var playerNotificationManager: PlayerNotificationManager
    lateinit var proxy: HttpProxyCacheServer
    /**
     * Applied in onPlayerStateChanged once a player is ready, with audio focus handling turned on;
     * it marks the output as media and lets other apps capture it.
     */
    private val audioAttributes = AudioAttributes.Builder().setContentType(C.CONTENT_TYPE_MOVIE).setFlags(0).setUsage(C.USAGE_MEDIA).setAllowedCapturePolicy(C.ALLOW_CAPTURE_BY_ALL).build()

    /**
     * The false argument stops later bindings from silently overriding earlier ones of the same
     * type. Each binding's provider result is cast with as, so a wrong type throws a
     * ClassCastException when that type is first retrieved, not here.
     */
    override val kodein: Kodein = Kodein.lazy(false, {
        // Imports the Android module
        val androidModule = androidXModule(this@MyApplication)
        import(androidModule)

        // Singleton bindings
        bind<ApiService>() with singleton { MartExpressApiServiceProvider.INSTANCE.invoke(this) as ApiService }
        // Singleton bindings build one repository for the whole container and return that same one
        // on every later retrieval.
        bind<StoreConfigRepository>() with singleton { StoreConfigRepositoryProvider.INSTANCE.invoke(this) as StoreConfigRepository }
        bind<LanguageRepository>() with singleton { LanguageRepositoryProvider.INSTANCE.invoke(this) as LanguageRepository }
        bind<SectionGroupRepository>() with singleton { SectionGroupRepositoryProvider.INSTANCE.invoke(this) as SectionGroupRepository }
        bind<SectionsByRoleRepository>() with singleton { SectionsByRoleRepositoryProvider.INSTANCE.invoke(this) as SectionsByRoleRepository }
        bind<SearchRepository>() with singleton { SearchRepositoryProvider.INSTANCE.invoke(this) as SearchRepository }
        bind<PlaylistRepository>() with singleton { PlaylistRepositoryProvider.INSTANCE.invoke(this) as PlaylistRepository }
        bind<AlbumRepository>() with singleton { AlbumRepositoryProvider.INSTANCE.invoke(this) as AlbumRepository }
        bind<ArtistRepository>() with singleton { ArtistRepositoryProvider.INSTANCE.invoke(this) as ArtistRepository }
        bind<TrackRepository>() with singleton { TrackRepositoryProvider.INSTANCE.invoke(this) as TrackRepository }
        bind<UpdatePlaylistRepository>() with singleton { UpdatePlaylistRepositoryProvider.INSTANCE.invoke(this) as UpdatePlaylistRepository }
        bind<DeletePlaylistRepository>() with singleton { DeletePlaylistRepositoryProvider.INSTANCE.invoke(this) as DeletePlaylistRepository }
        bind<CreatePlaylistRepository>() with singleton { CreatePlaylistRepositoryProvider.INSTANCE.invoke(this) as CreatePlaylistRepository }
        bind<SocialLoginRepository>() with singleton { SocialLoginRepositoryProvider.INSTANCE.invoke(this) as SocialLoginRepository }
        bind<LikedTracksRepository>() with singleton { LikedTracksRepositoryProvider.INSTANCE.invoke(this) as LikedTracksRepository }
        bind<UserFollowingArtistsRepository>() with singleton { UserFollowingArtistsRepositoryProvider.INSTANCE.invoke(this) as UserFollowingArtistsRepository }
        bind<UserLikesRepository>() with singleton { UserLikesRepositoryProvider.INSTANCE.invoke(this) as UserLikesRepository }
        bind<ListenTrackRepository>() with singleton { ListenTrackRepositoryProvider.INSTANCE.invoke(this) as ListenTrackRepository }

        // Provider bindings
        bind<StoreConfigViewModelFactory>() with provider { StoreConfigFactoryProvider.INSTANCE.invoke(this) as StoreConfigViewModelFactory }
        bind<StoreSectionViewModelFactory>() with provider { StoreSectionFactoryProvider.INSTANCE.invoke(this) as StoreSectionViewModelFactory }
        bind<PlaylistViewModelFactory>() with provider { PlaylistFactoryProvider.INSTANCE.invoke(this) as PlaylistViewModelFactory }
        bind<PlaylistsViewModelFactory>() with provider { PlaylistsFactoryProvider.INSTANCE.invoke(this) as PlaylistsViewModelFactory }
        bind<AlbumViewModelFactory>() with provider { AlbumFactoryProvider.INSTANCE.invoke(this) as AlbumViewModelFactory }
        bind<ArtistViewModelFactory>() with provider { ArtistFactoryProvider.INSTANCE.invoke(this) as ArtistViewModelFactory }
        bind<TrackAlbumArtistViewModelFactory>() with provider { TrackAlbumArtistFactoryProvider.INSTANCE.invoke(this) as TrackAlbumArtistViewModelFactory }
        bind<TracksLikeViewModelFactory>() with provider { TracksLikeFactoryProvider.INSTANCE.invoke(this) as TracksLikeViewModelFactory }
        bind<TracksViewModelFactory>() with provider { TracksFactoryProvider.INSTANCE.invoke(this) as TracksViewModelFactory }
        bind<TrackListViewModelFactory>() with provider { TrackListFactoryProvider.INSTANCE.invoke(this) as TrackListViewModelFactory }
        bind<EditDeletePlaylistViewModelFactory>() with provider { EditDeletePlaylistFactoryProvider.INSTANCE.invoke(this) as EditDeletePlaylistViewModelFactory }
        bind<MyPlaylistsViewModelFactory>() with provider { MyPlaylistsFactoryProvider.INSTANCE.invoke(this) as MyPlaylistsViewModelFactory }
        bind<CreatePlaylistViewModelFactory>() with provider { CreatePlaylistFactoryProvider.INSTANCE.invoke(this) as CreatePlaylistViewModelFactory }
        bind<LoginViewModelFactory>() with provider { LoginFactoryProvider.INSTANCE.invoke(this) as LoginViewModelFactory }
        bind<LikedTracksViewModelFactory>() with provider { LikedTracksFactoryProvider.INSTANCE.invoke(this) as LikedTracksViewModelFactory }
        bind<FollowingArtistsViewModelFactory>() with provider { FollowingArtistsFactoryProvider.INSTANCE.invoke(this) as FollowingArtistsViewModelFactory }
        bind<SocialLoginViewModelFactory>() with provider { SocialLoginFactoryProvider.INSTANCE.invoke(this) as SocialLoginViewModelFactory }
        bind<ListenTrackViewModelFactory>() with provider { ListenTrackFactoryProvider.INSTANCE.invoke(this) as ListenTrackViewModelFactory }
        bind<TracksAlbumsArtistsPlaylistsViewModelFactory>() with provider { TracksAlbumsArtistsPlaylistsFactoryProvider.INSTANCE.invoke(this) as TracksAlbumsArtistsPlaylistsViewModelFactory }
    })

    override fun onCreate() {
        super.onCreate()
        // Set before anything else, so hasInstance and running() point to this object from here
        // on.
        instance = this
        MyApplication.Companion.appContext = applicationContext
        val appPackageName = applicationContext.packageName
        // Stays "?" when the package lookup fails, and the user agent then carries that in place
        // of a version.
        var versionName: String? = "?"
        try {
            versionName = MyApplication.Companion.appContext.packageManager
                .getPackageInfo(MyApplication.Companion.appContext.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
        }
        MyApplication.Companion.userAgent =
            appPackageName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib/2.11.0"
        MyApplication.packageName = applicationContext.packageName
        // This first player is built with no listener; playTrack replaces it with a new one for
        // each track.
        MyApplication.Companion.player = SimpleExoPlayer.Builder(MyApplication.Companion.appContext).build().also {
            it.setHandleAudioBecomingNoisy(false)
        }

        // DefaultDataSourceFactory passes network URIs to the HTTP factory, which sends userAgent,
        // and handles other URI schemes itself.
        MyApplication.Companion.dataSourceFactory =
            DefaultDataSourceFactory(
                MyApplication.Companion.appContext,
                DefaultHttpDataSourceFactory(MyApplication.Companion.userAgent)
            )

    }

    /**
     * Receives events from the player that playTrack registered it on, which is the only player it
     * listens to.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // 3: ready, 4: ended
        if (playbackState == Player.STATE_READY) {
            // The second argument makes the player request and manage audio focus with these
            // attributes each time a track becomes ready.
            MyApplication.Companion.player.setAudioAttributes(audioAttributes, true)
            // Marks the track as heard, so playRandomTrack does not pick it again until every
            // track in the queue has been played.
            MyApplication.Companion.playlist[MyApplication.Companion.currentIndex].isPlayed = true

        } else if (playbackState == Player.STATE_ENDED && playWhenReady) {
            // Clears playWhenReady and rewinds to the start of the current window, so the finished
            // player stays paused at zero and does not report the end again.
            MyApplication.Companion.player.playWhenReady = false
            if (MyApplication.Companion.player.playbackState == Player.STATE_ENDED) {
                MyApplication.Companion.player.seekTo(MyApplication.Companion.player.currentWindowIndex, 0L)
            }
            playbackEnded.postValue(true)
            // playNext picks the next index by the shuffle and repeat settings and may return
            // without starting anything, for example at the end of an unshuffled queue with repeat
            // off.
            playNext()
        }
    }

    override fun onTerminate() {
        MyApplication.Companion.notificationManager.cancelAll()
        super.onTerminate()
    }

    /**
     * Chooses the next index and plays it. With shuffle on, OFF plays a random track not yet
     * heard, ONE replays the current index and ALL takes any random index. With shuffle off, OFF
     * stops at the end of the queue and ALL wraps to the start.
     */
    fun playNext() {
        if (MyApplication.Companion.shuffleEnabled) {
            when (MyApplication.Companion.repeatMode) {
                RepeatMode.OFF -> {
                    // Passing false means that once every track has been heard, playRandomTrack
                    // only clears the played flags and starts nothing, so shuffled playback stops
                    // after one full pass.
                    playRandomTrack(false)
                    return
                }
                // Leaves currentIndex unchanged, so playTrack below restarts the same track.
                RepeatMode.ONE -> {
                }
                RepeatMode.ALL -> pickRandomIndex()
                else -> return
            }
        } else {
            if (MyApplication.Companion.shuffleEnabled) return
            when (MyApplication.Companion.repeatMode) {
                RepeatMode.OFF -> {
                    // Example: with 3 tracks and index 2, the index becomes 3, which is past the
                    // end, so it goes back to 2 and the method returns without playing.
                    MyApplication.Companion.currentIndex++
                    if (MyApplication.Companion.playlist.size <= MyApplication.Companion.currentIndex) {
                        MyApplication.Companion.currentIndex--
                        return
                    }
                }
                RepeatMode.ALL -> {
                    // Example: with 3 tracks and index 2, the index goes to 3 and wraps to 0, the
                    // first track.
                    MyApplication.Companion.currentIndex++
                    if (MyApplication.Companion.currentIndex >= MyApplication.Companion.playlist.size)
                        MyApplication.Companion.currentIndex = 0
                }
                RepeatMode.ONE -> {

                }
                else -> return
            }
        }
        playTrack(true)
    }

    /**
     * Chooses the previous index and plays it. With shuffle on, OFF and ONE play a random unheard
     * track and ALL takes any random index. With shuffle off, every repeat mode steps back one and
     * wraps from the first track to the last.
     */
    fun playPrevious() {
        if (MyApplication.Companion.shuffleEnabled) {
            when (MyApplication.Companion.repeatMode) {
                RepeatMode.OFF, RepeatMode.ONE -> {
                    // Passing true means that when all tracks have been heard, the played flags
                    // are cleared and a random track still starts.
                    playRandomTrack(true)
                    return
                }
                RepeatMode.ALL -> pickRandomIndex()
                else -> return
            }
        } else {
            if (MyApplication.Companion.shuffleEnabled) return
            when (MyApplication.Companion.repeatMode) {
                RepeatMode.OFF -> {
                    // Example: with 4 tracks and index 0, the index becomes -1 and wraps to 3; an
                    // empty queue leaves -1, which the list lookup in playTrack cannot index.
                    MyApplication.Companion.currentIndex--
                    if (MyApplication.Companion.currentIndex < 0) {
                        MyApplication.Companion.currentIndex = MyApplication.Companion.playlist.size - 1
                    }
                }
                RepeatMode.ALL -> {
                    MyApplication.Companion.currentIndex--
                    if (MyApplication.Companion.currentIndex < 0) {
                        MyApplication.Companion.currentIndex = MyApplication.Companion.playlist.size - 1
                    }
                }
                RepeatMode.ONE -> {
                    MyApplication.Companion.currentIndex--
                    if (MyApplication.Companion.currentIndex < 0) {
                        MyApplication.Companion.currentIndex = MyApplication.Companion.playlist.size - 1
                    }
                }
                else -> return
            }
        }
        playTrack(true)
    }

    /**
     * Takes the first of a shuffled list of all indices, which can be the current index again;
     * first() throws on an empty queue, so the queue must hold at least one track.
     */
    fun pickRandomIndex() {
        val indexList = (0 until MyApplication.Companion.playlist.size).shuffled()
        MyApplication.Companion.currentIndex = indexList.first()
    }

    /**
     * The steps run in this order: detach from and stop the old player, get the track URL, route
     * it through the caching proxy, build a new player and media source, report the listen, then
     * prepare and fetch the artwork. currentIndex must be a valid index into playlist, or the list
     * lookup throws before any new player exists.
     */
    fun playTrack(playWhenReady: Boolean) {
        // Removing the listener first stops the stopped player from sending a final state change
        // to onPlayerStateChanged, which would move the index a second time.
        MyApplication.Companion.player.removeListener(this)
        MyApplication.Companion.player.stop()
        MyApplication.Companion.notificationManager.cancelAll()


        // The track path is added straight after the API base URL, so fullPath must fit directly
        // after it.
        val url = Uri.parse(
            ApiClient.config.apiURL + MyApplication.Companion.playlist[MyApplication.Companion.currentIndex].fullPath
        )

        // Reuses the caching proxy of the application or creates it
        val application = MyApplication.Companion.appContext.applicationContext as MyApplication
        val cacheServer: HttpProxyCacheServer
        // The proxy is built once, on the first track, and kept on the application so every later
        // track shares the same cache and local server.
        if (application::proxy.isInitialized) {
            cacheServer = application.proxy
        } else {
            // Stays empty if the storage state lookup throws, which then counts as not mounted and
            // moves on to the internal cache.
            var externalStorageState = ""
            try {
                externalStorageState = Environment.getExternalStorageState()
            } catch (e: NullPointerException) {
            }
            // Falls back in order: the app's folder on external storage when it is mounted and can
            // be created, then the app's internal cache dir, then a fixed path under the package's
            // data folder.
            var cacheDir: File?
            if ("mounted" == externalStorageState) {
                cacheDir = File(
                    File(File(File(Environment.getExternalStorageDirectory(), "Android"), "data"), application.packageName),
                    "cache"
                )
                if (!cacheDir.exists() && !cacheDir.mkdirs()) {
                    Log.w("ProxyCache", "Unable to create external cache directory")
                    cacheDir = null
                }
            } else {
                cacheDir = null
            }
            if (cacheDir == null) {
                cacheDir = application.cacheDir
            }
            if (cacheDir == null) {
                val path = "/data/data/" + application.packageName + "/cache/"
                Log.w("ProxyCache", "Can't define system cache directory! '" + path + "%s' will be used.")
                cacheDir = File(path)
            }
            // The cache lives in a subfolder, so it stays apart from other files in the chosen
            // cache directory.
            val cacheRoot = File(cacheDir, "video-cache")
            // 1073741824 is 2^30 (1 GiB), the size limit passed
            // to the server.
            cacheServer = HttpProxyCacheServer.Builder(application).cacheDirectory(cacheRoot).maxCacheSize(1073741824L).build()
            application.proxy = cacheServer
        }

        var cachedUrl = url.toString()
        // Swaps the remote URL for the proxy's URL for it, so the player reads through the proxy
        // and the proxy keeps the downloaded data in its cache.
        cachedUrl = cacheServer.getProxyUrl(cachedUrl)

        // A new player is made per track, and playWhenReady is set before prepare, so loading
        // starts playback only when the caller asked for it.
        MyApplication.Companion.player = SimpleExoPlayer.Builder(MyApplication.Companion.appContext).build()
        MyApplication.Companion.player.playWhenReady = playWhenReady
        MyApplication.Companion.currentTrack = MyApplication.Companion.playlist[MyApplication.Companion.currentIndex]
        // Reading from the proxy URL through the shared data source factory; the player checks
        // whether to keep loading after each 1048576 bytes (1 MiB) it reads.
        MyApplication.Companion.mediaSource = ProgressiveMediaSource.Factory(
            MyApplication.Companion.dataSourceFactory, DefaultExtractorsFactory()
        ).setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(
            MediaItem.fromUri(Uri.parse(cachedUrl))
        )

        // Makes this player pause when the audio output becomes noisy, for example when headphones
        // are unplugged; the player from onCreate had this turned off.
        MyApplication.Companion.player.setHandleAudioBecomingNoisy(true)
        // Registered before prepare, so onPlayerStateChanged sees this player's first READY state.
        MyApplication.Companion.player.addListener(this@MyApplication)

        // Posted before loading starts, so observers hear of the new track before it is ready.
        playbackStarted.postValue(true)

        val mainActivity = MyApplication.Companion.activity as MainActivity
        val userID = UserSession.userID
        val trackId = MyApplication.Companion.currentTrack!!.trackUid.toString()
        val viewModel = mainActivity.viewModel
        // A new LiveData is set before the request so the observer added below sees only this
        // request's result; each call adds one more observeForever observer.
        viewModel.trackRepository.liveData = MutableLiveData()
        val trackRepository = viewModel.trackRepository
        // Sends the action code "8" with the signed-in user's ID and this track's ID;
        // RequestCallback receives the reply through trackRepository.
        trackRepository.apiService.sendAction("8", userID, trackId).enqueue(RequestCallback(trackRepository))
        viewModel.trackRepository.liveData.observeForever(ResultObserver<Any>(viewModel))

        // Prepares the player with the new media source
        MyApplication.Companion.player.prepare(MyApplication.Companion.mediaSource, true, false)
        // Runs after prepare, so the artwork notification is built for the currentTrack set above.
        applyImageUrl()
    }

    /**
     * Builds the notification twice: at once with no image, then again with the poster when the
     * download works. If the stream throws an IOException, or the data does not decode and
     * BitmapFactory returns null, only the first notification stays. It relies on currentTrack
     * having been set by playTrack.
     */
    fun applyImageUrl() {
        Handler(Looper.getMainLooper()).post(ArtworkNotificationTask(this, null))
        // The coroutine starts on the default dispatcher; only the download and decode switch to
        // the IO dispatcher, and the notification task goes back to the main thread through a
        // Handler.
        GlobalScope.launch {
            val url = URL(ApiClient.config.apiURL + MyApplication.Companion.currentTrack!!.posterImage)
            val bitmap = withContext(Dispatchers.IO) {
                try {
                    url.openStream().use { BitmapFactory.decodeStream(it) }
                } catch (e: IOException) {
                    e.printStackTrace()
                    null
                }
            }
            if (bitmap != null) {
                Handler(Looper.getMainLooper()).post(ArtworkNotificationTask(this@MyApplication, bitmap))
            }
        }
    }

    /**
     * Picks one random track that has not been heard yet and plays it. Once every track is marked
     * heard, it clears all the flags; it then starts a new pass only when isLastTrack is true, by
     * calling itself again with the now-unheard queue.
     */
    fun playRandomTrack(isLastTrack: Boolean) {
        val listOfNotPlayedTracks = playlist.filter { !it.isPlayed }
        if (listOfNotPlayedTracks.isNotEmpty()) {
            val randomTrack = listOfNotPlayedTracks.random()
            // indexOf returns the first entry equal to the pick, so when the queue holds equal
            // tracks the earliest of them is the one played.
            MyApplication.Companion.currentIndex = MyApplication.Companion.playlist.indexOf(randomTrack)
            playTrack(true)
        } else {
            for (i in MyApplication.Companion.playlist.indices) {
                // Clears all flags, so the next pass can choose any track again.
                playlist[i].isPlayed = false
            }
            if (isLastTrack) {

                playRandomTrack(true)
            }
        }
    }
}
