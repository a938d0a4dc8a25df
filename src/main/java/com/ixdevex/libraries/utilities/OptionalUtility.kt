package com.ixdevex.libraries.utilities

object OptionalUtility {

    /**
     * Present when [value] is not null.
     */
    fun <T> with(value: T?): Optional<T> = Optional(value)

    /**
     * Only null and "" count as empty here.
     */
    fun isNullOrEmpty(value: String?): Boolean = value.isNullOrEmpty()
}
