package com.evranix.masterPackage.interfaces

/** Other name of the one retry interface (for EmailInputDialog use callbacks.EmailListener). */
typealias RetryCallback = callbacks.RetryCallback
