/*
 * Holds an album title with a culture value and an album id, and is Parcelable so it can travel
 * inside Album. Its three fields are written and read back in one fixed order.
 */
package com.evranix.masterPackage.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AlbumTitle(
    val culture: String? = null,
    val albumId: Int? = null,
    val albumTitle: String? = null,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        culture = parcel.readString(),
        albumId = parcel.readValue(Int::class.java.classLoader) as? Int,
        albumTitle = parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(culture)
        parcel.writeValue(albumId)
        parcel.writeString(albumTitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AlbumTitle> {
        override fun createFromParcel(parcel: Parcel): AlbumTitle {
            return AlbumTitle(parcel)
        }

        override fun newArray(size: Int): Array<AlbumTitle?> {
            return arrayOfNulls(size)
        }
    }
}
