/*
 * View contract for the signature screen, with no members beyond the base view.
 */
package com.ixdevex.ui.fragments.folio.detailRoom.regcard

import com.ixdevex.commons.views.IBaseFragmentMvpView

interface ISignView : IBaseFragmentMvpView
