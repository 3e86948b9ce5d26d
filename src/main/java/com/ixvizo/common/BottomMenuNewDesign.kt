/*
 * Shows a bottom sheet that lists BottomMenuItem rows in a RecyclerView, with an optional title,
 * native share button and one or two action buttons. Callers fill in the nested Builder, whose
 * build() copies each setting into the constructor, and then call show(), which adds the fragment
 * through the stored FragmentManager. onCreateDialog inflates the layout given by menuType and
 * wires the views and the adapter. onSaveInstanceState and onCreate carry the menu settings
 * through a Bundle so that a recreated fragment rebuilds the same menu. setSelected and enableItem
 * change items by list position, and setSelected needs the adapter that customizeDialog creates.
 */
package com.ixvizo.common

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dratavo.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixvizo.my_docs.hint.BottomMenuHintNewDesign
import java.io.Serializable

/**
 * [BottomSheetDialogFragment] showing a list of [BottomMenuItem]s.
 * <p>
 *     Use {@link #builder(FragmentManager)} to build and initialize object and then {@link
 *     #show()} .
 */
class BottomMenuNewDesign(
    /**
     * Used to properly keep and show dialog.
     */
    var fragmManager: FragmentManager? = null,

    var items: List<BottomMenuItem> = listOf(),
    var title: String? = null,
    var args: Bundle? = null,
    var dialogId: Int = 0,
    var actionConfirmTitle: String? = null,
    var actionCancelTitle: String? = null,
    var menuType: BottomMenuNewDesignType = BottomMenuNewDesignType.MenuWithTitle,
    var closeAfterSelectItem: Boolean = true,
    var nativeShareButtonState: NativeShareButtonState =
        NativeShareButtonState.DISABLED

) : BottomSheetDialogFragment() {
    /**
     * Assigned only in customizeDialog, so setSelected called before the dialog is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: BottomMenuAdapterNewDesign

    /**
     * Custom design BottomHint for item
     */
    internal lateinit var bottomMenuHint: BottomMenuHintNewDesign

    /**
     * Shows dialog at the bottom of Activity's content.
     */
    fun show() {
        // With a null fragmManager the transaction is null and show() does nothing.
        val ft = fragmManager?.beginTransaction()
        // commitAllowingStateLoss lets the sheet be added even after the host has saved its state,
        // where a plain commit would throw.
        ft?.add(this, "TAG")?.commitAllowingStateLoss()
    }

    /* overrides */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an attached activity the plain BottomSheetDialog is returned with no layout,
        // list or buttons.
        return if (activity != null) {
            customizeDialog(super.onCreateDialog(savedInstanceState) as BottomSheetDialog)
        } else {
            super.onCreateDialog(savedInstanceState)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // These keys match onSaveInstanceState. The fields are restored before super.onCreate
            // so they already hold the saved values when onCreateDialog builds the views.
            items = savedInstanceState.getSerializable(STATE_KEY_ITEMS) as List<BottomMenuItem>
            title = savedInstanceState.getString(STATE_KEY_TITLE)
            args = savedInstanceState.getBundle(STATE_KEY_ARGS)
            dialogId = savedInstanceState.getInt(STATE_KEY_DIALOG_ID)
            actionConfirmTitle = savedInstanceState.getString(STATE_KEY_ACTION_CONFIRM_TITLE)
            actionCancelTitle = savedInstanceState.getString(STATE_KEY_ACTION_CANCEL_TITLE)
            menuType = savedInstanceState.getSerializable(STATE_KEY_MENU_TYPE) as BottomMenuNewDesignType
            closeAfterSelectItem = savedInstanceState.getBoolean(STATE_KEY_CLOSE_AFTER_SELECT_ITEM)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBundle(STATE_KEY_ARGS, args)
        outState.putInt(STATE_KEY_DIALOG_ID, dialogId)
        outState.putString(STATE_KEY_TITLE, title)
        outState.putString(STATE_KEY_ACTION_CONFIRM_TITLE, actionConfirmTitle)
        outState.putString(STATE_KEY_ACTION_CANCEL_TITLE, actionCancelTitle)
        outState.putSerializable(STATE_KEY_MENU_TYPE, menuType)
        // The list object must implement Serializable, or this cast throws ClassCastException.
        outState.putSerializable(STATE_KEY_ITEMS, items as Serializable)
        outState.putBoolean(STATE_KEY_CLOSE_AFTER_SELECT_ITEM, closeAfterSelectItem)
        super.onSaveInstanceState(outState)
    }

    /**
     * Keeps at most one BottomMenuItemTextWithIcon checked. Position counts every item, including
     * other types. For example, with items [header, A checked, B] and position 2, A is unchecked
     * and B is checked. If the position points at a non-icon item, every icon item ends up
     * unchecked.
     */
    fun setSelected(position: Int) {
        var iter = 0
        for (item in items) {
            val current = iter++
            if (item !is BottomMenuItemTextWithIcon) continue
            if (item.isChecked && current != position) item.isChecked = false
            if (current == position) item.isChecked = true
        }
        // Redraws every row, because the item that lost its check can be anywhere in the list.
        adapter.notifyDataSetChanged()
    }

    /**
     * Changes only a BottomMenuItemTextWithIcon at the given position. Unlike setSelected, it
     * leaves any adapter refresh to the caller.
     */
    fun enableItem(position: Int, enable: Boolean) {
        var iter = 0
        for (item in items) {
            val current = iter++
            if (item !is BottomMenuItemTextWithIcon) continue
            if (current == position) item.enabled = enable
        }
    }

    /**
     * Every layout named by menuType must contain title, layoutAction and recycler, and also
     * titleDivider when the title is empty. Those views are assigned to non-null types or
     * dereferenced directly.
     */
    private fun customizeDialog(dialog: Dialog): Dialog {
        dialog.setContentView(View.inflate(requireContext(), menuType.layout, null))

        val titleTv: AppCompatTextView = dialog.findViewById(R.id.title)
        val nativeShareButton = dialog
            .findViewById<AppCompatImageButton>(com.dratavo.R.id.native_share)

        // A null or empty title hides the title, its divider and the share button together.
        if (title.isNullOrEmpty()) {
            titleTv.visibility = View.GONE
            dialog.findViewById<View>(com.dratavo.R.id.titleDivider).visibility = View.GONE
            nativeShareButton?.visibility = View.GONE
        } else {
            // Clears any compound drawables the layout gives the title. Tapping the title closes
            // the sheet.
            titleTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            titleTv.text = title
            titleTv.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }

        val action = dialog.findViewById<Button>(com.dratavo.R.id.buttonAction)
        val cancel = dialog.findViewById<Button>(com.dratavo.R.id.buttonCancel)
        // The action row is shown only when a confirm title is set, so a cancel title alone never
        // becomes visible.
        dialog.findViewById<ViewGroup>(com.dratavo.R.id.layoutAction).visibility =
            if (actionConfirmTitle == null) View.GONE else View.VISIBLE

        if (actionConfirmTitle != null) {
            action?.text = actionConfirmTitle
            action?.setOnClickListener {
                // The confirm callback reaches the owner activity only if it implements
                // OnBottomMenuActionConfirmed. It receives the whole item list with its current
                // checked states, plus dialogId and args. The sheet is dismissed in either case.
                val activity = dialog.ownerActivity
                if (activity is BottomMenuAdapterNewDesign.OnBottomMenuActionConfirmed) {
                    (activity as BottomMenuAdapterNewDesign.OnBottomMenuActionConfirmed)
                        .onBottomMenuActionConfirmed(items, dialogId, args)
                }
                dialog.dismiss()
            }
        }

        if (actionCancelTitle != null) {
            cancel?.text = actionCancelTitle
            cancel?.setOnClickListener {
                dialog.dismiss()
            }
        } else {
            // With only a confirm title, the confirm button stands alone in the action row.
            cancel?.visibility = View.GONE
        }

        // The button may be null when the layout has no native_share view, and the title branch
        // may already have hidden it.
        nativeShareButtonState.setupNativeShareButton(nativeShareButton, args, this)

        val recycler: RecyclerView = dialog.findViewById(com.dratavo.R.id.recycler)

        // The adapter gets this fragment along with the same items list, args and dialogId.
        adapter = BottomMenuAdapterNewDesign(this, items, args, dialogId)
        recycler.adapter = adapter
        recycler.layoutManager = LinearLayoutManager(context)
        (dialog as BottomSheetDialog).behavior.skipCollapsed = true
        // Because skipCollapsed is set above, the sheet opens fully expanded, and dragging it down
        // hides it instead of stopping at a collapsed height.
        dialog.setOnShowListener {
            val behavior = (it as BottomSheetDialog).behavior
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.addBottomSheetCallback(
                BottomMenuNewDesignCustomizeDialogClosure4x1x1(
                    this,
                    it
                )
            )
        }
        return dialog
    }

    /**
     * The sheet uses this style for its window, in place of the default theme.
     */
    override fun getTheme() = com.dratavo.R.style.BottomSheetTransparentDialog

    /**
     * fragmentManager and nativeShareButtonState are public, and the other settings are reachable
     * only through the setters.
     */
    data class Builder(
        var fragmentManager: FragmentManager? = null,
        private var title: String? = null,
        private var items: List<BottomMenuItem> = listOf(),
        private var args: Bundle? = null,
        private var dialogId: Int = 0,
        private var actionConfirmTitle: String? = null,
        private var actionCancelTitle: String? = null,
        private var menuType: BottomMenuNewDesignType = BottomMenuNewDesignType.MenuWithTitle,
        private var closeAfterSelectItem: Boolean = true,
        var nativeShareButtonState: NativeShareButtonState =
            NativeShareButtonState.DISABLED
    ) {
        fun setFragmentManager(fragmentManager: FragmentManager) = apply {
            this.fragmentManager = fragmentManager
        }

        fun setTitle(title: String) = apply { this.title = title }

        fun setItems(items: List<BottomMenuItem>) = apply { this.items = items }

        fun setArgs(args: Bundle?) = apply { this.args = args }

        fun setDialogId(dialogId: Int) = apply { this.dialogId = dialogId }

        /**
         * Sets only the confirm title, which gives a single action button with the cancel button
         * hidden.
         */
        fun setAction(actionConfirmTitle: String) =
            apply {
                this.actionConfirmTitle = actionConfirmTitle
            }

        /**
         * Sets both titles, so the action row shows confirm and cancel.
         */
        fun setTwoActions(
            actionConfirmTitle: String,
            actionCancelTitle: String
        ): Builder = apply {
            this.actionConfirmTitle = actionConfirmTitle
            this.actionCancelTitle = actionCancelTitle
        }

        fun setMenuType(menuType: BottomMenuNewDesignType) = apply { this.menuType = menuType }

        fun setCloseAfterSelectItem(closeAfterSelectItem: Boolean) = apply {
            this.closeAfterSelectItem = closeAfterSelectItem
        }

        fun setNativeShareButtonState(nativeShareButtonState: NativeShareButtonState) = apply {
            this.nativeShareButtonState = nativeShareButtonState
        }

        /**
         * Each call creates a new fragment, and that fragment shares the same items list and args
         * Bundle as the builder.
         */
        fun build() = BottomMenuNewDesign(
            fragmManager = fragmentManager,
            items = items,
            title = title,
            args = args,
            dialogId = dialogId,
            actionConfirmTitle = actionConfirmTitle,
            actionCancelTitle = actionCancelTitle,
            menuType = menuType,
            closeAfterSelectItem = closeAfterSelectItem,
            nativeShareButtonState = nativeShareButtonState
        )
    }

    companion object {
        const val ID = 1679
        const val STATE_KEY_ITEMS = "STATE_KEY_ITEMS"
        const val STATE_KEY_TITLE = "STATE_KEY_TITLE"
        const val STATE_KEY_TITLE_STYLE_ID = "STATE_KEY_TITLE_STYLE_ID"
        const val STATE_KEY_ARGS = "STATE_KEY_ARGS"
        const val STATE_KEY_DIALOG_ID = "STATE_KEY_DIALOG_ID"
        const val STATE_KEY_ACTION_CONFIRM_TITLE = "STATE_KEY_ACTION_CONFIRM_TITLE"
        const val STATE_KEY_ACTION_CANCEL_TITLE = "STATE_KEY_ACTION_CANCEL_TITLE"
        const val STATE_KEY_MENU_TYPE = "STATE_KEY_MENU_TYPE"
        const val FOLDER_JSON = "FOLDER_JSON"
        const val PROJECT_JSON = "PROJECT_JSON"
        const val PARENT_PROJECT_NAME = "PARENT_PROJECT_NAME"
        const val FILLED_FORM_JSON = "FILLED_FORM_JSON"
        const val STATE_KEY_CLOSE_AFTER_SELECT_ITEM = "STATE_KEY_CLOSE_AFTER_SELECT_ITEM"

        /**
         * Static for Java callers. It starts a Builder with the manager that show() will use.
         */
        @JvmStatic
        fun builder(fragmentManager: FragmentManager) = Builder(fragmentManager)
    }
}
