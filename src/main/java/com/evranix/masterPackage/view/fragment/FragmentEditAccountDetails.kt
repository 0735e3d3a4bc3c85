/*
 * Shows and edits the signed-in user's profile (name, email, birth date, gender) and sends the
 * edited profile to the server. loadUserData reads the stored user JSON into socialLoginObject,
 * fills the views from it, and wires the gender spinner to write back into it. onClick checks the
 * form and copies its values into the same object. submitChanges posts that object, and a
 * successful reply is saved under the same preference key and reloaded through loadUserData.
 * onActivityCreated must run before any of this, because it creates viewModel and wires the click
 * listeners.
 */
package com.evranix.masterPackage.view.fragment

import android.app.DatePickerDialog
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatSpinner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.makeramen.roundedimageview.RoundedImageView
import com.evranix.masterPackage.models.IsUserCreatedModel
import com.evranix.masterPackage.models.SocialLoginObject
import com.evranix.masterPackage.view.activity.MainActivity
import viewmodelfactory.SocialLoginViewModelFactory as FragmentEditAccountDetailsViewModelFactory
import com.evranix.naghamatsudanya.R
import app.domain.usecase.SocialLoginCallback
import app.listing.BaseLoadingFragment
import app.listing.FirstNameHintWatcher
import app.listing.LastNameHintWatcher
import app.playlist.NoInternetDialog
import app.ui.viewmodel.CreateAndLoginObserver
import app.ui.viewmodel.CreateAndLoginSocialUserViewModel
import app.util.RetryCallback
import jp.wasabeef.glide.transformations.BlurTransformation
import ui.home.sections.ApiConstants
import ui.home.sections.PreferenceStore
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern

/**
 * Screen for editing the stored social-login user. It is its own click and date listener, and it
 * gets its view model factory through Kodein.
 */
