package app.callbacks

/** Other names of the one retry / playlist-uid interfaces (callbacks.RetryCallback, listeners.OnMyPlaylistSelectedListener). */
typealias RetryCallback = callbacks.RetryCallback
typealias RetryListener = callbacks.RetryCallback
typealias PlaylistSelectedListener = listeners.OnMyPlaylistSelectedListener
