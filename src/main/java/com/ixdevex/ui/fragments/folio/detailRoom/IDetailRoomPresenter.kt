/*
 * Declares the two actions the room detail screen asks of its presenter: loading a room by id and
 * deleting a guest.
 */
package com.ixdevex.ui.fragments.folio.detailRoom

import com.ixdevex.commons.presenters.IBaseFragmentMvpPresenter
import com.ixdevex.models.responses.Guest

interface IDetailRoomPresenter : IBaseFragmentMvpPresenter<IDetailRoomView> {
    fun getDetailRoom(roomID: Int)
    fun deleteGuest(guest: Guest)
}
