/*
 * Profile screen: it gives the MVP base its presenter, layout resource and title string, then
 * binds its annotated views once the view has been created.
 */
package com.ixdevex.ui.fragments.accounts.myprofiles

import android.os.Bundle
import android.view.View

import com.ixdevex.commons.fragments.BaseMvpFragment
import com.ixdevex.ui.R

class MyProfileFragment : BaseMvpFragment<IMyProfileView, IMyProfilePresenter>(), IMyProfileView {

    override fun createPresenter(): IMyProfilePresenter = MyProfilePresenter(appComponent)

    override fun getResourceId(): Int = R.layout.my_profile_fragment

    override fun getTitleId(): Int = R.string.my_profile

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding follows super.onViewCreated, so it works on the already inflated view.
        bindButterKnife(view)
    }
}
