/*
 * writeToParcel and the Parcel constructor together keep Artist's Parcel format, and CREATOR is
 * what Android's Parcel reading calls to rebuild one Artist or an array of them.
 */
package com.evranix.masterPackage.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * An artist as the server sends it (track artists, section artists, artist lists). Parcelable
 * because it travels in the "artistObj" argument. followersNo and isUserLike change when the user
 * follows or unfollows.
 */
@Keep
data class Artist(
    val artistImage: String? = null,
    val classifyIds: List<Int>? = null,
    val prefix: String? = null,
    val artistCultures: ArtistCultures? = null,
    val artistId: Int? = null,
    val artistName: String? = null,
    val trackNo: Int? = null,
    var followersNo: Int? = null,
    var isUserLike: Boolean? = null
) : Parcelable {
    /**
     * Reads the values in the order writeToParcel writes them.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        artistImage = parcel.readString(),
        classifyIds = parcel.readValue(Artist::class.java.classLoader) as? List<Int>,
        prefix = parcel.readString(),
        artistCultures = parcel.readValue(ArtistCultures::class.java.classLoader) as? ArtistCultures,
        artistId = parcel.readValue(Int::class.java.classLoader) as? Int,
        artistName = parcel.readString(),
        trackNo = parcel.readValue(Int::class.java.classLoader) as? Int,
        followersNo = parcel.readValue(Int::class.java.classLoader) as? Int,
        isUserLike = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    )

    /**
     * This order is the format: adding, dropping or moving a field here without the same change in
     * the Parcel constructor shifts every later read onto the wrong value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(artistImage)
        parcel.writeValue(classifyIds)
        parcel.writeString(prefix)
        // The nested ArtistCultures is written through its own writeToParcel, and reading it back
        // needs its class loader, which the constructor passes.
        parcel.writeValue(artistCultures)
        // writeValue keeps a null Int distinct from 0, which writeInt could not; trackNo and
        // followersNo rely on the same.
        parcel.writeValue(artistId)
        parcel.writeString(artistName)
        parcel.writeValue(trackNo)
        parcel.writeValue(followersNo)
        parcel.writeValue(isUserLike)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Artist> {
        override fun createFromParcel(parcel: Parcel): Artist {
            return Artist(parcel)
        }

        override fun newArray(size: Int): Array<Artist?> {
            return arrayOfNulls(size)
        }
    }
}
