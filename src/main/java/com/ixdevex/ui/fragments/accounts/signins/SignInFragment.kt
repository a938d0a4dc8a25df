/*
 * Sign-in screen: it collects a server link, a user name and a password, checks all three,
 * normalizes the link into the shared AppContext.url and then asks the presenter to log in. The
 * presenter calls back onSuccess with a default-app code. The fragment then saves the URL, applies
 * the stored language and opens one of two main activities. AppContext.url is state shared across
 * this flow: initViews reads it into the link field, onClickLogin writes it before login, and the
 * presenter builds its network client from it.
 */
package com.ixdevex.ui.fragments.accounts.signins

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.View

import butterknife.BindView
import butterknife.OnClick

import com.ixdevex.applications.AppContext
import com.ixdevex.commons.fragments.BaseMvpFragment
import com.ixdevex.customizes.views.edittexts.EditTextApp
import com.ixdevex.libraries.preferences.AppPreferences
import com.ixdevex.libraries.utilities.ActivityUtility
import com.ixdevex.libraries.utilities.LanguageUtility
import com.ixdevex.ui.R
import com.ixdevex.ui.activities.main.MainActivity
import com.ixdevex.ui.activities.newmain.NewMainActivity

class SignInFragment : BaseMvpFragment<ISignInView, ISignInPresenter>(), ISignInView {

    @BindView(R.id.edtUserName)
    lateinit var edtUserName: EditTextApp
    @BindView(R.id.edtPass)
    lateinit var edtPass: EditTextApp
    @BindView(R.id.edtLink)
    lateinit var edtLink: EditTextApp

    override fun createPresenter(): ISignInPresenter = SignInPresenter(appComponent)

    override fun getResourceId(): Int = R.layout.sign_in_fragment

    override fun getTitleId(): Int = R.string.sign_in

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindButterKnife(view)
        initViews()
    }

    /**
     * On Success
     */
    override fun onSuccess(defaultApp: String?) {
        // Stores the URL that onClickLogin set, under the key UrlLink, before the language is
        // applied and the screen changes.
        AppPreferences.setValue("UrlLink", AppContext.url)
        LanguageUtility.configLanguage(mActivity as Activity, AppContext.getLanguage())
        // Code "1" opens MainActivity and code "2" opens NewMainActivity, and both finish the
        // current activity. Any other value, including null, leaves the user on this screen. The
        // presenter turns an empty code into "1" and rejects other codes before it calls here.
        if (defaultApp == "1") {
            ActivityUtility.startActivity(mActivity, MainActivity::class.java)
            mActivity.finish()
        } else if (defaultApp == "2") {
            ActivityUtility.startActivity(mActivity, NewMainActivity::class.java)
            mActivity.finish()
        }
    }

    /**
     * Initializes the views of SignInFragment
     */
    fun initViews() {
        // Fills the link field with whatever AppContext.url holds when the views are set up.
        edtPass.onShowOrHidePassword()
        edtLink.setContent(AppContext.url)
    }

    /**
     * Is Valid
     * @return true on valid form or false
     */
    fun isValid(): Boolean {
        // All three checks run even after an earlier one fails, because none of them
        // short-circuits the others.
        var isValid = true
        if (edtLink.isInValidUrl(mActivity)) {
            isValid = false
        }
        if (edtUserName.isEmpty(mActivity)) {
            isValid = false
        }
        if (edtPass.isEmpty(mActivity)) {
            isValid = false
        }
        return isValid
    }

    /**
     * On Clicks Login
     */
    @OnClick(R.id.btnLogin)
    fun onClickLogin() {
        if (!isValid()) {
            return
        }
        // getContent must return non-null here or !! throws. The text is lower-cased and then
        // trimmed.
        val mUrl = edtLink.getContent()!!.toLowerCase().trim()
        if (mUrl.contains("https://") || mUrl.contains("http://")) {
            AppContext.url = mUrl
        } else {
            AppContext.url = "https://$mUrl"
        }
        Log.e(" AppContext.url ", " AppContext.url " + " " + AppContext.url)
        // AppContext.url is already updated at this point, which matters because the presenter
        // builds its client from it. context!! throws if the fragment is not attached.
        getPresenter().login(edtUserName.getContent()!!, edtPass.getContent()!!, context!!)
    }
}
