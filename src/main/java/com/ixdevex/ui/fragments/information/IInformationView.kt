/*
 * Callbacks the information view receives, each with an id: detection is possible, or a
 * ScanResponse or ScanPPResponse result arrived.
 */
package com.ixdevex.ui.fragments.information

import com.ixdevex.commons.views.IBaseFragmentMvpView
import com.ixdevex.models.responses.ScanPPResponse
import com.ixdevex.models.responses.ScanResponse

interface IInformationView : IBaseFragmentMvpView {
    fun canDetect(id: Long)
    fun scanSuccess(t: ScanResponse, id: Long)
    fun scanPPSuccess(t: ScanPPResponse, id: Long)
}
