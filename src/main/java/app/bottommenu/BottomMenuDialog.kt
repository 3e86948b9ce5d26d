/*
 * Shows a list of menu items in a bottom sheet, with an optional title, confirm and cancel buttons
 * and a share button. The Builder gathers the settings, build() makes the fragment and show() adds
 * it through the fragment manager. onCreateDialog wraps a BottomSheetDialog, and customizeDialog
 * inflates the layout picked by menuType, wires its views and attaches the adapter over items. The
 * item selection lives in the items themselves. onSaveInstanceState and onCreate carry the
 * settings across recreation under matching keys.
 */
package app.bottommenu

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.hints.RouterController
import app.login.RouterContainer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixvizo.common.BottomMenuLayoutManagerNewDesign
import com.ixvizo.common.BottomMenuNewDesignType
import com.ixvizo.common.ShareButtonState
import com.dratavo.R
import java.io.Serializable

class BottomMenuDialog internal constructor(
    private var fragmentManager: FragmentManager? = null,
    var items: List<MenuItem2> = emptyList(),
    var title: String? = null,
    var args: Bundle? = null,
    var dialogId: Int = 0,
    var actionConfirmTitle: String? = null,
    var actionCancelTitle: String? = null,
    var menuType: BottomMenuNewDesignType = BottomMenuNewDesignType.MenuWithTitle,
    var closeAfterSelectItem: Boolean = true,
    private var nativeShareButtonState: ShareButtonState = ShareButtonState.DISABLED
    ) : BottomSheetDialogFragment() {

    /**
     * Assigned only in customizeDialog, so calling selectItem before the dialog is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: BottomMenuAdapter

    /**
     * Created at most once, when the sheet first changes state with hints enabled; while it is
     * null, back presses get the default behaviour.
     */
    private var routerController:RouterController? = null

    companion object {
        /**
         * Entry point for callers: returns a Builder bound to the given fragment manager.
         */
        @JvmStatic
        fun create(fragmentManager: FragmentManager) = Builder(fragmentManager)
    }

    /**
     * Dismisses the dialog directly; the cancel button uses it.
     */
    private fun dismissOnClick(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    private fun setupBottomSheet(dialog: DialogInterface) {
        (dialog as BottomSheetDialog).behavior.apply {
            // Opens the sheet fully expanded rather than at its peek height.
            state = STATE_EXPANDED
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }

                // Checked on every state change: hints start only if the activity intent's
                // ROUTER_CONTAINER extra has a template name that passes shouldShowHints, and the
                // null check keeps it to one controller per dialog. The else branch yields Unit
                // because the override is an expression body.
                override fun onStateChanged(bottomSheet: View, newState: Int) = if (RouterController.shouldShowHints(activity?.intent?.getParcelableExtra<RouterContainer>(
                        "ROUTER_CONTAINER")?.templateName) && routerController == null) {
                    // The controller is attached to the sheet view and the dialog, so
                    // onBackPressed can later ask it whether hints are showing.
                    routerController = RouterController(activity!!).apply {
                        attach(bottomSheet, dialog)
                    }
                } else Unit
            })
        }
    }

    private fun customizeDialog(dialog: Dialog) = dialog.apply {
        // The layout comes from menuType, so every type's layout must contain title, titleDivider,
        // layoutAction and recycler, which are looked up below without null checks.
        setContentView(View.inflate(requireContext(), menuType.layout, null))

        val title = findViewById<View>(R.id.title) as AppCompatTextView
        val nativeShareButton: AppCompatImageButton? = findViewById(R.id.native_share)
        // A null or empty title hides the title, its divider and the share button; the share
        // button may be missing from a layout, hence the nullable lookup.
        if (this@BottomMenuDialog.title.isNullOrEmpty()) {
            title.visibility = View.GONE
            findViewById<View>(R.id.titleDivider).visibility = View.GONE
            nativeShareButton?.visibility = View.GONE
        } else {
            // Clears any compound drawables the layout set on the title.
            title.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                0,
                0
            )
            title.text = this@BottomMenuDialog.title
            // Tapping the title closes the dialog.
            title.setOnClickListener { onCloseClick(it) }
        }

        val actionConfirmView = findViewById<Button>(R.id.buttonAction)
        val actionCloseView = findViewById<Button>(R.id.buttonCancel)
        // The button bar is shown only when a confirm title is set; a cancel title alone does not
        // make it visible.
        findViewById<ViewGroup>(R.id.layoutAction).visibility =
            if (actionConfirmTitle == null) View.GONE else View.VISIBLE

        actionConfirmTitle?.let {
            actionConfirmView?.let { view -> view.text = it }
            actionConfirmView?.setOnClickListener { view -> onConfirmClick(this, view) }

        }
        // When there is no cancel title, the elvis branch hides the cancel button.
        actionCancelTitle?.let { actionCloseTitle ->
            actionCloseView?.let { view -> view.text = actionCloseTitle }
            actionCloseView?.setOnClickListener { view -> dismissOnClick(this, view) }
        } ?: actionCloseView?.apply { visibility = View.GONE }

        // The share state decides how the share button looks and acts, given args and this
        // fragment.
        nativeShareButtonState.bind(
            nativeShareButton,
            args,
            this@BottomMenuDialog
        )

        val recyclerView = findViewById<RecyclerView>(R.id.recycler)
        // If any TitleMenuItem is present, the list's top padding is removed; the other paddings
        // are kept.
        val headerItems = items.filterIsInstance<TitleMenuItem>()
        if (headerItems.isNotEmpty()) {
            recyclerView.setPadding(
                recyclerView.paddingLeft,
                0,
                recyclerView.paddingRight,
                recyclerView.paddingBottom
            )
        }

        // The adapter gets this fragment, the items, args and dialogId.
        adapter = BottomMenuAdapter(this@BottomMenuDialog, items, args, dialogId)
        recyclerView.adapter = adapter
        // The lambda reads the items property each time it is called, so it sees the list as it is
        // then, not the list at construction.
        recyclerView.layoutManager = BottomMenuLayoutManagerNewDesign(requireContext()) { items }

        (this@apply as BottomSheetDialog).behavior.apply {
            // The sheet takes the height of its content.
            isFitToContents = true
        }
        // такой хак нужен для того, чтобы убрать бекграунд у bottom sheet
        (this@apply as BottomSheetDialog).window?.findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundResource(
            android.R.color.transparent)

        // Behaviour setup waits until the dialog is shown and receives it as a DialogInterface,
        // cast back to BottomSheetDialog.
        setOnShowListener { dialog -> setupBottomSheet(dialog) }
    }

    private fun onCloseClick(view: View) {
        // Allowing state loss stops the dismiss from throwing when it comes after the state has
        // been saved.
        dismissAllowingStateLoss()
    }

    private fun onConfirmClick(dialog: Dialog, view: View) {
        // Confirm reports the current items, with their selection flags, to the owning activity
        // only if it implements the listener; a null owner fails the check, and the dialog is
        // dismissed either way.
        if (dialog.ownerActivity is BottomMenuAdapter.OnItemsChangedListener) {
            (dialog.ownerActivity as BottomMenuAdapter.OnItemsChangedListener).onItemsChanged(items, dialogId, args)
        }
        dialog.dismiss()
    }


    /**
     * Single selection over ActionMenuItem entries, indexed by the whole items list. Example:
     * [Title, A selected, B] with position 2 clears A and selects B. A position that is out of
     * range or on a non-action item clears every selection.
     */
    fun selectItem(position: Int) {
        items.forEachIndexed { idx, item ->
            if (item is ActionMenuItem) {
                if (item.isSelected && idx != position) {
                    item.isSelected = false
                }
                if (idx == position) {
                    item.isSelected = true
                }
            }
        }

        // Full refresh, since up to two rows change.
        adapter.notifyDataSetChanged()
    }

    /**
     * The transparent sheet theme is used together with the transparent background set in
     * customizeDialog.
     */
    override fun getTheme(): Int = R.style.BottomSheetTransparentDialog

    /**
     * Does nothing while fragmentManager is null; otherwise commits with state loss allowed under
     * the fixed tag "TAG".
     */
    fun show() {
        fragmentManager?.beginTransaction()?.let { transaction ->
            transaction.add(this, "TAG")?.commitAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Restored before super.onCreate, only when saved state exists, so a first creation keeps
        // the constructor values; the keys must match onSaveInstanceState.
        savedInstanceState?.apply {
            items = getSerializable("STATE_KEY_ITEMS") as List<MenuItem2>
            title = getString("STATE_KEY_TITLE")
            args = getBundle("STATE_KEY_ARGS")
            dialogId = getInt("STATE_KEY_DIALOG_ID")
            actionConfirmTitle = getString("STATE_KEY_ACTION_CONFIRM_TITLE")
            actionCancelTitle = getString("STATE_KEY_ACTION_CANCEL_TITLE")
            menuType = getSerializable("STATE_KEY_MENU_TYPE") as BottomMenuNewDesignType
            closeAfterSelectItem = getBoolean("STATE_KEY_CLOSE_AFTER_SELECT_ITEM")
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With an activity attached it builds the customized sheet; without one it falls back to
        // the plain dialog from super with no layout or adapter.
        activity?.let {
        return customizeDialog(object : BottomSheetDialog(requireContext(), theme) {
            override fun onBackPressed() {
                // Back first hides the hints if they are showing; otherwise, or with no
                // controller, it does the default back action.
                routerController?.apply {
                    if (this.isShown()){
                        this@apply.hide()
                    } else super.onBackPressed()
                }?:super.onBackPressed()
            }
        })
        }
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBundle("STATE_KEY_ARGS", args)
        outState.putInt("STATE_KEY_DIALOG_ID", dialogId)
        outState.putString("STATE_KEY_TITLE", title)
        outState.putString("STATE_KEY_ACTION_CONFIRM_TITLE", actionConfirmTitle)
        outState.putString("STATE_KEY_ACTION_CANCEL_TITLE", actionCancelTitle)
        outState.putSerializable("STATE_KEY_MENU_TYPE", menuType)
        // The cast requires a Serializable list implementation, and its items must serialize as
        // well.
        outState.putSerializable("STATE_KEY_ITEMS", items as Serializable)
        outState.putBoolean("STATE_KEY_CLOSE_AFTER_SELECT_ITEM", closeAfterSelectItem)
        super.onSaveInstanceState(outState)
    }

    /**
     * Each setter returns the same builder for chaining; build() only creates the fragment, and
     * show() must then be called on it.
     */
    data class Builder internal constructor(
        private var fragmentManager: FragmentManager? = null,
        private var title: String? = null,
        private var items: List<MenuItem2> = emptyList(),
        private var args: Bundle? = null,
        private var dialogId: Int = 0,
        private var actionConfirmTitle: String? = null,
        private var actionCancelTitle: String? = null,
        private var menuType: BottomMenuNewDesignType = BottomMenuNewDesignType.MenuWithTitle,
        private var closeAfterSelectItem: Boolean = true,
        internal var nativeShareButtonState: ShareButtonState
        = ShareButtonState.DISABLED
    ) {

        fun setItems(items: List<MenuItem2>) = apply { this.items = items }

        fun setTitle(title: String) = apply { this.title = title }

        fun setArgs(args: Bundle?) = apply { this.args = args }

        fun setDialogId(dialogId: Int) = apply { this.dialogId = dialogId }

        /**
         * setActionConfirmTitle alone leaves the cancel title null, so the cancel button is
         * hidden.
         */
        fun setActionTitles(actionConfirmTitle: String, actionCancelTitle: String) =
            apply {
                this.actionConfirmTitle = actionConfirmTitle
                this.actionCancelTitle = actionCancelTitle
            }

        fun setActionConfirmTitle(actionConfirmTitle: String) =
            apply { this.actionConfirmTitle = actionConfirmTitle }

        fun setMenuType(menuType: BottomMenuNewDesignType) = apply { this.menuType = menuType }
        fun setCloseAfterSelectItem(closeAfterSelectItem: Boolean) =
            apply { this.closeAfterSelectItem = closeAfterSelectItem }

        internal fun setNativeShareButtonState(nativeShareButtonState: ShareButtonState) = apply{this.nativeShareButtonState = nativeShareButtonState}

        fun build() = BottomMenuDialog(
            fragmentManager,
            items,
            title,
            args,
            dialogId,
            actionConfirmTitle,
            actionCancelTitle,
            menuType,
            closeAfterSelectItem,
            nativeShareButtonState
        )

    }
}
