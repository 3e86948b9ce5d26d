/*
 * Screen for composing a fax: it collects the number, recipient name, company, subject and cover
 * message, and sends them with a project id through the view model's sendFax. The number and name
 * can be filled from an address book activity, whose result comes back through
 * addressBookLauncher, registered under a request code. On first creation the subject and message
 * get default texts, and a blank number field is prefilled with "+1". Finishing sets RESULT_OK
 * every time and slides the screen out to the right.
 */
package com.ixvizo.fax

import app.dialog2.ActivityResultKt.registerActivityForResult
import app.dialog2.ActivityResultKt.startActivityWithListeners
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import com.DrataVoApplication
import com.ixvizo.base.ActivityBaseNewDesign
import com.ixvizo.ui_elements.InputNewDesign
import com.dratavo.R
import com.dalreza.addressbook.AddressBookActivity
import com.dalreza.s2s.model.data.AddressBookRecipient
import com.ixvizo.ui_elements.setupPhoneField
import com.ixvizo.fax.FaxModelNewDesign

open class FaxActivityNewDesign : ActivityBaseNewDesign<FaxViewModelNewDesign>() {
    /**
     * Comes from the "key_project_id" extra, or "" when absent, and is passed to sendFax.
     */
    private var projectId: String = ""

    /**
     * These lazy lookups resolve on first access, which has to come after setContentView.
     */
    private val sendButton by lazy { findViewById<Button>(R.id.buttonSend) }

    private val faxNumberInput by lazy { 
        findViewById<InputNewDesign>(R.id.inputFaxNumber) 
    }
    private val recipientNameInput by lazy { 
        findViewById<InputNewDesign>(R.id.inputRecipientName)
    }
    private val companyNameInput by lazy { 
        findViewById<InputNewDesign>(R.id.inputRecipientCompany)
    }
    private val subjectInput by lazy { 
        findViewById<InputNewDesign>(R.id.inputSubject)
    }
    private val coverMessageInput by lazy { 
        findViewById<InputNewDesign>(R.id.inputCoverMessage)
    }

    /**
     * On RESULT_OK, reads the serialized AddressBookRecipient under "RECIPIENT_KEY" and copies its
     * fax and contact name into the inputs; other result codes are ignored.
     */
    private val addressBookLauncher = registerActivityForResult(this) { activityResult ->
        when (activityResult.resultCode) {
            Activity.RESULT_OK -> {
                val recipient = activityResult.data?.getSerializableExtra("RECIPIENT_KEY") as AddressBookRecipient
                (activityResult.data?.getSerializableExtra("RECIPIENT_KEY") as AddressBookRecipient).let {
                    faxNumberInput.editText.setText(it.fax)
                    recipientNameInput.editText.setText(it.contactName)
                }
            }
            else -> { }
        }
    }

    /**
     * The base class receives this map through getOnActivityResultListeners; the address book is
     * started under the same key.
     */
    private val activityResultListeners: Map<Int, ActivityResultLauncher<Intent>> =
        mapOf(CHOOSE_ADDRESSBOOK_REQUEST_CODE to addressBookLauncher)

    override fun getOnActivityResultListeners() = activityResultListeners

    override fun getModel(): Any {
        val api = DrataVoApplication.appComponent.apiHelper
        val userDataPreferenceHelper = DrataVoApplication.appComponent.userDataPreferenceHelper
        val appDataManager = DrataVoApplication.appComponent.appDataManager
        return FaxModelNewDesign(api, userDataPreferenceHelper, appDataManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Slide-in from the right, paired with the slide-out in finish.
        overridePendingTransition(R.anim.new_design_enter_from_right, R.anim.new_design_no_animation)
        setContentView(R.layout.activity_fax_new_design)
        projectId = intent.getStringExtra("key_project_id") ?: ""
        
        // Default subject and message on first creation
        if (savedInstanceState == null) {
            subjectInput.editText.setText(getString(R.string.default_subject_email))
            coverMessageInput.editText.setText(getString(R.string.default_message_new_design))
        }
        
        // Checked shows the customization block; unchecked uses GONE so it takes no space.
        findViewById<SwitchCompat>(R.id.switchCoverLetterCustomization)
                .setOnCheckedChangeListener { _, isChecked ->
                    findViewById<ViewGroup>(R.id.layoutLetterCustomization).visibility =
                            if (isChecked) View.VISIBLE else View.GONE
                }

        // Opens the address book to pick a fax recipient
        faxNumberInput.setOnEndButtonClickListener {
            startActivityWithListeners(
                    this,
                    AddressBookActivity.newIntent(this),
                    CHOOSE_ADDRESSBOOK_REQUEST_CODE)
        }

        // Every non-digit is stripped from the number before sending, e.g. "+1 (555) 123-4567"
        // becomes "15551234567".
        sendButton.setOnClickListener {
            viewModel.sendFax(
                    faxNumberInput.editText.text.replace("[^\\d]".toRegex(), ""),
                    recipientNameInput.editText.text.toString(),
                    companyNameInput.editText.text.toString(),
                    subjectInput.editText.text.toString(),
                    coverMessageInput.editText.text.toString(),
                    projectId)
        }
        
        findViewById<Toolbar>(R.id.toolbar).apply {
            setSupportActionBar(this)
            setNavigationOnClickListener { finish() }
        }
        // A field holding just "+1" counts as empty, so it is set to "+1" both when blank and when
        // already "+1".
        if (getSanitizedFaxNumber().isEmpty())
            faxNumberInput.editText.setText("+1")
        
        faxNumberInput.setupPhoneField(faxNumberInput.editText.text.toString())
    }

    /**
     * Returns "" when the text is exactly "+1", otherwise the raw text.
     */
    private fun getSanitizedFaxNumber(): String {
        return if(faxNumberInput.editText.text.toString() == "+1") {
            ""
        } else {
            faxNumberInput.editText.text.toString()
        }
    }

    override fun onClickPositive(data: Any?, requestCode: Int) {
        super.onClickPositive(data, requestCode)
        // Only a positive click for request code 197667 closes the screen; other codes get just
        // the base handling.
        if (requestCode == 197667) {
            finish()
        }
    }

    /**
     * Toolbar navigation also goes through here, so leaving the screen always reports RESULT_OK.
     * The transition is set after super.finish() so the exit slides to the right.
     */
    override fun finish() {
        setResult(Activity.RESULT_OK)
        super.finish()
        overridePendingTransition(R.anim.new_design_no_animation, R.anim.new_design_exit_to_right)
    }

    companion object {
        /**
         * Key of the address book launcher in activityResultListeners.
         */
        private const val CHOOSE_ADDRESSBOOK_REQUEST_CODE = 1
    }
}
