package com.ixdevex.models.responses

import com.ixdevex.libraries.models.IModel
import com.google.gson.annotations.SerializedName

import java.io.File
import java.util.ArrayList

/**
 * Gson fills only fields with a SerializedName match or a same-named key; id, file, isUpload, the
 * is* flags and listFile get no JSON keys of their own. Every parameter has a default, so Gson builds
 * through the no-arg constructor: these defaults (empty gender and images, false flags, empty
 * listFile) hold for read guests too, and a key present with null sets its field to null.
 */
data class Guest(
    var id: Long = 0,
    var file: File? = null,
    var isUpload: Boolean = false,

    @SerializedName("PassportType")
    var passportType: Int? = null,

    @SerializedName("Address1")
    var address1: String? = null,

    @SerializedName("Address2")
    var address2: String? = null,

    @SerializedName("BirthDate")
    var birthDate: String? = null,

    @SerializedName("FirstName")
    var firstName: String? = null,

    @SerializedName("FolioNum")
    var folioNum: Int? = null,

    @SerializedName("Gender")
    var gender: String? = "",

    @SerializedName("IdAddition")
    var idAddition: Int? = null,

    @SerializedName("IsUseDate")
    var isUseDate: String? = null,

    @SerializedName("LastName")
    var lastName: String? = null,

    @SerializedName("Nationality")
    var nationality: String? = null,

    @SerializedName("PassportNum")
    var passportNum: String? = null,

    @SerializedName("IsMainGuest")
    var mainGuest: Boolean? = null,

    @SerializedName("Image1")
    var image1: String? = "",

    @SerializedName("Image2")
    var image2: String? = "",

    var isCheck:Boolean = false,
    var isShow:Boolean = false,
    var isSelected:Boolean = false,
    var isError:Boolean = false,

    var listFile: ArrayList<String> = ArrayList()
) : IModel
