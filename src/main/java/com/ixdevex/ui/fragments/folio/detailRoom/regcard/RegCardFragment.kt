/*
 * Shows a registration card PDF for the folio number passed in the arguments and lets the guest
 * add a signature to it. onViewCreated sends the first request through the presenter, and the
 * reply arrives in getRpRegCard. getRpRegCard asks for storage permissions, writes the decoded
 * document to a cache file and loads that file into the PDF viewer. The toolbar action opens
 * SignFragment with request code 1001. onActivityResult then stores the returned Base64 signature
 * on the same RegCard object and sends the request again, so the new reply replaces the PDF on
 * screen.
 */
package com.ixdevex.ui.fragments.folio.detailRoom.regcard

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Base64
import android.view.View

import androidx.appcompat.app.ActionBar
import androidx.core.os.bundleOf

import butterknife.BindView

import com.ixdevex.commons.fragments.BaseMvpFragment
import com.ixdevex.commons.activities.alonefragment.AloneFragmentActivity
import com.ixdevex.models.requests.RegCard
import com.ixdevex.models.responses.RpRegCard
import com.ixdevex.ui.R
import com.github.barteksc.pdfviewer.PDFView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver

import java.io.File
import java.io.FileOutputStream

class RegCardFragment : BaseMvpFragment<IRegCardView, IRegCardPresenter>(), IRegCardView {

    @BindView(R.id.pdfView) lateinit var pdfView: PDFView

    /**
     * Tap toggle state: while false the next tap zooms to 3x, while true the next tap resets the
     * zoom.
     */
    var isZoom = false

    /**
     * One request object serves the whole fragment, so the resend after signing carries the same
     * folio number.
     */
    private val regCard = RegCard()

    /**
     * Created only when a signature comes back, and kept so onDestroyView can cancel the pending
     * resend.
     */
    private var handle: Handler? = null

    override fun createPresenter(): IRegCardPresenter = RegCardPresenter(getAppComponent())

    override fun getResourceId() = R.layout.reg_card_fragment

    override fun getTitleId() = R.string.reg_card

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindButterKnife(view)

        // A missing arguments bundle or key gives folio number 0, and the request is still sent.
        regCard.folioNum = arguments?.getInt("folioNum") ?: 0

        mActivity.setToolbarHotelVisible(true)
        mActivity.setToolbarHotel(getString(R.string.sign))
        // 1001 is the request code that onActivityResult checks for the signature result.
        mActivity.setToolbarHotelOnClick {
            AloneFragmentActivity.with(mActivity)
                    .forResult(1001)
                    .start(SignFragment::class.java)
        }

        presenter.getRegCard(regCard)
    }

    override fun initToolbar(supportActionBar: ActionBar) {
        super.initToolbar(supportActionBar)
        supportActionBar.setDisplayHomeAsUpEnabled(true)
        supportActionBar.setHomeAsUpIndicator(R.drawable.ic_back)
    }

    /**
     * The presenter calls this only with a non-null reply, and each call rewrites the same file
     * and reloads the viewer.
     */
    override fun getRpRegCard(t: RpRegCard) {
        // The result is observed on the main thread because onNext touches pdfView, and the
        // subscription is tracked in mCompositeDisposable.
        mCompositeDisposable.add(mActivity.rxPermissions
                .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<Boolean>() {
                    override fun onNext(isGranted: Boolean) {
                        // A refused permission ends here without any message, and onError and
                        // onComplete are empty as well.
                        if (!isGranted) return

                        val dir = File("${requireContext().externalCacheDir?.absolutePath}/pdffolio")
                        if (!dir.exists()) {
                            dir.mkdirs()
                        }
                        // Every reply is written to the same file name, so a new card overwrites
                        // the previous one.
                        val file = File(dir,"abc.pdf")
                        // With no document bytes the viewer still loads whatever file is already
                        // there; a failed decode or write shows the error and loads nothing.
                        if (t.documentBytes != null) {
                            try {
                                // The same flag the signature is encoded with.
                                val pdfAsBytes = Base64.decode(t.documentBytes, Base64.DEFAULT)
                                // use closes the stream even when write throws, before the catch
                                // shows the message.
                                FileOutputStream(file).use { os ->
                                    os.write(pdfAsBytes)
                                    os.flush()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                showMessage(e.message)
                                return
                            }
                        }

                        // Each loaded card starts unzoomed.
                        isZoom = false
                        pdfView.fromFile(file)
                                .onTap {
                                    isZoom = !isZoom
                                    if (!isZoom)
                                        pdfView.resetZoom()
                                    else
                                        pdfView.zoomTo(3f)
                                    return@onTap true
                                }
                                .load()
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onComplete() {
                    }
                }))

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a confirmed signature counts, because leaving SignFragment without confirming gives
        // a cancelled result and changes nothing.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            // A missing intent or extra becomes an empty string, which the blank check then
            // rejects.
            val eSign = data?.getStringExtra("KEY_E_SIGN") ?: ""
            if (eSign.isNotBlank()) {
                // Resend the registration card with the signature after a short delay
                handle = Handler()
                handle?.postDelayed({
                    // The signature stays on regCard, so any later request from this fragment also
                    // carries it.
                    regCard.SignatureImageBase64 = eSign
                    presenter.getRegCard(regCard)
                }, 300)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Passing null removes every pending callback, so the delayed resend cannot run after
        // pdfView and the view are gone.
        handle?.removeCallbacksAndMessages(null)
    }

    companion object {

        /**
         * The folio number is stored under "folioNum", the key onViewCreated reads.
         */
        fun instance(folioNum: Int) = bundleOf(
            "folioNum" to folioNum
        )
    }


}
