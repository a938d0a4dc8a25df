/*
 * Ties the guide view type to the base fragment presenter, which is built with the app component;
 * this class adds no members of its own.
 */
package com.ixdevex.ui.fragments.folio.dialog

import com.ixdevex.commons.presenters.BaseFragmentMvpPresenter
import com.ixdevex.di.AppComponent

class GifGuidePresenter(appComponent: AppComponent) : BaseFragmentMvpPresenter<IGifGuideView>(appComponent),IGifGuidePresenter {
}
