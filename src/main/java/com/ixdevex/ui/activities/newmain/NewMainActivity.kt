/*
 * Hosts a bottom-navigation screen that swaps among folio, information and more fragments and
 * shows the current hotel and its date in the toolbar. On creation it sets up the toolbar and
 * navigation, asks the presenter for the pick-list config, sends the OneSignal user id and device
 * id to the presenter, subscribes to bus events and requests the server version. The presenter
 * answers through setConfigSuccess, which rebuilds the hotel list, stores the default hotel and
 * its date in AppContext and posts a HotelEvent that refreshes the toolbar date. The chosen tab
 * lives in the companion's fragmentState, so initFragmentDefault can reselect it.
 */
package com.ixdevex.ui.activities.newmain

import android.annotation.SuppressLint
import android.content.Intent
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
import com.ixdevex.ui.fragments.folio.FolioFragment
import com.ixdevex.ui.fragments.information.InformationFragment
import com.ixdevex.ui.fragments.newmore.NewMoreFragment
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

class NewMainActivity : BaseAppCompatActivity<INewMainView, INewMainPresenter>(), INewMainView, BottomNavigationView.OnNavigationItemSelectedListener {
    /**
     * The three tabs; the selected one is kept in the companion field fragmentState.
     */
    enum class FragmentState {
        FOLIO,
        INFO,
        MORE
    }

    @BindView(R.id.ablAppBarLayout)
    lateinit var ablAppBarLayout: AppBarLayout

    @BindView(R.id.navigation)
    lateinit var navigation: BottomNavigationView

    @BindView(R.id.tbToolbar)
    lateinit var tbToolbar: Toolbar

    /**
     * Currently selected hotel; null when no entry in hotelKeyPairs matches the default id.
     */
    var hotelKeyPair: ExtKeyPair? = null

    /**
     * Key/name pairs from the latest pick-list response, handed to the hotel selection dialog.
     */
    val hotelKeyPairs = ArrayList<ExtKeyPair>()

    override fun getAppSupportActionBar(): ActionBar? {
        return this@NewMainActivity.supportActionBar
    }

    override fun getAppBarLayout(): AppBarLayout? {
        return ablAppBarLayout
    }

    override fun getAppToolBar(): Toolbar? {
        return tbToolbar
    }

    override fun onBackPressed() {
        super.onBackPressedAction()
    }

