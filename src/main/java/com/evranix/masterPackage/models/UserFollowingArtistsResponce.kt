/*
 * Holds a list of artists with a count; both may be null.
 */
package com.evranix.masterPackage.models

import androidx.annotation.Keep

@Keep
data class UserFollowingArtistsResponce(
	var artists      : ArrayList<Artist>?,
	var count        : Int?
)
