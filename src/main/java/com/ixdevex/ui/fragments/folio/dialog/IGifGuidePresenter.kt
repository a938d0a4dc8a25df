/*
 * Presenter contract for the guide dialog, declaring nothing beyond its base contract.
 */
package com.ixdevex.ui.fragments.folio.dialog

import com.ixdevex.commons.presenters.IBaseFragmentMvpPresenter

interface IGifGuidePresenter : IBaseFragmentMvpPresenter<IGifGuideView>{
}
