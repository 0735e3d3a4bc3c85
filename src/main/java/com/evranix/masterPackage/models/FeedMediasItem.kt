/*
 * Immutable holder for a path and role id, both nullable.
 */
package com.evranix.masterPackage.models

import androidx.annotation.Keep

@Keep
data class FeedMediasItem(
    val path: String? = null,
    val roleId: Int? = null
)
