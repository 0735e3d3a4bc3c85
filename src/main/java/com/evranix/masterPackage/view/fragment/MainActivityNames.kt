package com.evranix.masterPackage.view.fragment

import com.evranix.masterPackage.view.activity.MainActivity

/*
 * Other names some screens use for MainActivity's drawer: the drawer is the menu, and one screen
 * reads its open state as a property.
 */
val MainActivity.isDrawerOpen: Boolean get() = isDrawerOpen()

fun MainActivity.isMenuOpen(): Boolean = isDrawerOpen()

fun MainActivity.closeMenu() = closeDrawer()
