package com.ixdevex.listeners

/**
 * Outcome of one server call: onStart, then onSuccess or onError, then onFinish, all on the main
 * thread.
 */
abstract class ApiCallback<T> {

    /**
     * Optional hooks with empty defaults; only onSuccess and onError must be written.
     */
    open fun onStart() {}

    open fun onFinish() {}

    /** The payload may be null: a call can succeed without one. */
    abstract fun onSuccess(t: T?)

    /** The message is never null when sent by RxUtility.async. */
    abstract fun onError(error: String?)
}
