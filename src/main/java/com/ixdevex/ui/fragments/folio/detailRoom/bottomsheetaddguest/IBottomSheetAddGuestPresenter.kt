/*
 * Declares the presenter operations for the add-guest sheet: uploading guest images for a folio,
 * adding guests, sending recognition data, and uploading CMND sides or a passport under a
 * caller-chosen Long id.
 */
package com.ixdevex.ui.fragments.folio.detailRoom.bottomsheetaddguest

import android.content.Context
import com.ixdevex.commons.presenters.IBaseFragmentMvpPresenter
import com.ixdevex.models.requests.Recognition
import com.ixdevex.models.responses.Guest
import java.io.File
import java.io.IOException

interface IBottomSheetAddGuestPresenter : IBaseFragmentMvpPresenter<IBottomSheetAddGuestView> {
    /**
     * Lets Java callers see IOException as checked.
     */
    @Throws(IOException::class)
    fun uploadImage(context: Context, folioNum: Int, selectedItems: ArrayList<Guest>)
    fun addGuest(selectedItems: ArrayList<Guest>, newGuests: List<Guest>)
    fun connectRecognition(data: Recognition)

    fun uploadFileCMND(context: Context, id: Long, filePathCmndFirst: File, filePathCmndLast: File)

    fun uploadFilePassport(context: Context, id: Long, filePathPp: File)


}
