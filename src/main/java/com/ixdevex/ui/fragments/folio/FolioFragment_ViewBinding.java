/*
 * Binds a FolioFragment to its inflated layout. Each required view is found by id and written into
 * the fragment, and four views get debounced click listeners that call the fragment's filter and
 * advanced-search handlers. The four clickable views are also held in this object so unbind can
 * detach their listeners after clearing the fragment's fields. Construct it once the layout
 * exists; unbind may then be called once.
 */
package com.ixdevex.ui.fragments.folio;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdevex.libraries.views.edittexts.ExtEditText;
import com.ixdevex.libraries.views.recyclerviews.ExtRecyclerView;
import com.ixdevex.libraries.views.textviews.ExtTextView;
import com.ixdevex.ui.R;

public final class FolioFragment_ViewBinding implements Unbinder {
  private FolioFragment target;

  /**
   * This is held separately from the fragment's fields so unbind can still reach the view after
   * nulling those fields.
   */
  private View llAllView;

  private View llIncomeView;

  private View llStayView;

  private View tvAdvanceSearchView;

  @UiThread
  public FolioFragment_ViewBinding(final FolioFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class makes this throw IllegalStateException with the
    // quoted description, so a layout without these ids cannot be bound.
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", ExtEditText.class);
    // The description names both the field and onClickAll, so a lookup failure reports every
    // binding that depends on llAll.
    view = Utils.findRequiredView(source, R.id.llAll, "field 'llAll' and method 'onClickAll'");
    target.llAll = Utils.castView(view, R.id.llAll, "field 'llAll'", LinearLayout.class);
    llAllView = view;
    // Clicks on llAll reach onClickAll through a debounced listener, which drops repeat clicks
    // until it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAll();
      }
    });
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", ExtTextView.class);
    view = Utils.findRequiredView(source, R.id.llIncome, "field 'llIncome' and method 'onClickInCome'");
    target.llIncome = Utils.castView(view, R.id.llIncome, "field 'llIncome'", LinearLayout.class);
    llIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInCome();
      }
    });
    target.tvInCome = Utils.findRequiredViewAsType(source, R.id.tvInCome, "field 'tvInCome'", ExtTextView.class);
    view = Utils.findRequiredView(source, R.id.llStay, "field 'llStay' and method 'onClickStay'");
    target.llStay = Utils.castView(view, R.id.llStay, "field 'llStay'", LinearLayout.class);
    llStayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStay();
      }
    });
    target.tvStay = Utils.findRequiredViewAsType(source, R.id.tvStay, "field 'tvStay'", ExtTextView.class);
    target.rvRoom = Utils.findRequiredViewAsType(source, R.id.rvRoom, "field 'rvRoom'", ExtRecyclerView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    // tvAdvanceSearch is cast to ExtTextView but listens for clicks like the three layouts above.
    view = Utils.findRequiredView(source, R.id.tvAdvanceSearch, "field 'tvAdvanceSearch' and method 'onClickAdvanceSearch'");
    target.tvAdvanceSearch = Utils.castView(view, R.id.tvAdvanceSearch, "field 'tvAdvanceSearch'", ExtTextView.class);
    tvAdvanceSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAdvanceSearch();
      }
    });
  }

  @Override
  public void unbind() {
    FolioFragment target = this.target;
    // target is null only after an earlier unbind, so a repeat call fails here before touching any
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearch = null;
    target.llAll = null;
    target.tvAll = null;
    target.llIncome = null;
    target.tvInCome = null;
    target.llStay = null;
    target.tvStay = null;
    target.rvRoom = null;
    target.llSearch = null;
    target.tvAdvanceSearch = null;

    // Fields are cleared first and listeners second. This order works because the listener views
    // are held in this object, not read back from the fragment.
    llAllView.setOnClickListener(null);
    llAllView = null;
    llIncomeView.setOnClickListener(null);
    llIncomeView = null;
    llStayView.setOnClickListener(null);
    llStayView = null;
    tvAdvanceSearchView.setOnClickListener(null);
    tvAdvanceSearchView = null;
  }
}
