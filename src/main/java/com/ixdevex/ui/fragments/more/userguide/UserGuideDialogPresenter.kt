/*
 * Presenter for the user guide dialog; all its behaviour comes from the base presenter built with
 * the app component.
 */
package com.ixdevex.ui.fragments.more.userguide

import com.ixdevex.commons.presenters.BaseFragmentMvpPresenter
import com.ixdevex.di.AppComponent

class UserGuideDialogPresenter(appComponent: AppComponent) : BaseFragmentMvpPresenter<IUserGuideDialogView>(appComponent), IUserGuideDialogPresenter {

}
