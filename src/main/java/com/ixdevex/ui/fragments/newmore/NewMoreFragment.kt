/*
 * Shows a settings screen with a language choice, a hotel list, logout and guide animations, and
 * passes each user action to the presenter, which answers through the view callbacks. Picking a
 * hotel stores it in hotelKeypair and asks the presenter to check the switch. The check result
 * then either switches at once, or asks the user first and, if they agree, switches and logs out.
 * Language change and logout update the shared AppContext state and start another activity. The
 * lateinit views can be used only after onViewCreated has run bindButterKnife.
 */
package com.ixdevex.ui.fragments.newmore

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.ixdevex.applications.AppContext
import com.ixdevex.commons.fragments.BaseMvpFragment
import com.ixdevex.libraries.preferences.AppPreferences
import com.ixdevex.libraries.utilities.ActivityUtility
import com.ixdevex.libraries.utilities.DialogUtility
import com.ixdevex.libraries.utilities.LanguageUtility
import com.ixdevex.libraries.views.keypairs.ExtKeyPair
import com.ixdevex.ui.R
import com.ixdevex.ui.activities.main.MainActivity
import com.ixdevex.ui.activities.newmain.NewMainActivity
import com.ixdevex.ui.activities.signin.SignInActivity
import com.ixdevex.ui.fragments.more.adapter.HotelAdapter
import com.ixdevex.ui.fragments.newmore.dialog.GuideGifFragment
import com.ixdevex.utilities.Constant

class NewMoreFragment : BaseMvpFragment<INewMoreView, INewMorePresenter>(), INewMoreView {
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

    @BindView(R.id.rvHotel)
    lateinit var rvHotel: RecyclerView

    lateinit var hotelAdapter: HotelAdapter
    /**
     * Hotel tapped in the list, kept between the checkSwitchHotel request and the
     * onCheckSwitchHotel answer; it stays null until a row is tapped.
     */
    var hotelKeypair: ExtKeyPair? = null

    override fun createPresenter(): INewMorePresenter = NewMorePresenter(appComponent)
    override fun getResourceId(): Int {
        return R.layout.new_more_fragment
    }

    override fun getTitleId(): Int {
        return R.string.more
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding must come before initView, which reads the lateinit views.
        bindButterKnife(view)
        initView()
    }

    override fun updateLanguageSuccess(language: String) {
        // Updates the in-memory login, the stored preference that initView reads, and the locale,
        // then restarts the main screen so the new language takes effect; defaultApp "2" picks
        // NewMainActivity and any other value picks MainActivity.
        AppContext.loginResponse!!.languageDefault = language
        AppPreferences.setValue("DEFAULT_LANGUAGE", language)
        LanguageUtility.configLanguage(mActivity, language)
        ActivityUtility.startActivity(context!!, if (AppContext.loginResponse!!.defaultApp == "2") NewMainActivity::class.java else MainActivity::class.java)
        mActivity.finish()
    }

    override fun onLogoutSuccess() {
        // Clears the cached calendars and guest lists before AppContext.logOut so the next session
        // starts empty.
        AppContext.otherCalendar = null
        AppContext.todayCalendar = null
        AppContext.isShowTodayCalendar = true
        AppContext.arrGuestInRoom = java.util.ArrayList()
        AppContext.arrGuest = java.util.ArrayList()
        AppContext.logOut()
        val i = Intent(mActivity, SignInActivity::class.java)
        // CLEAR_TASK together with NEW_TASK drops the whole back stack, so Back from sign-in
        // cannot return to this screen.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(i)
    }

    override fun onLogoutFail() {
        // A failed logout still ends the session locally in the same way as a successful one.
        onLogoutSuccess()
    }

    fun initView() {
        showHeaderDate(false)
        // The stored language defaults to "en", and any other value marks Vietnamese as chosen.
        if (AppPreferences.getValue("DEFAULT_LANGUAGE", String::class, "en") == "en") {
            imgCheckEn.visibility = View.VISIBLE
            imgCheckVi.visibility = View.GONE
        } else {
            imgCheckEn.visibility = View.GONE
            imgCheckVi.visibility = View.VISIBLE
        }
        hotelAdapter = HotelAdapter {
            // Saved before the check so onCheckSwitchHotel can pass it on; a missing name becomes
            // an empty string, while a null hotelID throws.
            hotelKeypair = ExtKeyPair(it.hotelID!!, it.hotelName ?: "")
            presenter.checkSwitchHotel(it.hotelID!!)
        }
        rvHotel.layoutManager = LinearLayoutManager(this.context)
        rvHotel.adapter = hotelAdapter

        // Throws if the config or its hotel list has not been loaded yet.
        hotelAdapter.setDataList(AppContext.configResponse!!.listHotels!!)
    }

    @OnClick(R.id.llEnglish)
    fun onClickEnglish() {
        presenter.switchLanguage("en")
    }

    @OnClick(R.id.llVietnam)
    fun onClickVi() {
        presenter.switchLanguage("vi")
    }

    @OnClick(R.id.llLogout)
    @SuppressLint("HardwareIds")
    fun onClickLogout() {
        // Logout runs only after the user confirms, and the device's ANDROID_ID is sent to the
        // presenter with it.
        DialogUtility.confirmBox(context!!,
            getString(R.string.logout),
            getString(R.string.confirm_logout_new),
            getString(R.string.logout),
            getString(R.string.cancel), DialogInterface.OnClickListener { _, _ ->
                val deviceId = Settings.Secure.getString(mActivity.contentResolver,
                    Settings.Secure.ANDROID_ID)
                Log.e("deviceId", "deviceId:: $deviceId")
                presenter.logout(deviceId)
            })
    }

    override fun onSwitchHotelSuccess(hotel: ExtKeyPair?) {
        AppContext.configResponse!!.hotelKeyPair = hotel
        // Rebinds every row after the stored hotel changes.
        hotelAdapter.notifyDataSetChanged()
    }

    @SuppressLint("HardwareIds")
    override fun onCheckSwitchHotel(success: Boolean) {
        if (success) {
            // A passed check switches at once, using the hotel saved by the row tap.
            presenter.switchHotel(hotelKeypair, AppContext.configResponse!!.listHotels!!)
        } else {
            // Otherwise the user must agree first; agreeing switches the hotel and then requests
            // logout with the device's ANDROID_ID.
            DialogUtility.confirmBox(context!!, getString(R.string.switch_hotel_confirm_title),
                getString(R.string.switch_hotel_confirm_content),
                getString(R.string.going), getString(R.string.cancel),
                DialogInterface.OnClickListener { _, _ ->
                    presenter.switchHotel(hotelKeypair, AppContext.configResponse!!.listHotels!!)
                    val deviceId = Settings.Secure.getString(mActivity.contentResolver,
                        Settings.Secure.ANDROID_ID)
                    presenter.logout(deviceId)
                })
        }
    }

    @OnClick(R.id.clickGuide1)
    fun clickGuide1() {
        // Each guide button opens the same dialog type with a different guide constant, shown
        // without a tag.
        GuideGifFragment(Constant.GUIDE_1).show(fragmentManager, null)
    }

    @OnClick(R.id.clickGuide3)
    fun clickGuide3() {
        GuideGifFragment(Constant.GUIDE_3).show(fragmentManager, null)
    }

    @OnClick(R.id.clickGuide4)
    fun clickGuide4() {
        GuideGifFragment(Constant.GUIDE_4).show(fragmentManager, null)
    }
}
