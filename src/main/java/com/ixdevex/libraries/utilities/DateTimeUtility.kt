package com.ixdevex.libraries.utilities

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object DateTimeUtility {
    /** Form of the dates the app's server returns, e.g. "2020-01-31T08:00:00". */
    private const val SERVER_PATTERN = "yyyy-MM-dd'T'HH:mm:ss"

    /**
     * Parses [value] with [pattern]; null for null, empty or unparsable text.
     */
    fun convertStringToCalendar(value: String?, pattern: String): Calendar? {
        if (value.isNullOrEmpty()) {
            return null
        }
        return try {
            // Locale.US makes digits and month names parse the same on every device locale.
            val format = SimpleDateFormat(pattern, Locale.US)
            // Strict parsing rejects "2020-02-30T00:00:00" instead of rolling it into March.
            format.isLenient = false
            val date = format.parse(value) ?: return null
            // The result is in the device's default time zone.
            Calendar.getInstance().apply { time = date }
        } catch (e: ParseException) {
            null
        }
    }

    /**
     * Formats [calendar] with [pattern]; null for a null calendar.
     */
    fun convertCalendarToString(calendar: Calendar?, pattern: String): String? {
        return calendar?.let { SimpleDateFormat(pattern, Locale.US).format(it.time) }
    }

    /**
     * Reformats a server time into [outPattern]; text that is not a server time is returned as is.
     */
    fun formatTime(time: String, outPattern: String): String {
        // For example, "2020-01-31T08:00:00" with "dd/MM/yyyy" gives "31/01/2020", while "soon"
        // comes back as "soon".
        return convertCalendarToString(convertStringToCalendar(time, SERVER_PATTERN), outPattern) ?: time
    }
}
