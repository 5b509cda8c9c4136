/*
 * Gives names to the three slots of a Triple. bean and log both read the third slot, so they are
 * one value under two names.
 */
package com.ixlevik.android.worklog.widget

/**
 * One block of the work log and schedule views: its start and end time of day and its data.
 */
typealias ScheduleItem<S, E, T> = Triple<S, E, T>

val <S> ScheduleItem<S, *, *>.start: S get() = first

val <E> ScheduleItem<*, E, *>.end: E get() = second

/** The item's data (a schedule). */
val <T> ScheduleItem<*, *, T>.bean: T get() = third

/** The item's data (a work log). */
val <T> ScheduleItem<*, *, T>.log: T get() = third
