package app.util

/** Other name of the one retry interface. */
typealias RetryCallback = callbacks.RetryCallback
