package com.evranix.masterPackage.models

/** An element of a section's albums list: the same object as Album. */
typealias AlbumsItem = Album
