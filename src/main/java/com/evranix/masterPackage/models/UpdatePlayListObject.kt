/*
 * Carries the track ids to add to and remove from the playlist titled playListTitle, with app,
 * language and user ids; each field may be null.
 */
package com.evranix.masterPackage.models

import androidx.annotation.Keep

@Keep
data class UpdatePlayListObject(
    var addTrackIds        : List<Int>?,
    var appId              : Int?,
    var languageId         : Int?,
    var playListTitle      : String?,
    var removeTrackIds     : List<Int>?,
    var userId             : String?
)
