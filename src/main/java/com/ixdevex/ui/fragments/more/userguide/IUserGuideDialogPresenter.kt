/*
 * Presenter contract for the user guide dialog, adding nothing to its base.
 */
package com.ixdevex.ui.fragments.more.userguide

import com.ixdevex.commons.presenters.IBaseFragmentMvpPresenter

interface IUserGuideDialogPresenter : IBaseFragmentMvpPresenter<IUserGuideDialogView>
