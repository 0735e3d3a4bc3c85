/*
 * Bottom sheet that shows the current track from the shared MyApplication playlist state, with its
 * poster, title, artist and duration, above a list built by BottomPlaylistAdapter. It refreshes on
 * each playbackStarted emission while its view lives. When the playlist turns out to be empty, it
 * sets MyApplication.enabled, pops the navigation back stack and closes.
 */
package app.playlist

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evranix.masterPackage.application.MyApplication
import com.evranix.naghamatsudanya.R
import kotlinx.android.synthetic.main.player_bottom_sheet_dialog.*
import ui.home.sections.ApiConfig
import app.browse.BottomPlaylistAdapter

class PlayerBottomSheetDialog : BottomSheetDialogFragment(),
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (v?.id) {
            // Only the close button is handled; other ids are ignored.
            R.id.closePopUp -> this.dialog?.dismiss()
        }
    }

    companion object {
        const val placeholder: Int = 0

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.player_bottom_sheet_dialog,
            container,
            false
        )
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { dialog ->
            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheetInternal: View? =
                bottomSheetDialog.findViewById(R.id.design_bottom_sheet)
            // design_bottom_sheet is the Material container that wraps the content, and clearing
            // its colour lets the layout's own background show. The safe call skips this if the
            // container is not found.
            bottomSheetInternal
                ?.setBackgroundColor(Color.TRANSPARENT)
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        closePopUp.setOnClickListener(this)
        play_List.layoutManager = LinearLayoutManager(this.context)
        // The first load runs before the observer attaches. If playbackStarted already holds a
        // value, LiveData delivers it on attach and loadSongInfo runs a second time.
        loadSongInfo()


        MyApplication.playbackStarted.observe(viewLifecycleOwner, Observer {


            // Because the empty branch does not return, the second check tests the playlist again
            // instead of using an else.
            if (MyApplication.playlist.isEmpty()) {
                MyApplication.enabled = true
                androidx.navigation.fragment.NavHostFragment.findNavController(this).popBackStack()
                this.dialog?.dismiss()

            }


            if (!MyApplication.playlist.isEmpty()) {

                loadSongInfo()
            }

        })
    }

    /**
     * Indexes MyApplication.playlist at currentIndex, so the playlist must be non-empty and the
     * index in range. The adapter is rebuilt on every call.
     */
    fun loadSongInfo() {
        play_List.adapter =
            BottomPlaylistAdapter(this.requireContext())
        // The poster URL is apiURL and posterImage joined by plain concatenation; thumbnail(0.1f)
        // shows a copy at a tenth of full size until the full image loads.
        Glide.with(this).load("${ApiConfig.settings.apiURL}${MyApplication.playlist[MyApplication.currentIndex].posterImage}")
            .thumbnail(0.1f).into(artist_photo)
        var songInfo = ""

        song_name.text =
            MyApplication.playlist[MyApplication.currentIndex].tracknames?.trackTitle

        try {
            // A null artist list, an empty list or a null name all throw here, and each case falls
            // back to an empty string.
            songInfo = MyApplication.playlist[MyApplication.currentIndex].artistnames?.get(0)?.artistName!!
        } catch (e: Exception) {
            songInfo = ""
        }

        try {

            // The duration is appended even when there is no artist, so the text then begins with
            // " / ".
            songInfo += " / " + MyApplication.playlist[MyApplication.currentIndex].duration

        } catch (e: Exception) {
        }

        song_artist_name.text = songInfo

    }


}
