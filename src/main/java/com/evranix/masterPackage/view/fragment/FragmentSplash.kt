/*
 * Runs the splash screen as three network steps in a fixed order: store config, then languages,
 * then section groups. Each step swaps in fresh LiveData objects on the shared view model,
 * enqueues a request, and observes the result. Only a result with code 200 starts the next step,
 * and each step stores its result in the ApiConfig globals. Codes 123 and 124, or no connection,
 * show a NoInternetDialog whose retry reruns that same step. The last step reads the saved user
 * from PreferenceStore and navigates to either login or main.
 */
package com.evranix.masterPackage.view.fragment

import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import app.listing.BaseLoadingFragment
import com.google.gson.Gson
import com.evranix.masterPackage.models.LanguageModel
import com.evranix.masterPackage.models.SectionGroupModel
import com.evranix.masterPackage.models.SocialLoginObject
import com.evranix.masterPackage.models.StoreConfigrationModel
import com.evranix.masterPackage.view.activity.MainActivity
import com.evranix.naghamatsudanya.R
import app.playlist.NoInternetDialog
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import app.domain.usecase.LanguageCallback
import app.domain.usecase.SectionGroupCallback
import app.domain.usecase.StoreConfigCallback
import ui.home.sections.ApiConfig
import ui.home.sections.ApiConstants
import ui.home.sections.PreferenceStore
import app.ui.viewmodel.StoreViewModel as FragmentSplashViewModel
import app.ui.viewmodel.StoreLanguagesObserver
import app.ui.viewmodel.StoreSectionGroupsObserver
import app.ui.viewmodel.StoreConfigurationObserver
import viewmodelfactory.StoreConfigViewModelFactory as FragmentSplashViewModelFactory
import java.util.Locale

// The observers that copy each data source's result into the view model.
private typealias StoreConfigObserver = StoreConfigurationObserver<Any>
private typealias LanguageObserver = StoreLanguagesObserver<Any>
private typealias SectionGroupObserver = StoreSectionGroupsObserver<Any>

/**
 * Resolves its view model factory through Kodein. It also locks the host's drawer closed and
 * handles back presses itself while the splash is shown.
 */
class FragmentSplash : BaseLoadingFragment(), KodeinAware {

    // Takes the nearest Kodein container from the surrounding Android context, so the host must
    // provide one.
    override val kodein: Kodein by closestKodein()
    // Resolved on first access through the delegate, which happens in onActivityCreated.
    private val fragmentSplashViewModelFactory: FragmentSplashViewModelFactory by instance()

    // Assigned in onActivityCreated before loadStoreConfig runs. Any load call made earlier would
    // throw UninitializedPropertyAccessException.
    lateinit var viewModel: FragmentSplashViewModel


