/*
 * Receives room folio rows from FolioPresenter together with the offset of the request that
 * produced them.
 */
package com.ixdevex.ui.fragments.folio

import com.ixdevex.commons.views.IBaseFragmentMvpView
import com.ixdevex.models.responses.RoomFolioResponse

interface IFolioView : IBaseFragmentMvpView {
    fun getListRoomFolioSuccess(t: ArrayList<RoomFolioResponse>, offset: Int)
}
