/*
 * Contract that FolioPresenter fulfils: a paged room list by mode, offset and query, or an
 * AdvanceSearch request.
 */
package com.ixdevex.ui.fragments.folio

import com.ixdevex.commons.presenters.IBaseFragmentMvpPresenter
import com.ixdevex.models.requests.AdvanceSearch

interface IFolioPresenter : IBaseFragmentMvpPresenter<IFolioView> {
    fun getListRoom(mode: Int, offset: Int, query: String)
    fun getAdvanceSearch(advanceSearch: AdvanceSearch)
}
