package app.util

/** The retry interface of the screens that implement it as retry() (RetryAction), under the name they import. */
typealias RetryCallback = com.evranix.masterPackage.view.fragment.RetryAction
