/*
 * Holds a section's title, culture and brief, each nullable and defaulting to null.
 */
package com.evranix.masterPackage.models

import androidx.annotation.Keep

@Keep
data class SectionCultures(

        val sectionTitle: String? = null,

        val culture: String? = null,

        val sectionBrief: String? = null
)
