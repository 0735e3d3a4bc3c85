package com.evranix.masterPackage.models

/** An element of a section's artists list: the same object as Artist. */
typealias ArtistsItem = Artist
