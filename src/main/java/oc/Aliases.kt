package oc

/** Other names of the one retry / completion / playlist-action interfaces. */
typealias RetryListener = callbacks.RetryCallback
typealias CompletionListener = app.callbacks.CompletionListener
typealias ConfirmationListener = callbacks.DeletePlaylistListener
typealias PlayListNameListener = callbacks.UpdatePlaylistListener