class FragmentEditAccountDetails : BaseLoadingFragment(), View.OnClickListener,
    DatePickerDialog.OnDateSetListener, KodeinAware {
    /**
     * Kodein container taken from the nearest enclosing context; the `instance()` delegate below
     * resolves from it.
     */
    override val kodein by closestKodein()
    /**
     * Injected lazily on first access, which happens in onActivityCreated when the view model is
     * created.
     */
    private val fragmentEditAccountDetailsViewModelFactory: FragmentEditAccountDetailsViewModelFactory by instance()

    private lateinit var viewModel: CreateAndLoginSocialUserViewModel
    /**
     * Working copy of the user: filled from preferences, changed by the form, the spinner and the
     * date picker, and sent as-is by submitChanges.
     */
    private var socialLoginObject: SocialLoginObject? = null

    /**
     * Enabled from creation. It is registered with viewLifecycleOwner, so it stops intercepting
     * back presses once the view is destroyed.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // An open drawer takes the back press, so the user leaves this screen only on a second
            // press.
            if ((activity as MainActivity).isDrawerOpen()) {
                (activity as MainActivity).closeDrawer()
            } else {
                findNavController().navigateUp()
            }
        }
    }

    /**
     * Reads the "userObject" JSON from PreferenceStore and pushes each field into its view. It is
     * called at startup and again after a successful save, so the screen shows what the server
     * returned.
     */
    private fun loadUserData() {
        val user = PreferenceStore.getString("userObject", null)
        socialLoginObject = Gson().fromJson(user, SocialLoginObject::class.java)

        // The background is the same user image with a blur transformation (arguments 200 and 3);
        // `thumbnail(0.1f)` shows a one-tenth-size version while the full image loads.
        Glide.with(requireContext()).load(socialLoginObject?.userImg)
            .apply(RequestOptions.bitmapTransform(BlurTransformation(200, 3)))
            .thumbnail(0.1f).into(requireView().findViewById<ImageView>(R.id.backImage))
        Glide.with(requireContext()).load(socialLoginObject?.userImg).thumbnail(0.1f)
            .into(requireView().findViewById<RoundedImageView>(R.id.user_image))
        requireView().findViewById<TextView>(R.id.user_id).text = socialLoginObject?.name
        requireView().findViewById<TextView>(R.id.email).text = socialLoginObject?.socialEmail
        requireView().findViewById<TextView>(R.id.emailEditText).text =
            socialLoginObject?.socialEmail
        // With no space in the name, the whole name is the first name and the last name stays
        // empty.
        val firstName =
            socialLoginObject?.name?.substringBefore(" ")
        // Splits on the first space only, so "Sara Ali Omar" gives first name "Sara" and last name
        // "Ali Omar".
        requireView().findViewById<EditText>(R.id.first_name)
            .setText(firstName)
        requireView().findViewById<EditText>(R.id.second_name)
            .setText(socialLoginObject?.name?.substringAfter(" ", ""))
        // Keeps only the part before the first space of birthDate, e.g. "1990-05-12 00:00" gives
        // "1990-05-12".
        var shortBirthDate:String? = null
        try {
         shortBirthDate =  socialLoginObject?.birthDate?.substringBefore(" ")!!
        }catch (e:Exception){
            shortBirthDate =  socialLoginObject?.birthDate
        }
        // The language comes from the stored preference key and falls back to the device language
        // when that key is unset.
        val lang = Locale.getDefault().language
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(requireContext())
        val currentLang = sharedPref.getString("Locale.Helper.Selected.Language", lang)
        // Arabic shows the date parts in reverse order
        if(currentLang!!.startsWith("ar") && shortBirthDate != null){
            val dateList = shortBirthDate!!.split("/", "-")
            // This assumes exactly three slash- or dash-separated parts and swaps the first and last, e.g.
            // "12/05/1990" becomes "1990/05/12".
            shortBirthDate = "${dateList[2]}/${dateList[1]}/${dateList[0]}"
        }
        requireView().findViewById<TextView>(R.id.dob)
            .setText(shortBirthDate)
        // Position 0 maps to an empty gender, position 1 to "male" and position 2 to "female",
        // both here and in the restore step below.
        requireView().findViewById<AppCompatSpinner>(R.id.gender_spinner).adapter =
            ArrayAdapter(
                requireContext(), R.layout.support_simple_spinner_dropdown_item,
                resources.getStringArray(R.array.gender_arr)
            )
        requireView().findViewById<AppCompatSpinner>(R.id.gender_spinner).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // The selected row's view is null before the spinner has laid out its items,
                    // so styling and the write-back are skipped then.
                    if (view != null) {
                        if (position > -1) {
                            val textView = view as TextView
                            textView.setTextColor(
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    resources.getColor(R.color.main_menu_title_color, null)
                                } else {
                                    resources.getColor(R.color.main_menu_title_color)
                                }
                            )
                            // Recolours and resizes the selected row to 14sp on every selection.
                            textView.textSize = 14f
                            when (position) {
                                0 -> {
                                    socialLoginObject?.gender = ""
                                }
                                1 -> {
                                    socialLoginObject?.gender = "male"
                                }
                                2 -> {
                                    socialLoginObject?.gender = "female"
                                }
                            }
                        }
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            }
        // Restores the spinner from the stored gender. Any other value, including null, leaves the
        // spinner at its default position.
        when (socialLoginObject?.gender) {
            "male" -> {
                requireView().findViewById<AppCompatSpinner>(R.id.gender_spinner).setSelection(1)
            }
            "female" -> {
                requireView().findViewById<AppCompatSpinner>(R.id.gender_spinner).setSelection(2)
            }
            "" -> {
                requireView().findViewById<AppCompatSpinner>(R.id.gender_spinner).setSelection(0)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_edit_account_details_fragment, container, false)
    }

    /**
     * Wires listeners and the view model before loadUserData, since that method needs the inflated
     * view.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )
        // Scoped to this fragment, so the same view model is returned for as long as the fragment
        // lives.
        viewModel = ViewModelProvider(this, fragmentEditAccountDetailsViewModelFactory).get(
            CreateAndLoginSocialUserViewModel::class.java
        )
        requireView().findViewById<TextView>(R.id.save_changes).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.cancel).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.doflin).setOnClickListener(this)
        // The header's menu and search icons are handled by MainActivity, not by this fragment's
        // onClick.
        requireView().findViewById<View>(R.id.header).findViewById<ImageView>(R.id.navigationMenu_imageView)
            .setOnClickListener(activity as MainActivity)
        requireView().findViewById<View>(R.id.header).findViewById<ImageView>(R.id.search_imageView)
            .setOnClickListener(activity as MainActivity)
        // The watchers receive the fragment itself and can look up views through findCachedView.
        requireView().findViewById<EditText>(R.id.first_name)
            .addTextChangedListener(FirstNameHintWatcher(this))
        requireView().findViewById<EditText>(R.id.second_name)
            .addTextChangedListener(LastNameHintWatcher(this))
        loadUserData()
    }

    /**
     * Handles the cancel, save and date-of-birth rows; ids from other views are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cancel -> {
                findNavController().navigateUp()
            }
            R.id.save_changes -> {
                // With find(), a name passes if it contains any two letters in a row from the
                // given ranges: "Al" passes, while "A" and "A-b" fail.
                val namePattern = Pattern.compile("[a-zA-Z\u0621-\u064a]{2}")
                val firstNameMatcher = namePattern.matcher(requireView().findViewById<EditText>(R.id.first_name).text.toString())
                // The first-name check sets the flag; the last-name and email checks can only
                // clear it, so all three must pass before submitting.
                var allowSubmit = false
                if (!firstNameMatcher.find()) {
                    allowSubmit = false

                    requireView().findViewById<EditText>(R.id.first_name).error = context?.getString(R.string.notvalidname)
                } else {
                    allowSubmit = true

                }
                val lastNameMatcher = namePattern.matcher (requireView().findViewById<EditText>(R.id.second_name).text.toString())
                if (!lastNameMatcher.find()) {
                    allowSubmit = false
                    requireView().findViewById<EditText>(R.id.second_name).error = context?.getString(R.string.notvalidname)
                }
                // The name is rebuilt with one space, matching the split in loadUserData. It is
                // written even when validation fails.
                socialLoginObject?.name =
                    requireView().findViewById<EditText>(R.id.first_name).text.toString() + " " + requireView().findViewById<EditText>(R.id.second_name).text.toString()
                // The email must be non-empty and match the platform email pattern; only then is
                // it copied into the object.
                if (!android.text.TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.emailEditText).text.toString())
                    && android.util.Patterns.EMAIL_ADDRESS.matcher(requireView().findViewById<TextView>(R.id.emailEditText).text.toString()).matches()
                ) {
                    socialLoginObject?.socialEmail =
                        requireView().findViewById<TextView>(R.id.emailEditText).text.toString()

                } else {
                    allowSubmit=false
                    requireView().findViewById<TextView>(R.id.emailEditText).error =
                        context?.getString(R.string.emailnotvalied)
                }
                if (allowSubmit) {
                    submitChanges()
                }
            }
            R.id.doflin -> {
                // The picker opens ten years before today, and the same ten-year offset caps its
                // latest selectable date, so later dates cannot be chosen.
                val calendar: Calendar = Calendar.getInstance()
                val day: Int = calendar.get(Calendar.DAY_OF_MONTH)
                val month: Int = calendar.get(Calendar.MONTH)
                val year: Int = calendar.get(Calendar.YEAR)
                val datePickerDialog = DatePickerDialog(
                    requireContext(), this,
                    year-10, month, day
                )
                calendar.add(Calendar.YEAR,-10)
                datePickerDialog.datePicker.maxDate = calendar.timeInMillis
                datePickerDialog.show()
            }
            else -> {

            }
        }
    }

    /**
     * DatePicker months start at zero, hence `month + 1`. Parts are not zero-padded: year 1990,
     * month 4, day 7 is stored as "1990-5-7" and shown as "1990/5/7".
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val date = "${year}-${month + 1}-${dayOfMonth}"
        requireView().findViewById<TextView>(R.id.dob).text =
            date.replace('-', '/')
        socialLoginObject?.birthDate = date
    }

    /**
     * Checks for an active connection, shows the loading dialog and posts socialLoginObject
     * through the view model's data source. Without a connection, it shows a retry dialog instead.
     */
    private fun submitChanges() {
        val connectivityManager =
            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
            getLoadingDialogFragment().show(childFragmentManager, "")
            // Both live-data holders are replaced on each call, so the observers registered below
            // start from fresh instances.
            viewModel.userLiveData = MutableLiveData()

            // This call requires loadUserData to have produced a non-null user; otherwise the `!!`
            // throws here.
            val user = socialLoginObject!!
            viewModel.createAndLoginSocialUserDataSource.liveData =
                MutableLiveData()
            viewModel.createAndLoginSocialUserDataSource.apiService.createAndLoginSocialUser(user)
                .enqueue(SocialLoginCallback(viewModel.createAndLoginSocialUserDataSource))

            viewModel.createAndLoginSocialUserDataSource.liveData.observeForever(
                (CreateAndLoginObserver<Any>(viewModel))
            )
            viewModel.userLiveData.observe(viewLifecycleOwner, Observer {
                // A 200 is handled only when the payload reports the user as created.
                if (it.status != 200 || (it.data as IsUserCreatedModel).isUserCreated) {
                    // Branches on `code`, while the check above uses `status`. Codes other than
                    // 200, 124 and 123 have no branch, so the loading dialog stays open for them.
                    when (it.code) {
                        200 -> {
                            // The user id is set and the returned user is stored under
                            // "userObject" before loadUserData runs, because that method reads
                            // back from that key.
                            ApiConstants.userId = (it.data as IsUserCreatedModel).socialLoginObject?.userId!!
                            val gson = Gson()
                            val json =
                                gson.toJson((it.data as IsUserCreatedModel).socialLoginObject)
                            PreferenceStore.putString(
                                "userObject",
                                json
                            )
                            loadUserData()
                            (activity as MainActivity).showUserProfile((it.data as IsUserCreatedModel).socialLoginObject)
                            Toast.makeText(
                                context,
                                context?.getString(R.string.user_updated),
                                Toast.LENGTH_LONG
                            )
                                .show()

                            getLoadingDialogFragment().dismiss()
                        }
                        124 -> {
                            getLoadingDialogFragment().dismiss()
                            // Retry runs submitChanges again, which repeats the connection check
                            // and registers new observers.
                            val noInternetDialog = NoInternetDialog(object : RetryCallback {
                                override fun retry() {
                                    submitChanges()
                                }

                            })
                            noInternetDialog.setMessage(resources.getString(R.string.something_go_wrong))
                            noInternetDialog.show(
                                requireActivity().supportFragmentManager,
                                ""
                            )
                        }
                        // Same retry flow as above, with a different message.
                        123 -> {
                            getLoadingDialogFragment().dismiss()
                            val noInternetDialog = NoInternetDialog(object : RetryCallback {
                                override fun retry() {
                                    submitChanges()

                                }

                            })
                            noInternetDialog.setMessage(resources.getString(R.string.server_not_found))
                            noInternetDialog.show(
                                requireActivity().supportFragmentManager,
                                ""
                            )
                        }

                    }
                }
            })
        } else {

            // Shown without a message on the child fragment manager, whereas the error branches
            // above use the activity's manager.
            val noInternetDialog = NoInternetDialog(object : RetryCallback {
                override fun retry() {
                    submitChanges()
                }

            })
            noInternetDialog.show(
                childFragmentManager, ""
            )
        }
    }

    /** A view of this screen by id (for FirstNameHintWatcher and LastNameHintWatcher). */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    /** Retry holder of EditAccountDetailsSaveRetryListener and EditAccountDetailsSaveAltRetryListener: the save to send again. */
    class SaveObserver(@JvmField val owner: FragmentEditAccountDetails)

    /**
     * Public entry to the network submit. It skips the name and email checks that the save button
     * performs.
     */
    fun save() = submitChanges()
}
