/*
 * Declares the callbacks through which the presenter reports results to the fragment: CMND and
 * passport scan results, upload and count success, assignment success, and detection.
 */
package com.ixdevex.ui.fragments.folio.detailRoom.bottomsheetassignguest

import com.ixdevex.commons.views.IBaseFragmentMvpView
import com.ixdevex.models.responses.ScanPPResponse
import com.ixdevex.models.responses.ScanResponse

import java.util.ArrayList

interface IBottomSheetAssignGuestView: IBaseFragmentMvpView {
    fun scanSuccess(data: ScanResponse, id: Long)
    fun scanPPSuccess(data: ScanPPResponse, id: Long)
    fun uploadImageSuccess()
    fun countSuccess()
    fun assignInfoSuccess(listFile: ArrayList<String>,id: Long)
    fun canDetect(id: Long)
}
