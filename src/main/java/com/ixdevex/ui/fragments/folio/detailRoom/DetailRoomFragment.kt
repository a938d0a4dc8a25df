/*
 * Shows one room's folio details and its guest list, loaded through the presenter using the room
 * ID taken from the fragment arguments. When the view is created, it binds the views, sets up the
 * guest list, requests the data and subscribes to ReloadEvent, which drops both bottom-sheet
 * references and loads again. Guests are added or assigned through bottom sheets and deleted after
 * a confirm dialog. The presenter answers through getDetailRoomSuccess or deleteGuestSuccess, and
 * the delete path also starts a fresh load.
 */
package com.ixdevex.ui.fragments.folio.detailRoom

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.ActionBar
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.ixdevex.commons.activities.alonefragment.AloneFragmentActivity
import com.ixdevex.commons.fragments.BaseMvpFragment
import com.ixdevex.libraries.preferences.AppPreferences
import com.ixdevex.libraries.utilities.DialogUtility
import com.ixdevex.libraries.utilities.ToastUtility
import com.ixdevex.libraries.views.buttons.ExtButton
import com.ixdevex.libraries.views.textviews.ExtTextView
import com.ixdevex.models.events.ReloadEvent
import com.ixdevex.models.responses.DetailRoomFolio
import com.ixdevex.models.responses.Guest
import com.ixdevex.ui.R
import com.ixdevex.ui.fragments.folio.detailRoom.adapter.GuestAdapter
import com.ixdevex.ui.fragments.folio.detailRoom.bottomsheetaddguest.BottomSheetAddGuestFragment
import com.ixdevex.ui.fragments.folio.detailRoom.bottomsheetassignguest.BottomSheetAssignGuestFragment
import com.ixdevex.ui.fragments.folio.detailRoom.regcard.RegCardFragment
import com.trello.rxlifecycle3.android.FragmentEvent

class DetailRoomFragment : BaseMvpFragment<IDetailRoomView, IDetailRoomPresenter>(), IDetailRoomView {

    @BindView(R.id.tvRes)
    lateinit var tvRes: ExtTextView
    @BindView(R.id.tvRank)
    lateinit var tvRank: ExtTextView
    @BindView(R.id.tvRoom)
    lateinit var tvRoom: ExtTextView
    @BindView(R.id.tvBooker)
    lateinit var tvBooker: ExtTextView
    @BindView(R.id.tvArrival)
    lateinit var tvArrival: ExtTextView
    @BindView(R.id.tvDeparture)
    lateinit var tvDeparture: ExtTextView
    @BindView(R.id.tvGuest)
    lateinit var tvGuest: ExtTextView
    @BindView(R.id.rvGuest)
    lateinit var rvGuest: RecyclerView
    @BindView(R.id.llConfirm)
    lateinit var llConfirm: LinearLayout
    @BindView(R.id.tvConfirm)
    lateinit var tvConfirm: ExtTextView
    @BindView(R.id.llAddGuest)
    lateinit var llAddGuest: LinearLayout
    @BindView(R.id.btnRegCard)
    lateinit var btnRegCard: ExtButton

