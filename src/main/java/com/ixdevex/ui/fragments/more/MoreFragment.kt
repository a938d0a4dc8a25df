/*
 * Settings screen that shows the current language, switches it through the presenter, logs out and
 * opens user guides. Taps on the language rows go to the presenter, which calls the server; on
 * success updateLanguageSuccess stores the code, reconfigures the locale, starts MainActivity and
 * finishes this activity. Logout asks for confirmation, then sends the device's ANDROID_ID;
 * success and failure both end in onLogoutSuccess, so local session state is always cleared. The
 * guide rows each open UserGuideDialogFragment with their own constant.
 */
package com.ixdevex.ui.fragments.more

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import butterknife.BindView
import butterknife.OnClick
import com.ixdevex.applications.AppContext
import com.ixdevex.commons.fragments.BaseMvpFragment
import com.ixdevex.libraries.preferences.AppPreferences
import com.ixdevex.libraries.utilities.ActivityUtility
import com.ixdevex.libraries.utilities.DialogUtility
import com.ixdevex.libraries.utilities.LanguageUtility
import com.ixdevex.ui.R
import com.ixdevex.ui.activities.main.MainActivity
import com.ixdevex.ui.activities.signin.SignInActivity
import com.ixdevex.ui.fragments.more.userguide.UserGuideDialogFragment
import com.ixdevex.utilities.Constant

class MoreFragment : BaseMvpFragment<IMoreView, IMorePresenter>(), IMoreView {

    @BindView(R.id.imgCheckEn)
    lateinit var imgCheckEn: AppCompatImageView
    @BindView(R.id.imgCheckVi)
    lateinit var imgCheckVi: AppCompatImageView

    @BindView(R.id.llEnglish)
    lateinit var llEnglish: LinearLayout
    @BindView(R.id.llVietnam)
    lateinit var llVietnam: LinearLayout
    @BindView(R.id.llLogout)
    lateinit var llLogout: LinearLayout

    override fun createPresenter(): IMorePresenter {
        return MorePresenter(appComponent)
    }


    /**
     * Views must be bound before initView, which reads the lateinit image fields and would throw
     * if they were still unset.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindButterKnife(view)
        initView()
    }

    /**
     * Clears the cached calendars and resets the today-calendar flag before AppContext.logOut, so
     * a later sign-in starts without the previous user's calendar state.
     */
    override fun onLogoutSuccess() {
        AppContext.otherCalendar = null
        AppContext.todayCalendar = null
        AppContext.isShowTodayCalendar = true
        AppContext.logOut()
        val intent = Intent(mActivity, SignInActivity::class.java)
        // NEW_TASK with CLEAR_TASK drops the existing back stack, so Back from the sign-in screen
        // cannot return here.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    override fun onLogoutFail() {
        // A failed server logout still signs the user out locally.
        onLogoutSuccess()
    }

    fun initView() {
        showHeaderHotel(false)
        // An unset preference counts as "en"; any other stored value, not just "vi", shows the
        // Vietnamese check mark.
        if (AppPreferences.getValue("DEFAULT_LANGUAGE", "en") == "en") {
            imgCheckEn.visibility = View.VISIBLE
            imgCheckVi.visibility = View.GONE
        } else {
            imgCheckEn.visibility = View.GONE
            imgCheckVi.visibility = View.VISIBLE
        }
    }

    override fun updateLanguageSuccess(language: String) {
        // Throws if there is no login response; the preference is written before MainActivity
        // starts so the next initView sees the new code.
        AppContext.loginResponse!!.languageDefault = language
        AppPreferences.setValue("DEFAULT_LANGUAGE", language)
        LanguageUtility.configLanguage(mActivity, language)
        ActivityUtility.startActivity(context!!, MainActivity::class.java)
        mActivity.finish()
    }

    @OnClick(R.id.llEnglish)
    fun onClickEnglish() {
        // Passes the short code; the presenter maps it to the server's locale form.
        presenter.switchLanguage("en")
    }

    @OnClick(R.id.llVietnam)
    fun onClickVi() {
        presenter.switchLanguage("vi")
    }

    @OnClick(R.id.llLogout)
    @SuppressLint("HardwareIds")
    fun onClickLogout() {
        // The listener passed to the confirm box reads ANDROID_ID, which may be null, and forwards
        // it to the presenter's logout.
        DialogUtility.confirmBox(context!!, getString(R.string.logout), getString(R.string.confirm_logout), getString(R.string.yes), getString(R.string.cancel), DialogInterface.OnClickListener
        { dialog, which ->
            val deviceId = Settings.Secure.getString(mActivity.contentResolver, Settings.Secure.ANDROID_ID)
            Log.e("deviceId", "deviceId:: $deviceId")
            presenter.logout(deviceId)
        })
    }

    @OnClick(R.id.llToday)
    fun guideToday(){
        // Each guide row differs only in the constant passed to the dialog.
        UserGuideDialogFragment.newInstance(Constant.GUIDE_TODAY).show(fragmentManager,null)
    }
    @OnClick(R.id.llFinance)
    fun guideFinance(){
        UserGuideDialogFragment.newInstance(Constant.GUIDE_FINANCE).show(fragmentManager,null)
    }
    @OnClick(R.id.llCalender)
    fun guideCalendar(){
        UserGuideDialogFragment.newInstance(Constant.GUIDE_CALENDAR).show(fragmentManager,null)
    }


    override fun getResourceId(): Int {
        return R.layout.more_fragment
    }

    override fun getTitleId(): Int {
        return R.string.more
    }

}
