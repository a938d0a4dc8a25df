/*
 * Presenter contract whose getRegCard sends a registration card request, answered through
 * IRegCardView.getRpRegCard.
 */
package com.ixdevex.ui.fragments.folio.detailRoom.regcard

import com.ixdevex.commons.presenters.IBaseFragmentMvpPresenter
import com.ixdevex.models.requests.RegCard

interface IRegCardPresenter : IBaseFragmentMvpPresenter<IRegCardView> {
    fun getRegCard(regCard: RegCard)
}
