/*
 * Holds a track title with its culture and track id, all optional.
 */
package com.evranix.masterPackage.models

import androidx.annotation.Keep

@Keep
data class Tracknames(
    val culture: String? = null,
    val trackId: Int? = null,
    val trackTitle: String? = null
)
