package app.listener

/** Other name of the one retry interface. */
typealias RetryCallback = callbacks.RetryCallback
