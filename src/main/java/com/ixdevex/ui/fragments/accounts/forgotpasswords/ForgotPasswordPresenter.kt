/*
 * Presenter for the forgot-password screen that adds no behaviour and only passes the app
 * component to its base.
 */
package com.ixdevex.ui.fragments.accounts.forgotpasswords

import com.ixdevex.commons.presenters.BaseFragmentMvpPresenter
import com.ixdevex.di.AppComponent

class ForgotPasswordPresenter(appComponent: AppComponent) : BaseFragmentMvpPresenter<IForgotPasswordView>(appComponent), IForgotPasswordPresenter
