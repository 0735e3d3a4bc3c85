/*
 * Mutable plain class, so equality is by identity; isUserCreated starts false and
 * socialLoginObject starts null.
 */
package com.evranix.masterPackage.models

import androidx.annotation.Keep

@Keep
class IsUserCreatedModel{
    var isUserCreated: Boolean = false
    var socialLoginObject: SocialLoginObject? = null
}
