/*
 * Declares the presenter actions for assigning a guest: uploading a front and back pair of CMND
 * files or a single passport file, uploading a guest image, sending recognition data, and
 * submitting assigned information.
 */
package com.ixdevex.ui.fragments.folio.detailRoom.bottomsheetassignguest

import android.content.Context

import com.ixdevex.commons.presenters.IBaseFragmentMvpPresenter
import com.ixdevex.models.requests.Recognition
import com.ixdevex.models.responses.Guest

import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap

interface IBottomSheetAssignGuestPresenter : IBaseFragmentMvpPresenter<IBottomSheetAssignGuestView> {
    fun uploadFileCMND(context: Context, id: Long, fileFirst : File, fileLast : File)
    fun uploadFilePassport(context: Context,id: Long, files: File)
    /**
     * Callers must handle the declared IOException.
     */
    @Throws(IOException::class)
    fun uploadImage(context: Context, guest: Guest?, folioNum: Int)
    fun connectRecognition(data: Recognition)
    fun assignInformation(params: HashMap<String,Any>, listFile: ArrayList<String>,idGuest: Long)
}
