/*
 * Dialog presenter that adds nothing to the base fragment presenter and is built with the app
 * component.
 */
package com.ixdevex.ui.fragments.home.dashboad.dialog

import com.ixdevex.commons.presenters.BaseFragmentMvpPresenter
import com.ixdevex.di.AppComponent

class ListRoomDialogPresenter(appComponent: AppComponent) :
    BaseFragmentMvpPresenter<IListRoomDialogView>(appComponent), IListRoomDialogPresenter
