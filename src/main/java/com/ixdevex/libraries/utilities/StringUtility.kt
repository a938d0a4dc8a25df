package com.ixdevex.libraries.utilities

object StringUtility {

    /**
     * True for null and "". Blank text counts as not empty.
     */
    fun isNullOrEmpty(value: String?): Boolean = value.isNullOrEmpty()

    /**
     * Present only when [value] is neither null nor empty.
     */
    fun with(value: String?): Optional<String> = Optional(if (value.isNullOrEmpty()) null else value)
}
