/*
 * Nullable, mutable data holder recording whether a user likes an item.
 */
package com.evranix.masterPackage.models

import androidx.annotation.Keep

@Keep
data class UserLikesObject(
    var appId:Int?,
    var isLike:Boolean?,
    var itemID:Int?,
    var itemTypeID:Int?,
    var userID:String?
){}
