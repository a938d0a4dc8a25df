/*
 * View contract the user guide dialog implements, adding nothing to its base.
 */
package com.ixdevex.ui.fragments.more.userguide

import com.ixdevex.commons.views.IBaseFragmentMvpView

interface IUserGuideDialogView : IBaseFragmentMvpView