    // Created enabled (true), so it takes over back presses as soon as it is registered.
    var backPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Assumes the host is MainActivity; the cast throws ClassCastException otherwise.
                // An open drawer is closed first, and only a back press with the drawer shut
                // finishes the activity.
                if ((activity as MainActivity).isDrawerOpen())
                    (activity as MainActivity).closeDrawer()
                else
                    activity?.finish()
            }
        }

    // Only inflates the layout. All loading starts later, in onActivityCreated.
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_splash, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Tying the callback to viewLifecycleOwner removes it automatically when this fragment's
        // view is destroyed, so later screens get normal back behaviour.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )
        (activity as MainActivity).findViewById<DrawerLayout>(R.id.drawer_layout)
            .setDrawerLockMode(
                DrawerLayout.LOCK_MODE_LOCKED_CLOSED
            )
        // Scoped to this fragment, so every retry reuses the same view model and its data sources.
        // This must come before loadStoreConfig, which reads viewModel.
        viewModel =
            ViewModelProvider(this, fragmentSplashViewModelFactory).get(FragmentSplashViewModel::class.java)
        loadStoreConfig()
    }

    override fun onResume() {
        super.onResume()
        (activity as MainActivity).showAdView()
        (activity as MainActivity).hideAdView()
    }

    // Unlike the two later steps, this one makes no connectivity check before sending its request.
    // Failures arrive only through the result codes.
    fun loadStoreConfig() {
        // A new LiveData on each call means observe() below does not immediately replay the result
        // of an earlier attempt. LiveData hands its last value to a new observer, so a stale 123
        // would otherwise show the dialog again at once.
        viewModel.configrationLiveData = MutableLiveData()
        val storeConfigrationDataSource = viewModel.storeConfigrationDataSource
        storeConfigrationDataSource.liveData = MutableLiveData()
        // Runs asynchronously. StoreConfigCallback writes into
        // storeConfigrationDataSource.liveData, which was replaced just above, so the callback and
        // the forwarding observer share the same new object.
        storeConfigrationDataSource.apiService.getStoreConfigration("8")
            .enqueue(StoreConfigCallback(storeConfigrationDataSource))
        // Forwards the repository result to the view model's live data
        storeConfigrationDataSource.liveData.observeForever(StoreConfigObserver(viewModel))
        // Because this uses viewLifecycleOwner, results reach the UI only while the view is at
        // least started. Observers are removed when the view is destroyed.
        viewModel.configrationLiveData.observe(viewLifecycleOwner, Observer {
            // The safe call lets a null value fall through. Null and any code other than 123, 124
            // or 200 do nothing, so the splash just stays on screen.
            when (it?.code) {
                123 -> {
                    NoInternetDialog {
                        loadStoreConfig()
                    }.apply {
                        setMessage(this@FragmentSplash.resources.getString(R.string.server_not_found))
                    }.show(requireActivity().supportFragmentManager, "")
                }
                124 -> {
                    NoInternetDialog {
                        loadStoreConfig()
                    }.apply {
                        setMessage(this@FragmentSplash.resources.getString(R.string.something_go_wrong))
                    }.show(requireActivity().supportFragmentManager, "")
                }
                200 -> {
                    // The cast throws ClassCastException if data is of another type. The config is
                    // stored globally before the languages step starts.
                    ApiConfig.storeConfig = (it.data as StoreConfigrationModel)
                    loadLanguages()
                }
            }
        })
    }

    // This check and the next one are the same shape. With no active connected network, the else
    // branch shows a plain retry dialog instead of sending a request.
    fun loadLanguages(){
        val connectivityManager =
            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
            viewModel.languagesLiveData = MutableLiveData()
            val storeLanguagesDataSource = viewModel.storeLanguagesDataSource
            storeLanguagesDataSource.liveData = MutableLiveData()
            storeLanguagesDataSource.apiService.getLanguages("8")
                .enqueue(LanguageCallback(storeLanguagesDataSource))
            storeLanguagesDataSource.liveData.observeForever(LanguageObserver(viewModel))
            viewModel.languagesLiveData.observe(viewLifecycleOwner, Observer {
                when (it.code) {
                    123 -> {
                        NoInternetDialog {
                            loadLanguages()
                        }.apply {
                            setMessage(this@FragmentSplash.resources.getString(R.string.server_not_found))
                        }.show(requireActivity().supportFragmentManager, "")
                    }
                    124 -> {
                        NoInternetDialog {
                            loadLanguages()
                        }.apply {
                            setMessage(this@FragmentSplash.resources.getString(R.string.something_go_wrong))
                        }.show(requireActivity().supportFragmentManager, "")
                    }
                    200 -> {
                        // An empty list ends the chain silently, with no dialog and no navigation.
                        if ((it.data as List<LanguageModel>).isNotEmpty()) {
                            ApiConfig.languages = it.data as ArrayList<LanguageModel>
                            // Uses the device's system locale, not the app's current
                            // configuration. language gives a lowercase code such as "de".
                            val systemLocale: Locale = Resources.getSystem().getConfiguration().locale
                            val systemLanguage = systemLocale.language
                            val appDefaultLanguage =
                                PreferenceStore.getString("AppDefaultLanguage", null)
                            // All flags are cleared first, so only the choice made below stays
                            // marked.
                            for (i in ApiConfig.languages.indices)
                                ApiConfig.languages[i].selected = false
                            // With no saved default, a single language is chosen outright. With
                            // several languages, the one matching the device language is chosen.
                            if (appDefaultLanguage == null) {
                                if (ApiConfig.languages.size == 1) {
                                    ApiConfig.languages[0].selected = true
                                    // The prefix is lowercased before storing. For example, "AR"
                                    // is stored as "ar", which matches the "ar" case in
                                    // loadSectionGroups. A null prefix stores null.
                                    PreferenceStore.putString(
                                        "AppDefaultLanguage",
                                        ApiConfig.languages[0].prefix?.toLowerCase()
                                    )
                                    val preferences =
                                        PreferenceManager.getDefaultSharedPreferences(requireContext())
                                    val editor = preferences.edit()
                                    // The same choice is mirrored into the default
                                    // SharedPreferences, so this store and PreferenceStore agree.
                                    editor.putString("Locale.Helper.Selected.Language", ApiConfig.languages[0].prefix?.toLowerCase())
                                    editor.apply()
                                } else {
                                    for (i in ApiConfig.languages.indices) {
                                        // A null prefix throws here. Example: prefixes ["EN","DE"]
                                        // with system language "de" mark index 1 and store "de".
                                        // With system language "fr", nothing is marked or stored,
                                        // and the chain still moves on.
                                        if (ApiConfig.languages[i].prefix!!.toLowerCase() == systemLanguage) {
                                            ApiConfig.languages[i].selected = true
                                            PreferenceStore.putString(
                                                "AppDefaultLanguage",
                                                systemLanguage
                                            )
                                            val preferences =
                                                PreferenceManager.getDefaultSharedPreferences(requireContext())
                                            val editor = preferences.edit()
                                            editor.putString("Locale.Helper.Selected.Language", systemLanguage)
                                            editor.apply()
                                        } else
                                            ApiConfig.languages[i].selected = false
                                    }
                                }
                            } else {
                                // A saved default is rewritten unchanged. It is also copied into
                                // the default preferences, in case that store lacked it.
                                PreferenceStore.putString("AppDefaultLanguage", appDefaultLanguage)
                                val preferences =
                                    PreferenceManager.getDefaultSharedPreferences(requireContext())
                                val editor = preferences.edit()
                                editor.putString("Locale.Helper.Selected.Language", appDefaultLanguage)
                                editor.apply()
                                // Example: with saved "en", every language whose lowercased prefix
                                // is "en" is marked and all others are cleared. A null prefix
                                // throws.
                                for (i in ApiConfig.languages.indices) {
                                    ApiConfig.languages[i].selected =
                                        ApiConfig.languages[i].prefix!!.toLowerCase() == appDefaultLanguage
                                }
                            }
                            // Runs whenever the list was non-empty, whichever branch above was
                            // taken.
                            loadSectionGroups()
                        }
                    }
                }
            })
        } else {
            // This dialog is shown on childFragmentManager with no message set, unlike the
            // server-error dialogs, which use the activity's manager.
            NoInternetDialog {
                loadLanguages()
            }.show(childFragmentManager, "")
        }
    }

    fun loadSectionGroups(){
        val connectivityManager =
            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
            viewModel.sectionGroupsLiveData = MutableLiveData()
            val storeSectionGroupsDataSource = viewModel.storeSectionGroupsDataSource
            storeSectionGroupsDataSource.liveData = MutableLiveData()
            // The API expects "1" for English and "2" for any other language
            val languageId = when (PreferenceStore.getString("AppDefaultLanguage", null)) {
                "en" -> "1"
                "ar" -> "2"
                else -> "2"
            }
            // Like the other requests, the result arrives asynchronously through
            // SectionGroupCallback into the data source's new liveData.
            storeSectionGroupsDataSource.apiService.getSectionGroups("8", "0", "144", languageId)
                .enqueue(SectionGroupCallback(storeSectionGroupsDataSource))
            storeSectionGroupsDataSource.liveData.observeForever(SectionGroupObserver(viewModel))
            viewModel.sectionGroupsLiveData.observe(viewLifecycleOwner, Observer {
                when (it.code) {
                    123 -> {
                        NoInternetDialog {
                            loadSectionGroups()
                        }.apply {
                            setMessage(this@FragmentSplash.resources.getString(R.string.server_not_found))
                        }.show(requireActivity().supportFragmentManager, "")
                    }
                    124 -> {
                        NoInternetDialog {
                            loadSectionGroups()
                        }.apply {
                            setMessage(this@FragmentSplash.resources.getString(R.string.something_go_wrong))
                        }.show(requireActivity().supportFragmentManager, "")
                    }
                    200 -> {
                        // The cast throws if data is not an ArrayList. An empty list leaves the
                        // user on the splash with no message.
                        if ((it.data as ArrayList<SectionGroupModel>).isNotEmpty()) {
                            ApiConfig.sectionGroups = it.data as ArrayList<SectionGroupModel>
                            val navigationActionId: Int
                            // When no "userObject" was saved, Gson gets a null string and returns
                            // null. That sends the user to login.
                            val userObject: SocialLoginObject? = Gson().fromJson(
                                PreferenceStore.getString(
                                    "userObject",
                                    null
                                ), SocialLoginObject::class.java
                            )
                            if (userObject == null)
                                navigationActionId =
                                    R.id.action_splashFragment_to_fragmentLogin
                            else {
                                // A saved user with a null userId throws here before any
                                // navigation. Otherwise the id is kept globally and the profile is
                                // shown in the host.
                                ApiConstants.userId = userObject.userId!!
                                (activity as MainActivity).showUserProfile(userObject)
                                navigationActionId =
                                    R.id.action_splashFragment_to_fragmentMain
                            }
                            // The action id must be defined from the current navigation
                            // destination. Calling navigate twice, for example from a repeated
                            // 200, would look up the action from the new destination instead.
                            findNavController()
                                .navigate(navigationActionId, null)
                        }
                    }
                }
            })
        } else {
            NoInternetDialog {
                loadSectionGroups()
            }.show(childFragmentManager, "")

        }
    }

    /** Retry holders of the SplashStoreConfig, SplashLanguages and SplashSectionGroups retry listeners: the step they repeat. */
    class LoadObserver(@JvmField val owner: FragmentSplash)
    // Like LoadObserver, this class only holds the fragment in owner and has no behaviour of its
    // own.
    class ProceedObserver(@JvmField val owner: FragmentSplash)
    // Holds only the fragment in owner.
    class FinishObserver(@JvmField val owner: FragmentSplash)

    /** The first step: the store config. */
    fun load() = loadStoreConfig()

    /** The second step: the languages. */
    fun proceed() = loadLanguages()

    /** The last step: the section groups, then on to login or main. */
    fun finish() = loadSectionGroups()

}
