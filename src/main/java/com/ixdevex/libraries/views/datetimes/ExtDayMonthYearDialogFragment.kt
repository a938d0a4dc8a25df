package com.ixdevex.libraries.views.datetimes

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.DatePicker
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import java.util.Calendar

/**
 * Day picker between the min and max dates. OK hands the chosen date (time cleared) to the
 * calendar consumer when the condition accepts it; any other way of closing hands over null.
 */
class ExtDayMonthYearDialogFragment : DialogFragment() {
    private var valueDate: Calendar = Calendar.getInstance()
    private var minDate: Calendar? = null
    private var maxDate: Calendar? = null
    private var calendarConsumer: ((Calendar?) -> Unit)? = null
    private var conditionConsumer: ((Calendar) -> Boolean)? = null
    private var delivered = false

    fun setValueDate(calendar: Calendar): ExtDayMonthYearDialogFragment {
        valueDate = calendar
        return this
    }

    fun setMinDate(calendar: Calendar): ExtDayMonthYearDialogFragment {
        minDate = calendar
        return this
    }

    fun setMaxDate(calendar: Calendar): ExtDayMonthYearDialogFragment {
        maxDate = calendar
        return this
    }

    fun setCalendarConsumer(consumer: (Calendar?) -> Unit): ExtDayMonthYearDialogFragment {
        calendarConsumer = consumer
        return this
    }

    fun setConditionConsumer(condition: (Calendar) -> Boolean): ExtDayMonthYearDialogFragment {
        conditionConsumer = condition
        return this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val picker = DatePicker(requireContext())
        minDate?.let { picker.minDate = it.timeInMillis }
        maxDate?.let { picker.maxDate = it.timeInMillis }
        picker.updateDate(valueDate.get(Calendar.YEAR), valueDate.get(Calendar.MONTH), valueDate.get(Calendar.DAY_OF_MONTH))
        return AlertDialog.Builder(requireContext())
                .setView(picker)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    val calendar = Calendar.getInstance()
                    calendar.clear()
                    calendar.set(picker.year, picker.month, picker.dayOfMonth)
                    deliver(calendar)
                }
                .setNegativeButton(android.R.string.cancel, null)
                .create()
    }

    private fun deliver(calendar: Calendar) {
        if (conditionConsumer?.invoke(calendar) != false) {
            delivered = true
            calendarConsumer?.invoke(calendar)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!delivered) {
            delivered = true
            calendarConsumer?.invoke(null)
        }
    }
}
