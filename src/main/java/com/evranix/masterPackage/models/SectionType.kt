/*
 * Holds an optional numeric id and title, each null when absent.
 */
package com.evranix.masterPackage.models

import androidx.annotation.Keep

@Keep
data class SectionType(
    val id: Int? = null,
    val title: String? = null
)
