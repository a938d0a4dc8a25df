/*
 * Shows two guest lists held in AppContext, filters them by search, and captures identity document
 * photos, either two sides of a card or one passport page, taken with the camera or picked from
 * the gallery through EasyImage. A capture button sets PHOTO_MODE and clears its file,
 * actionCamera asks for permissions and opens the picker, and onActivityResult routes the picked
 * file by PHOTO_MODE. Once a card has both sides, or right away for a passport, the files go to
 * the presenter and a placeholder Guest keyed by a millisecond timestamp is put at the top of the
 * first list. The presenter callbacks find that Guest by id and fill it in. The adapters,
 * AppContext.arrGuest and the file fields are shared state, and onDestroyView writes the adapter
 * list back into AppContext.
 */
package com.ixdevex.ui.fragments.information

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Base64
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.bumptech.glide.Glide
import com.ixdevex.applications.AppContext
import com.ixdevex.commons.activities.BaseAppCompatActivity
import com.ixdevex.commons.activities.alonefragment.AloneFragmentActivity
import com.ixdevex.commons.fragments.BaseMvpFragment
import com.ixdevex.customizes.file.Files
import com.ixdevex.libraries.preferences.AppPreferences
import com.ixdevex.libraries.utilities.DialogUtility
import com.ixdevex.libraries.utilities.KeyboardUtility
import com.ixdevex.libraries.utilities.OptionalUtility
import com.ixdevex.libraries.views.edittexts.ExtEditText
import com.ixdevex.libraries.views.textviews.ExtTextView
import com.ixdevex.models.events.DeleteGuestEvent
import com.ixdevex.models.requests.Recognition
import com.ixdevex.models.responses.Guest
import com.ixdevex.models.responses.ScanPPResponse
import com.ixdevex.models.responses.ScanResponse
import com.ixdevex.ui.R
import com.ixdevex.ui.fragments.folio.detailRoom.cropImageFile
import com.ixdevex.ui.fragments.information.adapter.GuestNotAssignAdapter
import com.ixdevex.ui.fragments.information.detailguest.DetailGuestFragment
import com.ixdevex.utilities.setColorText
import com.google.gson.Gson
import com.trello.rxlifecycle3.android.FragmentEvent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver

import java.io.ByteArrayOutputStream
import java.io.File
import java.util.ArrayList
import java.util.Calendar

import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.EasyImage
import pl.aprilapps.easyphotopicker.MediaFile
import pl.aprilapps.easyphotopicker.MediaSource

/**
 * The view side of the presenter pair: the presenter reports scan results through scanSuccess,
 * scanPPSuccess and canDetect, each with the id that was passed to it at upload time.
 */
class InformationFragment : BaseMvpFragment<IInformationView, IInformationPresenter>(), IInformationView {

    /**
     * This placeholder is hidden once the front photo is picked and shown again by uploadCMND,
     * when ivCmndFirst is hidden.
     */
    @BindView(R.id.llItemCmnd)
    lateinit var llItemCmnd: LinearLayout

    @BindView(R.id.rvGuestNotAssign)
    lateinit var rvGuestNotAssign: RecyclerView

    @BindView(R.id.rvGuestAssign)
    lateinit var rvGuestAssign: RecyclerView

    @BindView(R.id.tvGuestRoom)
    lateinit var tvGuestRoom: ExtTextView

    @BindView(R.id.edtSearch)
    lateinit var edtSearch: ExtEditText

    /**
     * This works like llItemCmnd, but for the back side, and swaps with ivCmndLast.
     */
    @BindView(R.id.llItemCmndLast)
    lateinit var llItemCmndLast: LinearLayout

    @BindView(R.id.ivCmndFirst)
    lateinit var ivCmndFirst: AppCompatImageView

    @BindView(R.id.ivCmndLast)
    lateinit var ivCmndLast: AppCompatImageView

    @BindView(R.id.llCmnd)
    lateinit var llCmnd: LinearLayout

    @BindView(R.id.tvCmnd)
    lateinit var tvCmnd: ExtTextView

    @BindView(R.id.llCmndFirst)
    lateinit var llCmndFirst: LinearLayout

    @BindView(R.id.llCmndLast)
    lateinit var llCmndLast: LinearLayout

