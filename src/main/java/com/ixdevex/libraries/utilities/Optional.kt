package com.ixdevex.libraries.utilities

/**
 * A value that may be absent, with chainable branches for both cases.
 */
class Optional<T>(private val value: T?) {

    /**
     * Both branches return this, so a chain runs exactly one of the two actions.
     */
    fun doIfPresent(action: (T) -> Unit): Optional<T> {
        if (value != null) {
            action(value)
        }
        return this
    }

    fun doIfEmpty(action: () -> Unit): Optional<T> {
        if (value == null) {
            action()
        }
        return this
    }
}
