/*
 * Builds the home screen: after the activity is created it unlocks and fills the drawer menu,
 * obtains the view model and calls checkConnectionAndLoad, which fetches sections for the stored
 * language and appends one view per supported section to the home container. The result passes
 * from the enqueued call's SectionsByRoleCallback into the repository's responseLiveData, is
 * copied by SectionsObserver into the view model's sectionsLiveData, and is handled here by status
 * code. Lost connectivity and error codes open NoInternetDialog, whose retry reruns the same load.
 * The fragment also shows an interstitial ad and the banner, shows the audio bar on resume, and
 * routes back presses through the drawer.
 */
package com.evranix.masterPackage.view.fragment

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listing.BaseLoadingFragment
import callback.RetryCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.evranix.masterPackage.application.MyApplication
import com.evranix.masterPackage.models.SectionGroupModel
import com.evranix.masterPackage.models.SectionsByRoleModel
import com.evranix.masterPackage.view.activity.MainActivity
import com.evranix.masterPackage.view.adapter.recyclerView.MainMenuAdapter
import viewmodelfactory.StoreSectionViewModelFactory as FragmentMainViewModelFactory
import com.evranix.naghamatsudanya.R
import app.playlist.NoInternetDialog
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import app.domain.usecase.SectionsByRoleCallback
import ui.home.sections.ApiConfig
import utils.ConstantsApi
import ui.home.sections.PreferenceStore
import ui.home.sections.SectionsFactory
import app.ui.viewmodel.StoreSectionViewModel as FragmentMainViewModel
import app.ui.viewmodel.SectionsObserver as StoreSectionsObserver

// Copies each sections result into the view model's sectionsLiveData.
private typealias SectionsObserver = StoreSectionsObserver<Any>

class FragmentMain : BaseLoadingFragment(), KodeinAware, View.OnClickListener {

    // Assigned in onActivityCreated before the first checkConnectionAndLoad call, so every later
    // access sees it initialised.
    private lateinit var viewModel: FragmentMainViewModel
    override val kodein by closestKodein()
    // Resolved lazily from the closest Kodein container on first access, which happens when the
    // view model is created.
    private val fragmentMainViewModelFactory: FragmentMainViewModelFactory by instance()

    // Checks connectivity first, so no request is sent without a connection, and reruns itself
    // from each dialog's retry callback.
    fun checkConnectionAndLoad(){

        val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
        // A null active network counts as disconnected, because null == true is false.
        val isConnected: Boolean = activeNetwork?.isConnected == true
        if(isConnected) {
            loadingDialogFragment.show(
                requireActivity().supportFragmentManager, ""
            )
            // Fresh LiveData instances on each call mean the observer added below cannot receive a
            // result left over from an earlier load.
            viewModel.sectionsLiveData = MutableLiveData()
            val repository = viewModel.sectionsRepository
            repository.responseLiveData = MutableLiveData()
            // Maps the stored language to the id the API expects: "en" gives "1", while "ar", any
            // other value or no stored value gives "2".
            val languageId = when (PreferenceStore.getString("AppDefaultLanguage", null)) {
                "en" -> "1"
                "ar" -> "2"
                else -> "2"
            }
            repository.apiService.getSectionsByRole("8", "85", "144", ConstantsApi.apiToken, languageId)
                .enqueue(SectionsByRoleCallback(repository))
            // SectionsObserver copies each repository response into viewModel.sectionsLiveData,
            // which the fragment observes next.
            repository.responseLiveData.observeForever(SectionsObserver(viewModel))

            // Bound to viewLifecycleOwner, so this handler stops once the fragment's view is
            // destroyed.
            viewModel.sectionsLiveData.observe(viewLifecycleOwner, Observer {
                // Codes other than 200, 123 and 124 match no branch, so nothing is shown and the
                // loading dialog stays up.
                when(it.code){

                    200 -> {

                        // The 200 branch treats data as the list of sections; any other type would
                        // fail this cast.
                        val items = it.data as ArrayList<SectionsByRoleModel>
                        // The factory uses this manager for the section views it creates.
                        SectionsFactory.fragmentManager = requireActivity().supportFragmentManager
                        for(section in items){
                            // only these section types are shown on the home screen
                            if(section.sectionTypeId == SectionsFactory.SECTION_TYPE_ID_ALBUM || section.sectionTypeId == SectionsFactory.SECTION_TYPE_ID_PLAYLIST ||
                            section.sectionTypeId == SectionsFactory.SECTION_TYPE_ID_TRACKS || section.sectionTypeId == SectionsFactory.SECTION_TYPE_ID_ARTIST){
                                // Receives the loading dialog, so the created section view can use
                                // it.
                                val sectionView = SectionsFactory.createSectionView(requireContext(), section, this.loadingDialogFragment)
                                // Views are appended in list order, so the home screen follows the
                                // order the API returns.
                                this.addSectionView(sectionView)
                            }
                        }
                        this.loadingDialogFragment.dismiss()
                        // Returns to the top once the new sections are in place.
                        requireView().findViewById<ScrollView>(R.id.mainScrollView).smoothScrollTo(0,0)
                    }

                    123 -> {

                        // Retry dismisses the current loading dialog before reloading, because
                        // checkConnectionAndLoad shows it again.
                        val errorDialog = NoInternetDialog(object : RetryCallback{
                            override fun onRetry() {
                                loadingDialogFragment.dismiss()
                                checkConnectionAndLoad()
                            }
                        })
                        // Code 123 shows the server-not-found message, while 124 below shows the
                        // generic error message with the same retry behaviour.
                        errorDialog.setMessage(this.resources.getString(R.string.server_not_found))
                        errorDialog.show(
                            requireActivity().supportFragmentManager, ""
                        )
                    }

                    124 -> {

                        val errorDialog = NoInternetDialog(object : RetryCallback{
                            override fun onRetry() {
                                loadingDialogFragment.dismiss()
                                checkConnectionAndLoad()
                            }
                        })
                        errorDialog.setMessage(this.resources.getString(R.string.something_go_wrong))
                        errorDialog.show(
                            requireActivity().supportFragmentManager, ""
                        )
                    }
                }
            })
        }else{
            // With no connection the dialog keeps its default message, and retry repeats the
            // connectivity check.
            val noInternetDialog = NoInternetDialog(object : RetryCallback{
                override fun onRetry() {
                    loadingDialogFragment.dismiss()
                    checkConnectionAndLoad()
                }
            })
            noInternetDialog.show(requireActivity().supportFragmentManager,"")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = requireActivity()

        var interstitialAd: InterstitialAd? = null
        // The ad is shown as soon as it loads, and no failure callback is overridden, so a failed
        // load shows nothing.
        InterstitialAd.load(activity, "YOUR_AD_UNIT_ID", AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                    interstitialAd?.show(activity)
                }
            })