    /**
     * This and tvGallery act as a two-way toggle for isNewPhoto. The selected one is coloured
     * colorPrimary and the other black.
     */
    @BindView(R.id.tvNewPicture)
    lateinit var tvNewPicture: ExtTextView

    @BindView(R.id.tvGallery)
    lateinit var tvGallery: ExtTextView

    /**
     * This is visible only when both AppContext lists are empty, and it is set only once, in
     * initView.
     */
    @BindView(R.id.ivEmptyScan)
    lateinit var ivEmptyScan: AppCompatImageView

    //region passport
    @BindView(R.id.llPassport)
    lateinit var llPassport: LinearLayout

    @BindView(R.id.tvPassport)
    lateinit var tvPassport: ExtTextView

    @BindView(R.id.llPickPP)
    lateinit var llPickPP: LinearLayout
    //endregion

    //region upload camera
    @BindView(R.id.llCamera)
    lateinit var llCamera: LinearLayout
    //endregion
    lateinit var guestNotAssignSingleAdapter: GuestNotAssignAdapter
    /**
     * This uses the same adapter class as the first list, but it holds AppContext.arrGuestInRoom.
     * Its open callback passes 1 to DetailGuestFragment.newInstance where the first list passes 0.
     */
    lateinit var guestAssignSingleAdapter: GuestNotAssignAdapter

    //region upload Bottom sheet
    @BindView(R.id.bottom_sheet)
    lateinit var bottomSheet: LinearLayout

    /**
     * This is built in initView. It is used both to open the picker in actionCamera and to decode
     * the result in onActivityResult, so it must be the same instance for both.
     */
    lateinit var easyImage: EasyImage

    //region CMND Scan
    private var MODE_CMND = 0

    //region PP Scan
    private val MODE_PP = 1

    /**
     * This starts as MODE_CMND, so a first tap on llCmnd returns at once and the card layout is
     * the default.
     */
    private var mode = MODE_CMND

    /**
     * When true, actionCamera opens the camera; when false, it opens the gallery. Only
     * chooseNewPicture and chooseFromGallery change it.
     */
    private var isNewPhoto = true

    /**
     * This records which picker was last opened. When it is false, the picked files are also
     * copied into the "GuestScans" folder in onActivityResult.
     */
    private var openGallery = false

    /**
     * The value -1 means no capture is pending. A click handler sets this before opening the
     * picker, and a result that arrives with -1 falls into the empty else branch.
     */
    private var PHOTO_MODE = -1
    private val PHOTO_CMND_FIRST = 0
    private val PHOTO_CMND_LAST = 1
    private val PHOTO_PASSPORT = 2

    override fun createPresenter(): IInformationPresenter {
        return InformationPresenter(appComponent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindButterKnife(view)
        tvNewPicture.setColorText(R.color.colorPrimary)

        // The gallery option is shown only when this preference is true. While it is hidden,
        // isNewPhoto stays true and every capture uses the camera.
        val isServerNewVersion: Boolean = AppPreferences.getValue<Boolean>("IS_NEW_SERVER_VERSION", Boolean::class, false) ?: false
        if (isServerNewVersion) tvGallery.visibility = View.VISIBLE else tvGallery.visibility = View.GONE
        // initView has to run before registerBus, because the bus handler touches the lateinit
        // adapters that initView creates.
        initView()
        initData()
        registerBus()
    }

    override fun getResourceId(): Int {
        return R.layout.information_fragment
    }

    override fun getTitleId(): Int {
        return R.string.list_customer
    }

    fun initData() {
    }

    fun registerBus() {
        // On each DeleteGuestEvent, both adapters reload from the current AppContext lists, which
        // drops any active search filter. The subscription ends at DESTROY_VIEW, so it does not
        // outlive the bound views.
        registerRxBus(DeleteGuestEvent::class.java, bindUntilEvent(FragmentEvent.DESTROY_VIEW)) {
            guestNotAssignSingleAdapter.setDataList(AppContext.arrGuest)
            guestAssignSingleAdapter.setDataList(AppContext.arrGuestInRoom)
        }
    }

    fun initView() {
        easyImage = EasyImage.Builder(context!!)
            .build()

        showHeaderDate(false)

        //region click search
        edtSearch.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // A search such as "  Nguyen " becomes "nguyen". An empty query matches every
                // guest, because contains("") is true.
                val txtSearch = textView!!.text.toString().trim().toLowerCase()

                // A guest matches if its passportNum or its "firstName lastName" contains the
                // query. A null passportNum counts as no match on that field. The result is copied
                // into a new ArrayList, so the adapter does not hold the AppContext list here.
                val listGuestNotAssign = ArrayList(AppContext.arrGuest.filter {
                    (it.passportNum?.toLowerCase()?.contains(txtSearch) ?: false) or (it.firstName + " " + it.lastName).toLowerCase().contains(txtSearch)
                })
                val listGuestAssign = ArrayList(AppContext.arrGuestInRoom.filter {
                    (it.passportNum?.toLowerCase()?.contains(txtSearch) ?: false) or (it.firstName + " " + it.lastName).toLowerCase().contains(txtSearch)
                })
                guestNotAssignSingleAdapter.setDataList(listGuestNotAssign)
                guestAssignSingleAdapter.setDataList(listGuestAssign)
                KeyboardUtility.hideSoftKeyboard(mActivity!!)
            }
            // Returning false leaves the action unconsumed, so the default IME handling for it
            // still runs.
            false
        }
        //endregion

