/*
 * Lets the user assign a guest record to the folio guest passed in the arguments, from two lists:
 * AppContext.arrGuest (not yet assigned) and AppContext.arrGuestInRoom (already in the room). The
 * search box filters both lists, and a tap selects one guest across both of them. New guests come
 * from camera or gallery images of an ID card (front and back) or a passport, taken through
 * EasyImage. Recognition results come back by guest id through scanSuccess, scanPPSuccess or
 * canDetect. Tapping assign sends a parameter map to the presenter; assignInfoSuccess then moves
 * the guest into the room list and starts the image upload, and uploadImageSuccess toasts, posts
 * ReloadEvent and closes the sheet.
 */
package com.ixdevex.ui.fragments.folio.detailRoom.bottomsheetassignguest

import android.Manifest
import android.app.Dialog
import android.content.DialogInterface.OnShowListener
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.util.Base64
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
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
import com.ixdevex.ui.fragments.folio.detailRoom.adapter.GuestNotAssignSingleAdapter
import com.ixdevex.ui.fragments.folio.detailRoom.cropImageFile
import com.ixdevex.utilities.setColorText
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Calendar
import java.util.Locale
import pl.aprilapps.easyphotopicker.EasyImage

/**
 * MVP view for the assign sheet: createPresenter wires in the presenter, and the presenter reports
 * back through the overridden view callbacks below.
 */
class BottomSheetAssignGuestFragment() : BaseMvpBottomSheetDialogFragment<IBottomSheetAssignGuestView, IBottomSheetAssignGuestPresenter>(), IBottomSheetAssignGuestView {
    // The guest and folio travel in the arguments, so the system can rebuild the sheet.
    constructor(guest: Guest, folioNum: Int) : this() {
        arguments = bundleOf("guest" to guest, "folioNum" to folioNum)
    }
    /**
     * Read from the arguments on every access; throws if the sheet was built with the no-argument
     * constructor and no arguments were set.
     */
    val guest: Guest get() = arguments!!.getSerializable("guest") as Guest
    /**
     * getInt gives 0 when the key is absent; this value is only passed on to
     * presenter.uploadImage.
     */
    private val folioNum: Int get() = arguments!!.getInt("folioNum")
    @BindView(R.id.edtSearchAssign)
    lateinit var edtSearchAssign: ExtEditText
    @BindView(R.id.bottom_sheet_assign)
    lateinit var bottomSheetAssign: LinearLayout
    @BindView(R.id.ivCloseAssign)
    lateinit var ivCloseAssign: AppCompatImageView
    @BindView(R.id.llCmndAssign)
    lateinit var llCmndAssign: LinearLayout
    @BindView(R.id.tvCmndAssign)
    lateinit var tvCmndAssign: ExtTextView
    @BindView(R.id.llPassportAssign)
    lateinit var llPassportAssign: LinearLayout
    @BindView(R.id.tvPassportAssign)
    lateinit var tvPassportAssign: ExtTextView
    //Xac nhan CMND
    @BindView(R.id.llCmndFirstAssign)
    lateinit var llCmndFirstAssign: LinearLayout
    @BindView(R.id.ivCmndFirstAssign)
    lateinit var ivCmndFirstAssign: AppCompatImageView
    @BindView(R.id.llItemCmndAssign)
    lateinit var llItemCmndAssign: LinearLayout
    @BindView(R.id.llCmndLastAssign)
    lateinit var llCmndLastAssign: LinearLayout
    @BindView(R.id.ivCmndLastAssign)
    lateinit var ivCmndLastAssign: AppCompatImageView
    @BindView(R.id.llItemCmndLastAssign)
    lateinit var llItemCmndLastAssign: LinearLayout
    //Pick PP
    @BindView(R.id.llPickPPAssign)
    lateinit var llPickPPAssign: LinearLayout
    @BindView(R.id.rvGuestNotAssignAssign)
    lateinit var rvGuestNotAssignAssign: RecyclerView

