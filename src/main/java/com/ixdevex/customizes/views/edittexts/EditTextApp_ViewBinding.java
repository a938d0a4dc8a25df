/*
 * Binds the child views of an EditTextApp's layout to the target's fields, and later releases
 * them. The constructor looks up each required id under the source view and casts it to the
 * field's type; ButterKnife's Utils throws if an id is missing or has the wrong type. unbind nulls
 * the same fields and may run only once per binding.
 */
package com.ixdevex.customizes.views.edittexts;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevex.libraries.views.edittexts.ExtEditText;
import com.ixdevex.libraries.views.textviews.ExtTextView;
import com.ixdevex.ui.R;

public final class EditTextApp_ViewBinding implements Unbinder {
  private EditTextApp target;

  @UiThread
  public EditTextApp_ViewBinding(EditTextApp target) {
    // Uses the target as its own view root, so every id must be inside the target's hierarchy.
    this(target, target);
  }

  @UiThread
  public EditTextApp_ViewBinding(EditTextApp target, View source) {
    this.target = target;

    target.llView = Utils.findRequiredViewAsType(source, R.id.llView, "field 'llView'", LinearLayout.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", ExtTextView.class);
    target.iconLeftImageView = Utils.findRequiredViewAsType(source, R.id.ivIconLeft, "field 'iconLeftImageView'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", ExtTextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", ExtEditText.class);
    target.iconRightImageView = Utils.findRequiredViewAsType(source, R.id.ivIconRight, "field 'iconRightImageView'", ImageView.class);
    target.tvRightLabel = Utils.findRequiredViewAsType(source, R.id.tvRightLabel, "field 'tvRightLabel'", ExtTextView.class);
    // Bound as a plain View, so no type check is made here.
    target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
    target.errorView = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'errorView'", ExtTextView.class);
  }

  @Override
  public void unbind() {
    EditTextApp target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llView = null;
    target.tvLabel = null;
    target.iconLeftImageView = null;
    target.tvContent = null;
    target.etContent = null;
    target.iconRightImageView = null;
    target.tvRightLabel = null;
    target.vLine = null;
    target.errorView = null;
  }
}
