/*
 * Empty presenter contract for profile updates, typed to IUpdateProfileView.
 */
package com.ixdevex.ui.fragments.accounts.updateprofiles

import com.ixdevex.commons.presenters.IBaseFragmentMvpPresenter

interface IUpdateProfilePresenter : IBaseFragmentMvpPresenter<IUpdateProfileView> {
}
