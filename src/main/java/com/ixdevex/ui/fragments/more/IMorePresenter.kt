/*
 * Actions the More screen asks of its presenter: language change, settings update and logout.
 */
package com.ixdevex.ui.fragments.more

import com.ixdevex.commons.presenters.IBaseFragmentMvpPresenter

interface IMorePresenter : IBaseFragmentMvpPresenter<IMoreView> {
    fun updateSetting(language:String)
    fun switchLanguage(language:String)
    fun logout(deviceId:String?)
}
