package ui.home.sections

import android.content.Context

/**
 * Turns a total duration as the server sends it ("HH:MM:SS", "MM:SS" or a number of seconds)
 * into display text: "1:02:03" with hours, "2:03" without.
 */
object DurationFormatter {
    @JvmStatic
    fun format(duration: String?, context: Context): String {
        if (duration.isNullOrBlank()) return ""
        val parts = duration.trim().split(":").map { it.trim().toDoubleOrNull() ?: return duration }
        var seconds = 0L
        for (part in parts) seconds = seconds * 60 + part.toLong()
        val hours = seconds / 3600
        val minutes = seconds % 3600 / 60
        val secs = seconds % 60
        val locale = context.resources.configuration.locale
        return if (hours > 0) String.format(locale, "%d:%02d:%02d", hours, minutes, secs)
        else String.format(locale, "%d:%02d", minutes, secs)
    }
}
