package app.common

/** Other name of the one completion interface. */
typealias CompletionListener = app.callbacks.CompletionListener
