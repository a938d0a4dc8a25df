/*
 * Gathers the server base address, the path of each remote operation and the request tuning values
 * as compile-time constants, so callers read them through the class name without an instance.
 */
package com.ixdevex.utilities

class ServiceConfig {
    companion object {
        const val BASE_URL = "https://app.frontdesk.example/"
        const val LOGIN = "/token"
        const val GET_TODAY = "/api/ixdeVexApp/getDataByDate"
        const val GET_CALENDAR = "/api/ixdeVexApp/getDataCalendar"
        const val GET_ROOM_TYPE = "/api/ixdeVexApp/getInfoRoomType"
        const val ADD_GUEST = "/api/ixdeVexApp/addGuest"
        /**
         * Paths with a braced name, such as {id} here and {folioNum} in UPLOAD_IMAGE, hold a
         * placeholder that the caller fills in before the request is sent.
         */
        const val DELETE_GUEST = "/api/ixdeVexApp/delGuest/{id}"
        const val ASSIGN_INFORMATION_GUEST = "/api/ixdeVexApp/updateGuest"
        const val LIST_FOLIO = "/api/ixdeVexApp/getReservationInfo"
        const val DETAIL_ROOM_FOLIO = "/api/ixdeVexApp/getReservationInfo/{id}"
        const val UPDATE_DEVICE_TOKEN = "/api/ixdeVexApp/postRestApiKey"
        const val GET_FINANCE = "/api/ixdeVexApp/getDataFinance"
        const val CONFIG = "/api/ixdeVexApp/getPicklistApp"
        const val UPLOAD_IMAGE = "api/ixdeVexApp/attachment-files-folio/{folioNum}"
        const val LOGOUT = "/api/ixdeVexApp/Logout"
        const val CHECK_SWITCH_HOTEL = "/api/ixdeVexApp/checkSwitchHotel"
        const val SWITCH_LANGUAGE = "/api/ixdeVexApp/postSwitchLanguage"
        const val SWITCH_HOTEL = "/api/ixdeVexApp/postSwitchHotel"
        const val GET_NOTIFICATIONS = "/api/ixdeVexApp/getNotification"
        const val POST_NOTIFICATION_SETTING = "/api/ixdeVexApp/postNotificationSetting"
        const val RETRY_POLICY = true
        /**
         * Timeouts rise from 30 for ordinary requests to 60 for long ones and 100 for file
         * requests.
         */
        const val REQUEST_TIMEOUT = 30
        const val REQUEST_TIMEOUT_LONG = 60
        const val REQUEST_FILE_TIMEOUT = 100
    }
}
