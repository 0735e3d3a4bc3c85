/*
 * A login screen that lets the user sign in with Facebook or Google, but only after toggling a
 * terms checkbox on, and then sends the collected profile to the backend through LoginViewModel.
 * Both providers feed their profile data into buildSocialLoginObject, which adds device details,
 * and then into loginWithSocialObject, which shows a loading dialog and watches a fresh LiveData
 * for the server reply. Google results come back through onActivityResult under a request code.
 * Facebook results also pass through onActivityResult via the CallbackManager, then through a
 * Graph "me" request. onActivityCreated must run before any click, because it creates the view
 * model, the callback manager and the Google client.
 */
package com.evranix.masterPackage.view.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.ApiExceptionUtil
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.evranix.masterPackage.interfaces.RetryCallback
import callbacks.EmailListener
import app.listing.BaseLoadingFragment
import com.evranix.masterPackage.models.IsUserCreatedModel
import com.evranix.masterPackage.models.SocialLoginObject
import ui.home.sections.ApiConfig
import ui.home.sections.ApiConstants
import ui.home.sections.PreferenceStore
import com.evranix.masterPackage.view.activity.MainActivity
import app.playlist.EmailInputDialog
import app.playlist.NoInternetDialog
import app.ui.viewmodel.LoginViewModel
import viewmodelfactory.LoginViewModelFactory as FragmentLoginViewModelFactory
import com.evranix.naghamatsudanya.R
import kotlinx.android.synthetic.main.fragment_login.*
import org.json.JSONObject
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