    @BindView(R.id.rvGuestAssignAssign)
    lateinit var rvGuestAssignAssign: RecyclerView
    @BindView(R.id.tvAssignGuestName)
    lateinit var tvAssignGuestName: ExtTextView
    @BindView(R.id.btnAssignGuest)
    lateinit var btnAssignGuest: ExtButton
    @BindView(R.id.tvGuestRoom)
    lateinit var tvGuestRoom: ExtTextView
    var filePath: File? = null
    /**
     * Front and back ID card images; uploadCMND needs both to be non-null, and each is cleared
     * before its capture and after upload.
     */
    var fileCmndFirst: File? = null
    var fileCmndLast: File? = null
    /**
     * Passport image; pickPP clears it before a new capture.
     */
    var filePathPP: File? = null
    var MODE_CMND = 0
    var MODE_PP = 1
    /**
     * Starts in ID-card mode, so the first tap on the ID-card tab returns early and only the
     * passport tab switches the layout.
     */
    var modeAssign = MODE_CMND
    lateinit var easyImage: EasyImage
    /**
     * True when the last request opened the gallery rather than the camera.
     */
    var openGallery = false
    lateinit var guestNotAssignSingleAdapter: GuestNotAssignSingleAdapter
    lateinit var guestAssignSingleAdapter: GuestNotAssignSingleAdapter
    var PHOTO_CMND_FIRST = 0
    var PHOTO_CMND_LAST = 1
    var PHOTO_PASSPORT = 2
    /**
     * Stays -1 until one of the capture buttons sets it to 0, 1 or 2.
     */
    var PHOTO_MODE = -1
    /**
     * Only cleared in onDestroyView; any pending callbacks or messages on it are removed there.
     */
    var handle: Handler? = null

    @BindView(R.id.tvNewPicture)
    lateinit var tvNewPicture: ExtTextView
    @BindView(R.id.tvGallery)
    lateinit var tvGallery: ExtTextView
    /**
     * True means the next capture opens the camera, false means the gallery; tvNewPicture and
     * tvGallery toggle it.
     */
    private var isNewPhoto = true
    /**
     * Absolute paths of the front and back ID images, with an empty string standing in for a null
     * file; copied into the placeholder Guest by convertImage.
     */
    var listFile: ArrayList<String> = arrayListOf()

