/*
 * Presenter contract for the forgot-password screen, declaring nothing beyond its base.
 */
package com.ixdevex.ui.fragments.accounts.forgotpasswords

import com.ixdevex.commons.presenters.IBaseFragmentMvpPresenter

interface IForgotPasswordPresenter : IBaseFragmentMvpPresenter<IForgotPasswordView>
