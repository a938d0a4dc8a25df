/*
 * Shows a RecyclerView list of Guest items, inflating each row from R.layout.guest_assign into the
 * nested ViewHolder, whose @BindView fields the binding class fills. onBindViewHolder puts every
 * guest in one of three states. Uploading and error guests show only the upload panel with the
 * guest's file image. Other guests show the swipe row with a localized name, a main-guest tag, a
 * details block chosen by passportType and a selection mark. Tapping the row flips isSelected and
 * calls selectConsumer, the side wrapper calls deleteConsumer, and the info icon opens a
 * DialogBottomAction that toggles mainGuest or isShow on the Guest and updates the row in place.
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
 * context supplies strings, colors and the Glide request. When fragment is null, tapping the info
 * icon builds the dialog but never shows it.
 */
class GuestNotAssignMutipleAdapter(
    var context: Context,
    var selectConsumer: (guest: Guest) -> Unit,
    var deleteConsumer: (guest: Guest) -> Unit,
    private val fragment: Fragment? = null
) : BaseRecycleAdapter<Guest, GuestNotAssignMutipleAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving the attaching to RecyclerView.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.guest_assign, parent, false)
        return ViewHolder(v)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val guest = listItems[position]
        // mainGuest is a nullable Boolean, so both null and false hide the tag.
        if (guest.mainGuest == true) {
            holder.tvMainGuest.visibility = View.VISIBLE
            holder.tvMainGuest.text = context.getString(R.string.main_guest)
        } else {
            holder.tvMainGuest.visibility = View.GONE
        }
        when {
            // isUpload is tested before isError, so a guest with both flags set shows the
            // progressing state. Neither of these branches sets any click listener or name text.
            guest.isUpload -> {
                holder.llUpload.visibility = View.VISIBLE
                holder.swipeLayout.visibility = View.GONE
                holder.tvProgress.text = context.getString(R.string.progressing)
                holder.tvProgress.setTextColor(ContextCompat.getColor(context, R.color.colorGray3))
                holder.spin_kit.visibility = View.VISIBLE
                holder.ivError.visibility = View.GONE
                OptionalUtility.with(holder.ivFile).doIfPresent {
                    val requestManager = Glide.with(context)
                    // guest.file must be non-null in the upload and error states; the !! throws
                    // otherwise.
                    requestManager.load(guest.file!!)
                        .into(holder.ivFile)
                }
            }
            // The error state shows the same panel, but with black text, the spinner hidden and
            // the error icon visible.
            guest.isError -> {
                holder.llUpload.visibility = View.VISIBLE
                holder.swipeLayout.visibility = View.GONE
                holder.tvProgress.text = context.getString(R.string.can_detect)
                holder.tvProgress.setTextColor(ContextCompat.getColor(context, R.color.color_black))
                holder.spin_kit.visibility = View.GONE
                holder.ivError.visibility = View.VISIBLE
                OptionalUtility.with(holder.ivFile).doIfPresent {
                    val requestManager = Glide.with(context)
                    requestManager.load(guest.file!!)
                        .into(holder.ivFile)
                }
            }
            else -> {
                holder.llUpload.visibility = View.GONE
                holder.swipeLayout.visibility = View.VISIBLE
                //set DATA
                val languageSystem =
                    AppPreferences.getValue("DEFAULT_LANGUAGE", String::class, "en")
                // Only the exact value "en" puts firstName first; any other language puts lastName
                // first. Example: firstName "A", lastName "B" and gender "male" under "en" give "A
                // B (" + the male string + ")".
                var name = if (languageSystem.equals("en")
                ) StringBuilder().append(guest.firstName).append(" ").append(guest.lastName)
                    .toString()
                else StringBuilder().append(guest.lastName).append(" ").append(guest.firstName)
                    .toString()
                // renderSex returns "" for an unknown gender, so the name then ends with a single
                // trailing space.
                name += " " + renderSex(guest.gender)
                holder.tvNameGuest.text = name
                holder.tvName.text = guest.firstName
                holder.tvSubName.text = guest.lastName
                // The details block follows the guest's show flag, except for type 0 below. A
                // passportType other than 0, 1 or 2 sets none of the other views, so a recycled
                // holder keeps whatever the previous guest left in them.
                holder.llInfomation.visibility = if (guest.isShow) View.VISIBLE else View.GONE
                when (guest.passportType) {
                    // Type 2 shows the llCmnd block and the ic_cmnd icon. A null or empty
                    // birthDate or isUseDate is shown as blank text.
                    2 -> {
                        //Hide passport details
                        holder.ivGuestType.setImageResource(R.drawable.ic_cmnd)
                        holder.llCmnd.visibility = View.VISIBLE
                        holder.llPassport.visibility = View.GONE

                        holder.tvCMNDBirthday.text =
                            if (guest.birthDate.isNullOrEmpty()) "" else guest.birthDate
                        holder.tvCMND.text = guest.passportNum.toString()
                        holder.tvExportDate.text =
                            if (guest.isUseDate.isNullOrEmpty()) "" else guest.isUseDate
                        holder.tvCMNDCountry.text = guest.address2
                        holder.tvAddress.text = guest.address1
                        holder.tvPassportNumbAssign.text =
                            String.format(context.getString(R.string.id_card_no), guest.passportNum)
                    }
                    // Type 1 fills the passport block. Unlike type 2, it assigns isUseDate and
                    // birthDate without an empty fallback.
                    1 -> {
                        //Show passport details
                        holder.llPassport.visibility = View.VISIBLE
                        holder.llCmnd.visibility = View.GONE
                        holder.ivGuestType.setImageResource(R.drawable.ic_passport_blue)
                        holder.tvPassportNum.text = guest.passportNum.toString()
                        holder.tvPassportEndDate.text = guest.isUseDate
                        holder.tvPassportBirthday.text = guest.birthDate
                        holder.tvPassportCountry.text = guest.nationality
                        holder.tvPassportNumbAssign.text =
                            String.format(context.getString(R.string.passport_no), guest.passportNum)

                    }
                    // Type 0 always hides the details block.
                    0 -> {
                        //Hide details
                        holder.llInfomation.visibility = View.GONE
                    }
                }
                //set selected
                if (guest.isSelected) {
                    holder.ivGuestType.visibility = View.GONE
                    holder.ivCheck.visibility = View.VISIBLE
                } else {
                    holder.ivGuestType.visibility = View.VISIBLE
                    holder.ivCheck.visibility = View.GONE
                }

                //Click event
                holder.llRoot.setOnClickListener {
                    // The listener changes only the model flag and no views, so the icon swap
                    // appears only after this row is bound again.
                    guest.isSelected = !guest.isSelected
                    selectConsumer.invoke(guest)
                }

                //Show detail
                holder.ivInfo.setOnClickListener {
                    // A new dialog is built on each tap. Its two callbacks act on the captured
                    // guest and holder of this bind.
                    val dialogAction = DialogBottomAction()
                    dialogAction.dialogListener(object : DialogBottomAction.DlListener() {
                        override fun action() {
                            // A null mainGuest becomes true, true becomes false and false becomes
                            // true.
                            guest.mainGuest = guest.mainGuest?.not() ?: true
                            holder.tvMainGuest.visibility =
                                if (guest.mainGuest == true) View.VISIBLE else View.GONE
                        }

                        override fun actionSecond() {
                            // The block is toggled here directly. On the next bind, however,
                            // passportType 0 hides it again whatever isShow says.
                            guest.isShow = !guest.isShow
                            holder.llInfomation.visibility =
                                if (guest.isShow) View.VISIBLE else View.GONE
                        }
                    })
                    fragment?.let {
                        dialogAction.show(it.fragmentManager, null)
                    }
                }

                //delete item
                holder.rightWrapper.setOnClickListener {
                    // Only the Guest is handed over; removing it from listItems and notifying the
                    // adapter is up to deleteConsumer.
                    deleteConsumer.invoke(guest)
                }
                holder.tvMainGuest.visibility = if (guest.mainGuest == true) View.VISIBLE else View.GONE
            }
        }

    }

    /**
     * Matches "male" or "female" in any letter case, for example "Female" gives "(" + the female
     * string + ")". A null, empty or other value yields "".
     */
    fun renderSex(sex: String?): String {
        var gender = ""
        if (!sex.isNullOrEmpty()) {
            gender = if (sex.toLowerCase() == "male") {
                "(" + context.getString(R.string.male) + ")"
            } else if (sex.toLowerCase() == "female") {
                "(" + context.getString(R.string.female) + ")"
            } else ""
        }
        return gender
    }


    /**
     * Returning the position makes every row its own view type. A holder is therefore reused only
     * for the same position, and onCreateViewHolder runs once for each new position.
     */
    override fun getItemViewType(position: Int): Int = position

    /**
     * Ids equal positions, so an item's id changes whenever items before it are inserted or
     * removed.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * All fields are lateinit and are set by the binding class. Reading one before binding or
     * after unbind throws.
     */
    class ViewHolder(v: View) : ExtRecyclerViewHolder(v) {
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
