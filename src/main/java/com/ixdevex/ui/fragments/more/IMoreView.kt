/*
 * Callbacks the More presenter uses to report logout and language-change results.
 */
package com.ixdevex.ui.fragments.more

import com.ixdevex.commons.views.IBaseFragmentMvpView

interface IMoreView : IBaseFragmentMvpView {
    fun onLogoutSuccess()
    fun onLogoutFail()
    fun updateLanguageSuccess(language:String)
}
