/*
 * Presenter contract typed on IAdvanceSearchFragment, with no members of its own.
 */
package com.ixdevex.ui.fragments.folio

import com.ixdevex.commons.presenters.IBaseFragmentMvpPresenter

interface IAdvanceSearchPresenter : IBaseFragmentMvpPresenter<IAdvanceSearchFragment>
