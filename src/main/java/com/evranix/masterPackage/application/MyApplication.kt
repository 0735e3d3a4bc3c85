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
import repository.RequestCallback
import viewmodel.ResultObserver

class MyApplication : Application(), xg.o_2, n5.d0_2.a_2 {
    companion object {
        lateinit var userAgent: String
        lateinit var appContext: Context
        lateinit var mediaSource: i6.g_2
        lateinit var dataSourceFactory: x6.h_2.a_2
        lateinit var notificationManager: NotificationManager
        lateinit var player: n5.j0_2
        lateinit var activity: Activity
        var packageName: String = ""
        var playlist: ArrayList<Track> = ArrayList()
        /**
         * Index into playlist used by playTrack without a bounds check; callers must keep it in
         * range.
         */
        var currentIndex = 0
        var currentTrack: Track? = null

        // 1 = no repeat, 2 = repeat one, 3 = repeat all
        var repeatMode = 1
        var shuffleEnabled = false
        var enabled = true
        var playbackStarted = MutableLiveData<Boolean>()
        var playbackEnded = MutableLiveData<Boolean>()
        var playbackPaused = MutableLiveData<Boolean>()

        fun hasCurrentTrack(): Boolean {
            return currentTrack != null
        }
    }

    lateinit var playerNotificationManager: v6.c_2
    lateinit var proxy: c4.f_2
    private val audioAttributes = p5.c_2(3, 0, 1, 1)

