/*
 * Lets the user build a list of email recipients, each shown as a removable Chip in a
 * FlexboxLayout, with a text field for typing new addresses. Typed text goes through addEmail when
 * Enter is pressed or focus leaves the field. addEmail rejects the sender's own address, malformed
 * addresses and duplicates, and otherwise appends the address to recipients. setList then makes
 * the chips match that list. Chip positions and recipients indices are kept aligned, and the flex
 * layout's last child always stays after the chips. The list and sender address are carried across
 * recreation by RecipientsSavedState.
 */
package com.ixvizo.email

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Patterns
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import attrs.StyleableIds
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.chip.Chip
import com.dratavo.R
import com.dratavo.common_uses.AppUtils

class EmailRecipientChooserNewDesign(cont: Context, set: AttributeSet?) : LinearLayout(cont, set) {
    /**
     * Read once in init by setAttributeTitle.
     */
    val typedArray: TypedArray

    /**
     * Accepted addresses in display order; index i matches the i-th child of flexLayout.
     */
    var recipients: MutableList<String> = ArrayList()
    var senderEmail: String = ""

    var chooserTitle: TextView
    var flexLayout: FlexboxLayout
    var buttonChooseContact: ImageButton
    var editText: EditText
    var errorMessage: TextView

    init {
        typedArray = context.obtainStyledAttributes(set, StyleableIds.EmailRecipientChooserNewDesign, 0, 0)

        LayoutInflater.from(context).inflate(R.layout.new_design_email_recipient_chooser, this, true)

        chooserTitle = findViewById(com.appsflyer.R.id.title)
        flexLayout = findViewById(R.id.flexList)
        buttonChooseContact = findViewById(R.id.buttonOpenAddressbook)
        editText = findViewById(R.id.inputEmail)
        errorMessage = findViewById(R.id.errorMessage)

        // These calls use the view fields, so they must run after the findViewById lookups above.
        setAttributeTitle(typedArray)
        bindKeyListener()
        bindFocusListener()
        assignEditTextId()

        // Any edit hides the error, so a message stays visible only until the user types again.
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                setError(null)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Inserts the chip at childCount - 1, just before the flex layout's last child, so chip
     * indices stay equal to recipients indices.
     */
    private fun addChip(text: String) {
        val chip = Chip(context).apply {
            this.text = text
            closeIcon = ContextCompat.getDrawable(this@EmailRecipientChooserNewDesign.context, R.drawable.new_design_ic_close_white_16_16)
            closeIconTint = ColorStateList.valueOf(ContextCompat.getColor(this@EmailRecipientChooserNewDesign.context, R.color.color_414141_newDesign))
            closeIconSize = AppUtils.dpToPixels(12, this@EmailRecipientChooserNewDesign.context).toFloat()
            shapeAppearanceModel = this.shapeAppearanceModel.withCornerSize(AppUtils.dpToPixels(14, this@EmailRecipientChooserNewDesign.context).toFloat())
            isCloseIconVisible = true
            isClickable = true
            isCheckable = false
            setOnCloseIconClickListener { view ->
                val index = flexLayout.indexOfChild(this)
                recipients.removeAt(index)
                flexLayout.removeView(view)
            }
        }

        flexLayout.addView(chip, flexLayout.childCount - 1)

        (chip.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            val bottomPx = AppUtils.dpToPixels(4, context)
            val rightPx = AppUtils.dpToPixels(4, context)
            setMargins(leftMargin, topMargin, rightPx, bottomPx)
        }

        chip.setEnsureMinTouchTargetSize(false)
    }

    /**
     * Index 0 is the first attribute in the styleable array; when it has no title, the title view
     * is hidden with GONE.
     */
    private fun setAttributeTitle(array: TypedArray) {
        array.getString(0)
            ?.let { title ->
                chooserTitle.text = title
            }
            ?: run {
                chooserTitle.visibility = View.GONE
            }
    }

    private fun assignEditTextId() {
        // Offsets the input's id by this view's own id, so choosers with distinct ids give their
        // inputs distinct ids.
        editText.id += id
    }


    fun bindKeyListener() {
        // Only Enter key-down submits; returning true consumes it, and all other keys return false
        // and pass through.
        editText.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN &&
                    keyCode == KeyEvent.KEYCODE_ENTER) {

                addEmail(editText.text.toString())
                true

            } else false
        }
    }

    fun bindFocusListener() {
        // Losing focus also submits, so typed text is not silently left unadded.
        editText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                addEmail(editText.text.toString())
            }
        }
    }

    /**
     * Returns the error text, or "" on success or empty input. shouldDisplayErrors = false lets a
     * caller validate without showing the message. The checks run in order: sender first, then
     * format, then duplicates, so a valid address equal to senderEmail gets the self error.
     */
    fun addEmail(email: String, shouldDisplayErrors: Boolean = true): String {
        val EmailErrorString: String = when {
            email.isNotEmpty() -> {
                when {
                    email == senderEmail -> {
                        context.getString(R.string.share_you_cant_add_yourself).apply {
                            if (shouldDisplayErrors) setError(this)
                        }
                    }
                    !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> {
                        context.getString(R.string.not_valid_email_error).apply {
                            if (shouldDisplayErrors) setError(this)
                        }
                    }
                    recipients.contains(email) -> {
                        context.getString(R.string.l2f_error_email_already_added).apply {
                            if (shouldDisplayErrors) setError(context.getString(R.string.l2f_error_email_already_added))
                        }
                    }
                    else -> {
                        recipients.add(email)
                        // Clearing the field fires the TextWatcher, which hides any error.
                        editText.setText("")
                        setList(recipients)
                        ""
                    }
                }
            }
            else -> ""
        }
        return EmailErrorString
    }

    override fun onSaveInstanceState(): Parcelable? {
        val parcelable = RecipientsSavedState(super.onSaveInstanceState())
        with(parcelable) {
            recipients = this@EmailRecipientChooserNewDesign.recipients
            senderEmail = this@EmailRecipientChooserNewDesign.senderEmail
        }
        return parcelable
    }

    /**
     * Assumes the state came from onSaveInstanceState. Saved addresses are appended to the current
     * list, then setList builds the chips.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        val ss = state as RecipientsSavedState
        super.onRestoreInstanceState(ss as Parcelable)

        recipients.addAll(ss.recipients)
        senderEmail = ss.senderEmail
        setList(recipients)

    }

    /**
     * Null or empty hides the view; the text is assigned either way.
     */
    fun setError(message: String?) {
        errorMessage
                .apply {
                    visibility = if (message.isNullOrEmpty()) View.GONE
                    else View.VISIBLE
                }
                .text = message
    }

    /**
     * Reconciles chips with the list instead of recreating them: it trims surplus chips from the
     * end, appends missing ones, then rewrites any text that differs.
     */
    fun setList(emailList: List<String>) {
        // Minus one excludes the trailing non-chip child.
        val chipsCount = flexLayout.childCount - 1
        if (chipsCount > emailList.size) {
            for (i in emailList.size until chipsCount) {
                // Children shift left after each removal, so the same index is removed repeatedly.
                // For example, with 3 chips and a 1-item list, index 1 is removed twice.
                flexLayout.removeViewAt(emailList.size)
            }
        } else if (chipsCount < emailList.size) {
            for (i in chipsCount until emailList.size) {
                addChip(emailList[i])
            }
        }

        emailList.forEachIndexed { index, email ->
            (flexLayout.getChildAt(index) as Chip).apply {
                if (!text.equals(email)) {
                    text = email
                }
            }
        }
    }


    /**
     * Parcels the recipients list and then the sender after the base view state.
     */
    class RecipientsSavedState : View.BaseSavedState {

        var recipients: List<String> = ArrayList()
        var senderEmail: String = ""

        companion object {
            @JvmField
            val CREATOR = SavedStateCreator()
        }

        constructor(parcelable: Parcelable?) : super(parcelable)

        private constructor(parcel: Parcel) : super(parcel) {
            // Fills the ArrayList the field starts with; the reads must mirror the write order in
            // writeToParcel.
            parcel.readList(recipients, String::class.java.classLoader)
            senderEmail = parcel.readString() ?: ""
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeList(recipients)
            out.writeString(senderEmail)
        }

        class SavedStateCreator : Parcelable.Creator<RecipientsSavedState> {
            override fun createFromParcel(source: Parcel): RecipientsSavedState {
                return RecipientsSavedState(source)
            }

            override fun newArray(size: Int): Array<RecipientsSavedState?> {
                return arrayOfNulls(size)
            }

        }
    }
}
