/*
 * Finds the four date text views, the search button and the search edit text of an
 * AdvanceSearchFragment inside the inflated root view and stores them in the fragment's fields;
 * unbind clears those fields again. No click handlers are attached, so unbind has only fields to
 * reset.
 */
package com.ixdevex.ui.fragments.folio;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevex.libraries.views.buttons.ExtButton;
import com.ixdevex.libraries.views.edittexts.ExtEditText;
import com.ixdevex.libraries.views.textviews.ExtTextView;
import com.ixdevex.ui.R;

public final class AdvanceSearchFragment_ViewBinding implements Unbinder {
  private AdvanceSearchFragment target;

  @UiThread
  public AdvanceSearchFragment_ViewBinding(AdvanceSearchFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not the requested
    // ExtTextView, ExtButton or ExtEditText.
    target.tvFromArriveDate = Utils.findRequiredViewAsType(source, R.id.tvFromArriveDate, "field 'tvFromArriveDate'", ExtTextView.class);
    target.tvToArriveDate = Utils.findRequiredViewAsType(source, R.id.tvToArriveDate, "field 'tvToArriveDate'", ExtTextView.class);
    target.tvFromArriveDateDeparture = Utils.findRequiredViewAsType(source, R.id.tvFromArriveDateDeparture, "field 'tvFromArriveDateDeparture'", ExtTextView.class);
    target.tvToArriveDateDeparture = Utils.findRequiredViewAsType(source, R.id.tvToArriveDateDeparture, "field 'tvToArriveDateDeparture'", ExtTextView.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btnSearch, "field 'btnSearch'", ExtButton.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", ExtEditText.class);
  }

  @Override
  public void unbind() {
    AdvanceSearchFragment target = this.target;
    // Throws on a second call because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFromArriveDate = null;
    target.tvToArriveDate = null;
    target.tvFromArriveDateDeparture = null;
    target.tvToArriveDateDeparture = null;
    target.btnSearch = null;
    target.edtSearch = null;
  }
}