        guestNotAssignSingleAdapter = GuestNotAssignAdapter(context!!, { guest ->
            AloneFragmentActivity.with(context!!)
                .parameters(DetailGuestFragment.newInstance(guest, 0))
                .start(DetailGuestFragment::class.java)
        }, { guestDelete ->
            DialogUtility.confirmBox(context!!,
                getString(R.string.app_name),
                getString(R.string.delete_guest),
                getString(R.string.delete),
                getString(R.string.cancel),
                DialogInterface.OnClickListener { _, _ ->
                    guestNotAssignSingleAdapter.removeItem(guestDelete)
                    // The guest is removed from both the adapter and AppContext.arrGuest, so the
                    // list written back in onDestroyView does not bring it back.
                    AppContext.arrGuest.remove(guestDelete)
                    guestNotAssignSingleAdapter.notifyDataSetChanged()
                })
        })

        guestAssignSingleAdapter = GuestNotAssignAdapter(context!!, { guest ->
            AloneFragmentActivity.with(context!!)
                .parameters(DetailGuestFragment.newInstance(guest, 1))
                .start(DetailGuestFragment::class.java)
        }, { guestDelete ->
            DialogUtility.confirmBox(context!!,
                getString(R.string.app_name),
                getString(R.string.delete_guest),
                getString(R.string.delete),
                getString(R.string.cancel),
                DialogInterface.OnClickListener { _, _ ->
                    guestAssignSingleAdapter.removeItem(guestDelete)
                    // This works the same as the first list's delete, but against
                    // AppContext.arrGuestInRoom.
                    AppContext.arrGuestInRoom.remove(guestDelete)
                    guestAssignSingleAdapter.notifyDataSetChanged()
                })
        })

        rvGuestNotAssign.layoutManager = LinearLayoutManager(context)
        rvGuestNotAssign.adapter = guestNotAssignSingleAdapter
        // Here the adapter receives AppContext.arrGuest itself, not a copy as the search makes.
        guestNotAssignSingleAdapter.setDataList(AppContext.arrGuest)

        rvGuestAssign.layoutManager = LinearLayoutManager(context)
        rvGuestAssign.adapter = guestAssignSingleAdapter
        guestAssignSingleAdapter.setDataList(AppContext.arrGuestInRoom)