    lateinit var guestAdapter: GuestAdapter
    /**
     * Filled in onCreate from the arguments bundle built by newInstance; if the key is missing,
     * Bundle.getInt yields 0.
     */
    var roomID = 0
    /**
     * Stays null until the first successful load, so actions taken before then pass 0 as the folio
     * number.
     */
    private var detailRoom: DetailRoomFolio? = null
    /**
     * The open sheets are kept only so onActivityResult can forward results to them; a ReloadEvent
     * clears them.
     */
    var sheetAdd: BottomSheetAddGuestFragment? = null
    var sheetAssign: BottomSheetAssignGuestFragment? = null
    override fun createPresenter(): IDetailRoomPresenter = DetailRoomPresenter(appComponent)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment was created without arguments, so callers must attach the bundle
        // from newInstance.
        roomID = arguments!!.getInt(TAG)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindButterKnife(view)
        // The button is hidden unless the stored flag is true; a missing preference counts as
        // false.
        btnRegCard.visibility = if (AppPreferences.getValue("IS_NEW_SERVER_VERSION", Boolean::class, false) == true) View.VISIBLE else View.GONE
        initView()
        // initView must run before initData, because getDetailRoomSuccess writes into the lateinit
        // guestAdapter that initView creates.
        initData()
        registerBus()
    }

    fun registerBus() {
        // Tied to DESTROY_VIEW so a reload never reaches views that are already gone.
        registerRxBus(ReloadEvent::class.java, bindUntilEvent(FragmentEvent.DESTROY_VIEW)) {
            sheetAdd = null
            sheetAssign = null
            initData()
        }
    }

    fun initView() {
        // The first callback deletes a guest after confirmation; the second clears mainGuest on
        // that Guest object before opening the assign sheet.
        guestAdapter = GuestAdapter(context!!, { deleteGuest(it) }, {
            it.mainGuest = false
            openBottomSheetAssignGuest(it, detailRoom?.folioNum ?: 0)
        })
        // Stable IDs only hold if the adapter's getItemId gives each guest a distinct ID.
        guestAdapter.setHasStableIds(true)
        rvGuest.layoutManager = LinearLayoutManager(context)
        rvGuest.adapter = guestAdapter
    }

    @OnClick(R.id.llAddGuest)
    fun openAddGuestBottomsheet() {
        sheetAdd = BottomSheetAddGuestFragment(roomID, detailRoom?.folioNum ?: 0)
        sheetAdd?.show(fragmentManager, null)
    }

    fun openBottomSheetAssignGuest(guest: Guest, folioNum: Int) {
        sheetAssign = BottomSheetAssignGuestFragment(guest, folioNum)
        sheetAssign?.show(fragmentManager, null)
    }

    fun initData() {
        presenter.getDetailRoom(roomID)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Either sheet may be null, and the safe calls skip it then, so a result reaches only the
        // sheets still held.
        sheetAdd?.onActivityResult(requestCode, resultCode, data)
        sheetAssign?.onActivityResult(requestCode, resultCode, data)
    }

    @SuppressLint("SetTextI18n")
    override fun getDetailRoomSuccess(t: DetailRoomFolio) {
        showLoading(false)
        detailRoom = t
        tvRes.text = getString(R.string.room_reservation).format(t.folioNum)
        tvRank.text = t.roomTypeCode
        tvRoom.text = t.roomCode
        tvBooker.text = t.booker
        tvArrival.text = t.arrivalDate
        tvDeparture.text = t.departureDate
        // Picks the singular or plural string by count: numAdult 2 selects adults, while 1 or 0
        // selects adult; children follow the same rule.
        val adultText = getString(if (t.numAdult > 1) R.string.adults else R.string.adult).format(t.numAdult)
        val childText = getString(if (t.numChild > 1) R.string.childrens else R.string.children).format(t.numChild)
        tvGuest.text = "$adultText, $childText"
        // A null confirmNum hides the row and leaves the text empty; otherwise the value is passed
        // through toInt before it is shown.
        llConfirm.visibility = if (t.confirmNum == null) View.GONE else View.VISIBLE
        tvConfirm.text = t.confirmNum?.toInt()?.toString() ?: ""

        guestAdapter.setDataList(t.guests)
    }

    fun deleteGuest(guest: Guest) {
        // presenter.deleteGuest runs only from the listener given for the confirm action.
        DialogUtility.confirmBox(context!!, getString(R.string.app_name), getString(R.string.delete_guest), getString(R.string.delete), getString(R.string.cancel), DialogInterface.OnClickListener { dialog, which ->
            presenter.deleteGuest(guest)
        })
    }

    @OnClick(R.id.btnRegCard)
    fun onClickRegCard() {
        // Opens the registration card screen in its own activity for this folio, or folio 0 if no
        // data has loaded yet.
        AloneFragmentActivity
                .with(context!!)
                .parameters(RegCardFragment.instance(detailRoom?.folioNum ?: 0))
                .start(RegCardFragment::class.java)
    }

    override fun deleteGuestSuccess(guest: Guest) {
        // The guest is removed locally for instant feedback, then initData reloads so the header
        // counts match the server.
        guestAdapter.removeItem(guest)
        ToastUtility.show(context!!, getString(R.string.delete_guest_success))
        initData()
    }

    override fun initToolbar(supportActionBar: ActionBar) {
        super.initToolbar(supportActionBar)
        supportActionBar.setDisplayHomeAsUpEnabled(true)
        supportActionBar.setHomeAsUpIndicator(R.drawable.ic_back)
    }

    override fun getResourceId() = R.layout.detail_room_host
    override fun getTitleId() = R.string.detail_room

    companion object {
        private const val TAG = "TAG"
        /**
         * Returns only the arguments Bundle, not a fragment; the caller must set it as this
         * fragment's arguments.
         */
        fun newInstance(roomID: Int): Bundle {
            return bundleOf(TAG to roomID)
        }
    }
}
