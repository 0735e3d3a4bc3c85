/*
 * Same shape as FeedsItem: a nullable flag and id, both defaulting to null.
 */
package com.evranix.masterPackage.models

import androidx.annotation.Keep

@Keep
data class GalleriesItem(
    val showOnHome: Boolean? = null,
    val id: Int? = null
)
