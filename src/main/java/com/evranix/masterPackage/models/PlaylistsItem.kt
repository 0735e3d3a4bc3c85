package com.evranix.masterPackage.models

/** An element of a section's playlists list: the same object as Playlist. */
typealias PlaylistsItem = Playlist
