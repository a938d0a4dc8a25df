package com.ixdevex.utilities

object ErrorCodes {

    /**
     * Text for an app error code; 1 is sent when there is no network.
     */
    fun getErrorCode(code: Int): String = when (code) {
        // Codes other than 0 and 1, negative ones included, read as "Unknown error".
        0 -> "No error"
        1 -> "No network connection"
        else -> "Unknown error"
    }
}
