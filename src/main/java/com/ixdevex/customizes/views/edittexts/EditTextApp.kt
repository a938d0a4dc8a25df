package com.ixdevex.customizes.views.edittexts

import android.content.Context
import android.text.InputType
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged

import butterknife.BindView
import butterknife.ButterKnife

import com.ixdevex.libraries.views.edittexts.ExtEditText
import com.ixdevex.libraries.views.textviews.ExtTextView
import com.ixdevex.ui.R

import java.net.URI

/**
 * A labelled input field with an underline and an error line below it. The label and input
 * type come from the layout (etaLabel, android:inputType).
 */
class EditTextApp @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    @BindView(R.id.llView)
    lateinit var llView: LinearLayout
    @BindView(R.id.tvLabel)
    lateinit var tvLabel: ExtTextView
    @BindView(R.id.ivIconLeft)
    lateinit var iconLeftImageView: ImageView
    @BindView(R.id.tvContent)
    lateinit var tvContent: ExtTextView
    @BindView(R.id.etContent)
    lateinit var etContent: ExtEditText
    @BindView(R.id.ivIconRight)
    lateinit var iconRightImageView: ImageView
    @BindView(R.id.tvRightLabel)
    lateinit var tvRightLabel: ExtTextView
    @BindView(R.id.vLine)
    lateinit var vLine: View
    @BindView(R.id.tvError)
    lateinit var errorView: ExtTextView

    private var isPasswordShown = false

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_edit_text_app, this, true)
        ButterKnife.bind(this)

        // The TypedArray is recycled once the label and input type are read, so nothing may read
        // from it after that.
        val array = context.obtainStyledAttributes(attrs, R.styleable.EditTextApp)
        val label = array.getText(R.styleable.EditTextApp_etaLabel)
        tvLabel.text = label
        // A missing or empty label takes no space.
        tvLabel.visibility = if (label.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Without android:inputType in the layout, the field is plain text.
        etContent.inputType = array.getInt(R.styleable.EditTextApp_android_inputType, InputType.TYPE_CLASS_TEXT)
        array.recycle()

        // Typing clears a shown error.
        etContent.doAfterTextChanged { hideError() }
    }

    fun setContent(content: String?) {
        etContent.setText(content)
    }

    fun getContent(): String? = etContent.text?.toString()

    /**
     * Makes this a password field whose text starts hidden, with a Show/Hide switch on the right.
     */
    fun onShowOrHidePassword() {
        // The text is hidden after the input type is set, because setting the input type also sets
        // the field's transformation.
        etContent.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        tvRightLabel.visibility = View.VISIBLE
        showPassword(false)
        // Each tap flips between hidden and shown.
        tvRightLabel.setOnClickListener { showPassword(!isPasswordShown) }
    }

    private fun showPassword(show: Boolean) {
        isPasswordShown = show
        etContent.transformationMethod =
            if (show) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
        // Changing the transformation moves the caret, so this puts it back at the end. For
        // example, 8 characters gives selection 8, and an empty field gives 0.
        etContent.setSelection(etContent.text?.length ?: 0)
        tvRightLabel.setText(if (show) R.string.hide else R.string.show)
    }

    /**
     * @return true, with the field's error shown, when the field holds only blanks
     */
    fun isEmpty(context: Context): Boolean {
        // Text of only spaces counts as empty.
        if (getContent().isNullOrBlank()) {
            showError(context.getString(R.string.error_required))
            return true
        }
        // A valid field clears any error shown earlier.
        hideError()
        return false
    }

    /**
     * A server address is valid when it names a host, with or without a port and an http:// or
     * https:// scheme (https is assumed when none is given).
     * @return true, with the field's error shown, when the address is empty or invalid
     */
    fun isInValidUrl(context: Context): Boolean {
        // isEmpty has already shown the required-field error, so the URL error never replaces it.
        if (isEmpty(context)) return true
        val text = getContent()!!.trim().lowercase()
        val valid = try {
            val uri = URI(if (text.contains("://")) text else "https://$text")
            (uri.scheme == "http" || uri.scheme == "https") && !uri.host.isNullOrEmpty()
        } catch (e: Exception) {
            // Any text that URI cannot parse counts as invalid.
            false
        }
        if (!valid) {
            showError(context.getString(R.string.error_invalid_url))
            return true
        }
        return false
    }

    private fun showError(message: String) {
        errorView.text = message
        errorView.visibility = View.VISIBLE
        // The underline turns red together with the error text. hideError restores the line color.
        vLine.setBackgroundColor(ContextCompat.getColor(context, R.color.colorRed))
    }

    private fun hideError() {
        // Typing calls this on every change, so nothing is redrawn when no error is shown.
        if (errorView.visibility == View.GONE) return
        errorView.visibility = View.GONE
        vLine.setBackgroundColor(ContextCompat.getColor(context, R.color.colorLine))
    }
}
