package com.evranix.masterPackage.models

import androidx.annotation.Keep

/**
 * A language the store offers. prefix is its code ("EN", "AR"), orginalName its name in itself;
 * selected marks the one chosen in the language list.
 */
@Keep
data class LanguageModel(
    val prefix: String? = null,
    val orginalName: String? = null,
    var selected: Boolean = false
)
