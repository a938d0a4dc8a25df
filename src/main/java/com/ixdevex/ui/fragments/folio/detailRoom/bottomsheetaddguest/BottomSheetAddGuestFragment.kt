/*
 * A bottom sheet that adds guests to a room's folio. It takes document photos from the camera or
 * gallery, shows each capture as a pending guest in the unassigned list, fills that guest in from
 * scan results, and submits the guests the user selects. The two adapters show the shared lists
 * AppContext.arrGuest and AppContext.arrGuestInRoom, and this sheet both reads and changes those
 * lists. A capture goes from actionCamera to EasyImage, then through onActivityResult to
 * uploadCMND. The presenter then calls back scanSuccess, scanPPSuccess or canDetect with the same
 * id. A submit runs addGuest, then addGuestSuccess, then uploadImageSuccess, which closes the
 * sheet.
 */
package com.ixdevex.ui.fragments.folio.detailRoom.bottomsheetaddguest

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.ixdevex.applications.AppContext
import com.ixdevex.commons.activities.BaseAppCompatActivity
import com.ixdevex.commons.fragments.BaseMvpBottomSheetDialogFragment
import com.ixdevex.libraries.preferences.AppPreferences
import com.ixdevex.libraries.utilities.KeyboardUtility
import com.ixdevex.libraries.utilities.ToastUtility
import com.ixdevex.libraries.views.buttons.ExtButton
import com.ixdevex.libraries.views.edittexts.ExtEditText
import com.ixdevex.libraries.views.textviews.ExtTextView
import com.ixdevex.models.events.ReloadEvent
import com.ixdevex.models.requests.Recognition
import com.ixdevex.models.responses.Guest
import com.ixdevex.models.responses.ScanPPResponse
import com.ixdevex.models.responses.ScanResponse
import com.ixdevex.ui.R
import com.ixdevex.ui.fragments.folio.detailRoom.cropImageFile
import com.ixdevex.ui.fragments.folio.detailRoom.adapter.GuestNotAssignMutipleAdapter
import com.ixdevex.utilities.setColorText
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.Calendar
import java.util.Locale

import pl.aprilapps.easyphotopicker.EasyImage

/**
 * Implements the view interface, so the presenter reports scan, add and upload results back
 * through the overridden callbacks below.
 */
