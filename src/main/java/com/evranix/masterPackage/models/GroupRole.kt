/*
 * Immutable id and title pair, both nullable with null defaults.
 */
package com.evranix.masterPackage.models

import androidx.annotation.Keep

@Keep
data class GroupRole(
    val id: Int? = null,
    val title: String? = null,
)
