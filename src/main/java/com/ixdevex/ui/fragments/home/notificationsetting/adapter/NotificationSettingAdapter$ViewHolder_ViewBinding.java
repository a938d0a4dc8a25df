/*
 * Binds a NotificationSettingAdapter.ViewHolder to a divider view, a switch and two text views in
 * one row, and unbind sets all four holder fields back to null. No listeners are attached here, so
 * any switch handling has to be set up on the holder itself.
 */
package com.ixdevex.ui.fragments.home.notificationsetting.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevex.libraries.views.textviews.ExtTextView;
import com.ixdevex.ui.R;

public final class NotificationSettingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NotificationSettingAdapter.ViewHolder target;

  @UiThread
  public NotificationSettingAdapter$ViewHolder_ViewBinding(NotificationSettingAdapter.ViewHolder target, View source) {
    this.target = target;

    // line is bound as a plain View, so no class check applies to it; the other three are checked
    // against their classes and throw if the layout uses another type.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.switchCompat = Utils.findRequiredViewAsType(source, R.id.switchCompat, "field 'switchCompat'", SwitchCompat.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tvDescribe, "field 'tvDescribe'", ExtTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", ExtTextView.class);
  }

  @Override
  public void unbind() {
    NotificationSettingAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line = null;
    target.switchCompat = null;
    target.tvDescribe = null;
    target.tvTitle = null;
  }
}
