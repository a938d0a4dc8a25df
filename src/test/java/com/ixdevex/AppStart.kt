package com.ixdevex

import android.app.Activity
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import frontdesk.FrontDeskServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as its host would here (not a test: its name is outside Surefire's patterns): the front-desk
 * stand-in on 127.0.0.1:8080, then the manifest's launcher under Robolectric with the real application class.
 * Prints the screen's views and writes target/sign-in.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {

    @Test
    fun start() {
        // Port 8080 is fixed here, whereas AppFlow passes 0 and reads back the port it was given.
        val server = FrontDeskServer.start(8080)
        val context = RuntimeEnvironment.getApplication()
        // The intent comes from the manifest's launcher entry, so the !! fails here if no launcher
        // activity is declared.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        print(root, "")
        // The bitmap takes the laid-out decor view's size; at xhdpi 1dp is 2px, so the 360dp width
        // becomes 720px, and a zero size would make createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/sign-in.png").apply { parentFile.mkdirs() }
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("${activity.javaClass.name} drawn to ${png.absolutePath} (${root.width}x${root.height})")
        server.stop()
    }

    private fun print(view: View, indent: String) {
        // Ids made at run time have no resource entry, so the lookup's NotFoundException yields an
        // empty name.
        val id = if (view.id == View.NO_ID) "" else try { view.resources.getResourceEntryName(view.id) } catch (e: Resources.NotFoundException) { "" }
        val text = (view as? TextView)?.let { " \"${it.text}\"" } ?: ""
        println("$indent${view.javaClass.simpleName} $id$text".trimEnd())
        if (view is ViewGroup) (0 until view.childCount).forEach { print(view.getChildAt(it), "$indent  ") }
    }
}
