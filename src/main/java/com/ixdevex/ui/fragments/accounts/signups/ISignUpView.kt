/*
 * Empty view contract for sign-up; it adds nothing to IBaseFragmentMvpView.
 */
package com.ixdevex.ui.fragments.accounts.signups

import com.ixdevex.commons.views.IBaseFragmentMvpView

interface ISignUpView : IBaseFragmentMvpView {
}
