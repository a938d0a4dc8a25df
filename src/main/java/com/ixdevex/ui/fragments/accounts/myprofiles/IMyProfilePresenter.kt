/*
 * Presenter contract for the profile screen, declaring nothing beyond its base.
 */
package com.ixdevex.ui.fragments.accounts.myprofiles

import com.ixdevex.commons.presenters.IBaseFragmentMvpPresenter

interface IMyProfilePresenter : IBaseFragmentMvpPresenter<IMyProfileView>
