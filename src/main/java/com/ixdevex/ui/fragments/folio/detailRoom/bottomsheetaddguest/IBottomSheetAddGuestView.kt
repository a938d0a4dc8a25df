/*
 * Declares the callbacks the add-guest presenter sends to its view: upload done, CMND or passport
 * scan results tagged with a guest id, guests added, and canDetect for an id.
 */
package com.ixdevex.ui.fragments.folio.detailRoom.bottomsheetaddguest

import com.ixdevex.commons.views.IBaseFragmentMvpView
import com.ixdevex.models.responses.Guest
import com.ixdevex.models.responses.ScanPPResponse
import com.ixdevex.models.responses.ScanResponse

interface IBottomSheetAddGuestView : IBaseFragmentMvpView {
    fun uploadImageSuccess()
    fun scanSuccess(body: ScanResponse, idGuest: Long)
    fun scanPPSuccess(body: ScanPPResponse, idGuest: Long)

    fun addGuestSuccess(selectedItemsSend: ArrayList<Guest>, newGuests: List<Guest>)

    fun canDetect(idx: Long)
}
