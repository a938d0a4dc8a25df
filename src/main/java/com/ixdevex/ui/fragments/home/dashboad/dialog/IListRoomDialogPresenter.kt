/*
 * Presenter contract for the room list dialog, with no methods beyond the base.
 */
package com.ixdevex.ui.fragments.home.dashboad.dialog

import com.ixdevex.commons.presenters.IBaseFragmentMvpPresenter

interface IListRoomDialogPresenter : IBaseFragmentMvpPresenter<IListRoomDialogView>
