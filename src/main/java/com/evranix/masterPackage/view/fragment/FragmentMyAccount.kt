/*
 * Shows the signed-in user's profile and routes to the account sections, and it also handles
 * logout. When the activity is created, it registers a back handler and points the menu rows'
 * clicks at onClick, while the header icons go to MainActivity. It then fills the avatar, the
 * blurred backdrop, the name and the email from the JSON user object in PreferenceStore. Logout is
 * confirmed through a dialog before logOut runs, and logOut needs a live connection: it clears the
 * stored user, the Facebook and Google sessions and playback, resets the drawer header and opens
 * login. Without a connection it offers a retry that calls logOut again.
 */
package com.evranix.masterPackage.view.fragment

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.gson.Gson
import com.makeramen.roundedimageview.RoundedImageView
import com.evranix.masterPackage.application.MyApplication
import com.evranix.masterPackage.models.SocialLoginObject
import com.evranix.masterPackage.view.activity.MainActivity
import com.evranix.naghamatsudanya.R
import jp.wasabeef.glide.transformations.BlurTransformation
import listener.CompletionListener
import listener.RetryCallback
import app.listing.BaseLoadingFragment
import app.playlist.ChangeLanguageDialog
import app.playlist.LogoutConfirmDialog
import app.playlist.NoInternetDialog
import ui.home.sections.ApiConfig
import ui.home.sections.PreferenceStore
import app.ui.viewmodel.AccountViewModel

class FragmentMyAccount : BaseLoadingFragment(), View.OnClickListener  {

