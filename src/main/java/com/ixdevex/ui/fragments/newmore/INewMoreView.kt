/*
 * Callbacks a presenter uses to report back to the screen on language change, logout outcome,
 * hotel switch and the hotel-switch check.
 */
package com.ixdevex.ui.fragments.newmore

import com.ixdevex.commons.views.IBaseFragmentMvpView
import com.ixdevex.libraries.views.keypairs.ExtKeyPair

interface INewMoreView : IBaseFragmentMvpView {
    fun updateLanguageSuccess(language: String)
    fun onLogoutSuccess()
    fun onLogoutFail()
    fun onSwitchHotelSuccess(hotel: ExtKeyPair?)
    fun onCheckSwitchHotel(success: Boolean)
}
