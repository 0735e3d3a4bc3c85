package kotlinx.android.synthetic.main.fragment_login

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.evranix.naghamatsudanya.R

/*
 * Views of layout/fragment_login looked up in FragmentLogin's view.
 * Plain stand-in for the Kotlin Android Extensions synthetic properties: each looks its id up
 * on every access in the fragment's view, so it is read only once the view exists.
 */
val Fragment.skip_login: View get() = requireView().findViewById<View>(R.id.skip_login)!!
val Fragment.fb_sign: View get() = requireView().findViewById<View>(R.id.fb_sign)!!
val Fragment.google_sign: View get() = requireView().findViewById<View>(R.id.google_sign)!!
val Fragment.accept_terms_and_condition: View get() = requireView().findViewById<View>(R.id.accept_terms_and_condition)!!
val Fragment.open_terms_and_condition: View get() = requireView().findViewById<View>(R.id.open_terms_and_condition)!!
val Fragment.accept_terms_image: ImageView get() = requireView().findViewById<ImageView>(R.id.accept_terms_image)!!
