/*
 * Shows Guest items as list rows, each in one of three states: uploading, failed detection, or a
 * normal guest row that can be swiped. onBindViewHolder reads items from the base adapter's
 * listItems and picks the state from isUpload first, then isError. Tapping a normal row flips the
 * item's isSelected flag and hands a rebuilt Guest to selectConsumer. Tapping the panel revealed
 * by swiping hands the bound Guest itself to deleteConsumer. renderSex adds a localized gender
 * label after the name.
 */
package com.ixdevex.ui.fragments.information.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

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
import com.github.ybq.android.spinkit.SpinKitView

/**
 * context supplies the strings and colors and is the Glide context; the two lambdas are the row
 * tap and delete callbacks.
 */
class GuestNotAssignAdapter(var context: Context,
                            var selectConsumer: (Guest) -> Unit,
                            var deleteConsumer: (Guest) -> Unit) :
        BaseRecycleAdapter<Guest, GuestNotAssignAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.guest_info, parent, false))
    }
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The base adapter's binding runs first, then this method sets the row-specific views.
        super.onBindViewHolder(holder, position)
        val data = listItems[position]
        // isUpload is checked before isError, so an item with both flags set is shown as
        // uploading.
        if (data.isUpload) {
            // Each branch sets the visibility of both llUpload and swipeLayout because holders are
            // recycled, and a view left unset would keep the state of the row it showed before.
            holder.llUpload.visibility = View.VISIBLE
            holder.swipeLayout.visibility = View.GONE
            holder.tvProgress.text = context.getString(R.string.progressing)
            holder.tvProgress.setTextColor(ContextCompat.getColor(context, R.color.colorGray3))
            holder.spinKit.visibility = View.VISIBLE
            holder.ivError.visibility = View.GONE
            // data.file must be non-null in the upload and error states, since !! throws on null.
            OptionalUtility.with(holder.ivFile)
                    .doIfPresent(
                            { Glide.with(context).load(data.file!!).into(holder.ivFile) })
        } else if (data.isError) {
            holder.llUpload.visibility = View.VISIBLE
            holder.swipeLayout.visibility = View.GONE
            holder.tvProgress.text = context.getString(R.string.can_detect)
            holder.tvProgress.setTextColor(ContextCompat.getColor(context, R.color.color_black))
            holder.spinKit.visibility = View.GONE
            holder.ivError.visibility = View.VISIBLE
            OptionalUtility.with(holder.ivFile)
                    .doIfPresent(
                            { Glide.with(context).load(data.file!!).into(holder.ivFile) })
        } else {
            holder.llUpload.visibility = View.GONE
            holder.swipeLayout.visibility = View.VISIBLE
            // PullOut mode with a right-edge drag reveals rightWrapper, which acts as the delete
            // target bound below.
            holder.swipeLayout.showMode = SwipeLayout.ShowMode.PullOut
            holder.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, holder.rightWrapper)
            // English shows the first name first, other languages the last name first
            if (AppPreferences.getValue("DEFAULT_LANGUAGE", String::class, "en")
                    .equals("en")) {
                // For example, firstName "An", lastName "Tran" and gender "male" give "An Tran ("
                // + male string + ")"; with an empty gender, renderSex returns "", leaving a
                // trailing space.
                holder.tvNameGuest.text = "${data.firstName} ${data.lastName}" + " " + renderSex(data.gender)
            } else {
                holder.tvNameGuest.text = "${data.lastName} ${data.firstName}" + " " + renderSex(data.gender)
            }
            // Types 1 and 2 show their icon and number; any other value shows neither.
            when (data.passportType) {
                2 -> {
                    holder.ivGuestType.setImageResource(R.drawable.ic_cmnd)
                    holder.tvPassportNumbAssign.text = String.format(context.getString(R.string.id_card_no), data.passportNum)
                }
                1 -> {
                    holder.ivGuestType.setImageResource(R.drawable.ic_passport_blue)
                    holder.tvPassportNumbAssign.text = String.format(context.getString(R.string.passport_no), data.passportNum)
                }
                else -> {
                    holder.ivGuestType.setImageDrawable(null)
                    holder.tvPassportNumbAssign.text = ""
                }
            }
            // The flag is flipped on the bound item itself, so the change lasts across rebinds of
            // this position.
            holder.llRoot.setOnClickListener {
                data.isSelected = !data.isSelected
                // The callback gets a new Guest copied from the bound item's fields, with three
                // arguments passed as null and an empty listFile, rather than the bound instance.
                selectConsumer(Guest(data.id, null, data.isUpload, data.passportType, data.address1, data.address2, data.birthDate,
                        data.firstName, data.folioNum, data.gender, data.idAddition, data.isUseDate, data.lastName,
                        data.nationality, data.passportNum, data.mainGuest, null, null, listFile = arrayListOf()))
            }
            // Unlike selection, delete passes the bound instance itself, so the callback can match
            // it against listItems by identity.
            holder.rightWrapper.setOnClickListener { deleteConsumer(data) }
        }
    }

    /**
     * Matching ignores case through toLowerCase, so "FEMALE" gives "(" + female string + ")";
     * null, empty or any other value gives "".
     */
    fun renderSex(sex: String?): String {
        if (sex != null && sex.isNotEmpty())
            when {
                sex.toLowerCase() == "male" -> return "(${context.getString(R.string.male)})"
                sex.toLowerCase() == "female" -> return "(${context.getString(R.string.female)})"
            }
        return ""
    }

    class ViewHolder(view: View) : ExtRecyclerViewHolder(view) {
        @BindView(R.id.swipeLayout)
        lateinit var swipeLayout: SwipeLayout
        @BindView(R.id.right_wrapper)
        lateinit var rightWrapper: LinearLayout
        @BindView(R.id.llRoot)
        lateinit var llRoot: LinearLayout
        @BindView(R.id.ivGuestType)
        lateinit var ivGuestType: AppCompatImageView
        @BindView(R.id.tvNameGuest)
        lateinit var tvNameGuest: ExtTextView
        @BindView(R.id.tvPassportNumbAssign)
        lateinit var tvPassportNumbAssign: ExtTextView
        @BindView(R.id.ivInfo)
        lateinit var ivInfo: AppCompatImageView
        @BindView(R.id.llUpload)
        lateinit var llUpload: LinearLayout
        @BindView(R.id.ivFile)
        lateinit var ivFile: AppCompatImageView
        @BindView(R.id.tvProgress)
        lateinit var tvProgress: ExtTextView
        @BindView(R.id.spin_kit)
        lateinit var spinKit: SpinKitView
        @BindView(R.id.ivError)
        lateinit var ivError: AppCompatImageView
    }
}
