/*
 * Pairs a list of playlists with a request status; either may be null.
 */
package com.evranix.masterPackage.models

import androidx.annotation.Keep

@Keep
data class UpdatePlayListResponce(
    var playlist      : List<Playlist>?,
    var requestStatus : RequestStatus?
)
