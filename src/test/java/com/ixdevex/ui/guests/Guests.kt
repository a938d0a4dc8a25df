/*
 * Shared helpers for the guest tests. Photos draws document pages with java.awt and saves each as
 * a JPEG temp file. shoot then returns that file's Uri to the activity as the result of the camera
 * or gallery pick the tapped tile started. passport builds a new Guest on every read, and loading
 * reads a sheet's private loading view by reflection. gallery lists the files a flow left in a
 * public Pictures folder, or nothing when that folder does not exist.
 */
package com.ixdevex.ui.guests

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.client.j2se.MatrixToImageWriter
import com.google.zxing.qrcode.QRCodeWriter
import com.ixdevex.AppFlow
import com.ixdevex.commons.fragments.BaseMvpBottomSheetDialogFragment
import com.ixdevex.models.responses.Guest
import com.ixdevex.ui.R
import com.ixdevex.ui.activities.newmain.NewMainActivity
import com.ixdevex.ui.fragments.information.InformationFragment
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.awt.Color
import java.awt.Font
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** Document photos made here: a passport's two MRZ lines, an ID card front with its QR code, a blank page. */
object Photos {
    /**
     * InformationTest expects this card to come back with the number 079085001234, 14/03/1985,
     * 20/05/2021, male and the address 12 Lê Lợi, Quận 1.
     */
    const val CARD = "079085001234|023456789|Trần Văn Minh|14031985|Nam|12 Lê Lợi, Quận 1|20052021"

    /**
     * Two monospaced lines on a white 880 by 180 page, 42 pixels apart. AddGuestTest expects them
     * to be read as CLARKE, EMILY JANE, 533401234 and the other passport fields.
     */
    fun passport(): Uri = jpeg(page(880, 180).apply {
        createGraphics().run {
            color = Color.BLACK
            font = Font(Font.MONOSPACED, Font.PLAIN, 28)
            drawString("P<GBRCLARKE<<EMILY<JANE<<<<<<<<<<<<<<<<<<<<<", 28, 60)
            drawString("5334012343GBR9007024F3109155<<<<<<<<<<<<<<<4", 28, 102)
        }
    })

    fun idCard(): Uri = jpeg(page(800, 500).apply {
        // The QR code is 300 by 300 at x 460, y 60. UTF-8 is requested so that the Vietnamese
        // letters in CARD survive encoding.
        graphics.drawImage(MatrixToImageWriter.toBufferedImage(QRCodeWriter().encode(CARD, BarcodeFormat.QR_CODE, 300, 300,
                mapOf(EncodeHintType.CHARACTER_SET to "UTF-8"))), 460, 60, null)
    })

    fun blank(): Uri = jpeg(page(800, 500))

    /**
     * Every page starts as an RGB image filled with white, so blank() yields a page with nothing
     * to detect.
     */
    private fun page(w: Int, h: Int) = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB).apply {
        createGraphics().run { color = Color.WHITE; fillRect(0, 0, w, h) }
    }

    private fun jpeg(img: BufferedImage): Uri {
        val file = File.createTempFile("doc", ".jpg")
        ImageIO.write(img, "jpg", file)
        return Uri.fromFile(file)
    }
}

/** Grants the camera and storage permissions, taps [tile] and answers the camera or gallery it opened with [photo]. */
fun AppFlow.shoot(activity: Activity, tile: View, photo: Uri) {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    val shadow = shadowOf(activity)
    // Drains the activity starts already recorded, so the one awaited below is the one this tap
    // opens.
    while (shadow.nextStartedActivityForResult != null) Unit
    tap(tile)
    await { shadow.peekNextStartedActivityForResult() != null }
    // Answers with RESULT_OK, using the request code the app itself used and the photo as the
    // intent data.
    shadow.callOnActivityResult(shadow.nextStartedActivityForResult.requestCode, Activity.RESULT_OK, Intent().setData(photo))
}

/**
 * Opens the Information tab through its nav_list_info item.
 */
fun AppFlow.information(main: NewMainActivity): InformationFragment = tab(main, R.id.nav_list_info)

/** A passport scanned earlier in the session. */
val passport get() = Guest(2, null, false, 1, null, null, "02/07/1990", "EMILY JANE", null, "female", null, "15/09/2031", "CLARKE", "GBR", "533401234")

/** Whether [sheet] shows its loading overlay. */
fun loading(sheet: BaseMvpBottomSheetDialogFragment<*, *>) = (BaseMvpBottomSheetDialogFragment::class.java
        .getDeclaredField("loadingView").apply { isAccessible = true }.get(sheet) as View?)?.visibility == View.VISIBLE

/** The files in the public gallery folder [name], which every app may read. */
fun gallery(name: String): List<String> =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name).list().orEmpty().toList()
