package kotlinx.android.synthetic.main.change_language_diloug

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evranix.naghamatsudanya.R

/*
 * Views of layout/change_language_diloug looked up in ChangeLanguageDialog's view.
 * Plain stand-in for the Kotlin Android Extensions synthetic properties: each looks its id up
 * on every access in the fragment's view, so it is read only once the view exists.
 */
val Fragment.change: View get() = requireView().findViewById<View>(R.id.change)!!
val Fragment.cancel: View get() = requireView().findViewById<View>(R.id.cancel)!!
val Fragment.language_rec: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.language_rec)!!
