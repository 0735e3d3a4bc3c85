package listener

/** Other names of the one retry / completion interfaces (LogoutConfirmDialog takes callbacks.CompletionListener). */
typealias RetryCallback = callbacks.RetryCallback
typealias CompletionListener = callbacks.CompletionListener
