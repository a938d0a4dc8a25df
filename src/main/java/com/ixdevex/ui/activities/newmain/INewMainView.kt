/*
 * Callbacks the new main presenter uses to report a completed hotel switch and a loaded pick-list
 * configuration.
 */
package com.ixdevex.ui.activities.newmain

import com.ixdevex.commons.views.IBaseActivityMvpView
import com.ixdevex.libraries.views.keypairs.ExtKeyPair
import com.ixdevex.models.responses.PickListResponse

interface INewMainView : IBaseActivityMvpView {
    fun onSwitchHotelSuccess(hotel: ExtKeyPair?)
    fun setConfigSuccess(pickListResponse: PickListResponse?)
}