    /**
     * Enabled from construction and registered against viewLifecycleOwner, so the dispatcher drops
     * it when this fragment's view is destroyed.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Back first closes an open drawer; only when the drawer is closed does it pop the
            // navigation stack. Both casts assume the host is MainActivity.
            if ((activity as MainActivity).isDrawerOpen()) {
                (activity as MainActivity).closeDrawer()
            } else {
                findNavController().navigateUp()
            }
        }
    }

    /**
     * Reached from the logout confirmation and from the no-internet retry, so it re-checks
     * connectivity on every call.
     */
    fun logOut() {
        val connectivityManager =
            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        // activeNetworkInfo is null when there is no default network, which leads to the retry
        // dialog rather than logout.
        if (networkInfo != null && networkInfo.isConnected) {
            // Once this is cleared, a later Gson read in onActivityCreated yields a null userData.
            PreferenceStore.putValue("userObject", null)
            LoginManager.getInstance().logOut()

            // Default sign-in options with email, used to sign out of Google
            val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build()

            // Sign out of Google
            val googleSignInClient: GoogleSignInClient =
                GoogleSignIn.getClient(requireActivity(), options)
            // Both calls return Google Play services Tasks that are not awaited, so the code goes
            // on to clear the player before they finish.
            googleSignInClient.revokeAccess()
            googleSignInClient.signOut()

            // Any exception in this block is swallowed, so the steps after the exception are
            // skipped while the header reset and navigation below still run.
            try {
                MyApplication.player.stop()
                // An idle player with no media lets the player notification remove itself.
                MyApplication.player.clearMediaItems()

                // Resets the shared playback state held on MyApplication so that no stale queue or
                // track outlives the session.
                MyApplication.playlist = ArrayList()
                MyApplication.currentTrack = null
                (activity as MainActivity).clearSession()
                MyApplication.notificationManager.cancelAll()

            } catch (e: Exception) { }


            // The profile image and username sit in the activity's drawer header, not in this
            // fragment's layout, so they are looked up on the activity.
            val profileImageView = (activity as MainActivity).findViewById<RoundedImageView>(
                R.id.profileImage
            )
            val placeHolderImage = R.drawable.profileimage

            // The local placeholder drawable replaces the signed-out user's picture.
            Glide.with(activity as MainActivity)
                .load(placeHolderImage)
                .thumbnail(0.1f)
                .into(profileImageView)

            val usernameTextView = (activity as MainActivity).findViewById<TextView>(R.id.username)
            usernameTextView.text = ""

            findNavController().navigate(R.id.action_fragmentMyAccount_to_fragmentLogin)
        } else {
            // Retry re-enters logOut, so the dialog can appear again and again until a connection
            // is found.
            val dialog = NoInternetDialog(
                object : RetryCallback {
                    override fun onRetry() {
                        logOut()
                    }
                }
            )
            dialog.show(parentFragmentManager, "")
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after the view exists, so viewLifecycleOwner is available here.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, backPressCallback
        )
        requireView().findViewById<LinearLayout>(R.id.log_out).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.myPlayList).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.myartist).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.my_favorite_songs).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.edit_account_details)
            .setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.language).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.terms).setOnClickListener(this)
        // The header icons delegate to MainActivity, which therefore has to implement
        // View.OnClickListener.
        requireView().findViewById<View>(R.id.header).findViewById<ImageView>(R.id.navigationMenu_imageView)
            .setOnClickListener((activity as MainActivity))
        requireView().findViewById<View>(R.id.header).findViewById<ImageView>(R.id.search_imageView)
            .setOnClickListener((activity as MainActivity))

        // This is null when no user is stored, and the safe calls below then hand null to Glide
        // and to the text views.
        userData =
            Gson().fromJson(PreferenceStore.getString("userObject", null), SocialLoginObject::class.java)
        // The same image is loaded twice: blurred with radius 200 and sampling 3 for the backdrop,
        // and plain into the round avatar. thumbnail(0.1f) shows a preview at 10% size first.
        Glide.with(requireContext()).load(userData?.userImg)
            .apply(RequestOptions.bitmapTransform(BlurTransformation(200, 3))).thumbnail(0.1f).into(
                requireView().findViewById<ImageView>(R.id.backImage)
            )

        Glide.with(requireContext()).load(userData?.userImg).thumbnail(0.1f).into(
            requireView().findViewById<RoundedImageView>(R.id.user_image)
        )

        requireView().findViewById<TextView>(R.id.user_id).text =
            userData?.name

        requireView().findViewById<TextView>(R.id.email).text =
            userData?.socialEmail
        val viewModel = ViewModelProvider(this)[AccountViewModel::class.java]

        // The default is "en" when nothing is stored. Any other stored value shows the Arabic
        // label.
        if (PreferenceStore.getString("AppDefaultLanguage", "en").equals("en")) {
            requireView().findViewById<TextView>(R.id.language_txt).text =
                resources.getString(R.string.english)
        } else {
            requireView().findViewById<TextView>(R.id.language_txt).text =
                resources.getString(R.string.arabic)

        }

    }

    /**
     * Filled in onActivityCreated from the stored JSON. It is a public var that other code can
     * read or replace.
     */
    var userData: SocialLoginObject? = null
    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_my_account_fragment, container, false)
    }

    override fun onClick(v: View?) {

        // A null view matches no branch, so the click is ignored.
        when (v?.id) {
            R.id.log_out -> {
                // logOut runs only from the dialog's onComplete, that is, after the user confirms.
                LogoutConfirmDialog(object : CompletionListener {
                    override fun onComplete() {
                        logOut()
                    }
                }).show(requireActivity().supportFragmentManager, "")
            }

            R.id.myPlayList -> {
                findNavController().navigate(R.id.action_fragmentMyAccount_to_fragmentMyPlayList)
            }

            R.id.my_favorite_songs -> {
                findNavController().navigate(R.id.action_fragmentMyAccount_to_myFavoriteSong)
            }

            R.id.myartist -> {
                findNavController().navigate(R.id.action_fragmentMyAccount_to_fragmentMyArtist)
            }

            R.id.edit_account_details -> {
                findNavController().navigate(R.id.action_fragmentMyAccount_to_fragmentEditAccountDetails)
            }

            R.id.language -> {
                ChangeLanguageDialog().show(requireActivity().supportFragmentManager, "")

            }

            R.id.terms -> {
                val bundle = Bundle()
                // The terms text comes from the first appculture entry and is null when appculture
                // is null. The web screen receives it under "data".
                bundle.putString("data", ApiConfig.config.appculture?.get(0)?.termsAndConditions)
                findNavController().navigate(R.id.webBiew, bundle)

            }


        }
    }




}
