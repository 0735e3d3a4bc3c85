package app.playlist.callbacks

/** Other names of the one retry / add-to-playlist interfaces. */
typealias RetryCallback = callbacks.RetryCallback
typealias OnPlaylistSelectedListener = listeners.OnPlaylistSelectedListener
