/*
 * Presenter for the profile screen that adds no behaviour and only forwards the app component to
 * its base.
 */
package com.ixdevex.ui.fragments.accounts.myprofiles

import com.ixdevex.commons.presenters.BaseFragmentMvpPresenter
import com.ixdevex.di.AppComponent

class MyProfilePresenter(appComponent: AppComponent) : BaseFragmentMvpPresenter<IMyProfileView>(appComponent), IMyProfilePresenter
