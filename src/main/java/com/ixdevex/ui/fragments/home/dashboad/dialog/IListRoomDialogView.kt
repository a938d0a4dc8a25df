/*
 * View contract for the room list dialog, which adds no methods.
 */
package com.ixdevex.ui.fragments.home.dashboad.dialog

import com.ixdevex.commons.views.IBaseFragmentMvpView

interface IListRoomDialogView : IBaseFragmentMvpView
