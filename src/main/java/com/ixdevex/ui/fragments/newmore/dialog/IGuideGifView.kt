/*
 * View contract for the guide GIF dialog, adding nothing to its base.
 */
package com.ixdevex.ui.fragments.newmore.dialog

import com.ixdevex.commons.views.IBaseFragmentMvpView

interface IGuideGifView : IBaseFragmentMvpView {
}
