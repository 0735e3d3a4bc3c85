package com.evranix.masterPackage.models

import androidx.annotation.Keep

/**
 * The server's verdict on a playlist request: statusAction tells whether it was done, message
 * says why not.
 */
@Keep
data class RequestStatus(
    val message: String? = null,
    val statusAction: Boolean? = null
)