    private val kodein: xg.y_2 = xg.y_2(xg.m_2(false) { mainBuilder: xg.l_2.d_2 ->
        val builder: xg.l_2.a_2 = mainBuilder
        // Imports the Android module
        val androidModule = yg.g2_2(this@MyApplication)
        // Importing the same module name twice into this builder throws.
        val moduleName = builder.c + "\u2063androidModule"
        if (moduleName.isNotEmpty() && builder.d.contains(moduleName)) {
            throw IllegalStateException("Module \"$moduleName\" has already been imported!")
        }
        builder.d.add(moduleName)
        val containerBuilder = builder.e
        containerBuilder.a.d()
        androidModule.e(
            xg.l_2.a_2(
                moduleName,
                builder.c + "",
                builder.d,
                xg.q_2.a_2(false, false, containerBuilder.b, containerBuilder.c)
            )
        )

        // Singleton bindings
        ah.x_2(builder.d(), builder.c(), xg.h0_2.a(nc.d0_2().a), null, k_2.v).let {
            builder.e.a(xg.l_2.c_2(it.g(), it.f(), it.h(), null), it, builder.b, null)
        }
        ah.x_2(builder.d(), builder.c(), xg.h0_2.a(nc.e0_2().a), null, v_2.v).let {
            builder.e.a(xg.l_2.c_2(it.g(), it.f(), it.h(), null), it, builder.b, null)
        }
        ah.x_2(builder.d(), builder.c(), xg.h0_2.a(nc.f0_2().a), null, e0_2.v).let {
            builder.e.a(xg.l_2.c_2(it.g(), it.f(), it.h(), null), it, builder.b, null)
        }
        ah.x_2(builder.d(), builder.c(), xg.h0_2.a(nc.g0_2().a), null, f0_2.v).let {
            builder.e.a(xg.l_2.c_2(it.g(), it.f(), it.h(), null), it, builder.b, null)
        }
        ah.x_2(builder.d(), builder.c(), xg.h0_2.a(nc.h0_2().a), null, g0_2.v).let {
            builder.e.a(xg.l_2.c_2(it.g(), it.f(), it.h(), null), it, builder.b, null)
        }
        ah.x_2(builder.d(), builder.c(), xg.h0_2.a(nc.i0_2().a), null, h0_2.v).let {
            builder.e.a(xg.l_2.c_2(it.g(), it.f(), it.h(), null), it, builder.b, null)
        }
        ah.x_2(builder.d(), builder.c(), xg.h0_2.a(nc.j0_2().a), null, i0_2.v).let {
            builder.e.a(xg.l_2.c_2(it.g(), it.f(), it.h(), null), it, builder.b, null)
        }
        ah.x_2(builder.d(), builder.c(), xg.h0_2.a(nc.k0_2().a), null, j0_2.v).let {
            builder.e.a(xg.l_2.c_2(it.g(), it.f(), it.h(), null), it, builder.b, null)
        }
        ah.x_2(builder.d(), builder.c(), xg.h0_2.a(nc.l0_2().a), null, k0_2.v).let {
            builder.e.a(xg.l_2.c_2(it.g(), it.f(), it.h(), null), it, builder.b, null)
        }
        ah.x_2(builder.d(), builder.c(), xg.h0_2.a(nc.u_2().a), null, a_2.v).let {
            builder.e.a(xg.l_2.c_2(it.g(), it.f(), it.h(), null), it, builder.b, null)
        }
        ah.x_2(builder.d(), builder.c(), xg.h0_2.a(nc.v_2().a), null, b_2.v).let {
            builder.e.a(xg.l_2.c_2(it.g(), it.f(), it.h(), null), it, builder.b, null)
        }
        ah.x_2(builder.d(), builder.c(), xg.h0_2.a(nc.w_2().a), null, c_2.v).let {
            builder.e.a(xg.l_2.c_2(it.g(), it.f(), it.h(), null), it, builder.b, null)
        }
        ah.x_2(builder.d(), builder.c(), xg.h0_2.a(nc.x_2().a), null, d_2.v).let {
            builder.e.a(xg.l_2.c_2(it.g(), it.f(), it.h(), null), it, builder.b, null)
        }
        ah.x_2(builder.d(), builder.c(), xg.h0_2.a(nc.y_2().a), null, e_2.v).let {
            builder.e.a(xg.l_2.c_2(it.g(), it.f(), it.h(), null), it, builder.b, null)
        }
        ah.x_2(builder.d(), builder.c(), xg.h0_2.a(nc.z_2().a), null, f_2.v).let {
            builder.e.a(xg.l_2.c_2(it.g(), it.f(), it.h(), null), it, builder.b, null)
        }
        ah.x_2(builder.d(), builder.c(), xg.h0_2.a(nc.a0_2().a), null, g_2.v).let {
            builder.e.a(xg.l_2.c_2(it.g(), it.f(), it.h(), null), it, builder.b, null)
        }
        ah.x_2(builder.d(), builder.c(), xg.h0_2.a(nc.b0_2().a), null, h_2.v).let {
            builder.e.a(xg.l_2.c_2(it.g(), it.f(), it.h(), null), it, builder.b, null)
        }
        ah.x_2(builder.d(), builder.c(), xg.h0_2.a(nc.c0_2().a), null, i_2.v).let {
            builder.e.a(xg.l_2.c_2(it.g(), it.f(), it.h(), null), it, builder.b, null)
        }

        // Provider bindings
        ah.o_2(builder.c(), xg.h0_2.a(nc.l_2().a), j_2.v).let {
            builder.e.a(xg.l_2.c_2(it.g(), it.f(), it.h(), null), it, builder.b, null)
        }
        ah.o_2(builder.c(), xg.h0_2.a(nc.m_2().a), l_2.v).let {
            builder.e.a(xg.l_2.c_2(it.g(), it.f(), it.h(), null), it, builder.b, null)
        }
        ah.o_2(builder.c(), xg.h0_2.a(nc.n_2().a), m_2.v).let {
            builder.e.a(xg.l_2.c_2(it.g(), it.f(), it.h(), null), it, builder.b, null)
        }
        ah.o_2(builder.c(), xg.h0_2.a(nc.o_2().a), n_2.v).let {
            builder.e.a(xg.l_2.c_2(it.g(), it.f(), it.h(), null), it, builder.b, null)
        }
        ah.o_2(builder.c(), xg.h0_2.a(nc.p_2().a), o_2.v).let {
            builder.e.a(xg.l_2.c_2(it.g(), it.f(), it.h(), null), it, builder.b, null)
        }
        ah.o_2(builder.c(), xg.h0_2.a(nc.q_2().a), p_2.v).let {
            builder.e.a(xg.l_2.c_2(it.g(), it.f(), it.h(), null), it, builder.b, null)
        }
        ah.o_2(builder.c(), xg.h0_2.a(nc.r_2().a), q_2.v).let {
            builder.e.a(xg.l_2.c_2(it.g(), it.f(), it.h(), null), it, builder.b, null)
        }
        ah.o_2(builder.c(), xg.h0_2.a(nc.s_2().a), r_2.v).let {
            builder.e.a(xg.l_2.c_2(it.g(), it.f(), it.h(), null), it, builder.b, null)
        }
        ah.o_2(builder.c(), xg.h0_2.a(nc.t_2().a), s_2.v).let {
            builder.e.a(xg.l_2.c_2(it.g(), it.f(), it.h(), null), it, builder.b, null)
        }
        ah.o_2(builder.c(), xg.h0_2.a(nc.b_2().a), t_2.v).let {
            builder.e.a(xg.l_2.c_2(it.g(), it.f(), it.h(), null), it, builder.b, null)
        }
        ah.o_2(builder.c(), xg.h0_2.a(nc.c_2().a), u_2.v).let {
            builder.e.a(xg.l_2.c_2(it.g(), it.f(), it.h(), null), it, builder.b, null)
        }
        ah.o_2(builder.c(), xg.h0_2.a(nc.d_2().a), w_2.v).let {
            builder.e.a(xg.l_2.c_2(it.g(), it.f(), it.h(), null), it, builder.b, null)
        }
        ah.o_2(builder.c(), xg.h0_2.a(nc.e_2().a), x_2.v).let {
            builder.e.a(xg.l_2.c_2(it.g(), it.f(), it.h(), null), it, builder.b, null)
        }
        ah.o_2(builder.c(), xg.h0_2.a(nc.f_2().a), y_2.v).let {
            builder.e.a(xg.l_2.c_2(it.g(), it.f(), it.h(), null), it, builder.b, null)
        }
        ah.o_2(builder.c(), xg.h0_2.a(nc.g_2().a), z_2.v).let {
            builder.e.a(xg.l_2.c_2(it.g(), it.f(), it.h(), null), it, builder.b, null)
        }
        ah.o_2(builder.c(), xg.h0_2.a(nc.h_2().a), a0_2.v).let {
            builder.e.a(xg.l_2.c_2(it.g(), it.f(), it.h(), null), it, builder.b, null)
        }
        ah.o_2(builder.c(), xg.h0_2.a(nc.i_2().a), b0_2.v).let {
            builder.e.a(xg.l_2.c_2(it.g(), it.f(), it.h(), null), it, builder.b, null)
        }
        ah.o_2(builder.c(), xg.h0_2.a(nc.j_2().a), c0_2.v).let {
            builder.e.a(xg.l_2.c_2(it.g(), it.f(), it.h(), null), it, builder.b, null)
        }
        ah.o_2(builder.c(), xg.h0_2.a(nc.k_2().a), d0_2.v).let {
            builder.e.a(xg.l_2.c_2(it.g(), it.f(), it.h(), null), it, builder.b, null)
        }
    })

