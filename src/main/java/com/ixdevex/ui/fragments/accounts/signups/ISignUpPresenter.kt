/*
 * Empty presenter contract for the sign-up screen, typed to ISignUpView.
 */
package com.ixdevex.ui.fragments.accounts.signups

import com.ixdevex.commons.presenters.IBaseFragmentMvpPresenter

interface ISignUpPresenter : IBaseFragmentMvpPresenter<ISignUpView> {
}
