/*
 * Runs a screen for adding, editing or viewing one address-book contact with name, email and fax
 * fields. On a fresh start it reads a mode and optional prefilled values from the launching intent
 * into the view model. It then wires text and focus listeners that send the field contents to the
 * view model for validation and enablement checks. The view model answers through observed values:
 * error messages shown on the fields, the confirm button's enabled state, and a completion event
 * that sets RESULT_OK and closes the screen. Fax text always passes through getFaxNumber first, so
 * a lone "+1" prefix is sent as empty.
 */
package com.ixvizo.addressbook

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import com.ixvizo.ui_elements.setupPhoneField
import com.ixvizo.ui_elements.extractDigits
import com.DrataVoApplication
import com.ixvizo.base.ActivityBaseNewDesign
import com.ixvizo.ui_elements.InputNewDesign
import com.dratavo.R

import com.dalreza.s2s.model.data.AddressBookRecipient
import com.ixvizo.LiveDataEvent as Event
import com.ixvizo.LiveDataEventObserver as EventObserver
import com.dalreza.addressbook.model.AddressBookModel

class AddEditContactActivityNewDesign :
    ActivityBaseNewDesign<AddEditContactViewModelNewDesign>() {

    /**
     * The lookups are lazy and their results are cached, so the first access must come after
     * setContentView in onCreate.
     */
    private val nameInputLazy: Lazy<InputNewDesign> = lazy { findViewById(R.id.inputName) }
    private val emailInputLazy: Lazy<InputNewDesign> = lazy { findViewById(R.id.inputEmail) }
    private val faxInputLazy: Lazy<InputNewDesign> = lazy { findViewById(R.id.inputFaxNumber) }

    private val toolBarLazy: Lazy<Toolbar> = lazy { findViewById(R.id.toolbar) }

    private val nameInput: InputNewDesign by nameInputLazy
    private val emailInput: InputNewDesign by emailInputLazy
    private val faxInput: InputNewDesign by faxInputLazy

    private val toolBar: Toolbar by toolBarLazy

    /**
     * Returns a new AddressBookModel built from this activity and the app component's apiHelper.
     */
    override fun getModel(): Any {
        return AddressBookModel(
            this,
            DrataVoApplication.getAppComponent().apiHelper
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(
            R.anim.new_design_enter_from_right,
            R.anim.new_design_no_animation
        )
        setContentView(R.layout.activity_addressbook_add_edit_new_design)

        // Intent values are applied only when there is no saved state, so a recreated activity
        // does not overwrite its fields from the intent. The loader event is set to false at the
        // same point.
        if (savedInstanceState == null) {
            intent.also(this::populateFromIntent)
            viewModel.loader.value = Event(false)
        }

        // Mode 3 shows the contact read-only
        if (viewModel.editingMode == 3) {
            nameInput.setIsEnabled(false)
            emailInput.setIsEnabled(false)
            faxInput.setIsEnabled(false)
        }

        findViewById<Button>(R.id.buttonConfirm).setOnClickListener {
            // A click does nothing more when validateEMail rejects the current email text.
            if (!viewModel.validateEMail(emailInput.editText.text.toString())) {
                return@setOnClickListener
            }
            // In mode 2 the recipient loaded from the intent is changed in place before
            // editContactAtAddressBook is called. Because of the safe calls, a null recipient
            // skips the assignments. Every other mode creates a new contact from the raw field
            // values.
            if (viewModel.editingMode == 2) {
                val recipient = viewModel.recipient
                recipient?.contactName = nameInput.editText.text.toString()
                recipient?.email = emailInput.editText.text.toString()
                recipient?.fax = getFaxNumber()
                viewModel.editContactAtAddressBook()
            } else {
                viewModel.addContactToAddressBook(
                    nameInput.editText.text.toString(),
                    emailInput.editText.text.toString(),
                    getFaxNumber()
                )
            }
        }

        // Only a true completion value closes the screen with RESULT_OK; a false value leaves it
        // open.
        subscribeToLifecycle(viewModel.eventActionCompleted, EventObserver<Boolean> { completed ->
            if (completed) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        })

        emailInput.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Typing clears the stored error, so the message stays hidden until the field next
                // loses focus and is validated.
                viewModel.emailIsInvalid.value = ""
                refreshConfirmState()
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        faxInput.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                viewModel.faxIsInvalid.value = ""
                refreshConfirmState()
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        nameInput.editText.requestFocus()
        nameInput.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                refreshConfirmState()
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        nameInput.setOnEditTextFocusChangeListener { _, hasFocus ->
            if (!hasFocus) refreshConfirmState()
        }

        // Email and fax are validated only when their field loses focus; the results come back
        // through emailIsInvalid and faxIsInvalid.
        emailInput.setOnEditTextFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                viewModel.validateEMail(emailInput.editText.text.toString())
            }
        }

        faxInput.setOnEditTextFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                viewModel.validateFax(getFaxNumber())
            }
        }

        subscribeToLifecycle(viewModel.addEditContactIsAllowed) { allowed ->
            val confirm = findViewById<Button>(R.id.buttonConfirm)
            confirm.isEnabled = allowed
        }

        // Each new message is shown on the field and also re-runs the enablement check, so the
        // confirm button tracks the error state.
        subscribeToLifecycle(viewModel.emailIsInvalid) { message ->
            emailInput.setError(message)
            refreshConfirmState()
        }

        subscribeToLifecycle(viewModel.faxIsInvalid) { message ->
            faxInput.setError(message)
            refreshConfirmState()
        }

        setSupportActionBar(toolBar)
        toolBar.setNavigationOnClickListener { finish() }

        // An empty fax field is given the "+1" prefix before setupPhoneField runs; getFaxNumber
        // treats that bare prefix as no number.
        if (getFaxNumber().isEmpty()) {
            faxInput.editText.setText("+1")
        }
        faxInput.setupPhoneField(faxInput.editText.text.toString())
        faxInput.setValidator(null)
    }

    private fun populateFromIntent(intent: Intent) {
        // The mode defaults to 1 when the MODE extra is missing. Mode 3 gets the same title as
        // mode 1 but is made read-only in onCreate, and any other value leaves the title
        // unchanged.
        val mode = intent.getIntExtra("MODE", 1)
        viewModel.editingMode = mode
        when (mode) {
            1 -> {
                toolBar.title = getString(R.string.add_new_contact)
            }
            2 -> {
                toolBar.title = getString(R.string.address_book_edit_contact)
            }
            3 -> {
                toolBar.title = getString(R.string.add_new_contact)
            }
        }
        // Recipient values are set first, so any NAME, EMAIL or FAX extras below overwrite the
        // matching fields.
        if (intent.hasExtra("EDITED_RECIPIENT")) {
            viewModel.recipient =
                intent.getSerializableExtra("EDITED_RECIPIENT") as AddressBookRecipient
            val recipient = viewModel.recipient
            emailInput.editText.setText(recipient?.email)
            nameInput.editText.setText(recipient?.contactName)
            faxInput.editText.setText(recipient?.fax)
        }
        if (intent.hasExtra("NAME")) {
            nameInput.editText.setText(intent.getStringExtra("NAME"))
        }
        if (intent.hasExtra("EMAIL")) {
            emailInput.editText.setText(intent.getStringExtra("EMAIL"))
        }
        if (intent.hasExtra("FAX")) {
            faxInput.editText.setText(intent.getStringExtra("FAX"))
        }
    }

    // A bare "+1" prefix counts as no fax number
    private fun getFaxNumber() =
        if (faxInput.editText.text.toString() == "+1") {
            ""
        } else {
            // Any other text is reduced to the digits returned by extractDigits, so formatting
            // characters never reach the view model.
            faxInput.editText.text.extractDigits().toString()
        }

    /**
     * Sends the current email, name and fax to checkAddEditContactIsEnabled; the answer comes back
     * through addEditContactIsAllowed and toggles the confirm button.
     */
    private fun refreshConfirmState() {
        viewModel.checkAddEditContactIsEnabled(
            emailInput.editText.text.toString(),
            nameInput.editText.text.toString(),
            getFaxNumber()
        )
    }

    /**
     * The exit animation is set after super.finish and mirrors the enter animation from onCreate;
     * toolbar navigation also closes the screen through this override.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(
            R.anim.new_design_no_animation,
            R.anim.new_design_exit_to_right
        )
    }

    companion object
}
