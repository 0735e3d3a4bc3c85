package com.evranix.masterPackage.application

/**
 * The player's repeat setting, kept in MyApplication.repeatMode. [value] is the mode's number in
 * MyApplication's comments: 1 = no repeat, 2 = repeat one, 3 = repeat all.
 */
enum class RepeatMode(val value: Int) {
    OFF(1),
    ONE(2),
    ALL(3)
}
