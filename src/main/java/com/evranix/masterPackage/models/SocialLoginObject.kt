/*
 * Holds a login's user, social-account, app and device details as nullable, mutable strings, with
 * data-class equality, copy and toString built from all twenty-one properties.
 */
package com.evranix.masterPackage.models

import androidx.annotation.Keep

/**
 * Keeps code shrinking from removing or renaming the class and its properties, so lookups by name
 * still find them.
 */
@Keep
data class SocialLoginObject(
    var appId: String?,
    var appVersion: String?,
    var birthDate: String?,
    var countryName: String?,
    var deviceEmails: String?,
    var deviceId: String?,
    var deviceName: String?,
    var facebookId: String?,
    var gender: String?,
    var googleId: String?,
    var loginType: String?,
    var manufacturer: String?,
    var name: String?,
    var network: String?,
    var oSversion: String?,
    var phone: String?,
    var registrationTokenId: String?,
    var sdk: String?,
    var socialEmail: String?,
    var userId: String?,
    var userImg: String?
)
