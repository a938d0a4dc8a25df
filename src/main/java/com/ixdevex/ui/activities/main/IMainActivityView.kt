/*
 * View callbacks for the main screen: one takes the loaded pick list, the other the hotel switched
 * to, and either argument may be null.
 */
package com.ixdevex.ui.activities.main

import com.ixdevex.commons.views.IBaseActivityMvpView
import com.ixdevex.libraries.views.keypairs.ExtKeyPair
import com.ixdevex.models.responses.PickListResponse

interface IMainActivityView : IBaseActivityMvpView {

    fun setConfigSuccess(pickListResponse: PickListResponse?)

    fun onSwitchHotelSuccess(hotel: ExtKeyPair?)

}
