/*
 * Runs a screen for sharing a document through a public link: a switch turns the link on or off,
 * radio buttons choose edit or view-only access, and buttons copy the link, send or cancel.
 * onViewCreated binds the views, gets the view model and seeds its initial share state before
 * wiring listeners and observers. User actions call view-model methods and then recompute whether
 * Send is enabled by comparing the current controls against shareStateInitial. Observed LiveData
 * flows back into the radio group and the link field, and the field's end button copies the link
 * once it exists.
 */
package com.ixvizo.share

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.ixvizo.ui_elements.InputNewDesign
import com.dratavo.R
import torvalin.DialogUtils

class ShareLinkFragment : Fragment(R.layout.fragment_share_via_link_new_design) {

    /**
     * Assigned in onViewCreated, like the view fields below, so any handler that runs before then
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ShareViewModelNewDesign

    private lateinit var buttonCancel: Button
    private lateinit var buttonSend: Button
    private lateinit var inputLink: InputNewDesign
    private lateinit var switchEnablePublicLink: SwitchCompat
    private lateinit var radioGroupRole: RadioGroup
    private lateinit var radioButtonEdit: RadioButton
    private lateinit var radioButtonOnlyView: RadioButton
    private lateinit var textViewInfo: TextView

    /**
     * Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed; this is
     * called last, after every view field is assigned.
     */
    private fun observeViewModel() {

        with(viewModel) {
            recipientCanEditDocument.observe(viewLifecycleOwner) {
                onRecipientCanEditDocumentStateChanged(it)
            }
            shareableLink.observe(viewLifecycleOwner) {
                onShareableLinkChanged(it)
            }
        }
    }

    private fun onRadioEditClicked(v: View) {
        viewModel.changeEditingPermissions(true)
        updateSendButtonState()
    }

    private fun onRecipientCanEditDocumentStateChanged(canEdit: Boolean) {
        // RadioGroup.check does not fire the buttons' OnClickListeners, so this update never loops
        // back into changeEditingPermissions.
        radioGroupRole.check(if (canEdit) R.id.radioButtonEditAndComment else R.id.radioButtonOnlyView)
        updateSendButtonState()
    }

    /**
     * An empty link puts placeholder text in the field; a non-empty one is shown and, when the
     * view model asks for it, copied at once.
     */
    private fun onShareableLinkChanged(link: String) {
        if (link.isNotEmpty()) {
            inputLink.editText.setText(link)

            if (viewModel.shouldCopyLinkToClipboard) {
                copyLinkToClipboard()
                DialogUtils.showLinkCopiedMessage(
                    requireActivity(), null,
                    getString(R.string.share_link_is_copied), textViewInfo.top +
                            (activity as ShareActivityNewDesign).getActionBarHeight()
                )
            }
        } else {
            inputLink.editText.setText(getString(R.string.share_link_placeholder))
        }
    }

    private fun onRadioViewOnlyClicked(v: View) {
        viewModel.changeEditingPermissions(false)
        updateSendButtonState()
    }

    /**
     * Turning the switch off only shows a message and greys the field; the link is revoked later,
     * from Send or Cancel.
     */
    private fun onPublicLinkCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (!isChecked) {
            DialogUtils.showLinkDeactivatedMessage(
                requireActivity(), null,
                getString(R.string.share_link_deactivated), textViewInfo.top +
                        (activity as ShareActivityNewDesign).getActionBarHeight()
            )
        }