class BottomSheetAddGuestFragment() :
    BaseMvpBottomSheetDialogFragment<IBottomSheetAddGuestView, IBottomSheetAddGuestPresenter>(),
    IBottomSheetAddGuestView {

    // The room and folio travel in the arguments, so the system can rebuild the sheet.
    constructor(roomID: Int, folioNum: Int) : this() {
        // The bundle from newInstance already holds roomID, and folioNum is added to the same
        // bundle, so both getters below read from one arguments object.
        arguments = newInstance(roomID).apply { putInt("folioNum", folioNum) }
    }
    /**
     * Each read goes through arguments!!, which throws if the sheet was built with no arguments. A
     * missing key reads as 0.
     */
    val roomID: Int get() = arguments!!.getInt("TAG")
    private val folioNum: Int get() = arguments!!.getInt("folioNum")

    companion object {

        fun newInstance(roomID: Int): Bundle {
            return bundleOf("TAG" to roomID)
        }
    }

    /**
     * These mode and slot values are plain vars, compared by value against modeAssign and
     * PHOTO_MODE.
     */
    var MODE_CMND = 0
    var MODE_PP = 1
    var PHOTO_CMND_FIRST = 0
    var PHOTO_CMND_LAST = 1
    var PHOTO_PASSPORT = 2
    /**
     * Starts at -1, which matches none of the three slot values, until a slot click sets it.
     */
    var PHOTO_MODE = -1

    /**
     * Starts in MODE_CMND, so a first tap on llCmnd returns early and only llPassport switches the
     * mode.
     */
    var modeAssign = MODE_CMND
    /**
     * actionCamera reads this flag: true opens the camera and false opens the gallery.
     */
    private var isNewPhoto = true

    @BindView(R.id.bottom_sheet)
    lateinit var bottomSheet: LinearLayout
    @BindView(R.id.llCmnd)
    lateinit var llCmnd: LinearLayout
    @BindView(R.id.llPassport)
    lateinit var llPassport: LinearLayout
    @BindView(R.id.tvCmnd)
    lateinit var tvCmnd: ExtTextView
    @BindView(R.id.tvPassport)
    lateinit var tvPassport: ExtTextView
    @BindView(R.id.tvGallery)
    lateinit var tvGallery: ExtTextView
    @BindView(R.id.tvNewPicture)
    lateinit var tvNewPicture: ExtTextView
    @BindView(R.id.ivClose)
    lateinit var ivClose: AppCompatImageView

    @BindView(R.id.llCmndFirst)
    lateinit var llCmndFirst: LinearLayout
    @BindView(R.id.llCmndLast)
    lateinit var llCmndLast: LinearLayout
    @BindView(R.id.llPickPP)
    lateinit var llPickPP: LinearLayout

    @BindView(R.id.llItemCmnd)
    lateinit var llItemCmnd: LinearLayout
    @BindView(R.id.llItemCmndLast)
    lateinit var llItemCmndLast: LinearLayout
    @BindView(R.id.ivCmndFirst)
    lateinit var ivCmndFirst: AppCompatImageView
    @BindView(R.id.ivCmndLast)
    lateinit var ivCmndLast: AppCompatImageView

    @BindView(R.id.btnAddGuest)
    lateinit var btnAddGuest: ExtButton

    @BindView(R.id.rvGuestNotAssign)
    lateinit var rvGuestNotAssign: RecyclerView

    @BindView(R.id.rvGuestAssign)
    lateinit var rvGuestAssign: RecyclerView

    @BindView(R.id.edtSearch)
    lateinit var edtSearch: ExtEditText
    @BindView(R.id.tvGuestAssignedRoom)
    lateinit var tvGuestAssignedRoom: ExtTextView

    lateinit var easyImage: EasyImage
    /**
     * Each slot keeps its own file. A slot click clears its file before capture, and uploadCMND
     * clears both files after an upload attempt.
     */
    var fileCmndFirst: File? = null
    var fileCmndLast: File? = null
    var filePathPP: File? = null
    var filePath: File? = null
    lateinit var guestNotAssignMutipleAdapter: GuestNotAssignMutipleAdapter
    lateinit var guestAssignMutipleAdapter: GuestNotAssignMutipleAdapter

    var handle: Handler? = null
    /**
     * Records whether the last launch went to the gallery (true) or the camera (false). Only
     * actionCamera sets it.
     */
    var openGallery = false

    override fun createPresenter(): IBottomSheetAddGuestPresenter = BottomSheetAddGuestPresenter(getAppComponent())

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast assumes the base class creates a BottomSheetDialog. The show listener is
        // attached before the dialog is returned, so it runs on the first show.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(
            BottomSheetShowListener(
                dialog
            )
        )
        return dialog
    }

    @OnClick(R.id.ivClose)
    fun closeDialog() {
        // The keyboard is hidden while edtSearch is still attached, before dismiss tears the view
        // down.
        KeyboardUtility.hideSoftKeyboard(getMActivity(), edtSearch)
        dismiss()
    }

    @OnClick(R.id.llCmnd)
    fun onClickAll() {
        // Tapping the tab that is already active does nothing, which avoids a needless repaint
        // through resetView.
        if (modeAssign == MODE_CMND) {
            return
        }
        modeAssign = MODE_CMND
        // resetView paints both tabs in their unselected colours first, and only the chosen tab is
        // then highlighted.
        resetView()
        llCmnd.background = ContextCompat.getDrawable(context!!, R.drawable.bg_button_left_blue)
        tvCmnd.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))
        llCmndFirst.visibility = View.VISIBLE
        llCmndLast.visibility = View.VISIBLE
        llPickPP.visibility = View.GONE
    }

    @OnClick(R.id.llPassport)
    fun onClickInCome() {
        if (modeAssign == MODE_PP) {
            return
        }
        modeAssign = MODE_PP
        resetView()
        llPassport.background = ContextCompat.getDrawable(context!!, R.drawable.bg_button_right_blue)
        tvPassport.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))
        llCmndFirst.visibility = View.GONE
        llCmndLast.visibility = View.GONE
        llPickPP.visibility = View.VISIBLE
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Views must be bound before initView and initData run, because both touch bound fields.
        // initView must also run before any capture, because it creates easyImage.
        bindButterKnife(view)
        initView()
        initData()
    }

    @OnClick(R.id.llCmndFirst)
    fun cmndFirst() {
        // Clearing the slot before launching means a cancelled pick leaves this slot empty rather
        // than holding the last file.
        PHOTO_MODE = PHOTO_CMND_FIRST
        fileCmndFirst = null
        actionCamera(getMCompositeDisposable(), getMActivity())
    }

    @OnClick(R.id.llCmndLast)
    fun cmndLast() {
        fileCmndLast = null
        PHOTO_MODE = PHOTO_CMND_LAST
        actionCamera(getMCompositeDisposable(), getMActivity())
    }

    @OnClick(R.id.llPickPP)
    fun pickPP() {
        filePathPP = null
        PHOTO_MODE = PHOTO_PASSPORT
        actionCamera(getMCompositeDisposable(), getMActivity())
    }

    @OnClick(R.id.tvNewPicture)
    fun chooseNewPicture() {
        // The two text colours show which source the next capture will use.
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

    override fun scanSuccess(t: ScanResponse, id: Long) {
        // The guest is matched by the timestamp id that uploadCMND gave it. Each match is marked
        // as no longer uploading, and each null field becomes an empty string.
        guestNotAssignMutipleAdapter.getListItem()?.forEach { guest ->
            if (guest.id == id) {
                guest.isUpload = false
                guest.lastName = t.last_name ?: ""
                guest.firstName = t.first_name ?: ""
                guest.address1 = t.address ?: ""
                guest.address2 = t.home_town ?: ""
                guest.birthDate = t.birthday ?: ""
                guest.passportNum = t.id ?: ""
                // A scan of this kind sets passportType to 2, while the passport scan below sets
                // 1.
                guest.passportType = 2
                guest.isUseDate = t.issue_date ?: ""
                guest.gender = t.sex ?: ""
                // The filled guest is appended to the shared unassigned list, which the search
                // filter reads.
                AppContext.arrGuest.add(guest)
            }
        }

        guestNotAssignMutipleAdapter.notifyDataSetChanged()
        // The raw scan response is serialised with Gson and sent as a Recognition request along
        // with its endpoint.
        val json = Gson().toJson(t)
        presenter.connectRecognition(Recognition("https://passport.scanservice.example/recognition", json))
    }

    override fun scanPPSuccess(t: ScanPPResponse, id: Long) {
        guestNotAssignMutipleAdapter.getListItem()?.forEach { guest ->
            if (guest.id == id) {
                guest.lastName = t.primaryIdentifier ?: ""
                guest.firstName = t.secondaryId ?: ""
                guest.isUpload = false
                guest.birthDate = t.dateOfBirth ?: ""
                // Unlike the other fields, the passport number is copied without an empty-string
                // fallback.
                guest.passportNum = t.passportNumber
                guest.passportType = 1
                guest.isUseDate = t.expiration ?: ""
                guest.gender = t.sex ?: ""
                // Only the passport scan fills nationality, taken from the country field.
                guest.nationality = t.country ?: ""
                AppContext.arrGuest.add(guest)
            }
        }

        guestNotAssignMutipleAdapter.notifyDataSetChanged()
        val json = Gson().toJson(t)
        presenter.connectRecognition(
            Recognition(
                "https://passport.scanservice.example/recognition/passport",
                json
            )
        )
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // EasyImage finds its own request codes among the results and hands the picked file to
        // GuestPhotoPickerCallback.
        easyImage.handleActivityResult(
            requestCode, resultCode, data, getMActivity(),
            GuestPhotoPickerCallback(this)
        )
    }

    fun uploadCMND() {
        // The list always holds two entries, in slot order, and a slot with no file gives an empty
        // string.
        val listFile = ArrayList<String>()
        listFile.add(
            if (fileCmndFirst?.absolutePath != null) fileCmndFirst?.absolutePath!! else ""
        )
        listFile.add(
            if (fileCmndLast?.absolutePath != null) fileCmndLast?.absolutePath!! else ""
        )

        // The current time in milliseconds becomes the guest id that the later scan and error
        // callbacks look up.
        val id = Calendar.getInstance().timeInMillis
        try {
            // The upload starts only after convertImage has added the list item that its scan
            // result fills, so a crop or decode failure only logs and uploads nothing.
            convertImage(listFile, id)
            presenter.uploadFileCMND(requireContext(), id, fileCmndFirst!!, fileCmndLast!!)
        } catch (ex: Exception) {
            Log.e("convertImage", ex.message)
        }

        // These resets run whether or not the upload started: both slot placeholders show again,
        // their previews hide, and both files are cleared for the next guest.
        llItemCmndLast.visibility = View.VISIBLE
        ivCmndLast.visibility = View.GONE
        llItemCmnd.visibility = View.VISIBLE
        ivCmndFirst.visibility = View.GONE
        fileCmndLast = null
        fileCmndFirst = null
    }

    @Throws(IOException::class)
    private fun convertImage(listFile: ArrayList<String>, id: Long) {
        var cmndFirst = ""
        var cmndLast = ""
        var index = 0
        for (item in listFile) {
            index++
            val selectedFilePath = cropImageFile(appContext, item, index)
            val bitmap = BitmapFactory.decodeFile(selectedFilePath)
            val stream = ByteArrayOutputStream()
            // Each image is re-encoded as JPEG at quality 100, then Base64-encoded with DEFAULT
            // flags, which wrap lines in the output.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            val byteArray = stream.toByteArray()
            if (index == 1) {
                cmndFirst = Base64.encodeToString(byteArray, Base64.DEFAULT)
            } else {
                cmndLast = Base64.encodeToString(byteArray, Base64.DEFAULT)
            }
        }
        // The new guest goes to the top of the unassigned list with the shared id and both Base64
        // strings, so the scan callbacks can find and fill it.
        guestNotAssignMutipleAdapter.addFirstItem(
            Guest(
                id, fileCmndFirst!!,
                true, 2, null, null, null, null, null, null,
                null, null, null, null, null, null, cmndFirst, cmndLast, listFile = listFile
            )
        )
    }

    fun resetView() {
        // Both tabs go back to their unselected drawable and primary text colour. Callers then
        // restyle the chosen tab.
        llCmnd.background = ContextCompat.getDrawable(context!!, R.drawable.bg_button_left_white)
        tvCmnd.setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
        llPassport.background = ContextCompat.getDrawable(context!!, R.drawable.bg_button_right_white)
        tvPassport.setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
    }

    @OnClick(R.id.btnAddGuest)
    fun addGuest() {
        // Selected guests from both lists are gathered. For example, two selected pending guests
        // and one selected room guest give a list of three, and a second argument holding the two
        // pending guests.
        val selectList = guestNotAssignMutipleAdapter.getListItem()!!.filter { it.isSelected }
        val listInRoom = guestAssignMutipleAdapter.getListItem()!!.filter { it.isSelected }
        // Every submitted guest takes this sheet's folioNum and an idAddition of 0 before it is
        // sent.
        selectList.forEach { guest ->
            guest.folioNum = folioNum
            guest.idAddition = 0
        }
        listInRoom.forEach { guest ->
            guest.folioNum = folioNum
            guest.idAddition = 0
        }
        val list = ArrayList<Guest>()
        list.addAll(selectList)
        list.addAll(listInRoom)
        presenter.addGuest(list, selectList)
    }

    override fun getResourceId() = R.layout.bottom_sheet_add_guest_fragment

    override fun getTitleId() = R.string.app_name

    fun initView() {
        // Photos of identity documents are not copied to the public gallery.
        easyImage = EasyImage.Builder(context!!)
            .setCopyImagesToPublicGalleryFolder(false)
            .setFolderName("EzHotel")
            .build()

        // The search runs on the keyboard's search action and filters both shared lists again with
        // the same rule.
        edtSearch.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The query is trimmed and lower-cased. An empty query matches every guest,
                // because contains("") is true.
                val search = view.text.toString().trim().lowercase(Locale.getDefault())
                // A guest matches on a substring of its passport number, if it has one, or of
                // "first last".
                val listGuest = AppContext.arrGuest.filter {
                    (it.passportNum?.lowercase(Locale.getDefault())?.contains(search) == true) ||
                            (it.firstName + " " + it.lastName).lowercase(Locale.getDefault()).contains(search)
                }
                val guestAssigned = AppContext.arrGuestInRoom.filter {
                    (it.passportNum?.lowercase(Locale.getDefault())?.contains(search) == true) ||
                            (it.firstName + " " + it.lastName).lowercase(Locale.getDefault()).contains(search)
                }

                // The filtered results are wrapped in new lists, so the adapters do not hold the
                // shared lists while a search is shown.
                guestNotAssignMutipleAdapter.setDataList(ArrayList(listGuest))
                guestAssignMutipleAdapter.setDataList(ArrayList(guestAssigned))

                KeyboardUtility.hideSoftKeyboard(getMActivity(), edtSearch)

                // Returning false leaves the action unconsumed, in both branches.
                return@setOnEditorActionListener false
            }
            false
        }
        tvNewPicture.setColorText(R.color.colorPrimary)
        // The gallery option appears only when this preference is true, and it defaults to false.
        // While it is hidden, isNewPhoto stays true and every capture uses the camera.
        val newVersion = AppPreferences.getValue(
            "IS_NEW_SERVER_VERSION", Boolean::class,
            false
        )
        if (newVersion == true) {
            tvGallery.visibility = View.VISIBLE
        } else {
            tvGallery.visibility = View.GONE
        }
    }

    fun initData() {
        // Each adapter gets a selection callback and a removal callback. Both selection callbacks
        // check both lists, so the button is enabled while any guest in either list is selected.
        guestNotAssignMutipleAdapter =
            GuestNotAssignMutipleAdapter(context!!, {
                guestNotAssignMutipleAdapter.notifyDataSetChanged()
                val selectList = guestAssignMutipleAdapter.getListItem()!!.filter { it.isSelected }
                val unSelectList = guestNotAssignMutipleAdapter.getListItem()!!.filter { it.isSelected }
                if (selectList.isEmpty() && unSelectList.isEmpty()) {
                    btnAddGuest.isEnabled = false
                    btnAddGuest.setBackgroundResource(R.drawable.bg_btn_gray)
                } else {
                    btnAddGuest.isEnabled = true
                    btnAddGuest.setBackgroundResource(R.drawable.bg_blue)
                }
            }, {
                // A removed pending guest is also dropped from AppContext.arrGuest, so a later
                // search or refresh does not bring it back.
                guestNotAssignMutipleAdapter.removeItem(it)
                AppContext.arrGuest.remove(it)
                guestNotAssignMutipleAdapter.notifyDataSetChanged()
            }, this)
        // Stable ids let RecyclerView match rows across the full notifyDataSetChanged refreshes
        // these callbacks use.
        guestNotAssignMutipleAdapter.setHasStableIds(true)

        guestAssignMutipleAdapter =
            GuestNotAssignMutipleAdapter(context!!, {
                guestAssignMutipleAdapter.notifyDataSetChanged()
                val list = guestAssignMutipleAdapter.getListItem()!!.filter { it.isSelected }
                val unSelectList = guestNotAssignMutipleAdapter.getListItem()!!.filter { it.isSelected }
                if (list.isEmpty() && unSelectList.isEmpty()) {
                    btnAddGuest.isEnabled = false
                    btnAddGuest.setBackgroundResource(R.drawable.bg_btn_gray)
                } else {
                    btnAddGuest.isEnabled = true
                    btnAddGuest.setBackgroundResource(R.drawable.bg_blue)
                }
            }, {
                guestAssignMutipleAdapter.removeItem(it)
                AppContext.arrGuestInRoom.remove(it)
                guestAssignMutipleAdapter.notifyDataSetChanged()
            }, this)
        guestAssignMutipleAdapter.setHasStableIds(true)

        rvGuestNotAssign.layoutManager = LinearLayoutManager(context)
        rvGuestNotAssign.adapter = guestNotAssignMutipleAdapter

        // Selection flags are cleared on the shared objects before display, so selections from an
        // earlier opening of the sheet do not carry over.
        AppContext.arrGuest.forEach { guest ->
            guest.isSelected = false
        }

        guestNotAssignMutipleAdapter.setDataList(
            AppContext.arrGuest
        )
        rvGuestAssign.layoutManager = LinearLayoutManager(context)
        rvGuestAssign.adapter = guestAssignMutipleAdapter

        AppContext.arrGuestInRoom.forEach { guest ->
            guest.isSelected = false
        }

        guestAssignMutipleAdapter.setDataList(
            AppContext.arrGuestInRoom
        )

        // This is set once here, so the label's visibility does not follow later changes to the
        // room list.
        tvGuestAssignedRoom.isVisible = AppContext.arrGuestInRoom.size > 0

        // The button starts disabled until a selection callback finds a selected guest.
        btnAddGuest.isEnabled = false
        btnAddGuest.setBackgroundResource(R.drawable.bg_btn_gray)
    }

    override fun addGuestSuccess(guests: ArrayList<Guest>, newGuests: List<Guest>) {
        // Iterate over a copy so guests can be moved out of the shared list safely
        AppContext.arrGuest.toList().forEach { guest ->
            newGuests.forEach { newGuest ->
                if (guest.id == newGuest.id) {
                    AppContext.arrGuestInRoom.add(guest)
                    AppContext.arrGuest.remove(guest)
                }
            }
        }

        // AppContext.arrGuest is replaced with a new list that leaves out guests flagged as
        // errors.
        AppContext.arrGuest = ArrayList(
            AppContext.arrGuest.filter { !it.isError }
        )
        val listUrl = ArrayList<String>()
        guests.forEach { guest ->
            guest.listFile.forEach { file ->
                listUrl.add(file)
            }
        }
        // The images for all submitted guests are uploaded against this folio. Success arrives in
        // uploadImageSuccess.
        presenter.uploadImage(context!!, folioNum, guests)
    }

    override fun uploadImageSuccess() {
        // A ReloadEvent is posted on rxBus before the toast, and the sheet is then dismissed.
        rxBus.send(ReloadEvent())
        ToastUtility.show(context!!, getString(R.string.add_guest_success))
        dismiss()
    }

    override fun canDetect(id: Long) {
        // The guest whose scan failed is flagged as an error so the list can show it, and it is
        // added to the shared list until deleteItemError runs.
        guestNotAssignMutipleAdapter.getListItem()?.forEach { guest ->
            if (guest.id == id) {
                guest.isUpload = false
                guest.isError = true
                AppContext.arrGuest.add(guest)
            }
        }
        guestNotAssignMutipleAdapter.notifyDataSetChanged()
        deleteItemError(id)
    }

    // Drops the failed guest from the list two seconds after the error is shown
    private fun deleteItemError(id: Long) {
        // The tick interval equals the total time, so onTick does no work and onFinish runs once
        // after about 2000 ms.
        object : CountDownTimer(2000, 2000) {

            override fun onFinish() {
                // removeAll drops every entry with this id, including the one that canDetect just
                // added.
                AppContext.arrGuest.removeAll { guest -> guest.id == id }
                guestNotAssignMutipleAdapter.setDataList(AppContext.arrGuest)
            }

            override fun onTick(millisUntilFinished: Long) {}
        }.start()
    }

    fun actionCamera(
        compositeDisposable: CompositeDisposable,
        mActivity: BaseAppCompatActivity<*, *>
    ) {
        // The permission request is added to the given CompositeDisposable so it can be disposed
        // along with that container.
        compositeDisposable.add(
            mActivity.rxPermissions.request(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(object :
                    DisposableObserver<Boolean>() {
                    override fun onNext(t: Boolean) {
                        // RxPermissions emits true only when all three permissions are granted.
                        // Otherwise nothing opens.
                        if (!t) {
                            return
                        }
                        // isNewPhoto decides between camera and gallery. EasyImage returns the
                        // picked file through onActivityResult.
                        if (isNewPhoto) {
                            openGallery = false
                            easyImage.openCameraForImage(mActivity)
                        } else {
                            openGallery = true
                            easyImage.openGallery(mActivity)
                        }
                    }

                    // Errors from the permission request are ignored, so a failure simply leaves
                    // the picker closed.
                    override fun onError(e: Throwable) {
                    }

                    override fun onComplete() {
                    }
                })
        )
    }

    override fun onDestroyView() {
        // The keyboard is hidden and pending handler callbacks are cleared while the bound views
        // still exist, before super tears the view down.
        KeyboardUtility.hideSoftKeyboard(getMActivity(), edtSearch)
        handle?.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }
}
