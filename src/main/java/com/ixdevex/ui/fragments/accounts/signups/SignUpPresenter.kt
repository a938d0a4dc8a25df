/*
 * Sign-up presenter with no logic of its own; it only passes appComponent to
 * BaseFragmentMvpPresenter.
 */
package com.ixdevex.ui.fragments.accounts.signups

import com.ixdevex.commons.presenters.BaseFragmentMvpPresenter
import com.ixdevex.di.AppComponent

class SignUpPresenter(appComponent: AppComponent) : BaseFragmentMvpPresenter<ISignUpView>(appComponent), ISignUpPresenter {
}
