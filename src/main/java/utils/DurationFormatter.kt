package utils

/** The duration formatter, under the name some screens import. */
typealias DurationFormatter = ui.home.sections.DurationFormatter
