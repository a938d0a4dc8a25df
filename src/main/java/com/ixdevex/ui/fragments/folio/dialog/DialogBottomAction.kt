/*
 * Shows a dialog pinned to the bottom of the screen with three tappable lines. The first and
 * second lines close the dialog and then call the registered listener, and the third line only
 * closes it. Callers register the callback through dialogListener before the user taps. The
 * callback is cleared when the view is destroyed. The window settings are applied in
 * onViewCreated, once the view and the dialog's window exist.
 */
package com.ixdevex.ui.fragments.folio.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.fragment.app.DialogFragment

import com.ixdevex.libraries.views.textviews.ExtTextView
import com.ixdevex.ui.R

class DialogBottomAction : DialogFragment() {

    private var listener: DlBottomAction? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_bottom_action, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideUI()

        // dismiss is called before the listener, so the callback runs while the dialog is already
        // closing. If no listener was set, the tap only closes the dialog.
        requireView().findViewById<ExtTextView>(R.id.tvLine1)?.setOnClickListener {
            dismiss()
            listener?.action()
        }

        requireView().findViewById<ExtTextView>(R.id.tvLine2)?.setOnClickListener {
            dismiss()
            listener?.actionSecond()
        }

        // The third line only closes the dialog and tells the listener nothing.
        requireView().findViewById<ExtTextView>(R.id.tvLine3)?.setOnClickListener {
            dismiss()
        }
    }

    /**
     * If the fragment has no dialog, the null-safe chain skips every step. Any exception is
     * printed and not rethrown.
     */
    private fun hideUI() {
        try {
            dialog?.window?.run {
                this.setGravity(Gravity.BOTTOM)
                this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                this.setWindowAnimations(R.style.DialogAnimation)
                val decorView: View = this.decorView
                // These flags together hide the status and navigation bars and lay content out
                // beneath them; the sticky immersive flag lets a swipe show the bars only briefly.
                val uiOptions: Int = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN
                decorView.systemUiVisibility = uiOptions
                // requestFeature comes last: it throws once content has been added to the window
                // (fragment 1.3+ adds it before onViewCreated), and the catch then skips only it.
                requestFeature(Window.FEATURE_NO_TITLE)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This replaces any earlier listener. Until it is called, taps on the first two lines only
     * close the dialog.
     */
    fun dialogListener(listen: DlBottomAction) {
        listener = listen
    }

    override fun onDestroyView() {
        // Dropping the reference here means a re-created view has no listener until dialogListener
        // is called again.
        listener = null
        super.onDestroyView()
    }

    interface DlBottomAction {
        fun action()
        fun actionSecond()
    }


    /**
     * Empty defaults, so a caller overrides only the callback it needs.
     */
    open class DlListener : DlBottomAction {
        override fun action() {}
        override fun actionSecond() {}
    }
}
