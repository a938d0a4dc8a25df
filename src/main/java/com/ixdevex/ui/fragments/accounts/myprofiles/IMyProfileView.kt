/*
 * View contract for the profile screen, adding no methods to its base.
 */
package com.ixdevex.ui.fragments.accounts.myprofiles

import com.ixdevex.commons.views.IBaseFragmentMvpView

interface IMyProfileView : IBaseFragmentMvpView
