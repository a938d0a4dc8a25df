/*
 * Connects InformationFragment to its inflated layout: twenty views are assigned to fragment
 * fields, and seven of them also receive debounced click listeners that forward to onClickCmnd,
 * onClickPassport, cmndFirst, cmndLast, pickPP, chooseNewPicture and chooseFromGallery. Lookups
 * run one after another, and the first missing or mistyped view throws, leaving earlier
 * assignments and listeners in place. Each clickable view is kept in its own field here so unbind
 * can detach its listener after the fragment's copy is nulled. The constructor must run on the
 * main thread with a source that already contains these views, and unbind must follow exactly
 * once.
 */
package com.ixdevex.ui.fragments.information;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdevex.libraries.views.edittexts.ExtEditText;
import com.ixdevex.libraries.views.textviews.ExtTextView;
import com.ixdevex.ui.R;

public final class InformationFragment_ViewBinding implements Unbinder {
  private InformationFragment target;

  /**
   * All seven click-view fields are set together with their listeners in the constructor and
   * cleared, listener first, in unbind.
   */
  private View llCmndClickView;

  private View llPassportClickView;

  private View llCmndFirstClickView;

  private View llCmndLastClickView;

  private View llPickPPClickView;

  private View tvNewPictureClickView;

  private View tvGalleryClickView;

