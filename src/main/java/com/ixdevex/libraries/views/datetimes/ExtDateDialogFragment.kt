package com.ixdevex.libraries.views.datetimes

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import java.util.Calendar

/**
 * Base of the date pickers: the value, min and max dates, and the consumers. A chosen date goes to
 * the calendar consumer when the condition accepts it; any other way of closing hands over null.
 */
abstract class ExtDateDialogFragment : DialogFragment() {
    /**
     * Defaults to the moment the fragment is created.
     */
    protected var valueDate: Calendar = Calendar.getInstance()
    protected var minDate: Calendar? = null
    protected var maxDate: Calendar? = null
    private var calendarConsumer: ((Calendar?) -> Unit)? = null
    private var conditionConsumer: ((Calendar) -> Boolean)? = null
    /**
     * Makes sure the calendar consumer is called at most once per dialog.
     */
    private var delivered = false

    fun setValueDate(calendar: Calendar): ExtDateDialogFragment {
        valueDate = calendar
        return this
    }

    fun setMinDate(calendar: Calendar): ExtDateDialogFragment {
        minDate = calendar
        return this
    }

    fun setMaxDate(calendar: Calendar): ExtDateDialogFragment {
        maxDate = calendar
        return this
    }

    fun setCalendarConsumer(consumer: (Calendar?) -> Unit): ExtDateDialogFragment {
        calendarConsumer = consumer
        return this
    }

    fun setConditionConsumer(condition: (Calendar) -> Boolean): ExtDateDialogFragment {
        conditionConsumer = condition
        return this
    }

    protected fun deliver(calendar: Calendar) {
        // With no condition, every date is accepted. A rejected date leaves delivered false, so
        // onDismiss then hands over null.
        if (conditionConsumer?.invoke(calendar) != false) {
            delivered = true
            calendarConsumer?.invoke(calendar)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Cancel, back and outside taps all end here. So does OK with a rejected date.
        if (!delivered) {
            delivered = true
            calendarConsumer?.invoke(null)
        }
    }
}
