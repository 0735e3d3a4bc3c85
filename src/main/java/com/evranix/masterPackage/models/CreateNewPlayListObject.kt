package com.evranix.masterPackage.models

import androidx.annotation.Keep

/**
 * Body of the create-playlist request: the new playlist's name, the track it starts with and the
 * user who owns it.
 */
@Keep
data class CreateNewPlayListObject(
    var siteSetupId: Int?,
    var languageId: Int?,
    var playlistName: String?,
    var TrackUid: Int?,
    var userId: String?
)