        // Tied to viewLifecycleOwner, so the callback is removed together with the fragment's
        // view.
        activity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        (activity as MainActivity).findViewById<DrawerLayout>(R.id.drawer_layout).setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        (activity as MainActivity).findViewById<TextView>(R.id.powerd_versionNumber).text = (activity as MainActivity).resources.getString(R.string.powered_by, "1.0.8")
        // menu setup
        val items = ArrayList<SectionGroupModel>()
        for (item in ApiConfig.sectionGroups) {
            // Only groups whose role id is 83 go into the drawer menu, and a group with a null
            // groupRole throws here.
            if(item.groupRole!!.id == 83){
                items.add(item)
            }
        }
        (activity as MainActivity).findViewById<RecyclerView>(R.id.menuRec).layoutManager = LinearLayoutManager((activity as MainActivity), LinearLayoutManager.VERTICAL, false)
        (activity as MainActivity).findViewById<RecyclerView>(R.id.menuRec).adapter = MainMenuAdapter((activity as MainActivity), items)
        ((activity as MainActivity).findViewById<RecyclerView>(R.id.menuRec).adapter as MainMenuAdapter).notifyDataSetChanged()

        //get sections and add it to vertical linear group
        viewModel = ViewModelProvider(this, fragmentMainViewModelFactory).get(
            FragmentMainViewModel::class.java
        )

        val adView = (activity as MainActivity).findViewById<AdView>(R.id.adView)
        // The banner is shown but no ad request is made for it in this method.
        adView.visibility = View.VISIBLE

        // Runs after the view model is set, since checkConnectionAndLoad reads viewModel straight
        // away.
        checkConnectionAndLoad()

        // The app bar's menu and search icons are handled by MainActivity, not by this fragment.
        requireView().findViewById<View>(R.id.app_bar).findViewById<ImageView>(R.id.navigationMenu_imageView).setOnClickListener((activity as MainActivity))
        requireView().findViewById<View>(R.id.app_bar).findViewById<ImageView>(R.id.search_imageView).setOnClickListener((activity as MainActivity))
    }

    override fun onResume() {
        super.onResume()
        // The audio bar appears only when the playback service is running and a track is loaded.
        if(MyApplication.isServiceRunning && MyApplication.hasCurrentTrack()){
            (activity as MainActivity).showAudioView()
        }

    }

    // Does nothing when the fragment has no view or the factory gave no view, so late results are
    // dropped without a crash.
    fun addSectionView(view: View?){
        val container = this.view?.findViewById<LinearLayout>(R.id.home_container)
        if(container != null && view!=null) {
            container.addView(view)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Attaches to the container later, as the fragment framework expects, hence attachToRoot
        // is false.
        return inflater.inflate(R.layout.frgment_main, container, false)
    }


    override fun onClick(v: View?) {


    }

    /** Retry holder of MainSectionsRetryListener and MainSectionsAltRetryListener: the sections load to run again. */
    class ProceedObserver(@JvmField val owner: FragmentMain)

    // Gives outside callers the same entry point that the retry dialogs use.
    fun proceed() = checkConnectionAndLoad()

    // Enabled from the start, so it takes every back press while the view is alive.
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // The first back press closes an open drawer, and a press with the drawer closed
            // finishes the activity.
            if ((activity as MainActivity).isDrawerOpen()) {
                (activity as MainActivity).closeDrawer()
            } else {
                activity?.finish()
            }
        }
    }
}
