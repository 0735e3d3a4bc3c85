/*
 * Immutable trio of nullable strings, each defaulting to null.
 */
package com.evranix.masterPackage.models

import androidx.annotation.Keep

@Keep
data class GroupCultures(
    val brief: String? = null,
    val culture: String? = null,
    val title: String? = null
)
