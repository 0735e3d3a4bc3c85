/*
 * Plain holder of a culture, album id and album title; unlike AlbumTitle it is not Parcelable.
 */
package com.evranix.masterPackage.models

import androidx.annotation.Keep

@Keep
data class Albumnames(
    val culture: String? = null,
    val albumId: Int? = null,
    val albumTitle: String? = null
)
