/*
 * Holds one section's data as an immutable value: ids, access flags, view order, a URL and lists
 * of albums, artists, tracks, playlists, feeds, galleries and images. Every property is nullable
 * and defaults to null, so an instance can be built from any subset of values and callers must
 * null-check each one.
 */
package com.evranix.masterPackage.models

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its members. Most list
 * properties allow null elements, but categories, navigationSectionGroups, sectionAlbums and
 * sectionPlaylist do not.
 */
@Keep
data class SectionsItem(

    val albums: List<AlbumsItem?>? = null,

    val sectionGalleries: List<SectionGalleriesItem?>? = null,

    val sectionUid: Int? = null,

    val artists: List<ArtistsItem?>? = null,

    val feeds: List<FeedsItem?>? = null,

    val categories: List<Int>? = null,

    val loginIsRequired: Boolean? = null,

    val navigationSectionGroups: List<Int>? = null,

    val sectionCultures: SectionCultures? = null,

    val sectionTrackslist: List<Track?>? = null,

    val roleId: Int? = null,

    val subsIsRequired: Boolean? = null,

    val playlists: List<PlaylistsItem?>? = null,

    val sectionArtisits: List<Artist?>? = null,

    val keyValues: List<KeyValuesItem?>? = null,

    val parentId: Int? = null,

    val tracks: List<Track?>? = null,

    val url: String? = null,

    val sectionFeeds: List<SectionFeedsItem?>? = null,

    val viewOrder: Int? = null,

    val sectionImages: List<SectionImagesItem?>? = null,

    val sectionTypeId: Int? = null,

    val sectionTypeName: String? = null,

    val galleries: List<GalleriesItem?>? = null,

    val sectionType: SectionType? = null,

    val sectionAlbums: List<Album>? = null,

    val sectionPlaylist: List<Playlist>? = null,

    val groupUid: Int? = null
)
