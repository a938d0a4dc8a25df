/*
 * Declares the actions the More screen can ask of its presenter: changing language, logging out,
 * and checking and then switching the hotel.
 */
package com.ixdevex.ui.fragments.newmore

import com.ixdevex.commons.presenters.IBaseFragmentMvpPresenter
import com.ixdevex.libraries.views.keypairs.ExtKeyPair
import com.ixdevex.models.responses.HotelResponse

interface INewMorePresenter : IBaseFragmentMvpPresenter<INewMoreView> {
    fun switchLanguage(language: String)
    fun logout(deviceId: String?)
    fun switchHotel(hotel: ExtKeyPair?, items: java.util.ArrayList<HotelResponse>)
    fun checkSwitchHotel(hotelId: String)
}
