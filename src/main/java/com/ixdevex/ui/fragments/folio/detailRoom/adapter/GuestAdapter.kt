/*
 * Renders a room's guests as list rows, each showing a name ordered by the app language with a
 * gender tag, a main-guest badge, and identity-card or passport details chosen by document type.
 * Rows come from listItems, which the base adapter holds. Taps on a row's assign button or delete
 * icon hand that row's Guest to one of the two callbacks the host passes in. ViewHolder fields are
 * annotated for ButterKnife against the item_guest layout.
 */
package com.ixdevex.ui.fragments.folio.detailRoom.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView

import butterknife.BindView

import com.ixdevex.commons.adapter.BaseRecycleAdapter
import com.ixdevex.libraries.preferences.AppPreferences
import com.ixdevex.libraries.views.buttons.ExtButton
import com.ixdevex.libraries.views.recyclerviews.ExtRecyclerViewHolder
import com.ixdevex.libraries.views.textviews.ExtTextView
import com.ixdevex.models.responses.Guest
import com.ixdevex.ui.R

/**
 * The context resolves the main-guest label and the gender words used in renderSex.
 */
class GuestAdapter(
    var context: Context,
    var deleteGuestConsumer: (data: Guest) -> Unit,
    var assignGuestConsumer: (data: Guest) -> Unit
) : BaseRecycleAdapter<Guest, GuestAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing false for attachToRoot leaves adding the row to the RecyclerView, which does
        // that itself.
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_guest, parent, false))
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val data = listItems[position]
        data.run {
            // The saved language decides name order, with "vi" as the default. For firstName "An",
            // lastName "Nguyen" and gender "male", "vi" gives "Nguyen An (male label)", while "en"
            // and any other value give "An Nguyen (male label)".
            holder.tvNameGuest.text = when (AppPreferences.getValue("DEFAULT_LANGUAGE", String::class, "vi")) {
                "vi" -> "$lastName $firstName ${renderSex(gender)}"
                "en" -> "$firstName $lastName ${renderSex(gender)}"
                else -> "$firstName $lastName ${renderSex(gender)}"
            }
        }
        // A null mainGuest is treated like false, so the badge is hidden.
        if (data.mainGuest == true) {
            holder.tvMainGuest.visibility = View.VISIBLE
            holder.tvMainGuest.text = context.getString(R.string.main_guest)
        } else {
            holder.tvMainGuest.visibility = View.GONE
        }
        // Both name fields are filled for every guest, even though the no-document case hides
        // their containers.
        holder.tvName.text = data.firstName
        holder.tvSubName.text = data.lastName
        // 2 = identity card, 1 = passport, 0 = no document
        when (data.passportType) {
            // For an identity card, address2 goes into the country field and address1 into the
            // address field. The passport group is hidden so only one detail group shows.
            2 -> {
                holder.llName.visibility = View.VISIBLE
                holder.llSubName.visibility = View.VISIBLE
                holder.ivGuestType.setImageResource(R.drawable.ic_cmnd)
                holder.llCmnd.visibility = View.VISIBLE
                holder.llPassport.visibility = View.GONE
                holder.tvCMNDBirthday.text = data.birthDate
                holder.tvCMND.text = data.passportNum.toString()
                holder.tvExportDate.text = data.isUseDate
                holder.tvCMNDCountry.text = data.address2
                holder.tvAddress.text = data.address1
            }
            1 -> {
                holder.llName.visibility = View.VISIBLE
                holder.llSubName.visibility = View.VISIBLE
                holder.llPassport.visibility = View.VISIBLE
                holder.llCmnd.visibility = View.GONE
                holder.ivGuestType.setImageResource(R.drawable.ic_passport_blue)
                holder.tvPassportNum.text = data.passportNum.toString()
                // A passport guest with no use date or birth date shows those fields empty.
                holder.tvPassportEndDate.text = data.isUseDate
                holder.tvPassportBirthday.text = data.birthDate
                holder.tvPassportCountry.text = data.nationality
            }
            // With no document, all four detail groups are hidden. The type icon keeps whatever
            // image the view already had.
            0 -> {
                holder.llPassport.visibility = View.GONE
                holder.llCmnd.visibility = View.GONE
                holder.llName.visibility = View.GONE
                holder.llSubName.visibility = View.GONE
            }
        }

        // Each bind replaces the listener, and the lambda captures the Guest bound at that moment.
        // A recycled row therefore reports its current guest, not an earlier one.
        holder.btnAssignInfo.setOnClickListener {
            assignGuestConsumer.invoke(data)
        }

        holder.ivDelete.setOnClickListener {
            deleteGuestConsumer.invoke(data)
        }
    }

    /**
     * Returns the gender in brackets, or an empty string. The match ignores case, so "MALE"
     * becomes "(" plus the male string plus ")". Null, empty or any other value, such as "other",
     * gives "".
     */
    fun renderSex(sex: String?): String {
        var gender = ""
        sex?.run {
            if (sex.isNotEmpty()) {
                if (sex.toLowerCase() == "male") {
                    gender = "(" + context.getString(R.string.male) + ")"
                } else if (sex.toLowerCase() == "female") {
                    gender = "(" + context.getString(R.string.female) + ")"
                }
            }
        }
        return gender
    }

    /**
     * The id is the row position itself, so an id follows the slot in the list rather than the
     * guest in it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position reports its own view type, so a holder is only reused for the row at the same
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Each lateinit field must be bound before onBindViewHolder reads it; reading one that was
     * never set throws.
     */
    class ViewHolder(view: View) : ExtRecyclerViewHolder(view) {

        @BindView(R.id.tvNameGuest)
        lateinit var tvNameGuest: ExtTextView

        @BindView(R.id.tvMainGuest)
        lateinit var tvMainGuest: ExtTextView

        @BindView(R.id.ivDelete)
        lateinit var ivDelete: AppCompatImageView

        @BindView(R.id.ivGuestType)
        lateinit var ivGuestType: AppCompatImageView

        @BindView(R.id.tvName)
        lateinit var tvName: ExtTextView

        @BindView(R.id.llName)
        lateinit var llName: LinearLayout

        @BindView(R.id.tvSubName)
        lateinit var tvSubName: ExtTextView

        @BindView(R.id.llSubName)
        lateinit var llSubName: LinearLayout


        @BindView(R.id.llPassport)
        lateinit var llPassport: LinearLayout

        @BindView(R.id.llInfomation)
        lateinit var llInfomation: LinearLayout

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

        @BindView(R.id.btnAssignInfo)
        lateinit var btnAssignInfo: ExtButton

    }
}
