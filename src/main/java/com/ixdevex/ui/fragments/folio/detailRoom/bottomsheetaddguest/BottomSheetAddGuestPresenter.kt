/*
 * Sends ID-card or passport photos to a recognition endpoint, saves guest lists and uploads each
 * guest's images for a folio, handing every outcome to the view. Each request is wrapped in
 * getView and RxUtility.async, and its ApiCallback calls back into the view. The scan uploads
 * first resize their files inside a coroutine on Dispatchers.Default. addGuest switches loading on
 * and leaves it on after success, while uploadImage's onFinish switches it off, so the two calls
 * are made as a pair.
 */
package com.ixdevex.ui.fragments.folio.detailRoom.bottomsheetaddguest

import android.content.Context

import com.ixdevex.applications.AppContext
import com.ixdevex.commons.presenters.BaseFragmentMvpPresenter
import com.ixdevex.di.AppComponent
import com.ixdevex.interactors.services.IApiService
import com.ixdevex.listeners.ApiCallback
import com.ixdevex.models.requests.Recognition
import com.ixdevex.models.responses.Guest
import com.ixdevex.models.responses.ScanPPResponse
import com.ixdevex.models.responses.ScanResponse
import com.ixdevex.ui.fragments.folio.detailRoom.cropImage
import com.ixdevex.utilities.AppUtility
import com.ixdevex.utilities.RxUtility

