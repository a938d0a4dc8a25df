/*
 * Sends ID-card and passport photos to a scan service and reports recognition results back to the
 * view, and also posts recognition data without handling the reply. Each upload resizes its files
 * on a background coroutine and wraps them as JPEG multipart parts beside a fixed text part. It
 * then hands the request to RxUtility.async with the view that getView supplies. A successful scan
 * goes to scanSuccess or scanPPSuccess, and any error goes to canDetect, each tagged with the
 * caller's id.
 */
package com.ixdevex.ui.fragments.information

import android.content.Context

import com.ixdevex.applications.AppContext
import com.ixdevex.commons.presenters.BaseFragmentMvpPresenter
import com.ixdevex.di.AppComponent
import com.ixdevex.interactors.services.IApiService
import com.ixdevex.listeners.ApiCallback
import com.ixdevex.models.requests.Recognition
import com.ixdevex.models.responses.ScanPPResponse
import com.ixdevex.models.responses.ScanResponse
import com.ixdevex.utilities.AppUtility
import com.ixdevex.utilities.RxUtility

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class InformationPresenter(appComponent: AppComponent): BaseFragmentMvpPresenter<IInformationView>(appComponent),
    IInformationPresenter {

    /**
     * Built with getRetrofit on AppContext.url and used only by connectRecognition.
     */
    val apiService: IApiService
    /**
     * Built with getRetrofitScan on the same base URL and used by both image uploads.
     */
    val apiScanService: IApiService

    init {
        apiService =
            AppUtility.getRetrofit(AppContext.url).create(IApiService::class.java)
        apiScanService =
            AppUtility.getRetrofitScan(AppContext.url).create(IApiService::class.java)
    }

    override fun uploadFileCMND(context: Context, id: Long, mFile: File, mFile1: File) {
        // A new Default-dispatcher scope is made on each call and not kept, so resizing and body
        // building run off the caller's thread.
        CoroutineScope(Dispatchers.Default).launch {

            val file = AppUtility.resizeFile(context, mFile)
            val file1 = AppUtility.resizeFile(context, mFile1)

            val reqFile: RequestBody = RequestBody.create(MediaType.parse("image/jpeg"), file)
            // The two files go out as image1 and image2, in the order mFile then mFile1.
            val body: MultipartBody.Part = MultipartBody.Part.createFormData("image1", file.name, reqFile)
            val reqFile1: RequestBody = RequestBody.create(MediaType.parse("image/jpeg"), file1)
            val body1: MultipartBody.Part = MultipartBody.Part.createFormData("image2", file1.name, reqFile1)
            // Both uploads send this fixed text part holding "1".
            val name: RequestBody = RequestBody.create(MediaType.parse("text/plain"), "1")
            getView {
                RxUtility.async(it, apiScanService.uploadCMND("https://scan-api.example/recognition", body, body1, name), object :
                    ApiCallback<ScanResponse>() {
                    override fun onSuccess(t: ScanResponse?) {
                        // A null body throws here instead of reaching scanSuccess, while the
                        // passport path just drops a null.
                        t?:throw NullPointerException()
                        it.scanSuccess(t, id)
                    }

                    override fun onError(error: String?) {
                        // Every failure maps to canDetect with the same id, whatever the error
                        // message says.
                        it.canDetect(id)
                    }

                })
            }
        }
    }

    override fun uploadFilePassport(context: Context, id: Long, mFile: File) {
        CoroutineScope(Dispatchers.Default).launch {
            val file = AppUtility.resizeFile(context, mFile)
            val reqFile: RequestBody = RequestBody.create(MediaType.parse("image/jpeg"), file)
            // The passport endpoint takes a single image under the part name image.
            val body: MultipartBody.Part = MultipartBody.Part.createFormData("image", file.name, reqFile)
            val name: RequestBody = RequestBody.create(MediaType.parse("text/plain"), "1")
            getView {
                RxUtility.async(it, apiScanService.uploadPP("https://scan-api.example/recognition/passport", body, name), object:
                    ApiCallback<ScanPPResponse>() {
                    override fun onSuccess(t: ScanPPResponse?) {
                        t?.let { it1 -> it.scanPPSuccess(it1, id) }
                    }

                    override fun onError(error: String?) {
                        it.canDetect(id)
                    }
                })
            }
        }
    }

    /**
     * Every callback is empty, so neither the result nor an error ever reaches the view.
     */
    override fun connectRecognition(data: Recognition): Unit {
        getView {
            RxUtility.async(it, apiService.connectRecognition(data), object: ApiCallback<Any>(){
                override fun onStart() {
                }

                override fun onFinish() {
                }

                override fun onSuccess(t: Any?) {
                }

                override fun onError(error: String?) {
                }
            })
        }
    }


}
