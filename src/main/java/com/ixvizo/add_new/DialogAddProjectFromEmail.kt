/*
 * A bottom dialog that shows the email returned by LoginManager.getDrataVoEmail() in an input,
 * lets the user copy it, and offers to add it to the device contacts. customizeDialog wires
 * everything onto the dialog the base class builds. Editing the text clears the input's error. The
 * end button copies the text and briefly swaps the add button for a message. The add button
 * validates the email, asks the hosting activity for contacts permissions, then calls
 * insertOrUpdateContact. That method looks the email up through getContactByEmail and opens either
 * an edit screen for the match or an insert screen with the email filled in.
 */
package com.ixvizo.add_new

import android.Manifest
import android.app.Dialog
import android.content.ContentUris
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds
import android.provider.ContactsContract.RawContacts
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.core.view.isVisible

import com.ixvizo.base.ActivityBaseNewDesign
import com.ixvizo.common.BottomDialogNewDesign
import com.ixvizo.my_account.copyToClipboardThen
import com.ixvizo.ui_elements.InputNewDesign
import com.dratavo.R
import com.dratavo.common_uses.AppUtils
import com.dratavo.mydocs.data.LoginManager

class DialogAddProjectFromEmail : BottomDialogNewDesign() {

    override fun getLayoutId() = R.layout.dialog_add_project_from_email

    override fun getTitle() = requireContext().getString(R.string.add_new_get_from_email)

    companion object {
        fun newInstance(dialogId: Int): DialogAddProjectFromEmail {
            return DialogAddProjectFromEmail().apply {
                arguments = Bundle().apply {
                    putInt("DIALOG_ID", dialogId)
                }
            }
        }
    }

    /**
     * Casts again on every access. It throws if the host is not an ActivityBaseNewDesign or if the
     * fragment is not attached.
     */
    val parentActivity: ActivityBaseNewDesign<*> get() = requireActivity() as ActivityBaseNewDesign<*>

    override fun customizeDialog(dialog: Dialog): Dialog {
        val resultDialog = super.customizeDialog(dialog)

        // Views are found on resultDialog, the dialog the base class returns, not on the dialog
        // passed in.
        val dialogEmail = resultDialog.findViewById<InputNewDesign>(R.id.inputEmail)

        resultDialog.findViewById<TextView>(R.id.textViewDescription).text =
            AppUtils.fromHtmlText(getString(R.string.add_from_email_text))

        dialogEmail.apply {
            editText.setText(LoginManager.getDrataVoEmail())
            editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Any edit clears a validation error shown earlier.
                    this@apply.setError(null)
                }
            })
            setOnEndButtonClickListener {
                val emailString = this.editText.text.toString()
                // Copies the current text, so any edits the user made are what goes to the
                // clipboard.
                emailString.copyToClipboardThen(requireActivity()) {
                    showPositiveMessage(
                        getString(R.string.copied_to_clipboard_new_design)
                    )
                }
            }
        }

        resultDialog.findViewById<Button>(R.id.buttonAddToContacts).setOnClickListener {
            val emailString = dialogEmail.editText.text.toString()
            // validate returns an error message or null. A message is shown on the input and ends
            // the click; null moves on to the permission request.
            InputNewDesign.EmailValidator().validate(requireContext(), emailString)?.apply {
                dialogEmail.setError(this)

            } ?: run {
                // Asks for both contacts permissions together. The second lambda runs the contact
                // flow, and the first opens a dialog that points the user to settings.
                parentActivity.requestPermission(
                    arrayOf(
                        Manifest.permission.WRITE_CONTACTS,
                        Manifest.permission.READ_CONTACTS
                    ), {
                        parentActivity.showGoToSettingsDialog(
                            getString(R.string.contacts_permission)
                        )
                    },
                    {
                        // Reads the input again instead of using emailString, so it uses the text
                        // as it is when this callback runs.
                        insertOrUpdateContact(dialogEmail.editText.text.toString())
                    }
                )
            }
        }
        return resultDialog
    }

    private fun insertOrUpdateContact(email: String) {
        // If a contact ID is found, that contact opens in the editor. Otherwise an insert screen
        // opens with the email filled in as a work address.
        getContactByEmail(email)?.run {
            val contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, this)
            startActivity(Intent(Intent.ACTION_EDIT).apply {
                data = contactUri
            })
        } ?: run {
            startActivity(Intent(ContactsContract.Intents.Insert.ACTION).apply {
                type = RawContacts.CONTENT_TYPE
                putExtra(ContactsContract.Intents.Insert.EMAIL, email)
                putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE, CommonDataKinds.Email.TYPE_WORK)
            })
        }
    }

    /**
     * Queries the email filter URI with the encoded address and returns the contact ID from the
     * first row. It returns null when the cursor is null or has no rows. Both branches close the
     * cursor.
     */
    private fun getContactByEmail(email: String): Long? {
        val uri: Uri = Uri.withAppendedPath(
            CommonDataKinds.Email.CONTENT_FILTER_URI,
            Uri.encode(email)
        )

        val cursor: Cursor? = parentActivity.contentResolver.query(
            uri,
            arrayOf(CommonDataKinds.Phone.CONTACT_ID),
            null,
            null,
            null
        )

        return if (cursor != null && cursor.count > 0) {
            cursor.moveToNext()
            val columnIndex = cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID)
            val contactId = cursor.getLong(columnIndex)
            cursor.close()
            contactId
        } else {
            cursor?.close()
            null
        }
    }

    // Briefly shows the message in place of the add-to-contacts button
    private fun showPositiveMessage(message: String) {
        dialog?.run {
            // Returns without doing anything if the container is missing or already visible, so a
            // second tap while the message shows starts no second timer.
            val containerView = findViewById<ViewGroup?>(R.id.message_container)?.takeIf { !it.isVisible }
                ?: return
            val addToContactsButton = dialog?.run { findViewById<View>(R.id.buttonAddToContacts) }
            addToContactsButton?.isVisible = false
            // The message goes into the container's second child, which must be a TextView or the
            // cast throws.
            containerView.apply {
                isVisible = true
                // After 2000 ms the container hides and the add button shows again.
                postDelayed(
                    {
                        isVisible = false
                        addToContactsButton?.isVisible = true
                    }, 2000
                )
            }.getChildAt(1)
                .run { this as TextView }
                .text = message
        }
    }
}
