/*
 * Presenter for the guide GIF dialog that only passes the app component to its base.
 */
package com.ixdevex.ui.fragments.newmore.dialog

import com.ixdevex.commons.presenters.BaseFragmentMvpPresenter
import com.ixdevex.di.AppComponent

class GuideGifPresenter(appComponent: AppComponent) : BaseFragmentMvpPresenter<IGuideGifView>(appComponent), IGuideGifPresenter
