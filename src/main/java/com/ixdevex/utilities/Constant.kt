/*
 * Shared compile-time constants, all reached through the companion object. They cover storage and
 * extra keys, language codes, URL prefixes, paging sizes, numeric type codes, date patterns and
 * request body media types.
 */
package com.ixdevex.utilities

class Constant {
    companion object {
        const val TIME_DELAY_NEXT_SCREEN = 3L
        const val DEVICE_TOKEN = "DeviceToken"
        const val LOGIN_RESPONSE = "LoginResponse"
        const val NUMBER_PER_PAGE = 20
        const val BOOKING = "Booking"
        const val MALE = "male"
        const val FEMALE = "female"
        const val LIMIT = 20
        const val IS_NEW_SERVER_VERSION = "IS_NEW_SERVER_VERSION"

        const val LANGUAGE_VIETNAMESE = "vi"
        const val LANGUAGE_ENGLISH = "en"
        const val DEFAULT_LANGUAGE = "DEFAULT_LANGUAGE"
        const val URL_LINK = "UrlLink"
        /**
         * These prefixes include the "://" separator, so a host can be appended directly.
         */
        const val HTTPS = "https://"
        const val HTTP = "http://"

        /**
         * TYPE_EMPTY and TYPE_CHART both equal 0, so comparing an int against them cannot tell
         * which one was meant.
         */
        const val TYPE_ITEM = 2
        const val TYPE_DATE = 1
        const val TYPE_EMPTY = 0
        const val TYPE_CHART = 0

        const val TODAY = "TODAY"
        const val GUIDE = "GUIDE"

        const val GUIDE_FINANCE = 2
        const val GUIDE_TODAY = 1
        const val GUIDE_CALENDAR = 3
        const val GUIDE_FOLIO = 4
        const val GUIDE_INFORMATION = 5
        const val GUIDE_FOLIO_1 = 6
        const val GUIDE_INFORMATION_1 = 7

        /**
         * Values 8 to 10 do not overlap GUIDE_TODAY to GUIDE_INFORMATION_1 (1 to 7), so one int
         * can hold any guide code.
         */
        const val GUIDE_1 = 8
        const val GUIDE_3 = 9
        const val GUIDE_4 = 10

        const val RESTAURANT = "Restaurant"
        const val MINIBAR = "MiniBar"

        const val OTHER = "OTHER"
        const val SERVICES = "Services"
        const val SPA = "Spa"

        /**
         * This is a plain val because const allows only primitives and String, and the array's
         * elements stay writable.
         */
        val VERSION_BE = arrayOf(3, 55, 0)
        const val DEFAULT_APP_OLD = "1"
        const val DEFAULT_APP_NEW = "2"

        const val FORMAT_DATE_DISPLAY = "dd/MM/yyyy"
        /**
         * The quoted 'T' is matched as a literal letter between date and time.
         */
        const val FORMAT_DATE_DISPLAY_SERVER_RETURN = "yyyy-MM-dd'T'HH:mm:ss"

        const val FORMAT_DATE_TIME_DISPLAY = "HH:mm dd/MM/yyyy"
        const val FORMAT_DATE_TIME_ROOM = "dd/MM/yyyy HH:mm"
        const val FORMAT_MONTH_DAY = "dd/MM"
        const val FORMAT_DATE_YEAR_MONTH_DAY = "yyyy-MM-dd"

        /**
         * The quoted 'Z' is a literal letter, so no offset is parsed from it and the formatter's
         * own time zone applies.
         */
        const val FORMAT_FULL_DATE_TIME ="yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

        const val KEY_E_SIGN = "KEY_E_SIGN"
        const val KEY_ADVANCE_SEARCH = "KEY_ADVANCE_SEARCH"

        const val FIRST_GUIDE_TODAY = "FIRST_GUIDE_TODAY"
        const val FIRST_GUIDE_FINANCE = "FIRST_GUIDE_FINANCE"
        const val FIRST_GUIDE_SCAN = "FIRST_GUIDE_SCAN"
        const val FIRST_GUIDE_CALENDAR = "FIRST_GUIDE_CALENDAR"

        const val KEY_TYPE_BODY_TEXT_REQUEST = "text/plain"
        const val KEY_TYPE_BODY_IMG_REQUEST = "image/jpeg"
        /**
         * These are distinct codes, 2 and 1.
         */
        const val TYPE_CMND = 2
        const val TYPE_PASSPORT = 1
    }
}
