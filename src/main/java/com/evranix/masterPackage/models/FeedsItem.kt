/*
 * Immutable pair of a flag and an id, both defaulting to null.
 */
package com.evranix.masterPackage.models

import androidx.annotation.Keep

@Keep
data class FeedsItem(
    val showOnHome: Boolean? = null,
    val id: Int? = null
)
