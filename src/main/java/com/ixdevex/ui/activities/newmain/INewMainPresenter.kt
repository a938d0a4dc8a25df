/*
 * Contract for the new main screen's presenter: switching hotel, loading the pick-list config,
 * registering device and player ids, and fetching the server version.
 */
package com.ixdevex.ui.activities.newmain

import android.content.Context
import com.ixdevex.commons.presenters.IBaseActivityMvpPresenter
import com.ixdevex.libraries.views.keypairs.ExtKeyPair
import com.ixdevex.models.responses.HotelResponse
import java.util.ArrayList

interface INewMainPresenter : IBaseActivityMvpPresenter<INewMainView> {
    fun switchHotel(context: Context, hotel: ExtKeyPair?, items: ArrayList<HotelResponse>)
    fun getPickListApp()
    fun updateDeviceToken(deviceId: String?, playerId: String?)
    fun getServerVersion()
}
