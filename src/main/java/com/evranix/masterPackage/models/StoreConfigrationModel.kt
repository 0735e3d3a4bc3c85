/*
 * Holds a flat set of nullable configuration values, mostly strings, each defaulting to null or
 * false so partly filled instances can be built.
 */
package com.evranix.masterPackage.models

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class; only androidAppMustUpdate can
 * change after construction.
 */
@Keep
data class StoreConfigrationModel(
    val appVersion: String? = null,
    val appVersionIOS: String? = null,
    var androidAppMustUpdate: Boolean? = false,
    val iosAppMustUpdate: Boolean? = false,
    val youtube: String? = null,
    val adsclicksno: String? = null,
    val instgram: String? = null,
    val adsbannercode: String? = null,
    val fbbannercode: String? = null,
    val adschattimetopopup: String? = null,
    val appculture: List<appculture>? = null,
    val sharinglink: String? = null,
    val twitter: String? = null,
    val apiURL: String? = null,
    val fbadsfullcode: String? = null,
    val notifiperiod: String? = null,
    val adsfullcode: String? = null,
    val chattopic: String? = null,
    val apikey: String? = null,
    val dbVersion: String? = null,
    val facebook: String? = null,
    val onlineCheckTime: String? = null,
    val fbadenabled: String? = null,
    val adstimetopopup: String? = null,
    val supportemail: String? = null,
    val senderID: String? = null,
    val analyticstrackID: String? = null,
    val chatSplitterAdCount: String? = null,
    val mailsubject: String? = null,
) {
    /**
     * Declared in the body, code and message are left out of equals, hashCode, toString and copy.
     */
    var code: Int = 0
    /**
     * Starts as an empty string rather than null.
     */
    var message: String? = ""
}
