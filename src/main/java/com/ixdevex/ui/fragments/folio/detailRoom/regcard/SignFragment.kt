/*
 * Captures a hand-drawn signature and returns it to the caller as a Base64 PNG string. Strokes are
 * drawn in the InkView, and the clear label wipes them. The toolbar confirm action runs saveSign,
 * which puts the string in the result intent under KEY_E_SIGN. It then finishes the hosting
 * activity with RESULT_OK, the pair that RegCardFragment checks for.
 */
package com.ixdevex.ui.fragments.folio.detailRoom.regcard

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Base64
import android.view.View

import androidx.appcompat.app.ActionBar

import butterknife.BindView

import com.ixdevex.commons.fragments.BaseMvpFragment
import com.ixdevex.libraries.views.textviews.ExtTextView
import com.ixdevex.ui.R
import com.simplify.ink.InkView

import java.io.ByteArrayOutputStream

class SignFragment : BaseMvpFragment<ISignView, ISignPresenter>(), ISignView {

    @BindView(R.id.vSign) lateinit var vSign: InkView
    @BindView(R.id.tvClear) lateinit var tvClear: ExtTextView

    override fun createPresenter(): ISignPresenter = SignPresenter(getAppComponent())

    override fun getResourceId() = R.layout.sign_fragment

    override fun getTitleId() = R.string.e_sign

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindButterKnife(view)

        tvClear.setOnClickListener {
            vSign.clear()
        }

        // Stops parent views from claiming the gesture, so strokes are not lost to scrolling;
        // returning false leaves the touch for InkView to draw.
        vSign.setOnTouchListener { v, _ ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            return@setOnTouchListener false
        }

        mActivity.setToolbarHotelVisible(true)
        mActivity.setToolbarHotel(getString(R.string.confirm))
        mActivity.setToolbarHotelOnClick {
            saveSign()
        }
    }

    private fun saveSign() {
        // The canvas is encoded as it is, whether or not anything was drawn on it.
        val bmp = vSign.bitmap
        val baos = ByteArrayOutputStream()
        // PNG is lossless, so the quality value 100 does not change the output.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos)
        val bytes = baos.toByteArray()
        baos.close()
        // Base64.DEFAULT wraps the encoded text into lines of 76 characters.
        val eSign: String = Base64.encodeToString(bytes, Base64.DEFAULT)
        val intent = Intent()
        intent.putExtra("KEY_E_SIGN", eSign)
        // activity is null only when the fragment is detached, and in that case no result is set
        // and nothing finishes.
        activity?.setResult(Activity.RESULT_OK, intent)
        activity?.finish()
    }

    override fun initToolbar(supportActionBar: ActionBar) {
        super.initToolbar(supportActionBar)
        supportActionBar.setDisplayHomeAsUpEnabled(true)
        supportActionBar.setHomeAsUpIndicator(R.drawable.ic_back)
    }
}
