/*
 * Empty marker event implementing IEvent, so its type alone is the payload.
 */
package com.ixdevex.models.events

import com.ixdevex.libraries.rxbus.IEvent

class DeleteGuestEvent : IEvent {
}