    override fun A(): xg.s_2<*> {
        return xg.a_2.c
    }

    override fun t(): xg.l_2 {
        return kodein
    }

    override fun onCreate() {
        super.onCreate()
        MyApplication.Companion.appContext = applicationContext
        val appPackageName = applicationContext.packageName
        var versionName: String? = "?"
        try {
            versionName = MyApplication.Companion.appContext.packageManager
                .getPackageInfo(MyApplication.Companion.appContext.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
        }
        // Format: "<package>/<versionName> (Linux;Android <release>) ExoPlayerLib/2.11.0".
        // versionName stays "?" if the package lookup fails.
        MyApplication.Companion.userAgent =
            appPackageName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib/2.11.0"
        MyApplication.packageName = applicationContext.packageName
        MyApplication.Companion.player = n5.j0_2.b_2(MyApplication.Companion.appContext).a().also {
            it.S()
            if (!it.F)
            it.n.a(false)
        }

        // Must run after userAgent is assigned, since the factory is built from it.
        MyApplication.Companion.dataSourceFactory =
            x6.o_2(
                MyApplication.Companion.appContext,
                x6.q_2(MyApplication.Companion.userAgent)
            )

    }

    /**
     * This and the other one-line overrides forward unchanged to n5.c0_2 with this as the first
     * argument.
     */
    override fun B(flag: Boolean) {
        n5.c0_2.i(this, flag)
    }

    override fun G(error: n5.k_2) {
        n5.c0_2.e(this, error)
    }

    override fun H(flag: Boolean) {
        n5.c0_2.a(this, flag)
    }

    override fun c() {
        n5.c0_2.h(this)
    }

    override fun g(reason: Int) {
        n5.c0_2.d(this, reason)
    }

    override fun j(playWhenReady: Boolean, playbackState: Int) {
        // 3: ready, 4: ended
        if (playbackState == 3) {
            val exoPlayer = MyApplication.Companion.player
            exoPlayer.S()
            if (!exoPlayer.F) {
                // Attributes are pushed to matching renderers and listeners only when they differ
                // from the player's current ones, so repeated ready events send nothing.
                if (!y6.y_2.a(exoPlayer.x, audioAttributes)) {
                    exoPlayer.x = audioAttributes
                    for (renderer in exoPlayer.b) {
                        if (renderer.u() == 1) {
                            val message = exoPlayer.c.a(renderer)
                            message.e(3)
                            y6.a_2.d(!message.h)
                            message.e = audioAttributes
                            message.c()
                        }
                    }
                    for (listener in exoPlayer.g) {
                        listener.o(audioAttributes)
                    }
                }
                val focusManager = exoPlayer.o
                val currentPlayWhenReady = exoPlayer.n()
                val currentState = exoPlayer.M()
                if (!y6.y_2.a(focusManager.d, audioAttributes)) {
                    focusManager.d = audioAttributes
                    val focusGain = when (audioAttributes.c) {
                        0 -> {
                            Log.w(
                                "AudioFocusManager",
                                "Specify a proper usage in the audio attributes for audio focus handling. Using AUDIOFOCUS_GAIN by default."
                            )
                            1
                        }
                        1, 14 -> 1
                        2, 4 -> 2
                        3 -> 0
                        11 -> if (audioAttributes.a == 1) 2 else 3
                        5, 6, 7, 8, 9, 10, 12, 13 -> 3
                        16 -> if (y6.y_2.a >= 19) 4 else 2
                        else -> {
                            Log.w("AudioFocusManager", "Unidentified audio usage: " + audioAttributes.c)
                            0
                        }
                    }
                    // The check below accepts only gains 0 and 1; a usage that maps to 2, 3 or 4
                    // fails it.
                    focusManager.f = focusGain
                    y6.a_2.b(
                        focusGain == 1 || focusGain == 0,
                        "Automatic handling of audio focus is only available for USAGE_MEDIA and USAGE_GAME."
                    )
                }
                // With state 1, the command depends only on playWhenReady. Otherwise the focus
                // manager decides, but only while playWhenReady is true; -1 is used when it is
                // false.
                val command = if (currentState == 1) {
                    if (currentPlayWhenReady) 1 else -1
                } else if (currentPlayWhenReady) {
                    focusManager.b()
                } else {
                    -1
                }
                exoPlayer.R(exoPlayer.n(), command)
            }
            // A track counts as played as soon as it reaches the ready state, not when it
            // finishes. playRandomTrack picks only from tracks not yet flagged. This throws if
            // currentIndex is outside the playlist.
            MyApplication.Companion.playlist[MyApplication.Companion.currentIndex].isPlayed = true

        } else if (playbackState == 4) {
            // Playback is halted and rewound to 0 ms before playbackEnded fires, so observers see
            // a stopped player. playNext then decides whether anything further plays.
            MyApplication.Companion.player.f(false)
            if (MyApplication.Companion.player.M() == 4) {
                MyApplication.Companion.player.k(MyApplication.Companion.player.F(), 0L)
            }
            playbackEnded.j(true)
            playNext()
        }
    }

    override fun m(flag: Boolean) {
        n5.c0_2.b(this, flag)
    }

    override fun n(value: Int) {
        n5.c0_2.f(this, value)
    }

    override fun q(parameters: n5.a0_2) {
        n5.c0_2.c(this, parameters)
    }

    override fun s(value: Int) {
        n5.c0_2.g(this, value)
    }

    override fun u(timeLine: n5.k0_2, i: Int) {
        n5.c0_2.j(this, timeLine, i)
    }

    override fun v(trackGroups: i6.u_2, trackSelections: u6.h_2) {
        n5.c0_2.l(this, trackGroups, trackSelections)
    }

    override fun x(): z2.b_2?  {
       return null
    }


    override fun y(timeLine: n5.k0_2, manifest: Any?, i: Int) {
        n5.c0_2.k(this, timeLine, manifest, i)
    }


    /**
     * notificationManager is not assigned in onCreate and must be set before this runs or
     * playTrack is called.
     */
    override fun onTerminate() {
        MyApplication.Companion.notificationManager.cancelAll()
        super.onTerminate()
    }

    /**
     * Shuffle with mode 1 draws from unplayed tracks and stops once all have played. Mode 2
     * replays the same index, and mode 3 draws any index, including the current one. Without
     * shuffle, mode 1 stops at the end: with 3 tracks at index 2, the index goes to 3, is restored
     * to 2, and nothing plays. Mode 3 wraps to 0.
     */
    fun playNext() {
        if (MyApplication.Companion.shuffleEnabled) {
            when (MyApplication.Companion.repeatMode) {
                1 -> {
                    playRandomTrack(false)
                    return
                }
                2 -> {
                }
                3 -> pickRandomIndex()
                else -> return
            }
        } else {
            if (MyApplication.Companion.shuffleEnabled) return
            when (MyApplication.Companion.repeatMode) {
                1 -> {
                    MyApplication.Companion.currentIndex++
                    if (MyApplication.Companion.playlist.size <= MyApplication.Companion.currentIndex) {
                        MyApplication.Companion.currentIndex--
                        return
                    }
                }
                3 -> {
                    MyApplication.Companion.currentIndex++
                    if (MyApplication.Companion.currentIndex >= MyApplication.Companion.playlist.size)
                        MyApplication.Companion.currentIndex = 0
                }
                2 -> {

                }
                else -> return
            }
        }
        playTrack(true)
    }

    /**
     * Without shuffle, every mode steps back and wraps. For example, index 0 in a 4-track list
     * becomes 3. With shuffle, modes 1 and 2 pick an unplayed track and refill the pool when it is
     * empty.
     */
    fun playPrevious() {
        if (MyApplication.Companion.shuffleEnabled) {
            when (MyApplication.Companion.repeatMode) {
                1, 2 -> {
                    playRandomTrack(true)
                    return
                }
                3 -> pickRandomIndex()
                else -> return
            }
        } else {
            if (MyApplication.Companion.shuffleEnabled) return
            when (MyApplication.Companion.repeatMode) {
                1 -> {
                    MyApplication.Companion.currentIndex--
                    if (MyApplication.Companion.currentIndex < 0) {
                        MyApplication.Companion.currentIndex = MyApplication.Companion.playlist.size - 1
                    }
                }
                3 -> {
                    MyApplication.Companion.currentIndex--
                    if (MyApplication.Companion.currentIndex < 0) {
                        MyApplication.Companion.currentIndex = MyApplication.Companion.playlist.size - 1
                    }
                }
                2 -> {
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
     * Equivalent to one uniform random index, which may equal the current one. An empty playlist
     * throws NoSuchElementException from first().
     */
    fun pickRandomIndex() {
        val indexList = (0 until MyApplication.Companion.playlist.size).shuffled()
        MyApplication.Companion.currentIndex = indexList.first()
    }

    /**
     * currentIndex must be within the playlist. The steps on the current player run before it is
     * replaced below.
     */
    fun playTrack(playWhenReady: Boolean) {
        MyApplication.Companion.player.S()
        MyApplication.Companion.player.c.u(this)
        MyApplication.Companion.player.d()
        MyApplication.Companion.notificationManager.cancelAll()


        val url = Uri.parse(
            ApiClient.config.apiURL + MyApplication.Companion.playlist[MyApplication.Companion.currentIndex].fullPath
        )

        // Reuses the caching proxy of the application or creates it
        val application = MyApplication.Companion.appContext.applicationContext as MyApplication
        val cacheServer: c4.f_2
        // The proxy is built once and stored on the application, so every later call reuses the
        // same cache root and server.
        if (application::proxy.isInitialized) {
            cacheServer = application.proxy
        } else {
            val storage = f4.a_2(application)
            var externalStorageState = ""
            // A NullPointerException from getExternalStorageState leaves the state empty, which is
            // treated the same as not mounted.
            try {
                externalStorageState = Environment.getExternalStorageState()
            } catch (e: NullPointerException) {
            }
            // Cache directory fallback order: <external storage>/Android/data/<package>/cache, but
            // only if storage is "mounted" and the folder exists or can be created. Next comes the
            // app's internal cacheDir, and last a fixed /data/data/<package>/cache/ path.
            var cacheDir: File?
            if ("mounted" == externalStorageState) {
                cacheDir = File(
                    File(File(File(Environment.getExternalStorageDirectory(), "Android"), "data"), application.packageName),
                    "cache"
                )
                if (!cacheDir.exists() && !cacheDir.mkdirs()) {
                    c4.q_2.a.e("Unable to create external cache directory")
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
                c4.q_2.a.e("Can't define system cache directory! '" + path + "%s' will be used.")
                cacheDir = File(path)
            }
            val cacheRoot = File(cacheDir, "video-cache")
            // default size limit, replaced below
            d4.e_2(536870912L)
            // 1073741824 is 2^30, twice the 536870912 above; only this second instance is passed
            // to the server.
            cacheServer = c4.f_2(
                c4.c_2(cacheRoot, f3.a_2(1), d4.e_2(1073741824L), storage, e4.a_2()),
                null
            )
            application.proxy = cacheServer
        }

        var cachedUrl = url.toString()
        // The cache file name is derived from the full remote URL, so the same track path on a
        // different apiURL is a different cache entry. When that file already exists, playback
        // reads the local file directly and the proxy is bypassed.
        val cacheFile = File(cacheServer.f.a, cacheServer.f.b.a(cachedUrl))
        if (cacheFile.exists()) {
            // A failure to touch the cached file is only logged; playback still uses the cached
            // copy.
            try {
                val diskUsage = cacheServer.f.c as d4.d_2
                diskUsage.a.submit(diskUsage.a_2(cacheFile))
            } catch (e: IOException) {
                c4.f_2.h.c("Error touching file $cacheFile", e)
            }
            cachedUrl = Uri.fromFile(cacheFile).toString()
        } else if (cacheServer.c()) {
            val encodedUrl = try {
                URLEncoder.encode(cachedUrl, "utf-8")
            } catch (e: UnsupportedEncodingException) {
                throw RuntimeException("Error encoding url", e)
            }
            cachedUrl = String.format(Locale.US, "http://%s:%d/%s", "127.0.0.1", cacheServer.e, encodedUrl)
        }

        // A new player is built on every call and replaces the shared one, so references held to
        // the old player no longer receive these settings.
        MyApplication.Companion.player = n5.j0_2.b_2(MyApplication.Companion.appContext).a()
        MyApplication.Companion.player.f(playWhenReady)
        // currentTrack must be set here, before the action request and applyImageUrl dereference
        // it with !!.
        MyApplication.Companion.currentTrack = MyApplication.Companion.playlist[MyApplication.Companion.currentIndex]
        // 1048576 is 2^20.
        MyApplication.Companion.mediaSource = i6.n_2(
            Uri.parse(cachedUrl), MyApplication.Companion.dataSourceFactory, s5.e_2(),
            r5.i_2.a, x6.r_2(), null, 1048576, null
        )

        MyApplication.Companion.player.S()
        if (!MyApplication.Companion.player.F) {
            MyApplication.Companion.player.n.a(true)

        }
        MyApplication.Companion.player.S()
        MyApplication.Companion.player.c.h.addIfAbsent(n5.d_2.a_2(this@MyApplication))

        playbackStarted.j(true)

        // activity must already be assigned and be a MainActivity; otherwise this throws.
        val mainActivity = MyApplication.Companion.activity as MainActivity
        val userID = UserSession.userID
        val trackId = MyApplication.Companion.currentTrack!!.trackUid.toString()
        val viewModel = mainActivity.viewModel
        // A fresh result LiveData is installed before the request is sent, so the observer
        // attached afterwards sees only this request's result.
        viewModel.trackRepository.result = MutableLiveData()
        val trackRepository = viewModel.trackRepository
        trackRepository.api.sendAction("8", userID, trackId).G(RequestCallback(trackRepository))
        viewModel.trackRepository.result.e(ResultObserver(viewModel))

        // Prepares the player with the new media source
        val exoPlayer = MyApplication.Companion.player
        val source = MyApplication.Companion.mediaSource
        exoPlayer.S()
        // The old media source is detached from the player before the new one is attached.
        val previousSource = exoPlayer.z
        if (previousSource != null) {
            previousSource.c(exoPlayer.m)
            exoPlayer.m.P()
        }
        exoPlayer.z = source
        source.e(exoPlayer.d, exoPlayer.m)
        val focusManager = exoPlayer.o
        val command = if (exoPlayer.n()) focusManager.b() else -1
        exoPlayer.R(exoPlayer.n(), command)
        val playerImpl = exoPlayer.c
        playerImpl.k = source
        val playbackInfo = playerImpl.b(true, false, true, 2)
        playerImpl.q = true
        playerImpl.p++
        (playerImpl.f.A.v as Handler).obtainMessage(0, 1, 0, source).sendToTarget()
        playerImpl.P(playbackInfo, false, 4, 1, false)
        applyImageUrl()
    }

    /**
     * The null-bitmap post always goes out first. The second post happens only when decoding
     * succeeds; BitmapFactory returns null for undecodable data. currentTrack is read when the
     * coroutine runs, so a quick track change may load the newer poster.
     */
    fun applyImageUrl() {
        Handler(Looper.getMainLooper()).post(nc.a_2(this, null))
        GlobalScope.launch {
            val url = URL(ApiClient.config.apiURL + MyApplication.Companion.currentTrack!!.posterImage)
            val bitmap = withContext(Dispatchers.IO) {
                try {
                    BitmapFactory.decodeStream(url.openStream())
                } catch (e: IOException) {
                    e.printStackTrace()
                    null
                }
            }
            if (bitmap != null) {
                Handler(Looper.getMainLooper()).post(nc.a_2(this@MyApplication, bitmap))
            }
        }
    }

    /**
     * Picks uniformly among unplayed tracks. indexOf returns the first equal element, so equal
     * duplicates always resolve to the earliest index. Once every track is played, all flags are
     * cleared. Playback then continues with a new pick only when isLastTrack is true; otherwise it
     * stops.
     */
    fun playRandomTrack(isLastTrack: Boolean) {
        val listOfNotPlayedTracks = playlist.filter { !it.isPlayed }
        if (listOfNotPlayedTracks.isNotEmpty()) {
            val tmpTrack = listOfNotPlayedTracks.random()
            MyApplication.Companion.currentIndex = MyApplication.Companion.playlist.indexOf(tmpTrack)
            playTrack(true)
        } else {
            for (i in MyApplication.Companion.playlist.indices) {
                playlist[i].isPlayed = false
            }
            if (isLastTrack) {

                playRandomTrack(true)
            }
        }
    }
}
