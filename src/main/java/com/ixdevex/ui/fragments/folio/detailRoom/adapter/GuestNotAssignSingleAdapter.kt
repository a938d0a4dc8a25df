/*
 * Binds a list of guests to rows in one of three states: an upload in progress, a failed upload,
 * or a guest card. The card shows the guest's name, gender, main-guest badge, selection mark, and
 * either passport or ID-card details. Row taps go to selectConsumer and the right-hand wrapper
 * goes to deleteConsumer. The info icon opens a bottom dialog whose two actions flip the guest's
 * mainGuest or isShow flag in place and update the row's views directly. What is shown depends on
 * the guest's own flags plus the stored language preference.
 */
package com.ixdevex.ui.fragments.folio.detailRoom.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import butterknife.BindView

import com.bumptech.glide.Glide
import com.daimajia.swipe.SwipeLayout
import com.ixdevex.commons.adapter.BaseRecycleAdapter
import com.ixdevex.libraries.preferences.AppPreferences
import com.ixdevex.libraries.utilities.OptionalUtility
import com.ixdevex.libraries.views.recyclerviews.ExtRecyclerViewHolder
import com.ixdevex.libraries.views.textviews.ExtTextView
import com.ixdevex.models.responses.Guest
import com.ixdevex.ui.R
import com.ixdevex.ui.fragments.folio.dialog.DialogBottomAction
import com.github.ybq.android.spinkit.SpinKitView

/**
 * The context supplies strings, colors and the Glide request. The fragment is only needed to host
 * the info dialog, so leaving it null makes that icon do nothing visible.
 */
