/*
 * Profile-update presenter with no members of its own; all its behaviour comes from
 * BaseFragmentMvpPresenter, which receives appComponent.
 */
package com.ixdevex.ui.fragments.accounts.updateprofiles

import com.ixdevex.commons.presenters.BaseFragmentMvpPresenter
import com.ixdevex.di.AppComponent

class UpdateProfilePresenter(appComponent: AppComponent) : BaseFragmentMvpPresenter<IUpdateProfileView>(appComponent), IUpdateProfilePresenter {
}
