/*
 * Presenter for the guest detail screen, adding nothing beyond the base fragment presenter.
 */
package com.ixdevex.ui.fragments.information.detailguest

import com.ixdevex.commons.presenters.BaseFragmentMvpPresenter
import com.ixdevex.di.AppComponent

class DetailGuestPresenter(appComponent: AppComponent) :
        BaseFragmentMvpPresenter<IDetailGuestView>(appComponent),
        IDetailGuestPresenter
