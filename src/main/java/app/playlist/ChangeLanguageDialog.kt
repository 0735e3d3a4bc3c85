/*
 * Lets the user pick the app language from ApiConfig.languages and, on confirm, saves the choice,
 * stops playback and restarts MainActivity in a new task. onViewCreated hands the shared language
 * list to LanguageAdapter. onClick copies the adapter's list back and writes the selected prefix,
 * lowercased, under two preference keys. Both buttons close the dialog.
 */
package app.playlist

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.browse.LanguageAdapter
import com.evranix.masterPackage.application.MyApplication
import com.evranix.masterPackage.view.activity.MainActivity
import com.evranix.naghamatsudanya.R
import kotlinx.android.synthetic.main.change_language_diloug.*
import ui.home.sections.ApiConfig
import ui.home.sections.PreferenceStore

class ChangeLanguageDialog: DialogFragment(), View.OnClickListener {
    /**
     * Null until onViewCreated; onClick reads its list and its current selection.
     */
    var languageAdapter: LanguageAdapter? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.change_language_diloug, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.setCancelable(false)
        change.setOnClickListener(this)
        cancel.setOnClickListener(this)
        languageAdapter = LanguageAdapter(requireContext(),ApiConfig.languages)
        language_rec.layoutManager = LinearLayoutManager(context)
        language_rec.adapter = languageAdapter
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.change -> {
                // The adapter's list, with any selection it holds, replaces the global list; this
                // throws if the adapter was never set.
                ApiConfig.languages = languageAdapter?.languages!!
                // Stored in lowercase, so a prefix "EN" becomes "en", the form AddToPlaylistDialog
                // matches when it picks a language id.
                PreferenceStore.putString("AppDefaultLanguage", languageAdapter?.selectedLanguage?.prefix?.toLowerCase())
                val intent = Intent(context,MainActivity::class.java)
                // NEW_TASK with CLEAR_TASK removes the existing activities so MainActivity starts
                // fresh under the new language.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                // Store the language the locale helper applies when the app restarts
                val editor = PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
                editor.putString("Locale.Helper.Selected.Language", languageAdapter?.selectedLanguage?.prefix?.toLowerCase())
                editor.apply()
                // Before the restart the player is released, the playback flag is replaced with
                // empty live data, the activity is notified and all notifications are cleared.
                MyApplication.player.release()
                MyApplication.playbackStarted = MutableLiveData()
                (activity as MainActivity).onLanguageChanged()
                MyApplication.notificationManager.cancelAll()
                startActivity(intent)
            }
            R.id.cancel -> {



            }
            else -> return
        }
        dismiss()
    }
}
