/*
 * Guest detail presenter contract; adds no members beyond the base.
 */
package com.ixdevex.ui.fragments.information.detailguest

import com.ixdevex.commons.presenters.IBaseFragmentMvpPresenter

interface IDetailGuestPresenter : IBaseFragmentMvpPresenter<IDetailGuestView>
