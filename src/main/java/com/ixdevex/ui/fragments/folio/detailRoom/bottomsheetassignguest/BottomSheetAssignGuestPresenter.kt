/*
 * Sends guest identity images to an OCR service, and guest data and photos to the main backend,
 * reporting each outcome to the attached bottom-sheet view. The two scan methods resize images on
 * a background coroutine and wrap them as JPEG multipart parts plus a text field set to "1". A
 * scan success goes to the view's scan callbacks, and any scan error goes to canDetect with the
 * same id. assignInformation and uploadImage share one loading indicator: the first shows it and
 * the second hides it. Every network call is issued through RxUtility.async with an ApiCallback,
 * inside getView.
 */
package com.ixdevex.ui.fragments.folio.detailRoom.bottomsheetassignguest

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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.io.IOException

class BottomSheetAssignGuestPresenter(appComponent: AppComponent) :
    BaseFragmentMvpPresenter<IBottomSheetAssignGuestView>(appComponent),
    IBottomSheetAssignGuestPresenter {
    /**
     * Used for the guest assignment, image upload and recognition calls; built once per presenter
     * from AppContext.url.
     */
    val apiService: IApiService =
        AppUtility.getRetrofit(AppContext.url)
            .create(IApiService::class.java)
    /**
     * Built from the same base URL through getRetrofitScan and used only for the two OCR uploads,
     * which pass a full endpoint URL.
     */
    val apiScanService: IApiService =
        AppUtility.getRetrofitScan(AppContext.url)
            .create(IApiService::class.java)


    /**
     * Both images are resized before upload and sent as parts named image1 and image2.
     */
    override fun uploadFileCMND(context: Context, id: Long, mFile: File, mFile1: File) {
        // Resizing runs on Dispatchers.Default so the file work stays off the caller's thread; the
        // Retrofit call is then issued from inside this coroutine.
        CoroutineScope(Dispatchers.Default).launch {
            val fileCompress = AppUtility.resizeFile(context, mFile)
            val fileCompress1 = AppUtility.resizeFile(context, mFile1)
            val mFileBody = RequestBody.create(MediaType.parse("image/jpeg"), fileCompress)
            val partImage = MultipartBody.Part.createFormData("image1", fileCompress.name, mFileBody)

            val mFileBody1 = RequestBody.create(MediaType.parse("image/jpeg"), fileCompress1)
            val partImage1 =
                MultipartBody.Part.createFormData("image2", fileCompress1.name, mFileBody1)
            val encode = RequestBody.create(MediaType.parse("text/plain"), "1")
            getView { view ->
                RxUtility.async(
                    view,
                    apiScanService.uploadCMND(
                        "https://ocr.service.example/recognition",
                        partImage, partImage1, encode
                    ),
                    object : ApiCallback<ScanResponse>() {
                        override fun onSuccess(response: ScanResponse?) {
                            // A successful call with a null body reaches neither scanSuccess nor
                            // canDetect.
                            response?.let {
                                view.scanSuccess(it, id)
                            }
                        }

                        override fun onError(error: String?) {
                            // The error text is dropped; passing id back lets the view tell which
                            // entry could not be read.
                            view.canDetect(id)
                        }
                    })
            }
        }
    }

    /**
     * Same flow as uploadFileCMND, but a single resized image is sent as the part named image.
     */
    override fun uploadFilePassport(context: Context, id: Long, mFile: File) {
        CoroutineScope(Dispatchers.Default).launch {
            val fileCompress = AppUtility.resizeFile(context, mFile)
            val mFileBody = RequestBody.create(MediaType.parse("image/jpeg"), fileCompress)
            val partImage = MultipartBody.Part.createFormData("image", fileCompress.name, mFileBody)
            val encode = RequestBody.create(MediaType.parse("text/plain"), "1")
            getView { view ->
                RxUtility.async(
                    view,
                    apiScanService.uploadPP(
                        "https://ocr.service.example/recognition/passport",
                        partImage, encode
                    ),
                    object : ApiCallback<ScanPPResponse>() {
                        override fun onSuccess(response: ScanPPResponse?) {
                            response?.let {
                                view.scanPPSuccess(it, id)
                            }
                        }

                        override fun onError(error: String?) {
                            view.canDetect(id)
                        }
                    })
            }
        }
    }

    /**
     * The maps payload is the only thing sent; listFile and id are handed unchanged to
     * assignInfoSuccess.
     */
    override fun assignInformation(
        maps: HashMap<String, Any>,
        listFile: ArrayList<String>,
        id: Long
    ) {
        getView { view ->
            RxUtility.async(
                view,
                apiService.assignInformationGuest(maps),
                object : ApiCallback<Any>() {
                    override fun onSuccess(response: Any?) {
                        view.assignInfoSuccess(listFile, id)
                    }

                    override fun onError(error: String?) {
                        view.showLoading(false)
                        view.showMessage(error)
                    }

                    // onFinish is empty: after a success the loading indicator stays on until
                    // uploadImage's onFinish hides it, and a failure hides it in onError.
                    override fun onStart() {
                        view.showLoading(true)
                    }

                    override fun onFinish() {
                    }

                })
        }
    }

    @Throws(IOException::class)
    override fun uploadImage(context: Context, guest: Guest?, folioNum: Int) {
        // If configResponse or hotelIdDefault is null, the string template writes null into every
        // file name.
        val hotelId = AppContext.configResponse?.hotelIdDefault
        val rsv = "Rsv$folioNum"
        val listImgParts = ArrayList<MultipartBody.Part>()
        var count = 0
        // When guest or its listFile is null, no parts are built, but the upload request is still
        // sent with an empty list.
        guest?.listFile?.forEach { img ->
            count++
            val fullName = "${guest.firstName?.replace(" ", "-")}-${guest.lastName?.replace(" ", "-")}"
            // For example, hotelId 12, folioNum 305 and guest Anh Tuan Le Van give the second
            // image the name 12_Rsv305_2_Anh-Tuan-Le-Van.jpg. Spaces become dashes before
            // removeAccent runs.
            val newImgName = "${hotelId}_${rsv}_${count}_${AppUtility.removeAccent(fullName)}.jpg"
            // count starts at 1 here, so it numbers the cropped files the same way as the image
            // names.
            val file = cropImage(context, img, count)
                val requestBody =
                    RequestBody.create(MediaType.parse("image/*"), file)
                // Every part uses the folio number as its form field name, so the images differ
                // only by file name.
                listImgParts.add(
                    MultipartBody.Part.createFormData(
                        folioNum.toString(),
                        newImgName,
                        requestBody
                    )
                )

        }
        getView { view ->
            RxUtility.async(
                view,
                apiService.uploadImage(folioNum, listImgParts),
                object : ApiCallback<Any>() {
                    override fun onSuccess(response: Any?) {
                        view.uploadImageSuccess()
                        // After a successful upload, mainGuest is cleared on every guest in both
                        // shared lists, so later screens start with no main guest marked.
                        AppContext.arrGuest.forEach {
                            it.mainGuest= false
                        }
                        AppContext.arrGuestInRoom.forEach {
                            it.mainGuest= false
                        }
                    }

                    override fun onError(error: String?) {
                        view.showMessage(error)
                    }

                    override fun onFinish() {
                        // After a successful assignInformation, the loading indicator it showed stays
                        // visible until this runs.
                        view.showLoading(false)
                    }

                    override fun onStart() {
                    }
                })
        }
    }

    /**
     * Only success reaches the view, through countSuccess; errors and the start and finish
     * callbacks do nothing.
     */
    override fun connectRecognition(data: Recognition) {
        getView { view ->
            RxUtility.async(
                view,
                apiService.connectRecognition(data),
                object : ApiCallback<Any>() {
                    override fun onSuccess(response: Any?) {
                        view.countSuccess()
                    }

                    override fun onError(error: String?) {
                    }

                    override fun onFinish() {
                    }

                    override fun onStart() {
                    }
                })
        }
    }
}
