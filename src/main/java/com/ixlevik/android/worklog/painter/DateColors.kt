package com.ixlevik.android.worklog.painter

/**
 * The dates the calendars mark: rest days (primary, "休") and extra working days (secondary,
 * "班"), as "yyyy-MM-dd". None are known here, so both lists start empty.
 */
object DateColors {
    @JvmField
    val primaryDates: MutableList<String> = mutableListOf()

    @JvmField
    val secondaryDates: MutableList<String> = mutableListOf()

    @JvmField
    val PRIMARY: MutableList<String> = primaryDates

    @JvmField
    val SECONDARY: MutableList<String> = secondaryDates
}
