/*
 * Sign-in view contract, adding a success callback that receives the login's default-app code.
 */
package com.ixdevex.ui.fragments.accounts.signins

import com.ixdevex.commons.views.IBaseFragmentMvpView

interface ISignInView : IBaseFragmentMvpView {
    fun onSuccess(defaultApp: String?)
}
