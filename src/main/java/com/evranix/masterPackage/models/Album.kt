/*
 * Holds album metadata and makes it Parcelable so it can be passed between Android components. The
 * parcel constructor rebuilds an instance by reading fields in exactly the order writeToParcel
 * writes them. CREATOR is what the framework calls to do so.
 */
package com.evranix.masterPackage.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Album(
    val albumUid: Int? = null,
    val coverPath: String? = null,
    val classifyIds: List<Int>? = null,
    val appId: Int? = null,
    val albumTitle: AlbumTitle? = null,
    val trackcount: Int? = null,
    val releaseYear: Int? = null,
    val artistIds: List<Any>? = null,
    val totalDuration: String? = null,
    val artistName: List<ArtistCultures> ? = null
) : Parcelable {
    /**
     * Reads fields in writeToParcel's order, not declaration order, which is why named arguments
     * are used; reordering either side would shift every later value. Each as? cast yields null
     * instead of throwing when a value is missing or of another type.
     */
    constructor(parcel: Parcel) : this(
        albumUid = parcel.readValue(Int::class.java.classLoader) as? Int,
        coverPath = parcel.readString(),
        appId = parcel.readValue(Int::class.java.classLoader) as? Int,
        trackcount = parcel.readValue(Int::class.java.classLoader) as? Int,
        releaseYear = parcel.readValue(Int::class.java.classLoader) as? Int,
        albumTitle = parcel.readValue(AlbumTitle::class.java.classLoader) as? AlbumTitle,
        totalDuration = parcel.readValue(String::class.java.classLoader) as? String,
        artistName = parcel.readValue(ArtistCultures::class.java.classLoader) as? List<ArtistCultures>,
        classifyIds = parcel.readValue(Int::class.java.classLoader) as? List<Int>,
        artistIds = parcel.readValue(Album::class.java.classLoader) as? List<Any>
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(albumUid)
        parcel.writeString(coverPath)
        parcel.writeValue(appId)
        parcel.writeValue(trackcount)
        parcel.writeValue(releaseYear)
        // writeValue stores the nested Parcelable AlbumTitle with its class name, so the matching
        // readValue is given a class loader to rebuild it.
        parcel.writeValue(albumTitle)
        parcel.writeValue(totalDuration)
        parcel.writeValue(artistName)
        parcel.writeValue(classifyIds)
        parcel.writeValue(artistIds)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Album> {
        override fun createFromParcel(parcel: Parcel): Album {
            return Album(parcel)
        }

        override fun newArray(size: Int): Array<Album?> {
            return arrayOfNulls(size)
        }
    }
}
