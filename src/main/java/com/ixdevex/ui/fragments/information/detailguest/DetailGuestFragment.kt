/*
 * Shows one guest's details from a Guest and an assignment type passed in the fragment arguments.
 * onCreate reads both, and onViewCreated binds the views with ButterKnife and then fills them in
 * initView, where passportType decides which section is shown. The delete icon asks for
 * confirmation, then removes the guest by id from one of two shared AppContext lists, chosen by
 * type. It then sends DeleteGuestEvent on rxBus and finishes the host activity. The "TAG" and
 * "TYPE" keys must match between newInstance and onCreate.
 */
package com.ixdevex.ui.fragments.information.detailguest

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import butterknife.BindView
import butterknife.OnClick
import com.ixdevex.applications.AppContext
import com.ixdevex.commons.fragments.BaseMvpFragment
import com.ixdevex.libraries.preferences.AppPreferences
import com.ixdevex.libraries.utilities.DialogUtility
import com.ixdevex.libraries.views.textviews.ExtTextView
import com.ixdevex.models.events.DeleteGuestEvent
import com.ixdevex.models.responses.Guest
import com.ixdevex.ui.R

class DetailGuestFragment : BaseMvpFragment<IDetailGuestView, IDetailGuestPresenter>(), IDetailGuestView {

    /**
     * TYPE_NOT_ASSIGN and TYPE_ASSIGN select which AppContext list deleteGuest removes from; type
     * holds TYPE_NOT_ASSIGN until onCreate overwrites it.
     */
    var TYPE_NOT_ASSIGN = 0
        private set
    val TYPE_ASSIGN = 1
    var type = TYPE_NOT_ASSIGN

    override fun createPresenter(): IDetailGuestPresenter = DetailGuestPresenter(appComponent)

