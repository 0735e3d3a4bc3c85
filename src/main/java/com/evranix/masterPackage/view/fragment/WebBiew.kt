/*
 * Shows web content in a single WebView, chosen from the fragment arguments: an HTML string under
 * "data" or a URL under "link". "data" is checked first, so it wins when both keys are present. If
 * neither key is set, the WebView stays empty. In both loading branches JavaScript is turned on
 * and a plain WebViewClient is set, so navigation stays inside the WebView instead of handing
 * links to another app. Back closes the drawer if it is open, and otherwise pops this screen.
 */
package com.evranix.masterPackage.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.evranix.masterPackage.view.activity.MainActivity
import com.evranix.naghamatsudanya.R

class WebBiew: Fragment() {



    // Handle device back button press
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if ((activity as MainActivity).isDrawerOpen()) (activity as MainActivity).closeDrawer() else findNavController().popBackStack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.web_biew_fragment, container, false)

        // Handle device back button press
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        if (arguments?.containsKey("data")!!) {
            // The HTML is loaded as text/html with UTF-8 encoding, so non-ASCII characters in the
            // string display correctly.
            view.findViewById<WebView>(R.id.webview).loadData(
                arguments?.getString("data").toString(),
                "text/html; charset=utf-8",
                "UTF-8"
            )
            view.findViewById<WebView>(R.id.webview).settings.javaScriptEnabled = true
            view.findViewById<WebView>(R.id.webview).webViewClient = WebViewClient()
        } else if (arguments?.containsKey("link")!!) {
            view.findViewById<WebView>(R.id.webview)
                .loadUrl(arguments?.getString("link").toString())
            view.findViewById<WebView>(R.id.webview).settings
                .javaScriptEnabled = true
            view.findViewById<WebView>(R.id.webview).webViewClient =
                WebViewClient()
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
