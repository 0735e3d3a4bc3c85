/*
 * Describes one feed entry by id, with raw date strings, media, category ids and culture data.
 */
package com.evranix.masterPackage.models

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing this class and its members.
 */
@Keep
data class SectionFeedsItem(

        val feedMedias: List<FeedMediasItem?>? = null,

        val categoryIds: List<Int?>? = null,

        val dateCreated: String? = null,

        val feedId: Int? = null,

        val feedCultures: FeedCultures? = null,

        val publishDate: String? = null,

        val categoriesCultures: List<Any?>? = null
)
