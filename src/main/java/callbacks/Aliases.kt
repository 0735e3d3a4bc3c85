package callbacks

/** Other name of listeners.SearchTermListener (FragmentSearch). */
typealias SearchTermListener = listeners.SearchTermListener
