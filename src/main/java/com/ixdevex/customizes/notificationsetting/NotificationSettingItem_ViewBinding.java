/*
 * Binds the item's title and description text views, its switch and its divider line by id into
 * its fields, and nulls them again on unbind. The item itself is the search root, so these views
 * must lie within its own hierarchy. Unbind can run only once, because it clears its target first.
 */
package com.ixdevex.customizes.notificationsetting;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevex.libraries.views.textviews.ExtTextView;
import com.ixdevex.ui.R;

public final class NotificationSettingItem_ViewBinding implements Unbinder {
  private NotificationSettingItem target;

  @UiThread
  public NotificationSettingItem_ViewBinding(NotificationSettingItem target) {
    // The item is passed both as the target and as the view to search, which the types allow
    // because it is itself a View.
    this(target, target);
  }

  @UiThread
  public NotificationSettingItem_ViewBinding(NotificationSettingItem target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", ExtTextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tvDescribe, "field 'tvDescribe'", ExtTextView.class);
    target.switchCompat = Utils.findRequiredViewAsType(source, R.id.switchCompat, "field 'switchCompat'", SwitchCompat.class);
    // This one is looked up as a plain View with no type check, unlike the three fields above.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    NotificationSettingItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDescribe = null;
    target.switchCompat = null;
    target.line = null;
  }
}
