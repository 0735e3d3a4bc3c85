/*
 * Response wrapper with a list of albums, empty by default, and an optional count.
 */
package com.evranix.masterPackage.models

import androidx.annotation.Keep

@Keep
data class AlbumResponse(
    val album: ArrayList<Album> = arrayListOf(),
    val count: Int? = null
)
