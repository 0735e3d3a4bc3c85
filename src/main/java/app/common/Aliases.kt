package app.common

/** Other names of the one retry / completion interfaces. */
typealias RetryCallback = callbacks.RetryCallback
typealias CompletionListener = app.callbacks.CompletionListener
