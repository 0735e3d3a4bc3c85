/*
 * Describes a group of sections by display order, visibility and active flags, images, culture
 * text, role, id and nested section list.
 */
package com.evranix.masterPackage.models

import androidx.annotation.Keep

/**
 * Every property defaults to null.
 */
@Keep
data class SectionGroupModel(

        val viewOrder: Int? = null,

        val roleId: Int? = null,

        val isVisible: Boolean? = null,

        val isActive: Boolean? = null,

        val groupSectionImage: List<GroupSectionImageItem?>? = null,

        val groupCultures: GroupCultures? = null,

        val sections: List<SectionsItem?>? = null,

        val groupUid: Int? = null,

        val groupRole: GroupRole? = null
)
