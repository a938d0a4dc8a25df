package com.ixdevex.libraries.rxbus

/**
 * Marker of the events that travel on [RxBus].
 */
interface IEvent
