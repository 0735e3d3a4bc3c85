package listeners

/** Other names of the one retry / completion interfaces. */
typealias RetryCallback = callbacks.RetryCallback
typealias RetryListener = callbacks.RetryCallback
typealias CompletionListener = app.callbacks.CompletionListener
