/*
 * ArtistCultures carries one nullable name through a Parcel: writeToParcel writes it as a string,
 * the Parcel constructor reads it back, and CREATOR exposes both to Android.
 */
package com.evranix.masterPackage.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * An artist's name in one culture. Parcelable because Album and Artist write it into a Parcel.
 */
@Keep
data class ArtistCultures(
    val artistName: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        artistName = parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(artistName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ArtistCultures> {
        override fun createFromParcel(parcel: Parcel): ArtistCultures {
            return ArtistCultures(parcel)
        }

        /**
         * newArray(3) yields three null slots for the reader to fill.
         */
        override fun newArray(size: Int): Array<ArtistCultures?> {
            return arrayOfNulls(size)
        }
    }
}
