/*
 * Connects a BottomSheetAddGuestFragment's view fields to the views in its layout and routes
 * clicks on nine of them to the fragment's methods. The constructor looks up each required id in
 * source, casts it to the declared type and stores it in the fragment. For each clickable view it
 * also keeps the view here and attaches a debounced listener. unbind nulls the fragment's fields,
 * then detaches and drops each kept view's listener, and may run only once.
 */
package com.ixdevex.ui.fragments.folio.detailRoom.bottomsheetaddguest;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdevex.libraries.views.buttons.ExtButton;
import com.ixdevex.libraries.views.edittexts.ExtEditText;
import com.ixdevex.libraries.views.textviews.ExtTextView;
import com.ixdevex.ui.R;

public final class BottomSheetAddGuestFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on this.
   */
  private BottomSheetAddGuestFragment target;

  /**
   * Each clicked view is kept here because unbind must still remove its listener after the
   * fragment's own field for it has been nulled.
   */
  private View ivCloseView;

  private View llCmndView;

  private View llPassportView;

  private View llCmndFirstView;

  private View llCmndLastView;

  private View llPickPPView;

  private View tvNewPictureView;

  private View tvGalleryView;

  private View btnAddGuestView;

  @UiThread
  public BottomSheetAddGuestFragment_ViewBinding(final BottomSheetAddGuestFragment target, View source) {
    this.target = target;

    // One local is reused for every clickable view: it is found once, cast into the field, kept,
    // then given its listener.
    View view;
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", LinearLayout.class);
    // The description names both the field and the handler, and appears in the exception thrown
    // when the id is missing.
    view = Utils.findRequiredView(source, R.id.llCmnd, "field 'llCmnd' and method 'onClickAll'");
    target.llCmnd = Utils.castView(view, R.id.llCmnd, "field 'llCmnd'", LinearLayout.class);
    llCmndView = view;
    // The debounced listener ignores a click that arrives before the main thread has run again
    // after the previous one, so a double tap calls the method once. It captures target, which is
    // why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A tap on the llCmnd container runs onClickAll.
        target.onClickAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.llPassport, "field 'llPassport' and method 'onClickInCome'");
    target.llPassport = Utils.castView(view, R.id.llPassport, "field 'llPassport'", LinearLayout.class);
    llPassportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A tap on the llPassport container runs onClickInCome.
        target.onClickInCome();
      }
    });
    // These two labels are bound as fields only and get no listener.
    target.tvCmnd = Utils.findRequiredViewAsType(source, R.id.tvCmnd, "field 'tvCmnd'", ExtTextView.class);
    target.tvPassport = Utils.findRequiredViewAsType(source, R.id.tvPassport, "field 'tvPassport'", ExtTextView.class);
    view = Utils.findRequiredView(source, R.id.tvGallery, "field 'tvGallery' and method 'chooseFromGallery'");
    target.tvGallery = Utils.castView(view, R.id.tvGallery, "field 'tvGallery'", ExtTextView.class);
    tvGalleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseFromGallery();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNewPicture, "field 'tvNewPicture' and method 'chooseNewPicture'");
    target.tvNewPicture = Utils.castView(view, R.id.tvNewPicture, "field 'tvNewPicture'", ExtTextView.class);
    tvNewPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseNewPicture();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'closeDialog'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", AppCompatImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.llCmndFirst, "field 'llCmndFirst' and method 'cmndFirst'");
    target.llCmndFirst = Utils.castView(view, R.id.llCmndFirst, "field 'llCmndFirst'", LinearLayout.class);
    llCmndFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cmndFirst();
      }
    });
    view = Utils.findRequiredView(source, R.id.llCmndLast, "field 'llCmndLast' and method 'cmndLast'");
    target.llCmndLast = Utils.castView(view, R.id.llCmndLast, "field 'llCmndLast'", LinearLayout.class);
    llCmndLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cmndLast();
      }
    });
    view = Utils.findRequiredView(source, R.id.llPickPP, "field 'llPickPP' and method 'pickPP'");
    target.llPickPP = Utils.castView(view, R.id.llPickPP, "field 'llPickPP'", LinearLayout.class);
    llPickPPView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickPP();
      }
    });
    // The containers, image views, lists, search field and label bound from here on get no
    // listeners, apart from btnAddGuest.
    target.llItemCmnd = Utils.findRequiredViewAsType(source, R.id.llItemCmnd, "field 'llItemCmnd'", LinearLayout.class);
    target.llItemCmndLast = Utils.findRequiredViewAsType(source, R.id.llItemCmndLast, "field 'llItemCmndLast'", LinearLayout.class);
    target.ivCmndFirst = Utils.findRequiredViewAsType(source, R.id.ivCmndFirst, "field 'ivCmndFirst'", AppCompatImageView.class);
    target.ivCmndLast = Utils.findRequiredViewAsType(source, R.id.ivCmndLast, "field 'ivCmndLast'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.btnAddGuest, "field 'btnAddGuest' and method 'addGuest'");
    target.btnAddGuest = Utils.castView(view, R.id.btnAddGuest, "field 'btnAddGuest'", ExtButton.class);
    btnAddGuestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addGuest();
      }
    });
    // Both lists are bound as plain RecyclerViews; no adapter or layout manager is attached here.
    target.rvGuestNotAssign = Utils.findRequiredViewAsType(source, R.id.rvGuestNotAssign, "field 'rvGuestNotAssign'", RecyclerView.class);
    target.rvGuestAssign = Utils.findRequiredViewAsType(source, R.id.rvGuestAssign, "field 'rvGuestAssign'", RecyclerView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", ExtEditText.class);
    target.tvGuestAssignedRoom = Utils.findRequiredViewAsType(source, R.id.tvGuestAssignedRoom, "field 'tvGuestAssignedRoom'", ExtTextView.class);
  }

  /**
   * Undoes the constructor in two passes: the fragment's fields first, then the listeners on the
   * kept views.
   */
  @Override
  public void unbind() {
    BottomSheetAddGuestFragment target = this.target;
    // Calling unbind twice throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment no longer references any of the bound views.
    target.bottomSheet = null;
    target.llCmnd = null;
    target.llPassport = null;
    target.tvCmnd = null;
    target.tvPassport = null;
    target.tvGallery = null;
    target.tvNewPicture = null;
    target.ivClose = null;
    target.llCmndFirst = null;
    target.llCmndLast = null;
    target.llPickPP = null;
    target.llItemCmnd = null;
    target.llItemCmndLast = null;
    target.ivCmndFirst = null;
    target.ivCmndLast = null;
    target.btnAddGuest = null;
    target.rvGuestNotAssign = null;
    target.rvGuestAssign = null;
    target.edtSearch = null;
    target.tvGuestAssignedRoom = null;

    // Removing each listener breaks the link from the view back to the fragment, which every
    // anonymous listener holds through the captured target. The kept view references are then
    // dropped.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    llCmndView.setOnClickListener(null);
    llCmndView = null;
    llPassportView.setOnClickListener(null);
    llPassportView = null;
    llCmndFirstView.setOnClickListener(null);
    llCmndFirstView = null;
    llCmndLastView.setOnClickListener(null);
    llCmndLastView = null;
    llPickPPView.setOnClickListener(null);
    llPickPPView = null;
    tvNewPictureView.setOnClickListener(null);
    tvNewPictureView = null;
    tvGalleryView.setOnClickListener(null);
    tvGalleryView = null;
    btnAddGuestView.setOnClickListener(null);
    btnAddGuestView = null;
  }
}
