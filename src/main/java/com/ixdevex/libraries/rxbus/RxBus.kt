package com.ixdevex.libraries.rxbus

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * Event bus: an event reaches the subscribers present when it is sent (no replay), and only
 * those that asked for its type.
 */
class RxBus<T : Any> {
    /**
     * toSerialized lets send be called from several threads.
     */
    private val subject: Subject<T> = PublishSubject.create<T>().toSerialized()

    fun send(event: T) {
        subject.onNext(event)
    }

    /**
     * ofType also passes subtypes of [type].
     */
    fun <E : T> toObservable(type: Class<E>): Observable<E> = subject.ofType(type)
}
