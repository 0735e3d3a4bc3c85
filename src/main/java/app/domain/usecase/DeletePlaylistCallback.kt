package app.domain.usecase

/** The callback of the delete-playlist request: PlaylistStatusCallback, under the name the settings sheet uses. */
typealias DeletePlaylistCallback = PlaylistStatusCallback
