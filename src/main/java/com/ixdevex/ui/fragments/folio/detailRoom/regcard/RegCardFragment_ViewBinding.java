/*
 * Binds RegCardFragment's pdfView field to the PDFView found under the given root view, and unbind
 * later clears it so the fragment holds no view; unbind may run only once.
 */
package com.ixdevex.ui.fragments.folio.detailRoom.regcard;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevex.ui.R;
import com.github.barteksc.pdfviewer.PDFView;

public final class RegCardFragment_ViewBinding implements Unbinder {
    private RegCardFragment target;

    @UiThread
    public RegCardFragment_ViewBinding(RegCardFragment target, View source) {
        this.target = target;

        // Throws IllegalStateException naming 'field pdfView' if R.id.pdfView is absent or not a
        // PDFView.
        target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    }

    @Override
    public void unbind() {
        RegCardFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pdfView = null;
    }
}
