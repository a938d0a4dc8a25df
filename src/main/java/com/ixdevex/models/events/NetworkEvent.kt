/*
 * Event holding an error code, a message and a display flag, each defaulted so callers may omit
 * any.
 */
package com.ixdevex.models.events

import com.ixdevex.libraries.rxbus.IEvent
import com.ixdevex.utilities.ErrorCodes

data class NetworkEvent(
        var errorCode: Int = 0,
        var message: String = "",
        var showMessage: Boolean = false,
) : IEvent {
    /**
     * Adds the text that ErrorCodes.getErrorCode gives for errorCode.
     */
    override fun toString() = "ErrorCode: $errorCode - ${ErrorCodes.getErrorCode(errorCode)}, Message: $message, ShowMessage: $showMessage"
}
