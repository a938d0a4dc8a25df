/*
 * Hosts a bottom-navigation screen that shows one of four fragments and keeps a hotel selector in
 * the toolbar. onCreate binds the toolbar and the navigation listener, asks the presenter for the
 * pick list, registers the push subscription id and listens for notification-setting events that
 * reload the pick list. The presenter answers through setConfigSuccess, which rebuilds the hotel
 * list, picks the default hotel, sets the shared calendar and broadcasts a HotelEvent. The chosen
 * tab is kept in the companion's fragmentState, which initFragmentDefault replays by clicking the
 * matching tab.
 */
package com.ixdevex.ui.activities.main

import android.annotation.SuppressLint
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar

import butterknife.BindView

import com.ixdevex.applications.AppContext
import com.ixdevex.commons.activities.BaseAppCompatActivity
import com.ixdevex.libraries.preferences.AppPreferences
import com.ixdevex.libraries.utilities.DateTimeUtility
import com.ixdevex.libraries.utilities.ToastUtility
import com.ixdevex.libraries.views.keypairs.ExtKeyPair
import com.ixdevex.libraries.views.keypairs.ExtKeyPairDialogFragment
import com.ixdevex.models.events.HotelEvent
import com.ixdevex.models.events.NotificationSettingChangeEvent
import com.ixdevex.models.responses.PickListResponse
import com.ixdevex.ui.R
import com.ixdevex.ui.fragments.calendar.mycalendar.MyCalendarFragment
import com.ixdevex.ui.fragments.finance.myfinance.MyFinanceFragment
import com.ixdevex.ui.fragments.home.dashboad.DashBoardFragment
import com.ixdevex.ui.fragments.more.MoreFragment
import com.ixdevex.utilities.FragmentUtility
import com.ixdevex.utilities.delayEach
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.onesignal.OneSignal
import com.trello.rxlifecycle3.android.ActivityEvent

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class MainActivity : BaseAppCompatActivity<IMainActivityView, IMainActivityPresenter>(), IMainActivityView, BottomNavigationView.OnNavigationItemSelectedListener {

    @BindView(R.id.ablAppBarLayout)
    lateinit var ablAppBarLayout: AppBarLayout
    @BindView(R.id.tbToolbar)
    lateinit var tbToolbar: Toolbar
    @BindView(R.id.navigation)
    lateinit var navigation: BottomNavigationView

    companion object {
        /**
         * Held in the companion object, so the value outlives this activity instance, and a
         * recreated activity reopens the last tab through initFragmentDefault.
         */
        var fragmentState = FragmentState.TODAY
    }

    override fun getAppSupportActionBar(): ActionBar? {
        return supportActionBar
    }

    override fun getAppBarLayout(): AppBarLayout? {
        return ablAppBarLayout
    }

    override fun getAppToolBar(): Toolbar? {
        return tbToolbar
    }

    /**
     * The hotel shown in the toolbar. It is null until a config load finds the default hotel, or a
     * switch succeeds.
     */
    var hotelKeyPair: ExtKeyPair? = null
    /**
     * The choices offered by the hotel picker dialog. The list is refilled on each config load.
     */
    val hotelKeyPairs = arrayListOf<ExtKeyPair>()

    override fun getContentViewId(): Int {
        return R.layout.main_activity
    }

    override fun onBackPressed() {
        onBackPressedAction()
    }

    override fun createPresenter(): IMainActivityPresenter {
        return MainActivityPresenter(getAppComponent())
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initData()
        registerOneSignal()
        registerBus()
    }

    fun registerBus() {
        // The binding ends the subscription on DESTROY, so a notification-setting change reloads
        // the pick list only while this activity exists.
        registerRxBus(NotificationSettingChangeEvent::class.java, bindUntilEvent(ActivityEvent.DESTROY))
        {
            loadConfig()
        }
    }

    fun initView() {
        setSupportActionBar(tbToolbar)
        navigation.visibility = View.VISIBLE
        navigation.setOnNavigationItemSelectedListener(this)
    }

    fun initData() {
        loadConfig()
    }

    @SuppressLint("HardwareIds")
    fun registerOneSignal() {
        val deviceState = OneSignal.getPermissionSubscriptionState()
        // Falls back to an empty string when OneSignal has no state or user id yet, so the stored
        // "DeviceToken" and the id sent to the presenter can be empty.
        val idUser = deviceState?.subscriptionStatus?.userId?:""
        Log.e("userId", "userId:: $idUser")

        // Reads ANDROID_ID from secure settings, which is why the HardwareIds lint warning is
        // suppressed on this method.
        val deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        Log.e("deviceId", "deviceId:: $deviceId")

        AppPreferences.setValue("DeviceToken", idUser)

        presenter.updateDeviceToken(deviceId, idUser)
    }

    fun loadConfig() {
        presenter.getPickListApp()
    }

    override fun onSwitchHotelSuccess(hotelKeyPair: ExtKeyPair?) {
        this.hotelKeyPair = hotelKeyPair
        setToolbarHotel(this.hotelKeyPair)
        ToastUtility.show(this, getString(R.string.switch_hotel_success))
    }

    override fun setConfigSuccess(pickListResponse: PickListResponse?) {
        // Cleared first so that repeated loads, such as after a settings event, don't add
        // duplicate entries.
        hotelKeyPairs.clear()

        pickListResponse?.listHotels?.forEach {
            // A null hotel or null fields become empty strings, so each list item still yields one
            // pair.
            hotelKeyPairs.add(ExtKeyPair(it?.hotelID ?: "", it?.hotelName ?: ""))
        }

        // The match ignores case, so a default of "h01" matches key "H01". If nothing matches,
        // this is null and the HotelEvent below carries an empty key.
        hotelKeyPair = hotelKeyPairs.firstOrNull { (it.key ?: "").equals(pickListResponse?.hotelIdDefault ?: "", true) }

        // Parses the default hotel's hotelDate with the given pattern. If no hotel matches, an
        // empty string is handed to the converter.
        AppContext.calendar = (DateTimeUtility.convertStringToCalendar(pickListResponse?.listHotels
                ?.firstOrNull { (it?.hotelID ?: "").equals(pickListResponse?.hotelIdDefault ?: "", true) }
                ?.hotelDate ?: "", "yyyy-MM-dd'T'HH:mm:ss"))

        rxBus.send(HotelEvent(hotelKeyPair?.key ?: ""))
        setToolbarHotel(hotelKeyPair)
        // The listener captures this pickListResponse, so switchHotel receives the hotel list from
        // the latest load that set the listener.
        setToolbarHotelOnClick(View.OnClickListener {
            ExtKeyPairDialogFragment.newInstance()
                    .setTitle(getString(R.string.select_hotel))
                    .setExtKeyValuePairs(hotelKeyPairs)
                    .setOnSelectedConsumer { item ->
                        presenter.switchHotel(appContext, item, pickListResponse?.listHotels ?: arrayListOf())
                    }.show(supportFragmentManager, null)
        })
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.nav_calendar -> {
                onNavigationItemSelectedFragment(FragmentState.CALENDAR)
            }
            R.id.nav_dashboard -> {
                onNavigationItemSelectedFragment(FragmentState.TODAY)
            }
            R.id.nav_finance -> {
                onNavigationItemSelectedFragment(FragmentState.FINANCE)
            }
            R.id.nav_more -> {
                onNavigationItemSelectedFragment(FragmentState.MORE)
            }
        }
        // Returns true for every item, including ids not handled above, so the tab is always shown
        // as selected.
        return true
    }

    override fun initFragmentDefault() {
        clearStackFragment()
        subscribeWith {
            // The empty callable only acts as a timer. Its emission is delayed through delayEach
            // with 200 ms, then observed on the main thread, where the tab click runs.
            Observable.fromCallable {
                //Do Nothing
            }.delayEach(200L, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        when (fragmentState) {
                            FragmentState.TODAY -> {
                                // performClick on the tab view goes through the navigation
                                // listener. That calls onNavigationItemSelected, which both
                                // selects the tab and replaces the fragment.
                                navigation.findViewById<View>(R.id.nav_dashboard).performClick()
                            }
                            FragmentState.MORE -> {
                                navigation.findViewById<View>(R.id.nav_more).performClick()
                            }
                            FragmentState.CALENDAR -> {
                                navigation.findViewById<View>(R.id.nav_calendar).performClick()
                            }
                            FragmentState.FINANCE -> {
                                navigation.findViewById<View>(R.id.nav_finance).performClick()
                            }
                        }
                    }
        }
    }

    fun onNavigationItemSelectedFragment(state: FragmentState) {
        // Clears the back stack before each replacement, so switching tabs leaves no earlier
        // screen to return to. Each switch also creates a new fragment instance.
        clearStackFragment()
        fragmentState = state
        when (fragmentState) {
            FragmentState.TODAY -> FragmentUtility.replaceFragment(this, DashBoardFragment())
            FragmentState.MORE -> FragmentUtility.replaceFragment(this, MoreFragment())
            FragmentState.CALENDAR -> FragmentUtility.replaceFragment(this, MyCalendarFragment())
            FragmentState.FINANCE -> FragmentUtility.replaceFragment(this, MyFinanceFragment())
        }
    }

    /**
     * Each constant pairs with one navigation item id and one fragment class in the when blocks
     * above. A new constant must be added to all three when blocks.
     */
    enum class FragmentState {
        TODAY,
        FINANCE,
        CALENDAR,
        MORE,
    }
}