    lateinit var guest: Guest

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments must already be set, normally to the bundle from newInstance; a missing or
        // non-Guest value under "TAG" makes this cast throw.
        guest = arguments!!.getSerializable("TAG") as Guest
        // Bundle.getInt returns 0 when "TYPE" is absent, which equals TYPE_NOT_ASSIGN.
        type = arguments!!.getInt("TYPE")
    }

    /**
     * These lateinit views are only usable after bindButterKnife runs in onViewCreated; touching
     * them earlier throws.
     */
    @BindView(R.id.ivDelete)
    lateinit var ivDelete: AppCompatImageView


    @BindView(R.id.ivGuestType)
    lateinit var ivGuestType: AppCompatImageView


    @BindView(R.id.llCmnd)
    lateinit var llCmnd: LinearLayout

    @BindView(R.id.llInfomation)
    lateinit var llInfomation: LinearLayout

    @BindView(R.id.llName)
    lateinit var llName: LinearLayout

    @BindView(R.id.llPassport)
    lateinit var llPassport: LinearLayout

    @BindView(R.id.llSubName)
    lateinit var llSubName: LinearLayout

    @BindView(R.id.tvAddress)
    lateinit var tvAddress: ExtTextView

    @BindView(R.id.tvCMND)
    lateinit var tvCMND: ExtTextView

    @BindView(R.id.tvCMNDBirthday)
    lateinit var tvCMNDBirthday: ExtTextView

    @BindView(R.id.tvCMNDCountry)
    lateinit var tvCMNDCountry: ExtTextView

    @BindView(R.id.tvExportDate)
    lateinit var tvExportDate: ExtTextView

    @BindView(R.id.tvName)
    lateinit var tvName: ExtTextView

    @BindView(R.id.tvNameGuest)
    lateinit var tvNameGuest: ExtTextView

    @BindView(R.id.tvPassportBirthday)
    lateinit var tvPassportBirthday: ExtTextView

    @BindView(R.id.tvPassportCountry)
    lateinit var tvPassportCountry: ExtTextView

    @BindView(R.id.tvPassportEndDate)
    lateinit var tvPassportEndDate: ExtTextView

    @BindView(R.id.tvPassportNum)
    lateinit var tvPassportNum: ExtTextView

    @BindView(R.id.tvSubName)
    lateinit var tvSubName: ExtTextView

    override fun getResourceId(): Int = R.layout.detail_guest_fragment

    override fun getTitleId(): Int = R.string.detail_guest

    override fun initToolbar(supportActionBar: ActionBar) {
        super.initToolbar(supportActionBar)
        supportActionBar.setDisplayHomeAsUpEnabled(true)
        supportActionBar.setHomeAsUpIndicator(R.drawable.ic_back)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding must come before initView, because initView writes to the bound view fields.
        bindButterKnife(view)
        initView()
        initData()
    }

    fun initData() {

    }

    /**
     * Matching ignores case, so "Male" gives "(" plus the localized male string plus ")"; null,
     * empty or any other value gives "".
     */
    fun renderSex(sex: String?): String = if (sex.isNullOrEmpty()) "" else
        when (sex.toLowerCase()) {
            "male" -> "${'('}${context?.getString(R.string.male)}${')'}"
            "female" -> "${'('}${context?.getString(R.string.female)}${')'}"
            else -> ""
        }

    @SuppressLint("SetTextI18n")
    fun initView() {
        // The preference defaults to "en", which orders "first last"; any other language gives
        // "last first". A space and the sex suffix follow, so an unknown gender leaves a trailing
        // space. For example, An, Le, female in "vi" shows "Le An (female)".
        tvNameGuest.text = "${if (AppPreferences.getValue("DEFAULT_LANGUAGE", String::class, "en").equals("en")) "${guest.firstName} ${guest.lastName}" else "${guest.lastName} ${guest.firstName}"} ${renderSex(guest.gender)}"
        tvName.text = guest.firstName
        tvSubName.text = guest.lastName
        // passportType 0 hides the passport, ID-card and both name rows, 2 fills the ID-card
        // section, and 1 fills the passport section; any other value leaves the layout as
        // inflated.
        when (guest.passportType) {
            0 -> {
                llPassport.visibility = View.GONE
                llCmnd.visibility = View.GONE
                llName.visibility = View.GONE
                llSubName.visibility = View.GONE
            }
            2 -> {
                ivGuestType.setImageResource(R.drawable.ic_cmnd)
                llCmnd.visibility = View.VISIBLE
                tvCMNDBirthday.text = guest.birthDate
                tvCMND.text = guest.passportNum.toString()
                tvExportDate.text = guest.isUseDate
                // The ID-card country row shows address2, and the address row shows address1.
                tvCMNDCountry.text = guest.address2
                tvAddress.text = guest.address1
            }
            1 -> {
                llPassport.visibility = View.VISIBLE
                ivGuestType.setImageResource(R.drawable.ic_passport_blue)
                tvPassportNum.text = guest.passportNum.toString()
                // As with type 2, a missing use date or birth date shows as an empty field.
                tvPassportEndDate.text = guest.isUseDate
                tvPassportBirthday.text = guest.birthDate
                tvPassportCountry.text = guest.nationality
            }
        }
    }


    @OnClick(R.id.ivDelete)
    fun deleteGuest() {
        // Confirming removes this guest from the list that matches type, so the remove relies on
        // its id; a type other than 0 or 1 removes nothing but
        // still sends the event and closes the screen.
        DialogUtility.confirmBox(context!!, getString(R.string.app_name), getString(R.string.delete_guest), getString(R.string.delete), getString(R.string.cancel), DialogInterface.OnClickListener { di, i ->
            if (type == TYPE_NOT_ASSIGN) {
                // removeAll drops every entry whose id matches, duplicates included, and does
                // nothing if none match.
                AppContext.arrGuest.removeAll { it.id == guest.id }
            } else if (type == TYPE_ASSIGN) {
                AppContext.arrGuestInRoom.removeAll { it.id == guest.id }
            }
            // The event carries no data, so receivers must read the updated AppContext lists
            // themselves.
            rxBus.send(DeleteGuestEvent())
            mActivity.finish()
        })
    }

    companion object {
        /**
         * Returns only the arguments Bundle, not a fragment; the caller must attach it as
         * arguments before onCreate runs.
         */
        fun newInstance(guest: Guest, type: Int): Bundle =
                bundleOf("TAG" to guest, "TYPE" to type)
    }
}
