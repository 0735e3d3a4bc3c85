package com.evranix.masterPackage.models

import androidx.annotation.Keep

/**
 * One page of artists and the total count, the same shape as AlbumResponse.
 */
@Keep
data class ArtistResponse(
    val artists: ArrayList<Artist>? = null,
    val count: Int? = null
)
