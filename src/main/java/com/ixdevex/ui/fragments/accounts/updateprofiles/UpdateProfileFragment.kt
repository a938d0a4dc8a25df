/*
 * Profile-update fragment that gives BaseMvpFragment, through overrides, its layout and title
 * resource ids and an UpdateProfilePresenter built from appComponent.
 */
package com.ixdevex.ui.fragments.accounts.updateprofiles

import android.os.Bundle
import android.view.View

import com.ixdevex.commons.fragments.BaseMvpFragment
import com.ixdevex.ui.R

class UpdateProfileFragment : BaseMvpFragment<IUpdateProfileView, IUpdateProfilePresenter>(), IUpdateProfileView {
	override fun getResourceId(): Int
		= R.layout.update_profile_fragment

	override fun getTitleId(): Int
		= R.string.update_profile

	override fun createPresenter(): IUpdateProfilePresenter {
		return UpdateProfilePresenter(appComponent)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// ButterKnife binds to the created view only after the base class's onViewCreated has run.
		bindButterKnife(view)
	}
}
