/*
 * Callbacks the room detail screen implements to receive a loaded room folio and a confirmed guest
 * deletion.
 */
package com.ixdevex.ui.fragments.folio.detailRoom

import com.ixdevex.commons.views.IBaseFragmentMvpView
import com.ixdevex.models.responses.DetailRoomFolio
import com.ixdevex.models.responses.Guest

interface IDetailRoomView : IBaseFragmentMvpView{
    fun getDetailRoomSuccess(t: DetailRoomFolio)
    fun deleteGuestSuccess(guest: Guest)
}
