/*
 * Binds IAdvanceSearchFragment views to the base fragment presenter and adds no behaviour of its
 * own.
 */
package com.ixdevex.ui.fragments.folio

import com.ixdevex.commons.presenters.BaseFragmentMvpPresenter
import com.ixdevex.di.AppComponent

class AdvanceSearchPresenter(appComponent: AppComponent) :
    BaseFragmentMvpPresenter<IAdvanceSearchFragment>(appComponent), IAdvanceSearchPresenter
