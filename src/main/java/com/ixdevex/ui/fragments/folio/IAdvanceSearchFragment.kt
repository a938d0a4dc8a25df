/*
 * Declares no members beyond IBaseFragmentMvpView.
 */
package com.ixdevex.ui.fragments.folio

import com.ixdevex.commons.views.IBaseFragmentMvpView

interface IAdvanceSearchFragment : IBaseFragmentMvpView
