package com.ixdevex.utilities

import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * Emits each element of the observable sequence after the given [interval].
 */
fun <T> Observable<T>.delayEach(interval: Long, timeUnit: TimeUnit): Observable<T> {
    // concatMap waits for each delayed item before starting the next, so gaps add up: three items
    // at 100 ms arrive near 100, 200 and 300 ms.
    return concatMap { Observable.just(it).delay(interval, timeUnit) }
}
