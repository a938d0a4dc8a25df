/*
 * Binds the single rvNotificationSetting list of NotificationSettingFragment from the supplied
 * root view and releases it on unbind, which refuses to run twice.
 */
package com.ixdevex.ui.fragments.home.notificationsetting;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevex.libraries.views.recyclerviews.ExtRecyclerView;
import com.ixdevex.ui.R;

public final class NotificationSettingFragment_ViewBinding implements Unbinder {
  private NotificationSettingFragment target;

  @UiThread
  public NotificationSettingFragment_ViewBinding(NotificationSettingFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException when the layout lacks this id or the view is not an
    // ExtRecyclerView.
    target.rvNotificationSetting = Utils.findRequiredViewAsType(source, R.id.rvNotificationSetting, "field 'rvNotificationSetting'", ExtRecyclerView.class);
  }

  @Override
  public void unbind() {
    NotificationSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNotificationSetting = null;
  }
}
