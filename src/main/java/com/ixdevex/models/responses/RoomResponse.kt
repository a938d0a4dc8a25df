/*
 * Groups the bookings decoded from JSON under one room code.
 */
package com.ixdevex.models.responses

import com.google.gson.annotations.SerializedName

data class RoomResponse(
    @SerializedName("ListBooking")
    var listBookings: ArrayList<BookingResponse>,
    @SerializedName("RoomCode")
    var roomCode: String? = ""
)
