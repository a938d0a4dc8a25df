/*
 * Presenter for the signature screen, adding no behavior to the base presenter.
 */
package com.ixdevex.ui.fragments.folio.detailRoom.regcard

import com.ixdevex.commons.presenters.BaseFragmentMvpPresenter
import com.ixdevex.di.AppComponent

class SignPresenter(appComponent: AppComponent) : BaseFragmentMvpPresenter<ISignView>(appComponent), ISignPresenter