  @UiThread
  public InformationFragment_ViewBinding(final InformationFragment target, View source) {
    this.target = target;

    // The layout id bottom_sheet differs from the field name bottomSheet; the message string names
    // the field for the error text.
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", LinearLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", ExtEditText.class);
    target.llCamera = Utils.findRequiredViewAsType(source, R.id.llCamera, "field 'llCamera'", LinearLayout.class);
    View view;
    // The message names both the field and the method, so a failure reports every binding that
    // depends on this view.
    view = Utils.findRequiredView(source, R.id.llCmnd, "field 'llCmnd' and method 'onClickCmnd'");
    target.llCmnd = Utils.castView(view, R.id.llCmnd, "field 'llCmnd'", LinearLayout.class);
    // Stored so the listener can be removed later; the same view is also in target.llCmnd, which
    // unbind nulls first.
    llCmndClickView = view;
    // Debounced, so a quick double tap calls onClickCmnd only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCmnd();
      }
    });
    // Plain field lookups sit between listener bindings; their position only decides which
    // assignments already exist if a later lookup throws.
    target.tvCmnd = Utils.findRequiredViewAsType(source, R.id.tvCmnd, "field 'tvCmnd'", ExtTextView.class);
    view = Utils.findRequiredView(source, R.id.llPassport, "field 'llPassport' and method 'onClickPassport'");
    target.llPassport = Utils.castView(view, R.id.llPassport, "field 'llPassport'", LinearLayout.class);
    llPassportClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPassport();
      }
    });
    target.tvPassport = Utils.findRequiredViewAsType(source, R.id.tvPassport, "field 'tvPassport'", ExtTextView.class);
    target.tvGuestRoom = Utils.findRequiredViewAsType(source, R.id.tvGuestRoom, "field 'tvGuestRoom'", ExtTextView.class);
    view = Utils.findRequiredView(source, R.id.llCmndFirst, "field 'llCmndFirst' and method 'cmndFirst'");
    target.llCmndFirst = Utils.castView(view, R.id.llCmndFirst, "field 'llCmndFirst'", LinearLayout.class);
    llCmndFirstClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cmndFirst();
      }
    });
    view = Utils.findRequiredView(source, R.id.llCmndLast, "field 'llCmndLast' and method 'cmndLast'");
    target.llCmndLast = Utils.castView(view, R.id.llCmndLast, "field 'llCmndLast'", LinearLayout.class);
    llCmndLastClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cmndLast();
      }
    });
    // Same pattern: one lookup, castView to LinearLayout, and the view kept in llPickPPClickView
    // for unbind.
    view = Utils.findRequiredView(source, R.id.llPickPP, "field 'llPickPP' and method 'pickPP'");
    target.llPickPP = Utils.castView(view, R.id.llPickPP, "field 'llPickPP'", LinearLayout.class);
    llPickPPClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickPP();
      }
    });
    // These seven views get no listener from this class, so unbind only nulls their fields.
    target.rvGuestNotAssign = Utils.findRequiredViewAsType(source, R.id.rvGuestNotAssign, "field 'rvGuestNotAssign'", RecyclerView.class);
    target.rvGuestAssign = Utils.findRequiredViewAsType(source, R.id.rvGuestAssign, "field 'rvGuestAssign'", RecyclerView.class);
    target.ivCmndFirst = Utils.findRequiredViewAsType(source, R.id.ivCmndFirst, "field 'ivCmndFirst'", AppCompatImageView.class);
    target.ivCmndLast = Utils.findRequiredViewAsType(source, R.id.ivCmndLast, "field 'ivCmndLast'", AppCompatImageView.class);
    target.llItemCmnd = Utils.findRequiredViewAsType(source, R.id.llItemCmnd, "field 'llItemCmnd'", LinearLayout.class);
    target.llItemCmndLast = Utils.findRequiredViewAsType(source, R.id.llItemCmndLast, "field 'llItemCmndLast'", LinearLayout.class);
    target.ivEmptyScan = Utils.findRequiredViewAsType(source, R.id.ivEmptyScan, "field 'ivEmptyScan'", AppCompatImageView.class);
    // The two picture-source options come last; each ExtTextView calls a separate fragment method
    // on click.
    view = Utils.findRequiredView(source, R.id.tvNewPicture, "field 'tvNewPicture' and method 'chooseNewPicture'");
    target.tvNewPicture = Utils.castView(view, R.id.tvNewPicture, "field 'tvNewPicture'", ExtTextView.class);
    tvNewPictureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseNewPicture();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGallery, "field 'tvGallery' and method 'chooseFromGallery'");
    target.tvGallery = Utils.castView(view, R.id.tvGallery, "field 'tvGallery'", ExtTextView.class);
    tvGalleryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseFromGallery();
      }
    });
  }

  @Override
  public void unbind() {
    InformationFragment target = this.target;
    // Checked before anything is cleared, so a repeated call throws without touching listeners or
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each of the twenty fields set in the constructor, including those that share a view
    // with a click field below.
    target.bottomSheet = null;
    target.edtSearch = null;
    target.llCamera = null;
    target.llCmnd = null;
    target.tvCmnd = null;
    target.llPassport = null;
    target.tvPassport = null;
    target.tvGuestRoom = null;
    target.llCmndFirst = null;
    target.llCmndLast = null;
    target.llPickPP = null;
    target.rvGuestNotAssign = null;
    target.rvGuestAssign = null;
    target.ivCmndFirst = null;
    target.ivCmndLast = null;
    target.llItemCmnd = null;
    target.llItemCmndLast = null;
    target.ivEmptyScan = null;
    target.tvNewPicture = null;
    target.tvGallery = null;

    // Clearing each listener drops the anonymous callback that holds the final target, so the
    // views no longer keep the fragment alive; nulling the field then releases the view itself.
    llCmndClickView.setOnClickListener(null);
    llCmndClickView = null;
    llPassportClickView.setOnClickListener(null);
    llPassportClickView = null;
    llCmndFirstClickView.setOnClickListener(null);
    llCmndFirstClickView = null;
    llCmndLastClickView.setOnClickListener(null);
    llCmndLastClickView = null;
    llPickPPClickView.setOnClickListener(null);
    llPickPPClickView = null;
    tvNewPictureClickView.setOnClickListener(null);
    tvNewPictureClickView = null;
    tvGalleryClickView.setOnClickListener(null);
    tvGalleryClickView = null;
  }
}
