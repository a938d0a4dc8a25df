/*
 * Declares the main screen's presenter contract, bound to IMainActivityView, for loading the pick
 * list, switching hotel and sending device identifiers.
 */
package com.ixdevex.ui.activities.main

import android.content.Context
import com.ixdevex.commons.presenters.IBaseActivityMvpPresenter
import com.ixdevex.libraries.views.keypairs.ExtKeyPair
import com.ixdevex.models.responses.HotelResponse
import java.util.ArrayList

interface IMainActivityPresenter : IBaseActivityMvpPresenter<IMainActivityView> {

    fun getPickListApp()

    /**
     * The chosen hotel pair may be null and is passed with the full hotel list.
     */
    fun switchHotel(context: Context,hotel: ExtKeyPair?, items: ArrayList<HotelResponse>)

    fun updateDeviceToken(deviceId: String?, playerId: String?)

}
