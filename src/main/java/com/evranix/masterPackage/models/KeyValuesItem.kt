/*
 * Immutable title and value string pair, both defaulting to null.
 */
package com.evranix.masterPackage.models

import androidx.annotation.Keep

@Keep
data class KeyValuesItem(
    val title: String? = null,
    val value: String? = null
)
