/*
 * Collects one role's section record: ids, view order, login and subscription flags, and optional
 * lists of albums, tracks, playlists and artists.
 */
package com.evranix.masterPackage.models

import androidx.annotation.Keep

@Keep
data class SectionsByRoleModel(
     val albums: List<AlbumsItem>? = null,
     val sectionGalleries: List<Any?>? = null,
     val sectionUid: Int? = null,
     val artists: List<Any?>? = null,
     val feeds: List<Any?>? = null,
     val categories: List<Any?>? = null,
     val loginIsRequired: Boolean? = null,
     val navigationSectionGroups: List<Any?>? = null,
     val sectionCultures: SectionCultures? = null,
     val sectionTrackslist: ArrayList<Track>? = null,
     val roleId: Int? = null,
     val subsIsRequired: Boolean? = null,
     val playlists: List<Playlist>? = null,
     val sectionArtisits: List<Artist>? = null,
     val keyValues: List<Any?>? = null,
     val parentId: Any? = null,
     val tracks: List<Any?>? = null,
     val url: Any? = null,
     val sectionFeeds: List<Any?>? = null,
     val viewOrder: Int? = null,
     val sectionImages: List<Any?>? = null,
     val sectionTypeId: Int? = null,
     val sectionTypeName: String? = null,
     val galleries: List<Any?>? = null,
     val sectionType: Any? = null,
     val sectionAlbums: List<Album>? = null,
     val sectionPlaylist: List<Playlist>? = null,
     val groupUid: Int? = null
)
