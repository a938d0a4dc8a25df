/*
 * View contract that receives the server's registration card reply through getRpRegCard.
 */
package com.ixdevex.ui.fragments.folio.detailRoom.regcard

import com.ixdevex.commons.views.IBaseFragmentMvpView
import com.ixdevex.models.responses.RpRegCard

interface IRegCardView : IBaseFragmentMvpView {
    fun getRpRegCard(t: RpRegCard)
}