class FragmentLogin : BaseLoadingFragment(), View.OnClickListener, KodeinAware {
    var socialLoginObject: SocialLoginObject? = null
    private lateinit var viewModel: LoginViewModel
    private var callbackManager: CallbackManager? = null
    private lateinit var googleSignInClient: GoogleSignInClient
    /**
     * Starts false and flips on each tap of the checkbox; it gates the skip, Facebook and Google
     * buttons but not opening the terms text.
     */
    private var termsAccepted: Boolean = false
    override val kodein by closestKodein()
    private val fragmentLoginViewModelFactory: FragmentLoginViewModelFactory by instance()
    /**
     * onActivityResult compares against this value to pick out Google sign-in results from the
     * other results it receives.
     */
    private val googleSignInRequestCode = 9001
    /**
     * Enabled from creation and registered with viewLifecycleOwner, so it stops receiving back
     * presses once the fragment's view is destroyed.
     */
    private val backPressedCallback = object: OnBackPressedCallback(true){
        override fun handleOnBackPressed() {
            // Assumes the host is MainActivity; back closes an open drawer first, otherwise it
            // finishes the whole activity instead of popping navigation.
            if ((activity as MainActivity).isDrawerOpen())
                (activity as MainActivity).closeDrawer()
            else
            // Handle the back button event
                activity?.finish()
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    @SuppressLint("HardwareIds")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,backPressedCallback)



        viewModel = ViewModelProvider(this, fragmentLoginViewModelFactory).get(LoginViewModel::class.java)
        // The SDK is initialised before the CallbackManager is created and before LoginManager is
        // used in facebookLogin.
        FacebookSdk.sdkInitialize(requireContext().applicationContext)
        callbackManager = CallbackManager.Factory.create()
        // Asks Google for an ID token for the web client id plus the email, which later becomes
        // socialEmail.
        val gso: GoogleSignInOptions =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build()
        googleSignInClient = GoogleSignIn.getClient(requireActivity(), gso)
        // auth is lateinit, so reading it before this line throws
        // UninitializedPropertyAccessException.
        auth = FirebaseAuth.getInstance()


        // Paints the checkbox to match termsAccepted; the fragment is the single listener for all
        // five views and dispatches by id in onClick.
        updateTermsCheckbox()
        skip_login.setOnClickListener(this)
        fb_sign.setOnClickListener(this)
        google_sign.setOnClickListener(this)
        accept_terms_and_condition.setOnClickListener(this)
        open_terms_and_condition.setOnClickListener(this)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result, whatever its request code, goes to Facebook's callback manager first; this
        // is how the callback registered in facebookLogin gets fired.
        callbackManager!!.onActivityResult(requestCode, resultCode, data)
        if (requestCode == googleSignInRequestCode) {
            // Rebuild the sign-in result from the extras returned by the sign-in activity
            val result: GoogleSignInResult = if (data == null) {
                // With no data the result counts as an internal error, so the task below fails and
                // the catch shows the toast.
                GoogleSignInResult(null, Status.RESULT_INTERNAL_ERROR)
            } else {
                val status = data.getParcelableExtra<Status>("googleSignInStatus")
                val googleSignInAccount = data.getParcelableExtra<GoogleSignInAccount>("googleSignInAccount")

                // A returned account wins over any status extra; without one, the returned status
                // is used, or internal error if that is missing too.
                if (googleSignInAccount != null) {
                    GoogleSignInResult(googleSignInAccount, Status.RESULT_SUCCESS)
                } else {
                    GoogleSignInResult(null, status ?: Status.RESULT_INTERNAL_ERROR)
                }
            }
            val signInAccount = result.signInAccount
            // Wrapping the result in a Task lets getResult either return the account or throw an
            // ApiException built from the status; a success status with no account is also turned
            // into a failure.
            val task: Task<GoogleSignInAccount> = if (result.status.isSuccess) {
                if (signInAccount != null) {
                    Tasks.forResult(signInAccount)
                } else {
                    Tasks.forException(
                            ApiExceptionUtil.fromStatus(result.status)
                    )
                }
            } else {
                Tasks.forException(
                        ApiExceptionUtil.fromStatus(result.status)
                )
            }

            try {
                val account = task.getResult(ApiException::class.java)!!
                val googleId = account.id
                val name = account.displayName
                val socialEmail = account.email
                val userImg: String = account.photoUrl.toString()
                // Google sign-in leaves facebookId at its null default.
                loginWithSocialObject(buildSocialLoginObject(googleId = googleId, socialEmail = socialEmail, name = name!!, userImg = userImg))
            } catch (e: ApiException) {
                // Only ApiException is caught here; other exceptions propagate out of
                // onActivityResult.
                Toast.makeText(requireContext(), "can't login", Toast.LENGTH_LONG).show()
                e.printStackTrace()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()
        (activity as MainActivity).showAdView()
        (activity as MainActivity).hideAdView()
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            // Without accepted terms this shows a toast; with them, the branch returns and nothing
            // else is done.
            R.id.skip_login ->
                if (!termsAccepted)
                    Toast.makeText(context, resources.getString(R.string.must_accept_terms_and_condition), Toast.LENGTH_SHORT).show()
                else {
                    return
                }
            R.id.fb_sign ->
                if (!termsAccepted)
                    Toast.makeText(context, resources.getString(R.string.must_accept_terms_and_condition), Toast.LENGTH_SHORT).show()
                else
                    facebookLogin()
            R.id.accept_terms_and_condition -> {
                // Toggles the flag and immediately repaints the checkbox image.
                termsAccepted = !termsAccepted
                updateTermsCheckbox()
            }
            R.id.open_terms_and_condition -> {

                val bundle = Bundle()


                // Reads the terms text from the first appculture entry of the global app data; if
                // that list or field is missing, null is stored under "data" and still passed to
                // the web view destination.
                val termsAndCondition =
                    ApiConfig.appData.appculture?.get(0)?.termsAndConditions
                bundle.putString("data", termsAndCondition)

                NavHostFragment.findNavController(this).navigate(
                        R.id.webBiew,
                        bundle
                )
            }
            R.id.google_sign ->
                if (!termsAccepted)
                    Toast.makeText(context, resources.getString(R.string.must_accept_terms_and_condition), Toast.LENGTH_SHORT).show()
                else
                    googleSignIn()

        }

    }


    private fun facebookLogin() {
        // Logging out first clears any earlier Facebook session, so the permission dialog is shown
        // again.
        LoginManager.getInstance().logOut()
        LoginManager.getInstance().logInWithReadPermissions(
                this, listOf("public_profile", "email")
        )
        // The callback is registered after login starts; it is called later, when onActivityResult
        // feeds the result into callbackManager.
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                getFbData()
            }

            override fun onCancel() {}
            override fun onError(exception: FacebookException) {
                Toast.makeText(requireContext(), "can't login", Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Fetches the logged-in user's profile for the current access token and turns it into a login
     * request, falling back to asking for an email.
     */
    private fun getFbData() {
        val request = GraphRequest.newMeRequest(
                AccessToken.getCurrentAccessToken()) { `object`, response ->
            var fbId: String
            var name: String? = null
            var imgUrl = ""
            var facebookEmail: String? = null
            try {
                fbId = `object`.getString("id")
                name = `object`.getString("name")
                val picture: JSONObject = `object`.get("picture") as JSONObject
                val pictureData: JSONObject = picture.get("data") as JSONObject
                imgUrl = pictureData.get("url") as String
                // getString throws JSONException when the profile has no email, which leaves
                // facebookEmail null and jumps to the catch block.
                facebookEmail = `object`.getString("email")
                loginWithSocialObject(buildSocialLoginObject(facebookId = fbId, name = name, socialEmail = facebookEmail!!, userImg = imgUrl))

            } catch (e: Exception) {
                // Only a missing email leads to the email dialog; an exception after the email was
                // read is swallowed without any message.
                if (facebookEmail == null)
                    // The id is read again here because fbId is not definitely assigned inside the
                    // catch block.
                    requestSocialEmail(`object`.getString("id"), name!!, imgUrl)
            }
        }
        val parameters = Bundle()
        // picture.type(normal) makes the reply carry the nested picture.data.url that is read
        // above.
        parameters.putString("fields", "id,name,link,picture.type(normal),email")
        request.parameters = parameters
        request.executeAsync()


    }

    @SuppressLint("HardwareIds")
    private fun googleSignIn() {
        // The result returns to onActivityResult under googleSignInRequestCode.
        startActivityForResult(googleSignInClient.signInIntent, googleSignInRequestCode)
    }


    @SuppressLint("HardwareIds")
    fun buildSocialLoginObject(facebookId: String? = null, googleId: String? = null, name: String, socialEmail: String?, userImg: String? = null): SocialLoginObject {
        // Each of the 21 constructor arguments starts empty or null, and apply then overwrites the
        // fields listed below; any other field keeps its blank value.
        return SocialLoginObject("", "", null, "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "").apply {
            this.appId = "8"
            this.appVersion = (-1).toString()
            this.deviceName = Build.MANUFACTURER + " " + Build.MODEL
            this.facebookId = facebookId
            this.googleId = googleId
            this.manufacturer = Build.MANUFACTURER
            this.name = name
            oSversion = Build.VERSION.SDK_INT.toString()
            // token.result reads the Task synchronously; if it has not completed, getResult throws
            // and the string "null" is sent, and a completed task with a null token falls back to
            // "123".
            registrationTokenId = try {
                FirebaseMessaging.getInstance().token.result ?: "123"
            } catch (e: Exception) {
                ("null")
            }
            this.socialEmail = socialEmail
            this.userImg = userImg
            sdk = Build.VERSION.RELEASE
            // context is null once the fragment is detached; the resulting value is still
            // converted with toString.
            deviceId = Settings.Secure.getString(context?.contentResolver, Settings.Secure.ANDROID_ID).toString()
        }
    }

    lateinit var auth: FirebaseAuth
    fun requestSocialEmail(fbId: String?, name: String, imgUrl: String) {

        // A null email logs out of Facebook and stops; any other value retries the login with that
        // email and an empty googleId.
        val dialogFragment: EmailInputDialog =
                EmailInputDialog(object : EmailListener {
                    override fun onEmail(email: String?) {
                        if (email == null) {
                            LoginManager.getInstance().logOut()

                        } else
                            loginWithSocialObject(buildSocialLoginObject(facebookId = fbId, googleId = "", name = name, socialEmail = email, userImg = imgUrl))


                    }
                })
        dialogFragment.show(childFragmentManager, "")


    }

    /**
     * When there is no connected network the method returns without doing anything and shows no
     * message.
     */
    fun loginWithSocialObject(socialLoginObject: SocialLoginObject) {
        val connMgr =
            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connMgr.activeNetworkInfo
        if (networkInfo != null && networkInfo.isConnected) {
            getLoadingDialogFragment().show(
                childFragmentManager,
                ""
            )
            // A fresh LiveData is set before the request and observed after it, so this observer
            // only sees values put on this instance, not ones left from an earlier attempt.
            viewModel.liveData = MutableLiveData()
            viewModel.getToken<IsUserCreatedModel>(socialLoginObject)
            viewModel.liveData.observe(viewLifecycleOwner,
                    Observer { res ->
                        res?.run {
                            // A code other than 200, 123 or 124 matches no branch, so the loading
                            // dialog stays on screen.
                            when (code) {

                                200 -> run {

                                    // On success the user id goes into the global ApiConstants,
                                    // and the full object is saved as JSON under "userObject" in
                                    // preferences.
                                    ApiConstants.userId =
                                        (res.response as IsUserCreatedModel).socialLoginObject?.userId!!
                                    val gson = Gson()
                                    val userObject = gson.toJson((res.response as IsUserCreatedModel).socialLoginObject)
                                    PreferenceStore.putString("userObject", userObject)

                                    this@FragmentLogin.socialLoginObject =
                                        (res.response as IsUserCreatedModel).socialLoginObject
                                    (activity as MainActivity).showUserProfile(this@FragmentLogin.socialLoginObject)
                                    // The loading dialog is dismissed only after navigation to the
                                    // main screen has been requested.
                                    NavHostFragment.findNavController(this@FragmentLogin)
                                        .navigate(R.id.action_fragmentLogin_to_fragmentMain)
                                    getLoadingDialogFragment().dismiss()

                                }
                                // Shows the retry dialog with the server_not_found message; a
                                // retry runs the whole login again with the same object and also
                                // calls viewVisibility(true).
                                123 -> {
                                    getLoadingDialogFragment().dismiss()
                                    NoInternetDialog(object : RetryCallback {
                                        override fun onRetry() {
                                            loginWithSocialObject(socialLoginObject)
                                            viewModel.viewVisibility(true)
                                        }
                                    }).apply {
                                        message =
                                            (this@FragmentLogin).resources.getString(R.string.server_not_found)
                                    }.show(requireActivity().supportFragmentManager, "")
                                }
                                // Same retry flow as above, but with the something_go_wrong
                                // message and without the viewVisibility call.
                                124 -> {
                                    getLoadingDialogFragment().dismiss()
                                    NoInternetDialog(object : RetryCallback {
                                        override fun onRetry() {
                                            loginWithSocialObject(socialLoginObject)
                                        }
                                    }).apply {
                                        message =
                                            (this@FragmentLogin).resources.getString(R.string.something_go_wrong)
                                    }.show(requireActivity().supportFragmentManager, "")
                                }
                            }
                        }
                    })
        }
    }

    /**
     * Shows the selected icon when termsAccepted is true and the unselected icon otherwise.
     */
    private fun updateTermsCheckbox() {
        if (termsAccepted)
            accept_terms_image.setImageResource(R.drawable.ic_selected)
        else
            accept_terms_image.setImageResource(R.drawable.ic_select)
    }

    /** Retry holder of LoginRetryListener and LoginAltRetryListener: the login to send again. */
    class LoginObserver(@JvmField val owner: FragmentLogin, @JvmField val value: SocialLoginObject)

    /**
     * Public entry point that just delegates to loginWithSocialObject with the given object.
     */
    fun login(value: SocialLoginObject) = loginWithSocialObject(value)






}