import java.io.File
import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class BottomSheetAddGuestPresenter constructor(appComponent: AppComponent) : BaseFragmentMvpPresenter<IBottomSheetAddGuestView>(appComponent),
    IBottomSheetAddGuestPresenter {

    /**
     * Serves addGuest, uploadImage and connectRecognition, while apiScanService serves only the
     * two scan uploads, each of which passes its full URL per call.
     */
    val apiService: IApiService = AppUtility.getRetrofit(AppContext.url).create(IApiService::class.java)
    val apiScanService: IApiService = AppUtility.getRetrofitScan(AppContext.url).create(IApiService::class.java)

    /**
     * The id is handed back to the view with either result, so the view can match the scan result
     * to the request that started it.
     */
    override fun uploadFileCMND(context: Context, id: Long, mFile: File, mFile1: File) {
        CoroutineScope(Dispatchers.Default).launch {
            // These locals shadow the parameters, so the resized copies are uploaded rather than
            // the original files.
            val mFile = AppUtility.resizeFile(context,mFile)
            val mFile1 = AppUtility.resizeFile(context,mFile1)

            val reqFile = RequestBody.create(MediaType.parse("image/jpeg"), mFile)
            val img1: MultipartBody.Part = MultipartBody.Part.createFormData("image1", mFile.name, reqFile)

            val reqFile2 = RequestBody.create(MediaType.parse("image/jpeg"), mFile1)
            val img2: MultipartBody.Part = MultipartBody.Part.createFormData("image2", mFile1.name, reqFile2)

            // Sent as a third text/plain part holding "1", next to the two image parts "image1"
            // and "image2".
            val encode: RequestBody = RequestBody.create(MediaType.parse("text/plain"), "1")
            getView {view->
                RxUtility.async(
                    view,
                    apiScanService.uploadCMND(
                        "https://scan.example/recognition",
                        img1,
                        img2,
                        encode,
                    ),
                    object : ApiCallback<ScanResponse>() {
                        override fun onSuccess(t: ScanResponse?) {
                            // A null body is dropped silently: neither scanSuccess nor canDetect
                            // is called.
                            if(t!=null) view.scanSuccess(t, id)
                        }

                        override fun onError(error: String?) {
                            // Any failure is reported only as canDetect(id), and the error text is
                            // discarded.
                            view.canDetect(id)
                        }

                    })
            }

        }
    }


    /**
     * Same flow as uploadFileCMND, but with a single resized image sent as the part "image".
     */
    override fun uploadFilePassport(context: Context, id: Long, mFile: File) {
        CoroutineScope(Dispatchers.Default).launch {
            val mFile1 = AppUtility.resizeFile(context,mFile)

            val reqFile = RequestBody.create(MediaType.parse("image/jpeg"), mFile1)
            val img1: MultipartBody.Part = MultipartBody.Part.createFormData("image", mFile1.name, reqFile)

            val encode: RequestBody = RequestBody.create(MediaType.parse("text/plain"), "1")
            getView {view->
                RxUtility.async(
                    view,
                    apiScanService.uploadPP(
                        "https://scan.example/recognition/passport",
                        img1,
                        encode
                    ),
                    object : ApiCallback<ScanPPResponse>() {
                        override fun onSuccess(t: ScanPPResponse?) {
                            if(t!=null) view.scanPPSuccess(t, id)
                        }

                        override fun onError(error: String?) {
                            view.canDetect(id)
                        }

                    })
            }

        }
    }

    /**
     * Loading is switched on here and stays on after a success until uploadImage's onFinish hides
     * it; a failure hides it at once.
     */
    override fun addGuest(guests: ArrayList<Guest>, newGuests :List<Guest>) {
        // Both lists go back unchanged on success, so the view holds the full list and the newly
        // added guests.
        getView {view->
            RxUtility.async(view, apiService.addGuest(guests), object : ApiCallback<Any>() {
                override fun onSuccess(t: Any?) {
                    view.addGuestSuccess(guests, newGuests)
                }

                override fun onError(error: String?) {
                    view.showLoading(false)
                    view.showMessage(error)
                }

                override fun onStart() {
                    view.showLoading(true)
                }

                override fun onFinish() {
                }

            })
        }

    }

    /**
     * Builds one multipart part per file across all guests, each named by the folio number. The
     * index i restarts for each guest, but the crop index lst.size + 1 keeps counting across
     * guests. For example, with guest A holding 2 files and guest B holding 1, the names end in
     * _1, _2, _1 and cropImage receives 1, 2, 3.
     */
    @Throws(IOException::class)
    override fun uploadImage(context: Context, folioNum: Int, guests: ArrayList<Guest>) {
        // If configResponse is null, this is null and the file name then starts with "null".
        val hotelId = AppContext.configResponse?.hotelIdDefault
        val rsv = "Rsv$folioNum"
        val lst = ArrayList<MultipartBody.Part>()
        guests.forEach {
            var i = 0
            it.listFile.forEach { file ->
                i++
                // Upload name: <hotel>_Rsv<folio>_<index>_<first-last>.jpg
                val fileName = "${it.firstName?.replace(" ","-")}-${it.lastName?.replace(" ","-")}"
                val name = "${hotelId}_${rsv}_${i}_${AppUtility.removeAccent(fileName)}.jpg"
                // Cropping runs on the calling thread, before any request is sent.
                val mFile = cropImage(context, file, lst.size + 1)

                val reqFile = RequestBody.create(MediaType.parse("image/*"), mFile)
                val img1: MultipartBody.Part = MultipartBody.Part.createFormData(folioNum.toString(), name , reqFile)
                lst.add(img1)
            }
        }
        getView {view->
            RxUtility.async(view, apiService.uploadImage(folioNum,lst), object : ApiCallback<Any>() {
                override fun onSuccess(t: Any?) {
                    view.uploadImageSuccess()

                    // After a successful upload, the main-guest flag is cleared on both shared
                    // guest lists.
                    AppContext.arrGuest.forEach {
                        it.mainGuest = false
                    }
                    AppContext.arrGuestInRoom.forEach {
                        it.mainGuest = false
                    }
                }

                override fun onError(error: String?) {
                    view.showMessage(error)
                }

                override fun onStart() {
                }

                override fun onFinish() {
                    // Hides the loading indicator that addGuest left switched on.
                    view.showLoading(false)
                }

            })
        }

    }

    /**
     * Every callback is empty, so the view gets no feedback and the result is ignored.
     */
    override fun connectRecognition( data : Recognition) {
        getView {view->
            RxUtility.async(view, apiService.connectRecognition(data), object : ApiCallback<Any>() {
                override fun onSuccess(t: Any?) {

                }

                override fun onError(error: String?) {
                }

                override fun onStart() {
                }

                override fun onFinish() {
                }

            })
        }

    }



}
