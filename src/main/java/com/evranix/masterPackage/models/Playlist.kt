package com.evranix.masterPackage.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * A playlist (a section's, or one of the user's own). tracks holds the ids of its tracks and
 * trackImages up to four cover paths under the store's apiURL. Parcelable because it travels in
 * the "playlistObj" argument.
 */
@Keep
data class Playlist(
    val playlistUid: Int? = null,
    val playlistnames: Playlistnames? = null,
    val trackno: Int? = null,
    val trackImages: List<String>? = null,
    val totalDuration: String? = null,
    val squareimage: String? = null,
    val tracks: List<Int>? = null
) : Parcelable {
    /**
     * Reads the values in the order writeToParcel writes them.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        playlistUid = parcel.readValue(Int::class.java.classLoader) as? Int,
        playlistnames = parcel.readValue(Playlistnames::class.java.classLoader) as? Playlistnames,
        trackno = parcel.readValue(Int::class.java.classLoader) as? Int,
        trackImages = parcel.createStringArrayList(),
        totalDuration = parcel.readString(),
        squareimage = parcel.readString(),
        tracks = parcel.readValue(Playlist::class.java.classLoader) as? List<Int>
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(playlistUid)
        parcel.writeValue(playlistnames)
        parcel.writeValue(trackno)
        parcel.writeStringList(trackImages)
        parcel.writeString(totalDuration)
        parcel.writeString(squareimage)
        parcel.writeValue(tracks)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Playlist> {
        override fun createFromParcel(parcel: Parcel): Playlist {
            return Playlist(parcel)
        }

        override fun newArray(size: Int): Array<Playlist?> {
            return arrayOfNulls(size)
        }
    }
}
