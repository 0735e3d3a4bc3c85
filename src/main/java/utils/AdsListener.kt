package utils

import com.google.android.gms.ads.AdListener

/** The banner's ad listener; it reacts to no ad event (the ads SDK is a stand-in that sends none). */
class AdsListener : AdListener()
