/*
 * Manages the screen for sharing a document by public link: a switch turns the link on or off,
 * radio buttons pick edit or view-only access, Send applies the choice, and Cancel closes or
 * revokes. All share state lives in the view model; the fragment pushes changes through its
 * methods and mirrors its LiveData back into the views. The Send button is enabled only while the
 * switch or the chosen role differs from shareStateInitial. onViewCreated must bind every view
 * before it sets listeners or subscribes, because both touch the views.
 */
package com.ixvizo.share

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.ixvizo.ui_elements.InputNewDesign
import com.ixvizo.ui_elements.SnackBarNewDesign
import com.dratavo.R

class ShareViaLinkFragmentNewDesign : Fragment(R.layout.fragment_share_via_link_new_design) {

    private lateinit var viewModel: ShareViewModelNewDesign

    private lateinit var switchEnablePublicLink: SwitchCompat
    private lateinit var linearLayoutLinkSettings: LinearLayout
    private lateinit var textViewInfo: TextView
    private lateinit var inputLink: InputNewDesign
    private lateinit var buttonSend: Button
    private lateinit var buttonCancel: Button
    private lateinit var radioButtonEdit: RadioButton
    private lateinit var radioButtonOnlyView: RadioButton
    private lateinit var radioGroupRole: RadioGroup

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fetched first, since every listener and the shareType check below read it.
        viewModel = ShareViewModelNewDesign.getInstance(requireActivity(), savedInstanceState)

        buttonCancel = view.findViewById(R.id.buttonCancel)
        buttonSend = view.findViewById(R.id.buttonSend)
        inputLink = view.findViewById(R.id.inputShareableLink)
        linearLayoutLinkSettings = view.findViewById(R.id.linearLayoutLinkSettings)
        switchEnablePublicLink = view.findViewById(R.id.switchEnablePublicLink)
        textViewInfo = view.findViewById(R.id.textViewInfo)
        radioGroupRole = view.findViewById(R.id.radioGroupRole)
        radioButtonEdit = view.findViewById(R.id.radioButtonEditAndComment)
        radioButtonOnlyView = view.findViewById(R.id.radioButtonOnlyView)

        // Closes right away if the link was already shared on entry or the switch is off.
        // Otherwise the link was switched on during this visit and gets revoked. Example: initial
        // linkIsShared false with the switch on leads to a revoke.
        buttonCancel.setOnClickListener {
            val initialShareState = viewModel.shareStateInitial
            if (initialShareState?.linkIsShared == true || switchEnablePublicLink.isChecked.not()) {
                activity?.finish()
            } else {
                viewModel.revokeSharingLink()
            }
        }
        // Applies the current switch position: share when on, revoke when off.
        buttonSend.setOnClickListener {
            if (switchEnablePublicLink.isChecked) {
                viewModel.shareDocumentViaLink()
            } else {
                viewModel.revokeSharingLink()
            }
        }

        // For shareType 2 the switch is checked before its listener is attached below, so this
        // does not run createLink or show the deactivation hint.
        if (viewModel.shareType == 2) {
            viewModel.getShareDocumentLinkData(viewModel.shareType!!)
            switchEnablePublicLink.isChecked = true
        } else {
            // Any other type starts from a state built from two false values, so the first change
            // enables Send.
            viewModel.shareStateInitial = ShareLinkState(false, false)
        }

        radioButtonEdit.setOnClickListener {
            viewModel.changeEditingPermissions(true)
            checkDoneAvailable()
        }
        radioButtonOnlyView.setOnClickListener {
            viewModel.changeEditingPermissions(false)
            checkDoneAvailable()
        }

        // Sets up the input once from the starting switch position, because the change listener is
        // not attached yet.
        val linkIsEnabled = switchEnablePublicLink.isChecked
        setUIAfterEnablePublicLink(linkIsEnabled)
        switchEnablePublicLink.setOnCheckedChangeListener { _, checked ->
            if (!checked) {
                SnackBarNewDesign.showNegativeHint(
                    requireActivity(),
                    message = getString(R.string.share_link_deactivated),
                    topOffset = textViewInfo.top + (activity as ShareActivityNewDesign).toolbarHeight
                )
            }
            // Makes the next non-empty link the view model emits get copied to the clipboard
            // automatically.
            viewModel.shouldCopyLinkToClipboard = true
            onChangeEnablePublicLink(checked)
            checkDoneAvailable()
        }

        inputLink.endButton.setOnClickListener {
            copyLinkToClipboard()
        }

        subscribeToData()
    }

    /**
     * Enables the send button only when the link settings differ from the initial share state
     */
    private fun checkDoneAvailable() {
        // Example: the initial state is shared and view-only. Choosing edit enables Send, and
        // choosing view-only again disables it. If shareStateInitial is null, both comparisons are
        // unequal, so Send is enabled.
        val linkShouldBeShared = switchEnablePublicLink.isChecked
        buttonSend.isEnabled = when {
            viewModel.shareStateInitial?.linkIsShared != linkShouldBeShared -> true
            viewModel.shareStateInitial?.canEdit != radioButtonEdit.isChecked -> true
            else -> false
        }
    }

    private fun subscribeToData() {
        // RadioGroup.check does not fire the radio buttons' click listeners, so this update is not
        // sent back to changeEditingPermissions.
        viewModel.recipientCanEditDocument.observe(viewLifecycleOwner, {
            radioGroupRole.check(if (it) R.id.radioButtonEditAndComment else R.id.radioButtonOnlyView)
            checkDoneAvailable()
        })

        viewModel.shareableLink.observe(viewLifecycleOwner, {
            // An empty link shows the placeholder text instead of a blank field.
            if (it.isNotEmpty()) {
                inputLink.editText.setText(it)
                if (viewModel.shouldCopyLinkToClipboard) {
                    copyLinkToClipboard()
                }
            } else {
                inputLink.editText.setText(getString(R.string.share_link_placeholder))
            }
        })
    }

    private fun copyLinkToClipboard() {
        val fieldText = inputLink.editText.text.toString()
        if (fieldText.isEmpty()) return

        // Replaces the system clipboard's primary clip with the field text.
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("label", fieldText))

        SnackBarNewDesign.showPositiveHint(
            requireActivity(),
            message = getString(R.string.share_link_is_copied),
            topOffset = textViewInfo.top + (activity as ShareActivityNewDesign).toolbarHeight
        )
    }

    private fun onChangeEnablePublicLink(linkIsEnabled: Boolean) {
        // Only turning the link on calls the view model here. Turning it off just updates the UI,
        // and the revoke waits for Send or Cancel.
        if (linkIsEnabled) {
            viewModel.createLink()
        }

        setUIAfterEnablePublicLink(linkIsEnabled)
    }

    private fun setUIAfterEnablePublicLink(linkIsEnabled: Boolean) {
        // Shows a copy icon when the link is enabled and a lock icon when it is disabled.
        inputLink.setIsEnabled(linkIsEnabled)
        inputLink.endButton.background = ContextCompat.getDrawable(
            requireActivity(),
            if (linkIsEnabled) R.drawable.new_design_ic_copy else R.drawable.new_design_ic_lock_min
        )
    }
}
