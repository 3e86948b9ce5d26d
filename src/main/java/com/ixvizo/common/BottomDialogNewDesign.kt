/*
 * Builds a bottom-sheet dialog fragment whose shared shell layout holds a title, a divider and a
 * content area that subclasses fill through getTitle and getLayoutId. onCreateDialog creates a
 * transparent-styled BottomSheetDialog, passes it through customizeDialog, then sets a show
 * listener that clears the sheet background and opens it fully expanded. customizeDialog reads
 * dialogId from the arguments, so KEY_DIALOG_ID must be in the arguments before the dialog is
 * created. setDialogResult sends a Bundle and dialogId to an owner activity implementing
 * OnBottomDialogResult, then dismisses.
 */
package com.ixvizo.common

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dratavo.R

abstract class BottomDialogNewDesign : DialogFragment() {

    /**
     * Stays 0 when there are no arguments or no KEY_DIALOG_ID entry.
     */
    var dialogId: Int = 0

    abstract fun getTitle(): String

    @LayoutRes
    abstract fun getLayoutId(): Int

    fun show(fragmManager: FragmentManager) {
        // Every instance uses the same fixed tag; commitAllowingStateLoss avoids the exception a
        // plain commit throws after state is saved.
        fragmManager.beginTransaction()
            .add(this, "TAG")
            .commitAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return if (activity != null) {
            customizeDialog(BottomSheetDialog(requireActivity(), R.style.BottomSheetTransparentDialog)).apply {
                // Replaces the show listener set in customizeDialog
                setOnShowListener {
                    val bottomSheet = findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout
                    bottomSheet.setBackgroundResource(android.R.color.transparent)
                    val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet as View)
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        } else {
            // Without an activity, customizeDialog is skipped, so the base dialog gets no shell,
            // title or content.
            super.onCreateDialog(savedInstanceState)
        }
    }

    open fun customizeDialog(dialog: Dialog): Dialog {
        dialogId = arguments?.getInt(KEY_DIALOG_ID) ?: 0

        dialog.setContentView(View.inflate(requireContext(), R.layout.bottom_dialog_new_design, null))
        val contentContainer = dialog.findViewById<ViewGroup>(R.id.content_container)
        val contentView = LayoutInflater.from(requireContext()).inflate(getLayoutId(), contentContainer, false)
        contentContainer.addView(contentView)

        val titleView = dialog.findViewById<TextView>(R.id.title)
        // An empty title hides both the title view and its divider.
        if (getTitle().isEmpty()) {
            titleView.visibility = View.GONE
            dialog.findViewById<View>(R.id.titleDivider).visibility = View.GONE
        } else {
            titleView.text = getTitle()
        }

        dialog.setOnShowListener { dialogInterface ->
            if (dialogInterface is BottomSheetDialog) {
                val bottomSheetInternal = dialogInterface.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                BottomSheetBehavior.from(bottomSheetInternal!!).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        return dialog
    }

    fun setDialogResult(data: Bundle) {
        // When the owner activity is null or lacks the interface, nothing is delivered and the
        // dialog stays open.
        if (dialog?.ownerActivity is OnBottomDialogResult) {
            (dialog?.ownerActivity as OnBottomDialogResult).onBottomDialogResult(data, dialogId)
            dismissAllowingStateLoss()
        }
    }

    companion object {
        const val KEY_DIALOG_ID = "DIALOG_ID"
    }

    interface OnBottomDialogResult {
        fun onBottomDialogResult(data: Bundle, dialogId: Int)
    }
}
