/*
 * Shows a titled list dialog built from key/value pairs. The caller sets the fields through
 * chained setters before showing it, and onCreateDialog reads them when the dialog is built.
 */
package com.ixdevex.libraries.views.keypairs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Lists the values of the given pairs; a tap hands the picked pair to the consumer and closes.
 */
class ExtKeyPairDialogFragment : DialogFragment() {
    private var title: String? = null
    /**
     * The list is kept by reference, not copied, so a tapped row index is looked up in the same
     * list its labels came from.
     */
    private var pairs: ArrayList<ExtKeyPair> = ArrayList()
    private var onSelected: ((ExtKeyPair?) -> Unit)? = null

    fun setTitle(title: String): ExtKeyPairDialogFragment {
        this.title = title
        return this
    }

    fun setExtKeyValuePairs(pairs: ArrayList<ExtKeyPair>): ExtKeyPairDialogFragment {
        this.pairs = pairs
        return this
    }

    fun setOnSelectedConsumer(consumer: (ExtKeyPair?) -> Unit): ExtKeyPairDialogFragment {
        this.onSelected = consumer
        return this
    }

    /**
     * A pair with a null value shows as an empty row. With no consumer set, a tap only closes the
     * dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setItems(pairs.map { it.value ?: "" }.toTypedArray()) { _, which ->
                    onSelected?.invoke(pairs[which])
                }
                .create()
    }

    companion object {
        @JvmStatic
        fun newInstance(): ExtKeyPairDialogFragment = ExtKeyPairDialogFragment()
    }
}
