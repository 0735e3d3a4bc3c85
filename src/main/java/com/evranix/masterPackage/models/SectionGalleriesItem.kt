/*
 * Describes one gallery by id, title, role id, main image string and image count.
 */
package com.evranix.masterPackage.models

import androidx.annotation.Keep

@Keep
data class SectionGalleriesItem(

        val galleryTitle: String? = null,

        val galleryId: Int? = null,

        val roleId: Int? = null,

        val mainImages: String? = null,

        val imagesNo: Int? = null
)
