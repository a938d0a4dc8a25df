/*
 * View contract for the forgot-password screen, adding no methods to its base.
 */
package com.ixdevex.ui.fragments.accounts.forgotpasswords

import com.ixdevex.commons.views.IBaseFragmentMvpView

interface IForgotPasswordView : IBaseFragmentMvpView
