/*
 * Empty view contract for profile updates; it adds nothing to IBaseFragmentMvpView.
 */
package com.ixdevex.ui.fragments.accounts.updateprofiles

import com.ixdevex.commons.views.IBaseFragmentMvpView

interface IUpdateProfileView : IBaseFragmentMvpView {
}