class GuestNotAssignSingleAdapter(
    var context: Context, var selectConsumer: ((Guest) -> Unit),
    var deleteConsumer: ((Guest) -> Unit), val fragment: Fragment? = null
) : BaseRecycleAdapter<Guest, GuestNotAssignSingleAdapter.ViewHolder>() {

    /**
     * The id is the slot index, not anything from the guest, so inserting or removing items
     * changes the ids of every later row.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Every position gets its own view type. RecyclerView's pool keys holders by type, so a
     * recycled holder only comes back for the same position.
     */
    override fun getItemViewType(position: Int): Int = position

    /**
     * The view type is ignored and every row inflates the same layout. attachToRoot is false
     * because RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.guest_assign, parent, false))
    }

    /**
     * Lint is silenced because the name line is built by concatenating strings.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val data = listItems[position]

        // mainGuest is nullable, and both null and false hide the badge.
        if (data.mainGuest == true) {
            holder.tvMainGuest.visibility = View.VISIBLE
            holder.tvMainGuest.text = context.getString(R.string.main_guest)
        } else holder.tvMainGuest.visibility = View.GONE

        // Branch order matters: a guest flagged both isUpload and isError shows the in-progress
        // state.
        when {
            data.isUpload -> {
                holder.llUpload.visibility = View.VISIBLE
                holder.swipeLayout.visibility = View.GONE

                holder.tvProgress.text = context.getString(R.string.progressing)
                holder.tvProgress.setTextColor(ContextCompat.getColor(context, R.color.colorGray3))
                holder.spin_kit.visibility = View.VISIBLE
                holder.ivError.visibility = View.GONE
                // data.file!! throws NullPointerException if a guest reaches this state with no
                // file.
                OptionalUtility.with(holder.ivFile)
                    .doIfPresent {
                        Glide
                            .with(context)
                            .load(data.file!!)
                            .into(holder.ivFile)
                    }
            }
            data.isError -> {
                holder.llUpload.visibility = View.VISIBLE
                holder.swipeLayout.visibility = View.GONE

                holder.tvProgress.text = context.getString(R.string.can_detect)
                holder.tvProgress.setTextColor(ContextCompat.getColor(context, R.color.color_black))
                holder.spin_kit.visibility = View.GONE
                holder.ivError.visibility = View.VISIBLE

                // Only the error and card states set a delete listener here; the upload state sets
                // none.
                holder.rightWrapper.setOnClickListener { deleteConsumer(data) }
                OptionalUtility.with(holder.ivFile)
                    .doIfPresent {
                        Glide
                            .with(context)
                            .load(data.file!!)
                            .into(holder.ivFile)
                    }
            }
            else -> {
                holder.llUpload.visibility = View.GONE
                holder.swipeLayout.visibility = View.VISIBLE

                // The preference is read on every bind, with a default of "en". For firstName "An"
                // and lastName "Tran", English gives "An Tran" and any other language gives "Tran
                // An". A null part prints as "null".
                val name = if (AppPreferences.getValue("DEFAULT_LANGUAGE", String::class, "en").equals("en")) {
                    "${data.firstName} ${data.lastName}"
                } else {
                    "${data.lastName} ${data.firstName}"
                }

                // renderSex may return an empty string, which leaves a trailing space, as in "An
                // Tran ".
                holder.tvNameGuest.text = "$name ${renderSex(data.gender)}"
                holder.tvName.text = data.firstName
                holder.tvSubName.text = data.lastName

                // The details block follows the guest's show flag, except for type 0 below. Values
                // other than 0, 1 and 2 leave the other views as they were last set.
                holder.llInfomation.visibility = if (data.isShow) View.VISIBLE else View.GONE
                // Types 1 and 2 each show their own block and hide the other, and set the type
                // icon and the number line.
                when (data.passportType) {
                    0 -> {
                        holder.llInfomation.visibility = View.GONE
                    }
                    1 -> {
                        holder.llPassport.visibility = View.VISIBLE
                        holder.llCmnd.visibility = View.GONE
                        holder.ivGuestType.setImageResource(R.drawable.ic_passport_blue)
                        holder.tvPassportNum.text = data.passportNum.toString()
                        holder.tvPassportEndDate.text = data.isUseDate
                        holder.tvPassportBirthday.text = data.birthDate
                        holder.tvPassportCountry.text = data.nationality
                        // The number is formatted with the passport_no template. Type 2 uses
                        // id_card_no with the same value.
                        holder.tvPassportNumbAssign.text = String.format(context.getString(R.string.passport_no), data.passportNum)
                    }
                    2 -> {
                        holder.ivGuestType.setImageResource(R.drawable.ic_cmnd)
                        holder.llCmnd.visibility = View.VISIBLE
                        holder.llPassport.visibility = View.GONE

                        // A null or empty birth date or issue date is shown as an empty text
                        // instead of leaving the view's old text.
                        holder.tvCMNDBirthday.text = if (data.birthDate.isNullOrEmpty()) "" else data.birthDate
                        holder.tvCMND.text = data.passportNum.toString()
                        holder.tvExportDate.text = if (data.isUseDate.isNullOrEmpty()) "" else data.isUseDate
                        // On an ID card, address2 fills the country view and address1 fills the
                        // address view.
                        holder.tvCMNDCountry.text = data.address2
                        holder.tvAddress.text = data.address1
                        holder.tvPassportNumbAssign.text = String.format(context.getString(R.string.id_card_no), data.passportNum)
                    }
                }

                // A selected guest swaps the type icon for the check mark, and the two views are
                // never visible together.
                if (data.isSelected) {
                    holder.ivGuestType.visibility = View.GONE
                    holder.ivCheck.visibility = View.VISIBLE
                } else {
                    holder.ivGuestType.visibility = View.VISIBLE
                    holder.ivCheck.visibility = View.GONE
                }

                // Listeners are set again on every bind, so each one captures the guest currently
                // bound to this holder.
                holder.llRoot.setOnClickListener {
                    selectConsumer(data)
                }

                holder.ivInfo.setOnClickListener {
                    val dialog = DialogBottomAction().apply {
                        dialogListener(object : DialogBottomAction.DlListener() {
                            override fun action() {
                                // Toggle with a null default: null becomes true, true becomes
                                // false, and false becomes true. Only the guest object and this
                                // badge change; the adapter is not notified.
                                data.mainGuest = data.mainGuest?.not() ?: true
                                holder.tvMainGuest.visibility = if (data.mainGuest != true) View.GONE else View.VISIBLE
                            }

                            override fun actionSecond() {
                                // This flips the details flag the same way and shows or hides the
                                // block at once, without rebinding the row.
                                data.isShow = data.isShow.not()
                                holder.llInfomation.visibility = if (data.isShow) View.VISIBLE else View.GONE
                            }
                        })
                    }
                    // With no fragment the dialog is built but never shown.
                    fragment?.let { dialog.show(it.fragmentManager, null) }
                }

                holder.rightWrapper.setOnClickListener { deleteConsumer(data) }
            }
        }
    }

    /**
     * Matches "male" or "female" case-insensitively and wraps the localized label in parentheses.
     * For example, "MALE" becomes "(" + male string + ")". A null, empty or other value yields an
     * empty string.
     */
    fun renderSex(sex: String?) : String {
        var gender = ""
        if (sex.isNullOrEmpty()) return gender
        gender = if (sex.toLowerCase() == "male") {
            "(" + context.getString(R.string.male) + ")"
        } else if (sex.toLowerCase() == "female") {
            "(" + context.getString(R.string.female) + ")"
        } else ""
        return gender
    }

    /**
     * The fields are filled by the separate binding class, which assigns them directly. That works
     * because a lateinit property's backing field shares the property's public visibility. Reading
     * a field before binding or after unbind throws UninitializedPropertyAccessException.
     */
    class ViewHolder(view: View) : ExtRecyclerViewHolder(view) {

        /**
         * Each annotated id must match the id the binding class looks up for the same field name.
         */
        @BindView(R.id.swipeLayout)
        lateinit var swipeLayout: SwipeLayout

        @BindView(R.id.right_wrapper)
        lateinit var rightWrapper: LinearLayout

        @BindView(R.id.llUpload)
        lateinit var llUpload: LinearLayout

        @BindView(R.id.ivGuestType)
        lateinit var ivGuestType: AppCompatImageView

        @BindView(R.id.ivCheck)
        lateinit var ivCheck: AppCompatImageView

        @BindView(R.id.tvNameGuest)
        lateinit var tvNameGuest: ExtTextView

        @BindView(R.id.ivInfo)
        lateinit var ivInfo: ImageView

        @BindView(R.id.ivFile)
        lateinit var ivFile: AppCompatImageView

        @BindView(R.id.llInfomation)
        lateinit var llInfomation: LinearLayout

        @BindView(R.id.tvName)
        lateinit var tvName: ExtTextView

        @BindView(R.id.tvSubName)
        lateinit var tvSubName: ExtTextView

        @BindView(R.id.llPassport)
        lateinit var llPassport: LinearLayout

        @BindView(R.id.tvPassportNum)
        lateinit var tvPassportNum: ExtTextView

        @BindView(R.id.tvPassportEndDate)
        lateinit var tvPassportEndDate: ExtTextView

        @BindView(R.id.tvPassportBirthday)
        lateinit var tvPassportBirthday: ExtTextView

        @BindView(R.id.tvPassportCountry)
        lateinit var tvPassportCountry: ExtTextView

        @BindView(R.id.llCmnd)
        lateinit var llCmnd: LinearLayout

        @BindView(R.id.tvCMND)
        lateinit var tvCMND: ExtTextView

        @BindView(R.id.tvExportDate)
        lateinit var tvExportDate: ExtTextView

        @BindView(R.id.tvCMNDBirthday)
        lateinit var tvCMNDBirthday: ExtTextView

        @BindView(R.id.tvCMNDCountry)
        lateinit var tvCMNDCountry: ExtTextView

        @BindView(R.id.tvAddress)
        lateinit var tvAddress: ExtTextView

        @BindView(R.id.llRoot)
        lateinit var llRoot: LinearLayout

        @BindView(R.id.ivError)
        lateinit var ivError: AppCompatImageView

        @BindView(R.id.tvProgress)
        lateinit var tvProgress: ExtTextView

        @BindView(R.id.spin_kit)
        lateinit var spin_kit: SpinKitView

        @BindView(R.id.tvPassportNumbAssign)
        lateinit var tvPassportNumbAssign: ExtTextView

        @BindView(R.id.tvMainGuest)
        lateinit var tvMainGuest: ExtTextView
    }
}
