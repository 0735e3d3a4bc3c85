package ui.home.sections

import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.evranix.masterPackage.application.MyApplication

/**
 * The app's settings (chosen language "AppDefaultLanguage", saved user "userObject", search
 * history "presearchtext"), kept in the application's default SharedPreferences.
 */
object PreferenceStore {
    @JvmField
    val instance: PreferenceStore = this

    private val preferences: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(MyApplication.appContext)

    @JvmStatic
    fun getString(key: String, defaultValue: String?): String? =
        preferences.getString(key, defaultValue)

    @JvmStatic
    fun putString(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    /** Stores a list of strings (such as the search history) as a string set. */
    @JvmStatic
    fun putString(key: String, value: Collection<String>?) {
        putStringSet(key, value?.toSet())
    }

    @JvmStatic
    fun getStringSet(key: String): Set<String>? = preferences.getStringSet(key, null)

    @JvmStatic
    fun putStringSet(key: String, value: Set<String>?) {
        preferences.edit().putStringSet(key, value).apply()
    }

    /** Stores a string value; null removes the key. */
    @JvmStatic
    fun putValue(key: String, value: Any?) = putString(key, value as String?)
}