        // Set before updateShareLinkState so that the link produced by createLink is copied when
        // it arrives through onShareableLinkChanged.
        viewModel.shouldCopyLinkToClipboard = true
        updateShareLinkState(isChecked)
        updateSendButtonState()
    }

    // Send stays disabled only while both the link switch and the role match the initial state.
    private fun updateSendButtonState() {
        val linkShared = switchEnablePublicLink.isChecked
        val currentShareState = viewModel.shareStateInitial
        // Both flags are true while a value still equals its initial one. With initial
        // (linkIsShared false, canEdit false), turning the switch on makes the first flag false
        // and enables Send. A null initial state makes both flags false, so Send stays enabled.
        val sharedStateChanged =
            currentShareState != null && currentShareState.linkIsShared == linkShared
        val isEditChecked = radioButtonEdit.isChecked
        val isEditingChanged =
            currentShareState != null && currentShareState.canEdit == isEditChecked
        val isSendButtonEnabled = !(sharedStateChanged && isEditingChanged)
        buttonSend.isEnabled = isSendButtonEnabled
    }

    private fun copyLinkToClipboard() {
        // The field's text is copied as shown; an empty field leaves the clipboard unchanged.
        val copyText = inputLink.editText.text.toString()
        if (copyText.isEmpty()) {
            return
        }

        val clipboardManager =
            requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.setPrimaryClip(ClipData.newPlainText("label", copyText))
    }

    private fun onCopyLinkClicked(v: View) {
        copyLinkToClipboard()
        DialogUtils.showLinkCopiedMessage(
            requireActivity(), null, getString(R.string.link_copied_new_design),
            textViewInfo.top + (activity as ShareActivityNewDesign).getActionBarHeight()
        )
    }

    private fun updateShareLinkState(linkShared: Boolean) {
        // Only turning the link on calls the view model; turning it off changes appearance alone.
        if (linkShared) {
            viewModel.createLink()
        }
        updateLinkInputAppearance(linkShared)
    }

    private fun onCancelClicked(v: View) {
        val currentShareState = viewModel.shareStateInitial
        // When the link was not shared at the start, or the initial state is unknown, but the
        // switch is now on, the link made in this session is revoked and the activity is left
        // open. Every other case finishes the activity.
        if (currentShareState == null || !currentShareState.linkIsShared) {
            if (switchEnablePublicLink.isChecked) {
                viewModel.revokeSharingLink()
                return
            }
        }
        activity?.finish()
    }

    private fun onSendClicked(v: View) {
        // The switch alone decides between sharing and revoking; the chosen role is not read here.
        if (switchEnablePublicLink.isChecked) {
            viewModel.shareDocumentViaLink()
        } else {
            viewModel.revokeSharingLink()
        }
    }

    private fun updateLinkInputAppearance(linkGenerated: Boolean) {
        // Off shows a lock icon, grey text and a disabled copy button; on shows a copy icon, dark
        // text and an enabled button.
        inputLink.endButton.background = ContextCompat.getDrawable(
            requireContext(),
            if (linkGenerated) R.drawable.new_design_ic_copy else R.drawable.new_design_ic_lock_min
        )

        val textColorRes =
            if (linkGenerated) R.color.color_414141_newDesign else R.color.color_AAAAAA_newDesign
        val resultTextColor = ContextCompat.getColor(requireContext(), textColorRes)

        inputLink.inputTitle.setTextColor(resultTextColor)
        inputLink.editText.setTextColor(resultTextColor)
        inputLink.endButton.isEnabled = linkGenerated
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ShareViewModelNewDesign.create(requireActivity(), savedInstanceState)

        buttonCancel = view.findViewById(R.id.buttonCancel)
        buttonSend = view.findViewById(R.id.buttonSend)
        inputLink = view.findViewById(R.id.inputShareableLink)
        val linearLayoutLinkSettings =
            view.findViewById<LinearLayout>(R.id.linearLayoutLinkSettings)
        switchEnablePublicLink = view.findViewById(R.id.switchEnablePublicLink)
        textViewInfo = view.findViewById(R.id.textViewInfo)
        radioGroupRole = view.findViewById(R.id.radioGroupRole)
        radioButtonEdit = view.findViewById(R.id.radioButtonEditAndComment)
        radioButtonOnlyView = view.findViewById(R.id.radioButtonOnlyView)

        buttonCancel.setOnClickListener { onCancelClicked(it) }
        buttonSend.setOnClickListener { onSendClicked(it) }

        val shareType = viewModel.shareType
        // When shareType equals 2, existing link data is requested and the switch starts on.
        // Otherwise the initial state is built from two false values.
        if (shareType != null && shareType == 2) {
            viewModel.getShareDocumentLinkData(shareType)
            switchEnablePublicLink.isChecked = true
        } else {
            viewModel.shareStateInitial = ShareLinkState(false, false)
        }

        radioButtonEdit.setOnClickListener { onRadioEditClicked(it) }
        radioButtonOnlyView.setOnClickListener { onRadioViewOnlyClicked(it) }

        // Applied by hand because the switch may already have been set above, before any listener
        // exists.
        updateLinkInputAppearance(switchEnablePublicLink.isChecked)

        // Attached after the switch is set programmatically, so that first setting neither creates
        // a link nor shows a message.
        switchEnablePublicLink.setOnCheckedChangeListener { buttonView, isChecked ->
            onPublicLinkCheckedChanged(buttonView, isChecked)
        }
        inputLink.endButton.setOnClickListener { onCopyLinkClicked(it) }

        observeViewModel()
    }
}
