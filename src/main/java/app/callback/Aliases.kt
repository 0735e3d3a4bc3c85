package app.callback

/** Other names of the one retry / completion interfaces (callbacks.RetryCallback, app.callbacks.CompletionListener). */
typealias RetryCallback = callbacks.RetryCallback
typealias RefreshCallback = app.callbacks.CompletionListener
