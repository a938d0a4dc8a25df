package com.ixdevex.models.models

import com.ixdevex.libraries.utilities.OptionalUtility

/**
 * A sub model using calendar model
 * @param date: current date
 * @param dateSelected: selected date
 * @param day: current day
 * @param index: index of current day
 * @param items: a list of calendar models
 */
data class CalendarContentModel(
        var date: String? = null,
        var dateSelected: String? = null,
        var day: Int? = 0,
        var index: Int = 0,
        var items: ArrayList<CalendarModel> = arrayListOf()) {
    /**
     * True only when both dates are non-empty and match ignoring case; comparison is on raw
     * strings, so differently formatted equal dates do not match.
     */
    val isSelected: Boolean get() = !OptionalUtility.isNullOrEmpty(date) && !OptionalUtility.isNullOrEmpty(dateSelected) && date.equals(dateSelected, true)
}
