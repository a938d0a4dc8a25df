/*
 * Sign-in presenter contract: one login call that takes the typed user name and password, plus a
 * context for message strings.
 */
package com.ixdevex.ui.fragments.accounts.signins

import android.content.Context

import com.ixdevex.commons.presenters.IBaseFragmentMvpPresenter

interface ISignInPresenter : IBaseFragmentMvpPresenter<ISignInView> {
    fun login(userName: String, password: String, context: Context)
}
