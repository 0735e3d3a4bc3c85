/*
 * Holds a track's names, album, artists, media and user flags; equality and hashing use only
 * trackUid, so tracks sharing a trackUid count as one, and two with null trackUid are equal.
 */
package com.evranix.masterPackage.models

import androidx.annotation.Keep

@Keep
data class Track(
    val duration: String? = null,
    val fullPath: String? = null,
    val tracknames: Tracknames? = null,
    val albumnames: Albumnames? = null,
    val classifyIds: List<Any>? = null,
    val artistnames: List<Artist>? = null,
    val albumId: Int? = null,
    var isVideo: Boolean? = null,
    val fav: Int? = null,
    val trackUid: Int? = null,
    val posterImage: String? = null,
    var slisten: Int? = null,
    val albumDetails: Album? = null,
    var isUserLike: Boolean? = null,
    ){
    /**
     * Declared outside the constructor, so copy(), toString() and equality ignore it, and copy()
     * resets it to false.
     */
    var isPlayed = false

    override fun equals(other: Any?): Boolean {
        if (other?.javaClass != Track::class.java)
            return false

        val track = other as Track

        return (track.trackUid == trackUid)
    }

    /** From trackUid alone, as equals is, so equal tracks share a hash code. */
    override fun hashCode(): Int = trackUid.hashCode()
}
