/*
 * Event carrying one mutable hotel string; its toString uses the label HotelEvent.
 */
package com.ixdevex.models.events

import com.ixdevex.libraries.rxbus.IEvent

class PushHotelEvent(var hotel: String) : IEvent {
    override fun toString(): String {
        return "HotelEvent(hotel='$hotel')"
    }
}
