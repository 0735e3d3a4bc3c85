package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.drawerlayout.widget.DrawerLayout
import com.evranix.naghamatsudanya.R
import com.google.android.gms.ads.AdView

/*
 * Views of layout/activity_main looked up on MainActivity.
 * Plain stand-in for the Kotlin Android Extensions synthetic properties: each looks its id up
 * on every access.
 */
val Activity.drawer_layout: DrawerLayout get() = findViewById<DrawerLayout>(R.id.drawer_layout)!!
val Activity.myAccount: View get() = findViewById<View>(R.id.myAccount)!!
val Activity.pause_song: ImageView get() = findViewById<ImageView>(R.id.pause_song)!!
val Activity.love_song: ImageView get() = findViewById<ImageView>(R.id.love_song)!!
val Activity.adView: AdView get() = findViewById<AdView>(R.id.adView)!!
