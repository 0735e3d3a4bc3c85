/*
 * Nullable, mutable data holder grouping an app's text content and policy texts.
 */
package com.evranix.masterPackage.models

import androidx.annotation.Keep

@Keep
data class appculture(
    var breif:String?,
    var culture:String?,
    var privacyPolicy:String?,
    var termsAndConditions:String?,
    var title:String?
){}
