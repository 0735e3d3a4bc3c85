/*
 * Describes one media item attached to a section by its id, path and description, plus its role as
 * id and name.
 */
package com.evranix.masterPackage.models

import androidx.annotation.Keep

@Keep
data class SectionImagesItem(

        val sectionName: String? = null,

        val sectionMediaRoleId: Int? = null,

        val sectionMediaRole: String? = null,

        val mediaDescription: String? = null,

        val mediaPath: String? = null,

        val mediaId: Int? = null
)