    /**
     * Forces the sheet fully open as soon as it is shown, instead of the default peek height.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: BottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(OnShowListener {
            // design_bottom_sheet is the Material container view of a BottomSheetDialog; the !!
            // throws if it is missing.
            val bottomSheet: FrameLayout? = dialog.findViewById(R.id.design_bottom_sheet)
            val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet!!)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        })


        return dialog
    }

    override fun createPresenter(): IBottomSheetAssignGuestPresenter {
        return BottomSheetAssignGuestPresenter(appComponent)
    }

    override fun getResourceId(): Int {
        return R.layout.bottom_sheet_assign_guest_fragment
    }

    override fun getTitleId(): Int {
        return R.string.app_name
    }

    /**
     * Views must be bound before initView and initData touch them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindButterKnife(view)
        initView()
        initData()
    }

    fun initView() {
        // Photos of identity documents are not copied to the public gallery. This builder needs a
        // context, so it must run after the fragment is attached.
        easyImage = EasyImage.Builder(context!!)
                .setCopyImagesToPublicGalleryFolder(false)
                .setFolderName("EzHotel")
                .build()

        // The search runs only on the keyboard's search action, not on each keystroke.
        edtSearchAssign.setOnEditorActionListener(TextView.OnEditorActionListener { view, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Query is trimmed and lower-cased. A blank query matches every guest, because
                // every string contains "".
                val valueSearch: String = view.text.toString().trim().lowercase(Locale.getDefault())
                // Matches the passport number or "first last" as a substring; for example "ann"
                // matches a guest whose first name is "Anna". A null passportNum counts as no
                // match because of the == true check.
                val listItemsNotAssigned = AppContext.arrGuest.filter {
                    it.passportNum?.lowercase(Locale.getDefault())?.contains(valueSearch) == true || (it.firstName + " " + it.lastName).lowercase(Locale.getDefault()).contains(valueSearch)
                }
                val listItemsAssigned = AppContext.arrGuestInRoom.filter {
                    it.passportNum?.lowercase(Locale.getDefault())?.contains(valueSearch) == true || (it.firstName + " " + it.lastName).lowercase(Locale.getDefault()).contains(valueSearch)
                }
                // The adapters get new lists holding the same Guest objects, so selection flags
                // carry across searches.
                guestNotAssignSingleAdapter.setDataList(ArrayList(listItemsNotAssigned))
                guestAssignSingleAdapter.setDataList(ArrayList(listItemsAssigned))
                KeyboardUtility.hideSoftKeyboard(mActivity, edtSearchAssign)
                // Returning false in both branches leaves the editor action to its default
                // handling.
                return@OnEditorActionListener false
            }
            return@OnEditorActionListener false
        })

        tvNewPicture.setColorText(R.color.colorPrimary)
        // The gallery option is shown only when this stored flag is true; a missing value counts
        // as false.
        if (AppPreferences.getValue("IS_NEW_SERVER_VERSION", Boolean::class, false) ?: false) {
            tvGallery.visibility = View.VISIBLE
        } else {
            tvGallery.visibility = View.GONE
        }
    }

    fun initData() {
        // First lambda: a tap selects the item. Second lambda: a delete removes it from the
        // adapter and from the shared list.
        guestNotAssignSingleAdapter = GuestNotAssignSingleAdapter(context!!, {
            val itemList = guestNotAssignSingleAdapter.getListItem()
            itemList?.map {
                    // Sets isSelected only on the tapped guest in this list. Then all flags in the
                    // other list are cleared, so at most one guest is selected across both lists,
                    // and assignGuest reads that one.
                    item -> item.isSelected = item.id == it.id
                btnAssignGuest.isEnabled = true
                btnAssignGuest.setBackgroundResource(R.drawable.bg_blue)
            }
            guestAssignSingleAdapter.getListItem()?.map { it.isSelected = false }
            guestNotAssignSingleAdapter.notifyDataSetChanged()
            guestAssignSingleAdapter.notifyDataSetChanged()
        }, {
            // Removes the guest both from the adapter and from AppContext.arrGuest, so it does not
            // reappear when the sheet is opened again.
            guestNotAssignSingleAdapter.removeItem(it)
            AppContext.arrGuest.remove(it)
            guestNotAssignSingleAdapter.notifyDataSetChanged()
        }, this)
        // Stable ids let the RecyclerView keep item views by guest id across notifyDataSetChanged.
        guestNotAssignSingleAdapter.setHasStableIds(true)

        // Same selection and delete logic, mirrored for guests already in the room.
        guestAssignSingleAdapter = GuestNotAssignSingleAdapter(context!!, {
            val itemList = guestAssignSingleAdapter.getListItem()
            itemList?.map {
                    item -> item.isSelected = item.id == it.id
                btnAssignGuest.isEnabled = true
                btnAssignGuest.setBackgroundResource(R.drawable.bg_blue)
            }
            guestNotAssignSingleAdapter.getListItem()?.map { it.isSelected = false }
            guestAssignSingleAdapter.notifyDataSetChanged()
            guestNotAssignSingleAdapter.notifyDataSetChanged()
        }, {
            guestAssignSingleAdapter.removeItem(it)
            AppContext.arrGuestInRoom.remove(it)
            guestAssignSingleAdapter.notifyDataSetChanged()
        }, this)
        guestAssignSingleAdapter.setHasStableIds(true)

        // The name order follows the language: "en" (the default) gives "first last", and any
        // other language gives "last first".
        val firstLastName = if (AppPreferences.getValue("DEFAULT_LANGUAGE", String::class, "en").equals("en", false)) {
            guest.firstName + " " + guest.lastName
        } else {
            guest.lastName + " " + guest.firstName
        }

        tvAssignGuestName.text = String.format(getString(R.string.assign_to), firstLastName)

        rvGuestNotAssignAssign.layoutManager = LinearLayoutManager(context)
        rvGuestNotAssignAssign.adapter = guestNotAssignSingleAdapter
        // The Guest objects in AppContext outlive this sheet, so selection flags from a previous
        // opening are cleared before display.
        AppContext.arrGuest.map { it.isSelected = false }
        guestNotAssignSingleAdapter.setDataList(AppContext.arrGuest)

        rvGuestAssignAssign.layoutManager = LinearLayoutManager(context)
        rvGuestAssignAssign.adapter = guestAssignSingleAdapter
        AppContext.arrGuestInRoom.map { it.isSelected = false }
        guestAssignSingleAdapter.setDataList(AppContext.arrGuestInRoom)
        // The "in room" heading is shown only when at least one guest is already in the room.
        tvGuestRoom.visibility = if (AppContext.arrGuestInRoom.size > 0) View.VISIBLE else View.GONE

        // The assign button stays gray and disabled until a tap in either list enables it.
        btnAssignGuest.isEnabled = false
        btnAssignGuest.setBackgroundResource(R.drawable.bg_btn_gray)
    }

    /**
     * Paints both tabs as inactive; each tab handler then repaints its own tab as active.
     */
    fun resetViewAssign() {
        llCmndAssign.background = ContextCompat.getDrawable(context!!, R.drawable.bg_button_left_white)
        tvCmndAssign.setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
        llPassportAssign.background = ContextCompat.getDrawable(context!!, R.drawable.bg_button_right_white)
        tvPassportAssign.setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
    }

