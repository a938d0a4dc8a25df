/*
 * Connects a BottomSheetAssignGuestFragment to the views inside its inflated layout. The
 * constructor looks up each view by resource id, stores it in the fragment's fields, and routes
 * taps on nine of them to fragment methods; unbind reverses all of it. The fragment's view fields
 * are null before construction and after unbind, so it must not use them then. The nine clickable
 * views are also kept here, so unbind can detach their listeners after it has cleared the
 * fragment's fields.
 */
package com.ixdevex.ui.fragments.folio.detailRoom.bottomsheetassignguest;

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

public final class BottomSheetAssignGuestFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as released,
   * which makes a second unbind throw.
   */
  private BottomSheetAssignGuestFragment target;

  /**
   * Each of these fields holds a view that carries a click listener and is kept only so unbind can
   * remove that listener; the constructor sets them in the same order unbind clears them.
   */
  private View ivCloseAssignView;

  private View llCmndAssignView;

  private View llPassportAssignView;

  private View llCmndFirstAssignView;

  private View llCmndLastAssignView;

  private View llPickPPAssignView;

  private View tvNewPictureView;

  private View tvGalleryView;

  private View btnAssignGuestView;

  /**
   * Must run on the main thread, after the layout holding every id below has been inflated into
   * source. A missing id makes findRequiredView throw, and a view of another class makes castView
   * throw, each naming the field or method from the description string. The first absent or
   * mistyped view therefore stops the binding and leaves the later fields unset. target is final
   * because every click listener captures it.
   */
  @UiThread
  public BottomSheetAssignGuestFragment_ViewBinding(final BottomSheetAssignGuestFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it first holds the plain View found by id, which is then
    // cast for the fragment field and kept for unbind.
    View view;
    target.edtSearchAssign = Utils.findRequiredViewAsType(source, R.id.edtSearchAssign, "field 'edtSearchAssign'", ExtEditText.class);
    target.bottomSheetAssign = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_assign, "field 'bottomSheetAssign'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivCloseAssign, "field 'ivCloseAssign' and method 'closeDialogAssign'");
    target.ivCloseAssign = Utils.castView(view, R.id.ivCloseAssign, "field 'ivCloseAssign'", AppCompatImageView.class);
    ivCloseAssignView = view;
    // DebouncingOnClickListener drops a tap that arrives while an earlier debounced click is still
    // being handled, so a quick double tap runs closeDialogAssign once; every listener below
    // behaves the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialogAssign();
      }
    });
    // The llCmndAssign row calls onClickAll, and the llPassportAssign row below calls
    // onClickInCome; the handler names do not match the view names, so check here which handler a
    // tap reaches.
    view = Utils.findRequiredView(source, R.id.llCmndAssign, "field 'llCmndAssign' and method 'onClickAll'");
    target.llCmndAssign = Utils.castView(view, R.id.llCmndAssign, "field 'llCmndAssign'", LinearLayout.class);
    llCmndAssignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAll();
      }
    });
    target.tvCmndAssign = Utils.findRequiredViewAsType(source, R.id.tvCmndAssign, "field 'tvCmndAssign'", ExtTextView.class);
    view = Utils.findRequiredView(source, R.id.llPassportAssign, "field 'llPassportAssign' and method 'onClickInCome'");
    target.llPassportAssign = Utils.castView(view, R.id.llPassportAssign, "field 'llPassportAssign'", LinearLayout.class);
    llPassportAssignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInCome();
      }
    });
    target.tvPassportAssign = Utils.findRequiredViewAsType(source, R.id.tvPassportAssign, "field 'tvPassportAssign'", ExtTextView.class);
    // cmndFirst and cmndLast handle taps on these two rows; the icon and item container bound
    // after each row get no listener of their own.
    view = Utils.findRequiredView(source, R.id.llCmndFirstAssign, "field 'llCmndFirstAssign' and method 'cmndFirst'");
    target.llCmndFirstAssign = Utils.castView(view, R.id.llCmndFirstAssign, "field 'llCmndFirstAssign'", LinearLayout.class);
    llCmndFirstAssignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cmndFirst();
      }
    });
    target.ivCmndFirstAssign = Utils.findRequiredViewAsType(source, R.id.ivCmndFirstAssign, "field 'ivCmndFirstAssign'", AppCompatImageView.class);
    target.llItemCmndAssign = Utils.findRequiredViewAsType(source, R.id.llItemCmndAssign, "field 'llItemCmndAssign'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llCmndLastAssign, "field 'llCmndLastAssign' and method 'cmndLast'");
    target.llCmndLastAssign = Utils.castView(view, R.id.llCmndLastAssign, "field 'llCmndLastAssign'", LinearLayout.class);
    llCmndLastAssignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cmndLast();
      }
    });
    target.ivCmndLastAssign = Utils.findRequiredViewAsType(source, R.id.ivCmndLastAssign, "field 'ivCmndLastAssign'", AppCompatImageView.class);
    target.llItemCmndLastAssign = Utils.findRequiredViewAsType(source, R.id.llItemCmndLastAssign, "field 'llItemCmndLastAssign'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llPickPPAssign, "field 'llPickPPAssign' and method 'pickPP'");
    target.llPickPPAssign = Utils.castView(view, R.id.llPickPPAssign, "field 'llPickPPAssign'", LinearLayout.class);
    llPickPPAssignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickPP();
      }
    });
    // Both lists are bound only as fields; no adapter or layout manager is set here.
    target.rvGuestNotAssignAssign = Utils.findRequiredViewAsType(source, R.id.rvGuestNotAssignAssign, "field 'rvGuestNotAssignAssign'", RecyclerView.class);
    target.rvGuestAssignAssign = Utils.findRequiredViewAsType(source, R.id.rvGuestAssignAssign, "field 'rvGuestAssignAssign'", RecyclerView.class);
    target.tvAssignGuestName = Utils.findRequiredViewAsType(source, R.id.tvAssignGuestName, "field 'tvAssignGuestName'", ExtTextView.class);
    view = Utils.findRequiredView(source, R.id.btnAssignGuest, "field 'btnAssignGuest' and method 'assignGuest'");
    target.btnAssignGuest = Utils.castView(view, R.id.btnAssignGuest, "field 'btnAssignGuest'", ExtButton.class);
    btnAssignGuestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.assignGuest();
      }
    });
    target.tvGuestRoom = Utils.findRequiredViewAsType(source, R.id.tvGuestRoom, "field 'tvGuestRoom'", ExtTextView.class);
    // The last two bindings both carry listeners: tvNewPicture calls chooseNewPicture and
    // tvGallery calls chooseFromGallery.
    view = Utils.findRequiredView(source, R.id.tvNewPicture, "field 'tvNewPicture' and method 'chooseNewPicture'");
    target.tvNewPicture = Utils.castView(view, R.id.tvNewPicture, "field 'tvNewPicture'", ExtTextView.class);
    tvNewPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseNewPicture();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGallery, "field 'tvGallery' and method 'chooseFromGallery'");
    target.tvGallery = Utils.castView(view, R.id.tvGallery, "field 'tvGallery'", ExtTextView.class);
    tvGalleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseFromGallery();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target into a local first so that this.target can be nulled before the fields are
    // cleared; a second call finds null and throws IllegalStateException.
    BottomSheetAssignGuestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field on the fragment, including the clickable ones, so the fragment no
    // longer holds the released view hierarchy.
    target.edtSearchAssign = null;
    target.bottomSheetAssign = null;
    target.ivCloseAssign = null;
    target.llCmndAssign = null;
    target.tvCmndAssign = null;
    target.llPassportAssign = null;
    target.tvPassportAssign = null;
    target.llCmndFirstAssign = null;
    target.ivCmndFirstAssign = null;
    target.llItemCmndAssign = null;
    target.llCmndLastAssign = null;
    target.ivCmndLastAssign = null;
    target.llItemCmndLastAssign = null;
    target.llPickPPAssign = null;
    target.rvGuestNotAssignAssign = null;
    target.rvGuestAssignAssign = null;
    target.tvAssignGuestName = null;
    target.btnAssignGuest = null;
    target.tvGuestRoom = null;
    target.tvNewPicture = null;
    target.tvGallery = null;

    // Removing each listener breaks the link from the view back to the fragment captured inside
    // the listener. This step relies on the kept views, because the fragment's fields are already
    // null at this point.
    ivCloseAssignView.setOnClickListener(null);
    ivCloseAssignView = null;
    llCmndAssignView.setOnClickListener(null);
    llCmndAssignView = null;
    llPassportAssignView.setOnClickListener(null);
    llPassportAssignView = null;
    llCmndFirstAssignView.setOnClickListener(null);
    llCmndFirstAssignView = null;
    llCmndLastAssignView.setOnClickListener(null);
    llCmndLastAssignView = null;
    llPickPPAssignView.setOnClickListener(null);
    llPickPPAssignView = null;
    tvNewPictureView.setOnClickListener(null);
    tvNewPictureView = null;
    tvGalleryView.setOnClickListener(null);
    tvGalleryView = null;
    btnAssignGuestView.setOnClickListener(null);
    btnAssignGuestView = null;
  }
}
