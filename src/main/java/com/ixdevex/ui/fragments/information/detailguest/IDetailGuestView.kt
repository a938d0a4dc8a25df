/*
 * Guest detail view contract; adds no members beyond the base view.
 */
package com.ixdevex.ui.fragments.information.detailguest

import com.ixdevex.commons.views.IBaseFragmentMvpView

interface IDetailGuestView : IBaseFragmentMvpView
