/*
 * Fieldless IEvent, built with no arguments, whose type is its whole payload.
 */
package com.ixdevex.models.events

import com.ixdevex.libraries.rxbus.IEvent

class ReloadEvent : IEvent
