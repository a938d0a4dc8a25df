/*
 * Presenter contract for the signature screen, with nothing beyond the base presenter.
 */
package com.ixdevex.ui.fragments.folio.detailRoom.regcard

import com.ixdevex.commons.presenters.IBaseFragmentMvpPresenter

interface ISignPresenter : IBaseFragmentMvpPresenter<ISignView>
