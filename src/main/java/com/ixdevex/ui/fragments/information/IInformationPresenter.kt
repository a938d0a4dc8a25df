/*
 * Presenter actions for the information screen: starting recognition from a Recognition request,
 * or uploading two files for CMND or one for a passport under an id.
 */
package com.ixdevex.ui.fragments.information

import android.content.Context

import com.ixdevex.commons.presenters.IBaseFragmentMvpPresenter
import com.ixdevex.models.requests.Recognition

import java.io.File

interface IInformationPresenter : IBaseFragmentMvpPresenter<IInformationView> {
    fun connectRecognition(data: Recognition)
    fun uploadFileCMND(context: Context, id: Long, mFile: File, mFile1: File)
    fun uploadFilePassport(context: Context, id: Long, mFile: File)

}
