/*
 * Formats times for display and cuts them back to the start of their day, using the device's
 * default locale and time zone.
 */
package com.garlero.rolly.ui.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeUtils {
    fun formatDate(date: Date): String {
        // A new formatter is made on each call, because SimpleDateFormat is not thread-safe. The
        // pattern gives the day without a leading zero, the short month name, a four-digit year
        // and 24-hour time.
        return SimpleDateFormat("d MMM yyyy, HH:mm", Locale.getDefault()).format(date)
    }

    fun formatDate(date: Long): String {
        // date is in epoch milliseconds.
        return formatDate(Date(date))
    }

    /**
     * The start of the day the time falls in, in the default time zone.
     */
    fun getDateWithoutTime(time: Long): Date {
        // A time of 14:30:15.250 becomes 00:00:00.000 of the same day.
        return Calendar.getInstance().apply {
            timeInMillis = time
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.time
    }
}
