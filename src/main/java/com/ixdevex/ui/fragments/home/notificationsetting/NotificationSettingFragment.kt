/*
 * Hosts the notification settings screen: it inflates its layout, binds the settings list and
 * fills it with an adapter built from the configuration held by AppContext. Whenever the adapter
 * reports a changed item, the fragment hands that item to its presenter, which sends it to the
 * server. The toolbar shows a back arrow, and newInstance produces an instance with an empty
 * argument bundle.
 */
package com.ixdevex.ui.fragments.home.notificationsetting

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.ActionBar

import butterknife.BindView

import com.ixdevex.applications.AppContext
import com.ixdevex.commons.fragments.BaseMvpFragment
import com.ixdevex.libraries.views.recyclerviews.ExtRecyclerView
import com.ixdevex.models.responses.NotificationSettingResponse
import com.ixdevex.ui.R
import com.ixdevex.ui.fragments.home.notificationsetting.adapter.NotificationSettingAdapter

class NotificationSettingFragment : BaseMvpFragment<INotificationSettingView, INotificationSettingPresenter>(), INotificationSettingView {
    @BindView(R.id.rvNotificationSetting)
    lateinit var rvNotificationSetting: ExtRecyclerView<NotificationSettingResponse, NotificationSettingAdapter.ViewHolder>

    override fun createPresenter(): INotificationSettingPresenter {
        return NotificationSettingPresenter(appComponent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView reads the lateinit list field, which throws if it is still unassigned, so
        // binding has to come first.
        bindButterKnife(view)
        initView()

    }

    fun initView() {
        rvNotificationSetting
            .setAdapter(NotificationSettingAdapter(mActivity,AppContext.getNotificationConfig()).onChange {
                presenter.sendNotiSeting(it)
            })
            .build()
    }

    override fun initToolbar(supportActionBar: ActionBar) {
        super.initToolbar(supportActionBar)
        supportActionBar.setDisplayHomeAsUpEnabled(true)
        supportActionBar.setHomeAsUpIndicator(R.drawable.ic_back)
    }

    override fun getResourceId(): Int {
        return R.layout.notification_setting_fragment
    }

    override fun getTitleId(): Int {
        return R.string.notification_setting
    }

    companion object {
        fun newInstance(): NotificationSettingFragment {
            val bundle = Bundle()
            val result = NotificationSettingFragment()
            result.arguments = bundle
            return result
        }
    }

}
