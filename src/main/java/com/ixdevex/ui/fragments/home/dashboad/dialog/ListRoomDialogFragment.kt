/*
 * Shows a dialog that lists the available rooms passed in when it is created, with a count above
 * the list. newInstance stores the rooms in the arguments under TAG. After the view is created,
 * ButterKnife binds the views, and initView reads the list back, writes its size into the
 * room_available string and fills a vertical list through ListRoomAdapter.
 */
package com.ixdevex.ui.fragments.home.dashboad.dialog

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.ActionBar
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.ixdevex.commons.fragments.BaseMvpDialogFragment
import com.ixdevex.libraries.views.textviews.ExtTextView
import com.ixdevex.models.responses.RoomAvailResponse
import com.ixdevex.ui.R
import com.ixdevex.ui.fragments.home.dashboad.dialog.adapter.ListRoomAdapter

class ListRoomDialogFragment :
    BaseMvpDialogFragment<IListRoomDialogView, IListRoomDialogPresenter>(), IListRoomDialogView {
    companion object {
        const val TAG = "ListRoomDialogFragment"
        /**
         * bundleOf accepts the list only if it is Serializable, and initView later casts it back
         * to an ArrayList.
         */
        fun newInstance(rooms: List<RoomAvailResponse>): ListRoomDialogFragment {
            val fragment = ListRoomDialogFragment()
            fragment.arguments = bundleOf(TAG to rooms)
            return fragment
        }
    }

    @BindView(R.id.rvListRoom)
    lateinit var rvListRoom: RecyclerView  //ds các phòng trống

    @BindView(R.id.tvTotalRoom)
    lateinit var tvTotalRoom: ExtTextView //Số phòng trống


    override fun createPresenter(): IListRoomDialogPresenter {
        return ListRoomDialogPresenter(appComponent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding has to happen before initView, which writes to the lateinit views.
        bindButterKnife(view)
        initView()
    }

    fun initView() {
        val rooms = arguments?.getSerializable(TAG) as java.util.ArrayList<RoomAvailResponse>
        // The count is the list size, so three rooms fill the format argument with 3.
        tvTotalRoom.text = String.format(getString(R.string.room_available), rooms.size)
        val adapter = ListRoomAdapter()
        rvListRoom.adapter = adapter
        rvListRoom.layoutManager = LinearLayoutManager(context)
        adapter.setDataList(rooms)
    }

    override fun initToolbar(supportActionBar: ActionBar) {
        super.initToolbar(supportActionBar)
        supportActionBar.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_back)
        }
    }

    override fun getResourceId(): Int {
        return R.layout.list_room_dialog
    }
}
