/*
 * Event carrying one mutable hotel string, which toString prints inside quotes.
 */
package com.ixdevex.models.events

import com.ixdevex.libraries.rxbus.IEvent

class HotelEvent(var hotel: String) : IEvent {
    override fun toString(): String {
        return "HotelEvent(hotel='$hotel')"
    }
}
