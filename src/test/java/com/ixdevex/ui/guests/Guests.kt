package com.ixdevex.ui.guests

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.client.j2se.MatrixToImageWriter
import com.google.zxing.qrcode.QRCodeWriter
import com.ixdevex.AppFlow
import com.ixdevex.applications.AppContext
import com.ixdevex.commons.activities.alonefragment.AloneFragmentActivity
import com.ixdevex.libraries.preferences.AppPreferences
import com.ixdevex.models.responses.Guest
import com.ixdevex.ui.R
import com.ixdevex.ui.activities.newmain.NewMainActivity
import com.ixdevex.ui.fragments.folio.FolioFragment
import com.ixdevex.ui.fragments.folio.detailRoom.DetailRoomFragment
import com.ixdevex.ui.fragments.information.InformationFragment
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.awt.Color
import java.awt.Font
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/** Document photos made here: a passport's two MRZ lines, an ID card front with its QR code, a blank page. */
object Photos {
    const val CARD = "079085001234|023456789|Trần Văn Minh|14031985|Nam|12 Lê Lợi, Quận 1|20052021"

    fun passport(): Uri = jpeg(page(880, 180).apply {
        createGraphics().run {
            color = Color.BLACK
            font = Font(Font.MONOSPACED, Font.PLAIN, 28)
            drawString("P<GBRCLARKE<<EMILY<JANE<<<<<<<<<<<<<<<<<<<<<", 28, 60)
            drawString("5334012343GBR9007024F3109155<<<<<<<<<<<<<<<4", 28, 102)
        }
    })

    fun idCard(): Uri = jpeg(page(800, 500).apply {
        graphics.drawImage(MatrixToImageWriter.toBufferedImage(QRCodeWriter().encode(CARD, BarcodeFormat.QR_CODE, 300, 300,
                mapOf(EncodeHintType.CHARACTER_SET to "UTF-8"))), 460, 60, null)
    })

    fun blank(): Uri = jpeg(page(800, 500))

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
    while (shadow.nextStartedActivityForResult != null) Unit
    tap(tile)
    await { shadow.peekNextStartedActivityForResult() != null }
    shadow.callOnActivityResult(shadow.nextStartedActivityForResult.requestCode, Activity.RESULT_OK, Intent().setData(photo))
}

fun recycler(v: View): RecyclerView? = v as? RecyclerView
        ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { recycler(g.getChildAt(it)) } }

/** A tap once the main thread is idle (ButterKnife drops a click that follows another before that). */
fun tap(v: View) {
    shadowOf(Looper.getMainLooper()).idle()
    v.performClick()
}

/** Row [position] of [rv] as its own adapter binds it. */
fun row(rv: RecyclerView, position: Int): View {
    @Suppress("UNCHECKED_CAST") val a = rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
    val h = a.createViewHolder(rv, a.getItemViewType(position))
    a.bindViewHolder(h, position)
    return h.itemView
}

/** Signs in as the front desk with [scanned] and [inRoom] the guests scanned earlier in this session (the scan guide seen before). */
fun AppFlow.frontDesk(scanned: List<Guest> = listOf(), inRoom: List<Guest> = listOf()): NewMainActivity {
    AppContext.arrGuest = ArrayList(scanned)
    AppContext.arrGuestInRoom = ArrayList(inRoom)
    AppPreferences.setValue("FIRST_GUIDE_SCAN", false)
    return signIn("reception", "frontdesk1")
}

/** Opens the tab [item] of [main] once the tab remembered from before has opened. */
inline fun <reified T : Fragment> AppFlow.tab(main: NewMainActivity, item: Int): T {
    await { main.supportFragmentManager.findFragmentById(R.id.flContent) != null }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = item
    await { (main.supportFragmentManager.findFragmentById(R.id.flContent) as? T)?.view != null }
    return main.supportFragmentManager.findFragmentById(R.id.flContent) as T
}

fun AppFlow.information(main: NewMainActivity): InformationFragment = tab(main, R.id.nav_list_info)

/** Taps the positive button of the dialog on show. */
fun confirm() {
    ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Signs in as the front desk, taps reservation [folio] in the folio list and opens its detail screen. */
fun AppFlow.openReservation(folio: Int): Pair<AloneFragmentActivity, DetailRoomFragment> {
    val main = frontDesk()
    val list = tab<FolioFragment>(main, R.id.nav_folio)
    await { list.rvRoom.itemCount > 0 }
    val rv = recycler(list.rvRoom)!!
    (0 until rv.adapter!!.itemCount).map { row(rv, it) }.first {
        it.findViewById<android.widget.TextView>(R.id.tvRes).text.contains("$folio")
    }.performClick()
    val detail = start<AloneFragmentActivity>(shadowOf(main).nextStartedActivity)
    val fragment = detail.supportFragmentManager.findFragmentById(R.id.flContent) as DetailRoomFragment
    await { fragment.tvRes.text.contains("$folio") }
    return detail to fragment
}
