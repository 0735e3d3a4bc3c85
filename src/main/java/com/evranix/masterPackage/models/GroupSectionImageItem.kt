/*
 * Immutable holder of a media path and two nullable ids.
 */
package com.evranix.masterPackage.models

import androidx.annotation.Keep

@Keep
data class GroupSectionImageItem(
    val groupMediaRoleId: Int? = null,
    val mediaPath: String? = null,
    val groupMediaId: Int? = null
)
