/*
 * Lists the people an item is shared with by email, lets the user change each one's role or remove
 * them, and closes with a hint message once sharing ends. onCreate starts the view model with the
 * intent's project id and share type, then observes the recipient list, the save-button state and
 * one-shot events. A recipient is passed through a bottom menu's argument Bundle, and onItemChosen
 * maps the chosen item id to a role change or a removal. The unshare button opens a confirmation
 * dialog tagged UNSHARE_TAG, and onClickPositive unshares everyone when that tag comes back.
 */
package com.ixvizo.share.email_status

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.DrataVoApplication
import com.ixvizo.base.ActivityBaseNewDesign
import com.ixvizo.share.ShareEventType
import com.ixvizo.share.ShareModelNewDesign
import com.ixvizo.share.ShareViewModelNewDesign
import com.dratavo.R
import app.bottommenu.ActionMenuItem
import app.bottommenu.BottomMenuAdapter
import app.bottommenu.BottomMenuDialog
import app.bottommenu.DividerItem
import app.bottommenu.MenuItem2
import app.dialog3.CustomDialog
import app.dialog3.DialogManager
import com.dalreza.share.model.data.entities.ShareRecipient
import com.ixvizo.LiveDataEventObserver as EventObserver
import com.dalreza.share.model.data.ShareEditStatus

/**
 * Acts as the click listener for both the recipient rows and the bottom menu, so taps come back
 * through onSharedRecipientChosen and onItemChosen.
 */
