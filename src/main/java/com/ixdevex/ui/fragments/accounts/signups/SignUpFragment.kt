/*
 * Sign-up fragment that gives BaseMvpFragment, through overrides, its layout and title resource
 * ids and a SignUpPresenter built from appComponent.
 */
package com.ixdevex.ui.fragments.accounts.signups

import android.os.Bundle
import android.view.View

import com.ixdevex.commons.fragments.BaseMvpFragment
import com.ixdevex.ui.R

class SignUpFragment : BaseMvpFragment<ISignUpView, ISignUpPresenter>(), ISignUpView {
	override fun getResourceId(): Int
		= R.layout.sign_up_fragment

	override fun getTitleId(): Int
		= R.string.sign_up

	override fun createPresenter(): ISignUpPresenter {
		return SignUpPresenter(appComponent)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// ButterKnife binds to the created view only after the base class's onViewCreated has run.
		bindButterKnife(view)
	}
}
