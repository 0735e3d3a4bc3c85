/*
 * Immutable holder of five nullable fields, all defaulting to null; @Keep stops code shrinking
 * from removing or renaming it.
 */
package com.evranix.masterPackage.models

import androidx.annotation.Keep

@Keep
data class FeedCultures(
    val brief: String? = null,
    val feedId: Int? = null,
    val culture: String? = null,
    val feedDetails: String? = null,
    val feedTitle: String? = null
)