class ShareViaEmailStatusActivityNewDesign :
    ActivityBaseNewDesign<ShareViewModelNewDesign>(),
    SharedRecipientStatusAdapter.OnSharedRecipientClickListener,
    BottomMenuAdapter.OnItemChosenListener {

    /**
     * Starts empty and is built in the field initializer, before onCreate runs;
     * onRecipientsChanged replaces its contents.
     */
    private val recipientsAdapter = SharedRecipientStatusAdapter(listOf(), this)

    lateinit var recyclerView: RecyclerView
    lateinit var saveButton: Button


    /** Return the model that will be used by the ViewModel. */
    override fun getModel(): ShareModelNewDesign {
        val api = DrataVoApplication.appComponent.apiHelper
        val prefs = DrataVoApplication.appComponent.userDataPreferenceHelper
        return ShareModelNewDesign(api, prefs)
    }

    override fun createViewModel(savedInstanceState: Bundle?): ShareViewModelNewDesign {
        return ShareViewModelNewDesign.create(this, savedInstanceState)
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_via_email_status_new_design)

        // Runs only on first creation, so recreating the activity does not restart the view model;
        // missing extras fall back to 0L and 0.
        if (savedInstanceState == null) {
            viewModel.onCreate(
                intent.getLongExtra(PROJECT_ID_KEY, 0L),
                intent.getIntExtra(SHARE_TYPE_KEY, 0))
        }

        // Toolbar with back button.
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener { onBackClicked(it) }

        // Adapter for showing recipients list:
        recyclerView = findViewById(R.id.recipientsList)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = recipientsAdapter

        saveButton = findViewById(R.id.button_save)
        saveButton.setOnClickListener { onSaveClicked(it) }

        // Called on every creation, including recreation, unlike viewModel.onCreate above.
        viewModel.getRecipientsShared()

        subscribeToLifecycle(viewModel.sharedRecipients) { onRecipientsChanged(it) }
        subscribeToLifecycle(viewModel.enableSaveButton) { onSaveEnabledChanged(it) }
        // Only the two unsharing-finished events are handled; any other event is ignored by this
        // screen.
        subscribeToLifecycle(viewModel.event, EventObserver {
            if (it == ShareEventType.UnsharingEmailFinished
                    || it == ShareEventType.UnsharingFolderEmailFinished) {
                val message = if (it == ShareEventType.UnsharingFolderEmailFinished) {
                    getString(R.string.share_folder_is_unshared)
                } else {
                    getString(R.string.share_document_is_unshared)
                }
                // The activity's own intent is returned as the result data, so the caller reads
                // HINT_MESSAGE from it.
                intent.putExtra(HINT_MESSAGE, message)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        })

        findViewById<Button>(R.id.button_unshare)
            .setOnClickListener { onUnshareClicked(it) }
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onSaveEnabledChanged(enabled: Boolean) {
        saveButton.isEnabled = enabled
    }

    private fun onRecipientsChanged(recipients: List<ShareRecipient>) {
        // A list of exactly one entry ends the screen, and the return skips updating the adapter.
        // An empty list does not match and is shown as an empty list.
        if (recipients.size == 1) {
            // Only one recipient left - report the unsharing and close the screen.

            val hintMessage =
                if (viewModel.isFolder) {
                    getString(R.string.share_folder_is_unshared)
                } else {
                    getString(R.string.share_document_is_unshared)
                }

            intent.putExtra(HINT_MESSAGE, hintMessage)
            setResult(Activity.RESULT_OK, intent)
            finish()
            return
        }

        recipientsAdapter.setItems(recipients)
        // The whole list is redrawn after the items are replaced.
        recipientsAdapter.notifyDataSetChanged()
    }

    /**
     * Recipient is clicked and we are asked to show bottom menu
     * for selection of role to assign, or option for unsharing.
     */
    override fun onSharedRecipientChosen(recipient: ShareRecipient) {
        // Pass the recipient to the menu through its arguments:
        val args = Bundle().apply { putSerializable(RECIPIENT_KEY, recipient) }

        // Item ids 0 to 3 must stay in step with the when in onItemChosen. isSelected marks the
        // current role: a CAN_VIEW recipient shows id 1 selected. The unshare item has no
        // selection state.
        BottomMenuDialog.create(supportFragmentManager)
            .setTitle(recipient.name)
            .setItems(listOf(
                ActionMenuItem(
                    title = getString(R.string.can_edit),
                    iconRes = R.drawable.new_design_ic_edit,
                    id = 0,
                    isSelected = recipient.editStatus == ShareEditStatus.CAN_EDIT
                ),
                ActionMenuItem(
                    title = getString(R.string.can_view),
                    iconRes = R.drawable.new_design_ic_view,
                    id = 1,
                    isSelected = recipient.editStatus == ShareEditStatus.CAN_VIEW
                ),
                ActionMenuItem(
                    title = getString(R.string.can_sign),
                    iconRes = R.drawable.new_design_ic_send_to_sign,
                    id = 2,
                    isSelected = recipient.editStatus == ShareEditStatus.CAN_SIGN
                ),
                DividerItem,
                ActionMenuItem(
                    title = getString(R.string.unshare_for_this_recipient),
                    iconRes = R.drawable.new_design_ic_user_delete,
                    id = 3
                )))
            .setArgs(args)
            .build()
            .show()
    }


    /** Handle selection of action. */
    override fun onItemChosen(item: MenuItem2, args: Bundle?, action: Int) {
        // args must carry the recipient stored in onSharedRecipientChosen; if it is null, the cast
        // to the non-null type throws.
        val recipient = args?.getSerializable(RECIPIENT_KEY) as ShareRecipient
        // Only ActionMenuItem entries carry an id. The divider is never treated as a choice here.
        val actionItem = item as ActionMenuItem

        // These codes must match the ids given to the menu items in onRecipientClick: 0
        // edit, 1 view, 2 sign, 3 unshare. An unknown code is ignored.
        when (actionItem.id) {
            0 -> {
                viewModel.changeRecipientRoleViaEmail(recipient, ShareEditStatus.CAN_EDIT)
            }
            1 -> {
                viewModel.changeRecipientRoleViaEmail(recipient, ShareEditStatus.CAN_VIEW)
            }
            2 -> {
                viewModel.changeRecipientRoleViaEmail(recipient, ShareEditStatus.CAN_SIGN)
            }
            3 -> {
                // Removing a single recipient calls the folder or document variant, chosen by
                // isFolder.
                if (viewModel.isFolder) {
                    viewModel.unshareFolderViaEmailForRecipient(recipient)
                } else {
                    viewModel.unshareDocumentViaEmailForRecipient(recipient)
                }

            }
        }
    }

    /** Save button is clicked. */
    private fun onSaveClicked(view: View) {
        // Whether this can be tapped follows enableSaveButton, observed in onCreate.
        viewModel.saveChanges()
    }

    /** Unshare button is clicked - show warning to user. */
    private fun onUnshareClicked(view: View) {
        // Exclude the owner:
        val onlyRecipients = recipientsAdapter.getItems().filter { it.role != ShareRecipient.RecipientRole.OWNER }

        // With one non-owner recipient, the text is formatted with that recipient's email.
        // Otherwise it uses the count, so three recipients give the several-recipients text with
        // 3, and zero also takes that branch with 0.
        val message =
            if (viewModel.isFolder) {
                if (onlyRecipients.size == 1) {
                    getString(R.string.share_unshare_folder_warning_one_recipient).format(onlyRecipients[0].email)
                } else {
                    getString(R.string.share_unshare_folder_warning_several_recipients).format(onlyRecipients.size)
                }
            } else {
                if (onlyRecipients.size == 1) {
                    getString(R.string.share_unshare_warning_one_recipient).format(onlyRecipients[0].email)
                } else {
                    getString(R.string.share_unshare_warning_several_recipients).format(onlyRecipients.size)
                }
            }

        // UNSHARE_TAG lets onClickPositive recognise this dialog. The plain message passed here is
        // then replaced by its HTML-parsed form.
        val dialog = CustomDialog.newEditableInstanceWithArgs(
            if (viewModel.isFolder) {
                getString(R.string.share_unshare_folder)
            } else {
                getString(R.string.unshare_document)
            },
            message,
            getString(R.string.unshare),
            getString(R.string.share_cancel),
            null, "", null, UNSHARE_TAG)

        // Show the message as HTML:
        dialog.setMessage(HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY))
        // Lets the user dismiss the warning without unsharing.
        dialog.isCancelable = true
        DialogManager.showDialog(supportFragmentManager, dialog, "")
    }

    /**
     * Confirming the dialog removes all recipients at once, unlike the per-recipient item in the
     * bottom menu. Callbacks with other tags do nothing.
     */
    override fun onClickPositive(arguments: Any?, dialogTag: Int) {
        if (dialogTag == UNSHARE_TAG) {
            if (viewModel.isFolder) {
                viewModel.unshareFolderViaEmail()
            } else {
                viewModel.unshareDocumentViaEmail()
            }
        }
    }

    /**
     * The intent keys name the extras read in onCreate and written for the result. RECIPIENT_KEY
     * is used only inside the menu's Bundle.
     */
    companion object {
        private const val PROJECT_ID_KEY = "PROJECT_ID_KEY"
        private const val SHARE_TYPE_KEY = "SHARE_TYPE_KEY"
        private const val HINT_MESSAGE = "HINT_MESSAGE"
        private const val RECIPIENT_KEY = "RECIPIENT_KEY"
        private const val UNSHARE_TAG = 200
    }
}