        // The "guest room" header shows only when the assigned list has at least one guest.
        tvGuestRoom.visibility = if (AppContext.arrGuestInRoom.size > 0) View.VISIBLE else View.GONE
        // The empty-scan image is hidden when either list has a guest.
        ivEmptyScan.visibility = if (AppContext.arrGuestInRoom.size > 0 || AppContext.arrGuest.size > 0) View.GONE else View.VISIBLE
    }

    //region Upload image bottom sheet
    private var fileCmndFirst: File? = null
    /**
     * This and fileCmndFirst are both non-null only between the second side being picked and
     * uploadCMND clearing them.
     */
    private var fileCmndLast: File? = null
    private var filePathPP: File? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // EasyImage matches its own request codes and calls the callback below only for results it
        // started.
        easyImage.handleActivityResult(requestCode, resultCode, data, mActivity!!, object : DefaultCallback() {
            override fun onMediaFilesPicked(imageFiles: Array<MediaFile>, source: MediaSource) {
                // Only camera captures are copied into the "GuestScans" folder; gallery picks are
                // not copied.
                if (!openGallery) {
                    //save file to the app's own folder
                    Files.copyFilesInSeparateThread(mActivity, "GuestScans", imageFiles.toList().map { it.file })
                }

                // Only the first picked file is used in every branch.
                when (PHOTO_MODE) {
                    PHOTO_CMND_FIRST -> {
                        fileCmndFirst = imageFiles[0].file

                        OptionalUtility.with(ivCmndFirst).doIfPresent {
                            Glide.with(context!!).load(imageFiles[0].file).into(ivCmndFirst)
                        }
                        llItemCmnd.visibility = View.GONE
                        ivCmndFirst.visibility = View.VISIBLE
                        // The same check runs in both card branches, so the sides can be taken in
                        // either order. The upload starts on whichever side completes the pair.
                        if (fileCmndFirst != null && fileCmndLast != null) {
                            uploadCMND()
                        }
                    }
                    PHOTO_CMND_LAST -> {
                        fileCmndLast = imageFiles[0].file
                        OptionalUtility.with(ivCmndLast).doIfPresent {
                            Glide.with(context!!).load(imageFiles[0].file).into(ivCmndLast)
                        }
                        llItemCmndLast.visibility = View.GONE
                        ivCmndLast.visibility = View.VISIBLE
                        if (fileCmndFirst != null && fileCmndLast != null) {
                            uploadCMND()
                        }
                    }
                    PHOTO_PASSPORT -> {
                        // A passport needs only one image, so it uploads at once without waiting
                        // for a second file.
                        filePathPP = imageFiles[0].file
                        // The current time in milliseconds becomes the Guest id, and the presenter
                        // callbacks match on it. Two uploads in the same millisecond would share
                        // an id.
                        val id = Calendar.getInstance().timeInMillis
                        presenter.uploadFilePassport(requireContext(), id, filePathPP!!)
                        val path = imageFiles[0].file.absolutePath
                        val listFile = arrayListOf(filePathPP?.absolutePath ?: "")

                        // The image is cropped with index 1, as the front side is in convertImage.
                        // The crop is then decoded, re-encoded as JPEG at quality 100, and stored
                        // as Base64, which with DEFAULT includes line breaks.
                        val pathCrop = cropImageFile(appContext!!, path, 1)
                        val bitmap = BitmapFactory.decodeFile(pathCrop)
                        val baos = ByteArrayOutputStream()
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
                        val imgBase64 = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT)

                        // The placeholder goes to the top of the first list before any scan result
                        // arrives. The 1 here is where convertImage passes 2.
                        guestNotAssignSingleAdapter.addFirstItem(Guest(id, filePathPP!!, true, 1,
                            listFile = listFile, image1 = imgBase64))
                    }
                    else -> {
                    }
                }
            }

            // Picker errors are only printed, and PHOTO_MODE and the file fields stay as they
            // were.
            override fun onImagePickerError(error: Throwable, source: MediaSource) {
                error.printStackTrace()
            }

            override fun onCanceled(source: MediaSource) {
            }
        })
    }

    /**
     * Sends the pair to the presenter, builds the placeholder Guest, and then resets the card UI.
     * convertImage must run before the fields are set to null, because it dereferences
     * fileCmndFirst.
     */
    fun uploadCMND() {
        val id = Calendar.getInstance().timeInMillis
        presenter.uploadFileCMND(requireContext(), id, fileCmndFirst!!, fileCmndLast!!)
        val listFile = arrayListOf(fileCmndFirst?.absolutePath ?: "", fileCmndLast?.absolutePath ?: "")
        convertImage(listFile, id)
        // Both placeholders return and both previews hide, so the next card starts empty.
        llItemCmndLast.visibility = View.VISIBLE
        ivCmndLast.visibility = View.GONE
        llItemCmnd.visibility = View.VISIBLE
        ivCmndFirst.visibility = View.GONE
        fileCmndFirst = null
        fileCmndLast = null
    }

    /**
     * Index 0 becomes the front image, and every later index overwrites the back image. For the
     * usual two paths, the front is cropped with 1 and the back with 2.
     */
    private fun convertImage(listFile: ArrayList<String>, id: Long) {
        var imgFrontBase64: String = ""
        var imgBackBase64: String = ""
        listFile.forEachIndexed { index, path ->
            val pathCrop = cropImageFile(appContext!!, path, index + 1)
            val bitmap = BitmapFactory.decodeFile(pathCrop)
            val baos = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
            val imgBase64 = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT)
            when (index) {
                0 -> imgFrontBase64 = imgBase64
                else -> imgBackBase64 = imgBase64
            }
        }
        // The Guest keeps fileCmndFirst as its file, and listFile keeps both paths in
        // front-then-back order.
        guestNotAssignSingleAdapter.addFirstItem(Guest(id, fileCmndFirst!!, true, 2,
            image1 = imgFrontBase64,
            image2 = imgBackBase64,
            listFile = listFile))
    }

    //handle api
    override fun scanSuccess(t: ScanResponse, id: Long) {
        // Only the placeholder with the same id is filled. Null text fields become "", while
        // birthday, id and issue_date are copied as they are. The filled guest is also appended to
        // AppContext.arrGuest.
        guestNotAssignSingleAdapter.getListItem()?.forEach { guest ->
            if (guest.id == id) {
                guest.isUpload = false
                guest.lastName = t.last_name ?: ""
                guest.firstName = t.first_name ?: ""
                guest.address1 = t.address ?: ""
                guest.address2 = t.home_town ?: ""
                guest.birthDate = t.birthday
                guest.passportNum = t.id
                guest.passportType = 2
                guest.isUseDate = t.issue_date
                guest.gender = t.sex ?: ""
                AppContext.arrGuest.add(guest)
            }
        }
        guestNotAssignSingleAdapter.notifyDataSetChanged()
        // The full response is sent on as JSON through presenter.connectRecognition, even if no
        // guest in the list matched the id.
        val content = Gson().toJson(t)
        val recognition = Recognition(recognitionUrl = "https://api.sample-service.example/recognition", recognitionResponse = content)
        presenter.connectRecognition(recognition)
    }

    /**
     * This is the passport version of scanSuccess. It maps primaryIdentifier to lastName and
     * secondaryId to firstName, sets passportType to 1, and stores the country as nationality.
     */
    override fun scanPPSuccess(t: ScanPPResponse, id: Long) {
        guestNotAssignSingleAdapter.getListItem()?.forEach { guest ->
            if (guest.id == id) {
                guest.lastName = t.primaryIdentifier ?: ""
                guest.firstName = t.secondaryId ?: ""
                guest.isUpload = false
                guest.birthDate = t.dateOfBirth ?: ""
                guest.passportNum = t.passportNumber
                guest.passportType = 1
                guest.isUseDate = t.expiration ?: ""
                guest.nationality = t.country ?: ""
                guest.gender = t.sex ?: ""
                AppContext.arrGuest.add(guest)
            }
        }
        guestNotAssignSingleAdapter.notifyDataSetChanged()
        val content = Gson().toJson(t)
        val recognition = Recognition(recognitionUrl = "https://api.sample-service.example/recognition/passport", recognitionResponse = content)
        presenter.connectRecognition(recognition)
    }

    /**
     * Paints both segment buttons as unselected. The onClick handlers then paint the chosen one
     * blue, so the order reset-then-select matters.
     */
    private fun resetView() {
        llCmnd.background = ContextCompat.getDrawable(context!!, R.drawable.bg_button_left_white)
        tvCmnd.setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimary))

        llPassport.background = ContextCompat.getDrawable(context!!, R.drawable.bg_button_right_white)
        tvPassport.setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
    }

    @OnClick(R.id.llCmnd)
    fun onClickCmnd() {
        // Tapping the already active mode does nothing, which avoids a needless repaint.
        if (mode == MODE_CMND) return
        mode = MODE_CMND
        resetView()
        llCmnd.background = ContextCompat.getDrawable(context!!, R.drawable.bg_button_left_blue)
        tvCmnd.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))
        llCmndFirst.visibility = View.VISIBLE
        llCmndLast.visibility = View.VISIBLE
        llPickPP.visibility = View.GONE
    }

    @OnClick(R.id.llPassport)
    fun onClickPassport() {
        if (mode == MODE_PP) return
        mode = MODE_PP
        resetView()
        llPassport.background = ContextCompat.getDrawable(context!!, R.drawable.bg_button_right_blue)
        tvPassport.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))
        llCmndFirst.visibility = View.GONE
        llCmndLast.visibility = View.GONE
        llPickPP.visibility = View.VISIBLE
    }

    @OnClick(R.id.llCmndFirst)
    fun cmndFirst() {
        // Clearing the file makes a retake replace this side. A pair goes up only once the new
        // picture arrives alongside the other side.
        PHOTO_MODE = PHOTO_CMND_FIRST
        fileCmndFirst = null
        actionCamera(mCompositeDisposable, mActivity!!)
    }

    @OnClick(R.id.llCmndLast)
    fun cmndLast() {
        fileCmndLast = null
        PHOTO_MODE = PHOTO_CMND_LAST
        actionCamera(mCompositeDisposable, mActivity!!)
    }

    @OnClick(R.id.llPickPP)
    fun pickPP() {
        filePathPP = null
        PHOTO_MODE = PHOTO_PASSPORT
        actionCamera(mCompositeDisposable, mActivity!!)
    }

    @OnClick(R.id.tvNewPicture)
    fun chooseNewPicture() {
        isNewPhoto = true
        tvGallery.setColorText(R.color.color_black)
        tvNewPicture.setColorText(R.color.colorPrimary)
    }

    @OnClick(R.id.tvGallery)
    fun chooseFromGallery() {
        isNewPhoto = false
        tvGallery.setColorText(R.color.colorPrimary)
        tvNewPicture.setColorText(R.color.color_black)
    }

    override fun onDestroyView() {
        // Persists the adapter list back into AppContext.arrGuest, followed by the guests that a
        // search left out of it, and leaves out items flagged isError. This must run before super
        // destroys the view.
        AppContext.arrGuest = ArrayList((guestNotAssignSingleAdapter.getListItem()!! + AppContext.arrGuest).distinct().filter {
            // distinct keeps the first occurrence, so adapter entries win over the rest. For
            // example, adapter [A, B] after a search and arrGuest [A, B, C] give [A, B, A, B, C],
            // which becomes [A, B, C] by Guest's own equality.
            !it.isError
        })
        super.onDestroyView()
    }

    /**
     * This is the failure path. The matching placeholder is flagged isError and kept briefly in
     * arrGuest so the list can show it, then deleteItemError removes it.
     */
    override fun canDetect(id: Long) {

        guestNotAssignSingleAdapter.getListItem()?.forEach { guest ->
            if (guest.id == id) {
                guest.isUpload = false
                guest.isError = true
                AppContext.arrGuest.add(guest)
            }
        }
        guestNotAssignSingleAdapter.notifyDataSetChanged()

        deleteItemError(id)
    }

    private fun deleteItemError(id: Long) {
        // The interval equals the total time, so in effect the only work happens once in onFinish,
        // about 2 s later. onTick is empty.
        object : CountDownTimer(2000, 2000) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                // Every guest with this id is removed, including the copy canDetect added. The
                // adapter is then reset to the whole arrGuest, which clears any search filter.
                AppContext.arrGuest.removeAll { guest -> guest.id == id }
                guestNotAssignSingleAdapter.setDataList(AppContext.arrGuest)
            }
        }.start()
    }
    //endregion

    private fun actionCamera(compositeDisposable: CompositeDisposable, mActivity: BaseAppCompatActivity<*, *>) {
        // All three permissions are requested together. The subscription is added to the
        // fragment's CompositeDisposable, so it is disposed with it.
        compositeDisposable.add(mActivity.rxPermissions.request(Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<Boolean>() {
                override fun onNext(t: Boolean) {
                    // A false result returns without opening anything, and PHOTO_MODE stays set
                    // until the next capture button changes it.
                    if (!t) {
                        return
                    }

                    // openGallery is set here, before the picker opens, so onActivityResult knows
                    // whether to copy the result.
                    if (isNewPhoto) {
                        openGallery = false
                        easyImage.openCameraForImage(mActivity)
                    } else {
                        openGallery = true
                        easyImage.openGallery(mActivity)
                    }
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }
            })
        )
    }
}
