package com.ixdevex.ui.activities.signin

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar

import butterknife.BindView

import com.ixdevex.applications.AppContext
import com.ixdevex.commons.activities.BaseAppCompatActivity
import com.ixdevex.commons.presenters.BaseActivityMvpPresenter
import com.ixdevex.commons.presenters.IBaseActivityMvpPresenter
import com.ixdevex.commons.views.IBaseActivityMvpView
import com.ixdevex.libraries.utilities.ActivityUtility
import com.ixdevex.libraries.utilities.LanguageUtility
import com.ixdevex.ui.R
import com.ixdevex.ui.activities.main.MainActivity
import com.ixdevex.ui.activities.newmain.NewMainActivity
import com.ixdevex.ui.fragments.accounts.signins.SignInFragment
import com.ixdevex.utilities.FragmentUtility
import com.google.android.material.appbar.AppBarLayout

/**
 * The launcher and the screen both logouts return to. It has no toolbar of its own.
 */
class SignInActivity : BaseAppCompatActivity<IBaseActivityMvpView, IBaseActivityMvpPresenter<IBaseActivityMvpView>>() {

    /**
     * Bound only so it can be handed to the base class through getAppBarLayout.
     */
    @BindView(R.id.ablAppBarLayout)
    lateinit var ablAppBarLayout: AppBarLayout

    /**
     * This screen has no action bar or toolbar, so both getters return null.
     */
    override fun getAppSupportActionBar(): ActionBar? = null

    override fun getAppBarLayout(): AppBarLayout? = ablAppBarLayout

    override fun getAppToolBar(): Toolbar? = null

    override fun getContentViewId(): Int = R.layout.sign_in_activity

    override fun createPresenter(): IBaseActivityMvpPresenter<IBaseActivityMvpView> = BaseActivityMvpPresenter(getAppComponent())

    /**
     * A session that AppContext restored at start goes straight on, by the rule a successful
     * sign-in follows: "1" opens MainActivity and "2" NewMainActivity. Otherwise the sign-in form
     * is shown.
     */
    override fun initFragmentDefault() {
        val defaultApp = AppContext.loginResponse?.defaultApp
        // A null session, or any other defaultApp value, falls through to the sign-in form.
        if (defaultApp == "1" || defaultApp == "2") {
            LanguageUtility.configLanguage(this, AppContext.getLanguage())
            ActivityUtility.startActivity(this, if (defaultApp == "1") MainActivity::class.java else NewMainActivity::class.java)
            // Finishing keeps this screen off the back stack, and return skips adding the sign-in
            // form.
            finish()
            return
        }
        FragmentUtility.replaceFragment(this, SignInFragment())
    }
}
