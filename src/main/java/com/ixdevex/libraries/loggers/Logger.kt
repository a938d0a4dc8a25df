package com.ixdevex.libraries.loggers

import android.util.Log

/**
 * Writes to logcat only while [enableLog] is true.
 */
object Logger {
    /**
     * Off by default, so nothing is logged until it is set to true.
     */
    var enableLog: Boolean = false

    fun e(tag: String, message: String?) {
        if (enableLog) {
            // A null message is logged as empty text.
            Log.e(tag, message ?: "")
        }
    }
}
