/*
 * Binds a GuideGifFragment to its single GifImageView field and throws if the id is missing or the
 * view is of another class; unbind nulls the field and throws on a second call.
 */
package com.ixdevex.ui.fragments.newmore.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevex.ui.R;
import pl.droidsonroids.gif.GifImageView;

public final class GuideGifFragment_ViewBinding implements Unbinder {
  private GuideGifFragment target;

  @UiThread
  public GuideGifFragment_ViewBinding(GuideGifFragment target, View source) {
    this.target = target;

    target.ivGif = Utils.findRequiredViewAsType(source, R.id.ivGif, "field 'ivGif'", GifImageView.class);
  }

  @Override
  public void unbind() {
    GuideGifFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGif = null;
  }
}
