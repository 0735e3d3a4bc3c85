/*
 * Playlistnames round-trips its one nullable title through a Parcel: writeToParcel and the Parcel
 * constructor each handle one string, so a null title comes back null.
 */
package com.evranix.masterPackage.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * A playlist's title. Parcelable because Playlist writes it into a Parcel.
 */
@Keep
data class Playlistnames(
    val title: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        title = parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
    }

    /**
     * 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Playlistnames> {
        override fun createFromParcel(parcel: Parcel): Playlistnames {
            return Playlistnames(parcel)
        }

        /**
         * Returns size null slots for the caller to fill.
         */
        override fun newArray(size: Int): Array<Playlistnames?> {
            return arrayOfNulls(size)
        }
    }
}