    @OnClick(R.id.ivCloseAssign)
    fun closeDialogAssign() {
        KeyboardUtility.hideSoftKeyboard(mActivity, edtSearchAssign)
        dismiss()
    }

    /**
     * Switches to ID-card mode: shows the front and back capture areas and hides the passport
     * picker. Does nothing if already in that mode.
     */
    @OnClick(R.id.llCmndAssign)
    fun onClickAll() {
        if (modeAssign == MODE_CMND) {
            return
        }
        modeAssign = MODE_CMND
        resetViewAssign()
        llCmndAssign.background = ContextCompat.getDrawable(context!!, R.drawable.bg_button_left_blue)
        tvCmndAssign.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))
        llCmndFirstAssign.visibility = View.VISIBLE
        llCmndLastAssign.visibility = View.VISIBLE
        llPickPPAssign.visibility = View.GONE
    }

    /**
     * Switches to passport mode: hides the ID-card areas and shows the passport picker.
     */
    @OnClick(R.id.llPassportAssign)
    fun onClickInCome() {
        if (modeAssign == MODE_PP) {
            return
        }
        modeAssign = MODE_PP
        resetViewAssign()
        llPassportAssign.background = ContextCompat.getDrawable(context!!, R.drawable.bg_button_right_blue)
        tvPassportAssign.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))
        llCmndFirstAssign.visibility = View.GONE
        llCmndLastAssign.visibility = View.GONE
        llPickPPAssign.visibility = View.VISIBLE
    }

    /**
     * Requests camera and storage permissions through rxPermissions and handles the result on the
     * main thread. The subscription goes into the given CompositeDisposable, so it can be disposed
     * together with it.
     */
    private fun actionCamera(compositeDisposable: CompositeDisposable, mActivity: BaseAppCompatActivity<*, *>) {
        compositeDisposable.add(mActivity.rxPermissions
                .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<Boolean>() {
                    // With rxPermissions, request emits true only when every listed permission is
                    // granted. A denial does nothing, so the user must tap again.
                    override fun onNext(isGranted: Boolean) {
                        if (isGranted) {
                            // openGallery records the chosen source so that PhotoPickCallback
                            // copies only camera shots to the app's "EzHotel" folder.
                            if (isNewPhoto) {
                                openGallery = false
                                easyImage.openCameraForImage(mActivity)
                            } else {
                                openGallery = true
                                easyImage.openGallery(mActivity)
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onComplete() {
                    }
                }))
    }

    /**
     * Each capture button clears its own file first and sets PHOTO_MODE, which tells PhotoPickCallback
     * where the result belongs.
     */
    @OnClick(R.id.llCmndFirstAssign)
    fun cmndFirst() {
        PHOTO_MODE = PHOTO_CMND_FIRST
        fileCmndFirst = null
        actionCamera(mCompositeDisposable, mActivity)
    }

    @OnClick(R.id.llCmndLastAssign)
    fun cmndLast() {
        fileCmndLast = null
        PHOTO_MODE = PHOTO_CMND_LAST
        actionCamera(mCompositeDisposable, mActivity)
    }

    @OnClick(R.id.llPickPPAssign)
    fun pickPP() {
        filePathPP = null
        PHOTO_MODE = PHOTO_PASSPORT
        actionCamera(mCompositeDisposable, mActivity)
    }

    /**
     * Only sets the source flag and highlights the chosen option; it takes effect on the next
     * capture tap.
     */
    @OnClick(R.id.tvNewPicture)
    fun chooseNewPicture() {
        isNewPhoto = true
        tvGallery.setColorText(R.color.color_black)
        tvNewPicture.setColorText(R.color.colorPrimary)
    }

    /**
     * Makes the next capture open the gallery and highlights that option instead.
     */
    @OnClick(R.id.tvGallery)
    fun chooseFromGallery() {
        isNewPhoto = false
        tvGallery.setColorText(R.color.colorPrimary)
        tvNewPicture.setColorText(R.color.color_black)
    }

    /**
     * Result of recognizing an ID card. Fills the placeholder guest whose id matches the upload's
     * timestamp id and adds it to AppContext.arrGuest. Null fields become "" so that the !! checks
     * in assignGuest pass for them.
     */
    override fun scanSuccess(t: ScanResponse, id: Long) {
        guestNotAssignSingleAdapter.getListItem()?.forEach {
            if (it.id == id) {
                it.isUpload = false
                it.lastName = t.last_name ?: ""
                it.firstName = t.first_name ?: ""
                it.address1 = t.address ?: ""
                it.address2 = t.home_town ?: ""
                it.birthDate = t.birthday ?: ""
                // The card's ID number is stored as the passport number.
                it.passportNum = t.id ?: ""
                // Type 2 marks an ID card, and assignGuest then uses its branch with address and
                // images.
                it.passportType = 2
                it.isUseDate = t.issue_date ?: ""
                it.gender = t.sex ?: ""
                AppContext.arrGuest.add(it)
            }
        }
        guestNotAssignSingleAdapter.notifyDataSetChanged()
        // The raw response is sent on to the presenter as JSON, together with a fixed endpoint
        // string.
        val jsonFinal = Gson().toJson(t)
        val recognition = Recognition("https://api.idscan.example/recognition", jsonFinal)
        presenter.connectRecognition(recognition)
    }

    /**
     * Result of recognizing a passport: fills names, dates, nationality and sex into the matching
     * placeholder, with type 1 marking a passport.
     */
    override fun scanPPSuccess(t: ScanPPResponse, id: Long) {
        guestNotAssignSingleAdapter.getListItem()?.forEach {
            if (it.id == id) {
                it.lastName = t.primaryIdentifier ?: ""
                it.firstName = t.secondaryId ?: ""
                it.isUpload = false
                it.birthDate = t.dateOfBirth ?: ""
                it.passportNum = t.passportNumber
                // Type 1 makes assignGuest send Nationality instead of address fields.
                it.passportType = 1
                it.isUseDate = t.expiration ?: ""
                it.nationality = t.country ?: ""
                it.gender = t.sex ?: ""
                AppContext.arrGuest.add(it)
            }
        }
        guestNotAssignSingleAdapter.notifyDataSetChanged()
        val jsonFinal = Gson().toJson(t)
        val recognition = Recognition("https://api.idscan.example/recognition/passport", jsonFinal)
        presenter.connectRecognition(recognition)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // EasyImage decides whether this result belongs to it and reports the picked file to
        // PhotoPickCallback, which gets this fragment.
        easyImage.handleActivityResult(requestCode, resultCode, data, mActivity, PhotoPickCallback(this))
    }

    /**
     * Needs both ID images; the !! on each file throws if either is null.
     */
    fun uploadCMND() {
        // The current time in milliseconds becomes the guest id. That id links the upload, the
        // placeholder row and the later scanSuccess or canDetect callback.
        val idGuest = Calendar.getInstance().timeInMillis
        listFile = arrayListOf(fileCmndFirst?.absolutePath ?: "", fileCmndLast?.absolutePath ?: "")
        presenter.uploadFileCMND(requireContext(), idGuest, fileCmndFirst!!, fileCmndLast!!)
        // convertImage reads fileCmndFirst, so the files may only be cleared after this call.
        convertImage(listFile, idGuest)
        // Swaps the capture icons back to the item layouts for the next guest.
        llItemCmndLastAssign.visibility = View.VISIBLE
        ivCmndLastAssign.visibility = View.GONE
        llItemCmndAssign.visibility = View.VISIBLE
        ivCmndFirstAssign.visibility = View.GONE
        fileCmndFirst = null
        fileCmndLast = null
    }


    /**
     * Crops each path through cropImageFile, using index 1 for the front and 2 for the back. The
     * result is re-encoded as JPEG at quality 100 and then as Base64; Android's DEFAULT flag
     * inserts line breaks.
     */
    private fun convertImage(listFile: ArrayList<String>, id: Long) {
        var index = 0
        var imageFirst = ""
        var imageLast = ""
        listFile.forEach {
            index++
            val bitmap = BitmapFactory.decodeFile(cropImageFile(appContext, it, index))
            val stream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            val byteArray = stream.toByteArray()
            if (index == 1) {
                imageFirst = Base64.encodeToString(byteArray, Base64.DEFAULT)
            } else {
                imageLast = Base64.encodeToString(byteArray, Base64.DEFAULT)
            }
        }

        // Puts a placeholder guest at the top of the unassigned list, holding this id, the front
        // file, the two Base64 images and the paths, until recognition fills in the fields.
        guestNotAssignSingleAdapter.addFirstItem(Guest(id, fileCmndFirst!!, true, 2, null, null,
                null, null, null, null, null, null, null, null,
                null, null, imageFirst, imageLast, false, false, false,
                false, listFile))
    }


    @OnClick(R.id.btnAssignGuest)
    fun assignGuest() {
        // The unassigned list wins if both lists had a selection. If neither has one, [0] throws,
        // but the button is only enabled after a tap.
        val listSelected = guestNotAssignSingleAdapter.getListItem()!!.filter { it.isSelected }
        val listSelectedInRoom = guestAssignSingleAdapter.getListItem()!!.filter { it.isSelected }
        val instance: Guest = if (listSelected.isEmpty()) {
            listSelectedInRoom[0]
        } else {
            listSelected[0]
        }

        // The elvis binds before ==, so a null type counts as 0 and nothing is sent. Type 2 (ID
        // card) sends address fields and both images; type 1 (passport) sends nationality.
        if (instance.passportType ?: 0 == 2) {
            // IsMainGuest is sent only when the guest has that flag. Each field named here must be
            // non-null, or its !! throws before any request is made.
            val params: HashMap<String, Any> = if (instance.mainGuest == null) hashMapOf(
                    "FolioNum" to guest.folioNum!!,
                    "IdAddition" to guest.idAddition!!,
                    "LastName" to instance.lastName!!,
                    "FirstName" to instance.firstName!!,
                    "PassportType" to instance.passportType!!,
                    "PassportNum" to instance.passportNum!!,
                    "IsUseDate" to instance.isUseDate!!,
                    "BirthDate" to instance.birthDate!!,
                    "Address1" to instance.address1!!,
                    "Address2" to instance.address2!!,
                    "Gender" to instance.gender!!,
                    "Image1" to instance.image1!!,
                    "Image2" to instance.image2!!
            ) else hashMapOf(
                    "FolioNum" to guest.folioNum!!,
                    "IdAddition" to guest.idAddition!!,
                    "LastName" to instance.lastName!!,
                    "FirstName" to instance.firstName!!,
                    "PassportType" to instance.passportType!!,
                    "PassportNum" to instance.passportNum!!,
                    "IsUseDate" to instance.isUseDate!!,
                    "BirthDate" to instance.birthDate!!,
                    "Address1" to instance.address1!!,
                    "Address2" to instance.address2!!,
                    "Gender" to instance.gender!!,
                    "IsMainGuest" to instance.mainGuest!!,
                    "Image1" to instance.image1!!,
                    "Image2" to instance.image2!!
            )

            // The paths and id go with the request, and the presenter hands them back in
            // assignInfoSuccess.
            presenter.assignInformation(params, instance.listFile, instance.id)
        } else if (instance.passportType ?: 0 == 1) {
            // Passport fields; the images are sent only in the main-guest variant.
            val params: HashMap<String, Any> = if (instance.mainGuest == null) hashMapOf(
                    "LastName" to instance.lastName!!,
                    "FirstName" to instance.firstName!!,
                    "FolioNum" to guest.folioNum!!,
                    "IdAddition" to guest.idAddition!!,
                    "PassportType" to instance.passportType!!,
                    "PassportNum" to instance.passportNum!!,
                    "IsUseDate" to instance.isUseDate!!,
                    "BirthDate" to instance.birthDate!!,
                    "Nationality" to instance.nationality!!,
                    "Gender" to instance.gender!!
            ) else hashMapOf(
                    "LastName" to instance.lastName!!,
                    "FirstName" to instance.firstName!!,
                    "FolioNum" to guest.folioNum!!,
                    "IdAddition" to guest.idAddition!!,
                    "PassportType" to instance.passportType!!,
                    "PassportNum" to instance.passportNum!!,
                    "IsUseDate" to instance.isUseDate!!,
                    "BirthDate" to instance.birthDate!!,
                    "Nationality" to instance.nationality!!,
                    "Gender" to instance.gender!!,
                    "IsMainGuest" to instance.mainGuest!!,
                    "Image1" to instance.image1!!,
                    "Image2" to instance.image2!!
            )

            presenter.assignInformation(params, instance.listFile,
                    instance.id)
        }
    }

    /**
     * Moves the guest with this id from the unassigned list to the front of the room list.
     * newGuest stays null when the guest was already in the room.
     */
    override fun assignInfoSuccess(listFile: ArrayList<String>, id: Long) {
        var newGuest: Guest? = null
        // Iterate over a copy so removing from the live list is safe
        AppContext.arrGuest.toList().forEach {
            if (it.id == id) {
                AppContext.arrGuestInRoom.add(0, it)
                AppContext.arrGuest.remove(it)
                newGuest = it
            }
        }

        if (newGuest == null) {
            AppContext.arrGuestInRoom.forEach {
                when {
                    it.id < id -> {
                        -1
                    }
                    it.id == id -> {
                        0
                    }
                    else -> {
                        1
                    }
                }
            }
        }

        // Starts the image upload for the moved guest and this folio; a null newGuest is passed on
        // as it is.
        presenter.uploadImage(context!!, newGuest, folioNum)
    }

    override fun countSuccess() {
        //No needs
    }

    /**
     * Recognition failed for this id: the placeholder stops showing as uploading, is marked as an
     * error, and is removed about two seconds later.
     */
    override fun canDetect(id: Long) {
        guestNotAssignSingleAdapter.getListItem()?.forEach {
            if (it.id == id) {
                it.isUpload = false
                it.isError = true
                AppContext.arrGuest.add(it)
            }
        }
        guestNotAssignSingleAdapter.notifyDataSetChanged()

        deleteItemError(id)
    }

    private fun deleteItemError(id: Long) {
        // Interval and total are equal, so onFinish runs once after about 2 seconds, and onTick
        // does nothing.
        object : CountDownTimer(2000, 2000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                // Iterate over a copy so removing from the live list is safe
                AppContext.arrGuest.toList().forEach {
                    if (it.id == id) {
                        AppContext.arrGuest.remove(it)
                    }
                }
                // Resets the adapter to the shared list so the error row disappears.
                guestNotAssignSingleAdapter.setDataList(AppContext.arrGuest)
            }
        }.start()
    }

    override fun uploadImageSuccess() {
        // Last step of an assignment: confirms it, tells ReloadEvent listeners to refresh, and
        // closes the sheet.
        ToastUtility.show(context!!, getString(R.string.assign_info_success))
        rxBus.send(ReloadEvent())
        dismiss()
    }

    override fun onDestroyView() {
        // Hides the keyboard while the edit text still exists, and drops pending handler work
        // before the views go away.
        KeyboardUtility.hideSoftKeyboard(mActivity, edtSearchAssign)

        if (handle != null) {
            handle!!.removeCallbacksAndMessages(null)
        }
        super.onDestroyView()
    }
}
