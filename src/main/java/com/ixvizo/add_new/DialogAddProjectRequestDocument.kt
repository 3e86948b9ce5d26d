/*
 * Shows a bottom dialog that asks for an email address and a message. The message starts with a
 * default text, and the description is rendered from HTML. The email can be typed in or picked
 * from AddressBookActivity, whose result arrives in onActivityResult and is written into the same
 * field. Tapping the action button runs InputNewDesign.EmailValidator. If the address is valid,
 * the email and message go to setDialogResult under EMAIL_KEY and MESSAGE_KEY.
 */
package com.ixvizo.add_new

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.TextView
import com.ixvizo.common.BottomDialogNewDesign
import com.ixvizo.ui_elements.InputNewDesign
import com.dratavo.R
import com.dratavo.common_uses.AppUtils
import com.dalreza.addressbook.AddressBookActivity
import com.dalreza.s2s.model.data.AddressBookRecipient

class DialogAddProjectRequestDocument : BottomDialogNewDesign() {
    override fun getTitle(): String = requireContext().getString(R.string.add_new_request_document)

    override fun getLayoutId(): Int = R.layout.dialog_add_project_request_document

    /**
     * This is a field rather than a local because onActivityResult writes the picked address into
     * it. It is assigned in customizeDialog, and reading it before that has run throws.
     */
    lateinit var inputEmail: InputNewDesign

    override fun customizeDialog(dialog: Dialog): Dialog =
        super.customizeDialog(dialog).apply {
            inputEmail = findViewById(R.id.inputEmail)!!
            val buttonAction = findViewById<Button>(R.id.buttonAction)!!
            val inputMessage = findViewById<InputNewDesign>(R.id.inputMessage)!!
            findViewById<TextView>(R.id.textViewDescription)!!.text = AppUtils.fromHtmlText(getString(R.string.add_from_email_request_document_description))
            inputMessage.editText.setText(getString(R.string.add_from_email_request_document_message))

            (inputEmail.editText as TextView).addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    inputEmail.setError(null)
                    // Enables the action button only while the field holds some non-whitespace
                    // text. This runs only when the text changes, so before the first edit the
                    // button's state comes from the layout.
                    buttonAction.isEnabled = !s.isNullOrBlank()
                }
            })

            inputEmail.setOnEndButtonClickListener {
                // The chosen contact comes back through onActivityResult with
                // SELECT_RECIPIENT_REQUEST_CODE.
                startActivityForResult(AddressBookActivity.getIntent(requireContext()), SELECT_RECIPIENT_REQUEST_CODE)
            }

            findViewById<Button>(R.id.buttonAction)!!.setOnClickListener {
                val inputValue = inputEmail.editText.text.toString()
                // validate returns null for an accepted address and an error text otherwise. The
                // error is shown on the field and the dialog stays open.
                val error = InputNewDesign.EmailValidator().validate(requireContext(), inputValue)
                if (error != null)
                    inputEmail.setError(error)
                else
                    setDialogResult(Bundle().apply {
                        putString(EMAIL_KEY, inputValue)
                        putString(MESSAGE_KEY, inputMessage.editText.text.toString())
                    })
            }
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and cancelled picks are ignored, which leaves the field unchanged.
        if (requestCode == SELECT_RECIPIENT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val recipient = data?.getSerializableExtra("RECIPIENT_KEY") as AddressBookRecipient
            // Setting the text fires the TextWatcher. That clears any error and enables the button
            // when the email is not blank.
            inputEmail.editText.setText(recipient.email)
        }
    }


    companion object {
        const val SELECT_RECIPIENT_REQUEST_CODE = 1

        const val EMAIL_KEY = "EMAIL"
        const val MESSAGE_KEY = "MESSAGE"

        fun newInstance(dialogId: Int) =
            DialogAddProjectRequestDocument().apply { arguments = Bundle().apply { putInt("DIALOG_ID", dialogId) } }
    }
}
