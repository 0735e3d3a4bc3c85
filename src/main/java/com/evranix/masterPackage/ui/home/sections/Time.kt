package com.evranix.masterPackage.ui.home.sections

import android.content.Context
import ui.home.sections.DurationFormatter

/** The playlist screen's name for the one duration formatter. */
object Time {
    fun formatDuration(duration: String?, context: Context): String = DurationFormatter.format(duration, context)
}
