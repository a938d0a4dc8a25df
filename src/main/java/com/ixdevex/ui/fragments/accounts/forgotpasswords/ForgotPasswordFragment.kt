/*
 * Forgot-password screen: it gives the MVP base a presenter, a layout resource and a title string,
 * then binds its annotated views once the view has been created.
 */
package com.ixdevex.ui.fragments.accounts.forgotpasswords

import android.os.Bundle
import android.view.View

import com.ixdevex.commons.fragments.BaseMvpFragment
import com.ixdevex.ui.R

class ForgotPasswordFragment : BaseMvpFragment<IForgotPasswordView, IForgotPasswordPresenter>(), IForgotPasswordView {

    override fun createPresenter(): IForgotPasswordPresenter = ForgotPasswordPresenter(appComponent)

    override fun getResourceId(): Int = R.layout.forgot_password_fragment

    override fun getTitleId(): Int = R.string.forgot_password

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding runs after super.onViewCreated, against the view that was just inflated and
        // passed in.
        bindButterKnife(view)
    }
}