    override fun createPresenter(): INewMainPresenter = NewMainPresenter(appComponent)

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView runs first so the toolbar and navigation listener exist before any presenter
        // callback updates them.
        initView()
        initData()
        registerOneSignal()
        registerBus()
        getVersionServer()
    }

    private fun getVersionServer() {
        presenter.getServerVersion()
    }

    fun registerBus() {
        // Both subscriptions end at DESTROY; a notification setting change reloads the whole
        // config, while a HotelEvent only redraws the toolbar date and needs AppContext.calendar
        // to be set already.
        registerRxBus(NotificationSettingChangeEvent::class.java, bindUntilEvent(ActivityEvent.DESTROY), {
            loadConfig()
        })

        registerRxBus(HotelEvent::class.java, bindUntilEvent(ActivityEvent.DESTROY), {
            setToolbarDate(AppContext.calendar!!)
        })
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
        // With no subscription state or user id, an empty string is stored and sent as the token.
        val userId = OneSignal.getPermissionSubscriptionState()?.subscriptionStatus?.userId
                ?: ""
        Log.e("userId", "userId:: $userId")
        val deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        Log.e("deviceId", "deviceId:: $deviceId")
        AppPreferences.setValue("DeviceToken", userId)
        presenter.updateDeviceToken(deviceId, userId)
    }

    fun loadConfig() {
        presenter.getPickListApp()
    }

    /**
     * Keeps the activity field and the shared config in step, so later reads of
     * AppContext.configResponse see the switched hotel.
     */
    override fun onSwitchHotelSuccess(hotel: ExtKeyPair?) {
        this.hotelKeyPair = hotel
        AppContext.configResponse?.hotelKeyPair = hotel
        setToolbarHotel(hotelKeyPair)
        ToastUtility.show(this@NewMainActivity, getString(R.string.switch_hotel_success))
    }

    override fun setConfigSuccess(pickListResponse: PickListResponse?) {
        // Cleared first so a reload after a NotificationSettingChangeEvent does not duplicate
        // hotels.
        hotelKeyPairs.clear()
        AppContext.apiKey = pickListResponse?.recognitionApiKey ?: ""
        pickListResponse?.listHotels?.forEach {
            hotelKeyPairs.add(ExtKeyPair(it?.hotelID ?: "", it?.hotelName ?: ""))
        }
        // Matching ignores case, so a default id "h01" selects a hotel keyed "H01".
        hotelKeyPair = hotelKeyPairs.firstOrNull {
            (it.key ?: "").equals(pickListResponse?.hotelIdDefault ?:
            "", true)
        }
        // Requires AppContext.configResponse to be non-null at this point.
        AppContext.configResponse!!.hotelKeyPair = hotelKeyPair
        // The date is the default hotel's hotelDate parsed with the pattern yyyy-MM-dd'T'HH:mm:ss.
        AppContext.calendar = DateTimeUtility.convertStringToCalendar(
            pickListResponse?.listHotels?.firstOrNull{
                (it?.hotelID ?: "").equals(pickListResponse?.hotelIdDefault?:
                "", true)
            }?.hotelDate ?: "", "yyyy-MM-dd'T'HH:mm:ss"
        )
        // This event also reaches this activity's own HotelEvent handler, so the toolbar date is
        // set there as well as at the end of this method.
        rxBus.send(HotelEvent(hotelKeyPair?.key ?: ""))
        setToolbarHotel(hotelKeyPair)
        // The chosen item and this response's hotel list go to presenter.switchHotel, which
        // reports back through onSwitchHotelSuccess.
        setToolbarHotelOnClick(View.OnClickListener {
            ExtKeyPairDialogFragment.newInstance()
                    .setTitle(getString(R.string.select_hotel))
                    .setExtKeyValuePairs(hotelKeyPairs)
                    .setOnSelectedConsumer { item ->
                        presenter.switchHotel(appContext, item, pickListResponse?.listHotels
                                ?: ArrayList())
                    }
                    .show(supportFragmentManager, null)
        })
        setToolbarDate(AppContext.calendar!!)
    }

    override fun getContentViewId() = R.layout.new_main_activity

    /**
     * Returning true for every id, unknown ones included, tells BottomNavigationView to show the
     * item as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.nav_folio -> {
                onNavigationItemSelectedFragment(FragmentState.FOLIO)
            }
            R.id.nav_list_info -> {
                onNavigationItemSelectedFragment(FragmentState.INFO)
            }
            R.id.nav_more -> {
                onNavigationItemSelectedFragment(FragmentState.MORE)
            }
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result to the fragment in flContent; one must be present, or the !! throws.
        val fragment = supportFragmentManager.findFragmentById(R.id.flContent)
        fragment!!.onActivityResult(requestCode, resultCode, data)
    }

    override fun initFragmentDefault() {
        clearStackFragment()
        // After a short delay, select the tab matching the saved fragment state
        this.subscribeWith {
            // The empty callable only supplies one item to delay; observing on the main thread is
            // needed because performClick touches views and runs onNavigationItemSelected, keeping
            // the highlighted tab and the shown fragment in step.
            Observable.fromCallable {  }
                    .delayEach(200, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        when (fragmentState) {
                            FragmentState.FOLIO -> navigation.findViewById<View>(R.id.nav_folio).performClick()
                            FragmentState.INFO -> navigation.findViewById<View>(R.id.nav_list_info).performClick()
                            FragmentState.MORE -> navigation.findViewById<View>(R.id.nav_more).performClick()
                        }
                    }
        }
    }

    fun onNavigationItemSelectedFragment(state: FragmentState) {
        clearStackFragment()
        // Recording the tab in the shared fragmentState lets a later initFragmentDefault reselect
        // it; each call creates a fresh fragment instance.
        fragmentState = state
        when (fragmentState) {
            FragmentState.FOLIO -> FragmentUtility.replaceFragment(this@NewMainActivity, FolioFragment())
            FragmentState.INFO -> FragmentUtility.replaceFragment(this@NewMainActivity, InformationFragment())
            FragmentState.MORE -> FragmentUtility.replaceFragment(this@NewMainActivity, NewMoreFragment())
        }
    }

    fun visibleBottombar(visible: Boolean) {
        // GONE rather than INVISIBLE, so the bar gives up its layout space.
        navigation.visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Lives in the companion, so its value is shared by every instance of this activity; it is
         * FOLIO until a tab is chosen.
         */
        var fragmentState = FragmentState.FOLIO
    }
}
