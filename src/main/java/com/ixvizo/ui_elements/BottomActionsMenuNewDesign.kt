/*
 * Provides a bottom bar view that swaps between two inflated layouts: a category navigation bar
 * and a multiselect action bar. In the navigation state, each BottomCategory button is found by
 * tag, labelled and wired to clickListener, and highlightLocation colours the tab whose tag
 * matches the stored location. A MultiSelectAdapter drives the multiselect state through
 * actionsSelectionListener: selection start and end switch layouts, and each non-empty selection
 * change sorts the items into a SelectionType. That type hides the action buttons, shows the ones
 * the selection allows, and sends taps to multiselectClickListener as SelectionEvents, with
 * leftover actions carried by the "more" event. Each layout switch re-inflates the view, so
 * bindings and highlights are rebuilt rather than kept.
 */
package com.ixvizo.ui_elements

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.ixvizo.my_docs.model.BottomCategory
import app.mydocs.ui.ActionMaskIndex
import com.ixvizo.my_docs.my_docs_structure.adapters.canDoManageAction
import com.ixvizo.my_docs.my_docs_structure.adapters.multiselectActionsNewDesign
import app.mydocs.ui.MultiSelectAdapter
import app.mydocs.ui.SelectionEvent
import com.dratavo.R
import com.dratavo.mydocs.data.FilledFormsResponse
import com.dratavo.mydocs.data.Folder
import com.dratavo.mydocs.data.IMultiSelectItem
import com.dratavo.mydocs.data.Project
import com.dalreza.choice.adapter.model.ChoiceItem
import login.ClickThrottler

/**
 * setupMenu replaces every child with one freshly inflated layout, and getAddNewButton,
 * highlightLocation and bindActions all read that layout as getChildAt(0).
 */
class BottomActionsMenuNewDesign(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    /**
     * Picks which layout setupMenu inflates and whether category buttons are bound; changed only
     * through setState.
     */
    private var menuState: MenuState = MenuState.Default
    /**
     * Public so the owner can register it with a MultiSelectAdapter; as an inner class its
     * callbacks change this view's layout and selection.
     */
    val actionsSelectionListener = ActionsSelectionListener()
    /**
     * Receives the tapped category in the Default state; read at click time, so it can be assigned
     * after the buttons are bound.
     */
    var clickListener: ((BottomCategory) -> Unit)? = null
    /**
     * Receives every multiselect button tap as a SelectionEvent; like clickListener it is read
     * when the click happens.
     */
    var multiselectClickListener: ((SelectionEvent) -> Unit)? = null
    /**
     * Latest selection from onSelectedItemsChanged; bindActions and hasSelectionOfType both read
     * it.
     */
    private var selection: List<IMultiSelectItem> = listOf()
    /**
     * Last location passed to highlightLocation, kept so setupMenu can re-apply the highlight
     * after re-inflating the Default layout.
     */
    private var location: String = ""

    init {
        // setupMenu must run first, because highlightLocation reads getChildAt(0), which exists
        // only once the layout is added.
        setupMenu()
        highlightLocation(BottomCategory.Documents.parentTagName)
    }

    private fun setupMenu() {
        // Inflated with attachToRoot false and added by hand below, so removeAllViews can drop the
        // previous layout before the new one goes in.
        val menu = LayoutInflater.from(context).inflate(menuState.layoutId, this, false)
        removeAllViews()
        addView(menu)
        // The lambda looks up clickListener only when a button is tapped; the cast holds because
        // Default passes only BottomCategory items.
        menuState.bindButtons(this) { clickListener?.invoke(it as BottomCategory) }
        // Returning from Multiselect inflates fresh tabs, so without this the stored location
        // would lose its colour.
        if (menuState == MenuState.Default) {
            highlightLocation(location)
        }
    }

    private fun showViewById(id: Int) {
        findViewById<View>(id).apply {
            visibility = View.VISIBLE
        }
    }

    private fun setState(state: MenuState) {
        // Every state change re-inflates the layout, so buttons bound for the previous state are
        // discarded.
        menuState = state
        setupMenu()
    }

    /**
     * Pairs each bar layout with the code that binds its buttons; Multiselect keeps the no-op
     * bindButtons because its buttons are bound by SelectionType.bindActions once a selection
     * arrives.
     */
    private enum class MenuState(val layoutId: Int) {
        Default(R.layout.bottom_actions_new_design) {
            override fun bindButtons(menuNewDesign: ViewGroup, clickListener: (Any) -> Unit) {
                BottomCategory.values().forEach { item ->
                    val isPlusButton = item == BottomCategory.AddNew
                    // Buttons are found by tag, so each StructureItem needs a view in the layout
                    // tagged with its parentTagName, and AddNew's must be an ImageView while the
                    // others must be TextViews; otherwise the cast throws.
                    val button = menuNewDesign.findViewWithTag<View>(item.parentTagName)

                    // AddNew gets its icon as the view background with no label; the other
                    // categories get a text label with the icon drawn above it, which
                    // highlightLocation later tints.
                    if (isPlusButton) {
                        (button as ImageView).setBackgroundResource(item.icon)
                    } else {
                        (button as TextView).apply {
                            text = item.getNormalizedName()
                            setCompoundDrawablesWithIntrinsicBounds(0, item.icon, 0, 0)
                        }
                    }
                    // Taps go through ClickThrottler before reaching onButtonClick, which forwards
                    // only the category, not the view.
                    button.setOnClickListener(ClickThrottler { onButtonClick(clickListener, item, it) })

                }
            }

            private fun onButtonClick(clickListener: (Any) -> Unit, item: BottomCategory, it: View) {
                clickListener(item)
            }
        },
        Multiselect(R.layout.bottom_multiselect_actions_new_design);

        open fun bindButtons(menuNewDesign: ViewGroup, clickListener: (Any) -> Unit) {
            //override if needed
        }
    }

    /**
     * Returns null when the layout currently inflated has no view carrying the AddNew tag.
     */
    fun getAddNewButton(): View? {
        return (getChildAt(0) as ViewGroup).findViewWithTag<View>(BottomCategory.AddNew.parentTagName)
    }

    /**
     * Each tab is compared by tag, e.g. BottomCategory.Documents.parentTagName colours only the
     * tab with that tag and resets every other tab to the default text colour.
     */
    fun highlightLocation(location: String) {
        this.location = location
        val navigationBar = getChildAt(0) as ViewGroup
        // Only direct children of the inflated root that are TextViews are considered, so the
        // AddNew ImageView is never coloured.
        val icons = navigationBar.children.filterIsInstance<TextView>()

        icons.forEach { icon ->
            val highlighted = location == icon.tag
            val color =
                if (highlighted) ContextCompat.getColor(
                    icon.context,
                    R.color.dratavo_main_color_new_design
                ) else ContextCompat.getColor(
                    this.context,
                    R.color.dark_default_text_color_new_design
                )

            icon.setTextColor(color)

            // Takes the first non-null compound drawable, which for category tabs is the top icon
            // set in bindButtons; first() throws NoSuchElementException if a TextView child has
            // none.
            val highlightedDrawable = icon.compoundDrawables.filterNotNull().first()
            highlightedDrawable.setTint(color)
        }
    }

    inner class ActionsSelectionListener : MultiSelectAdapter.SelectionListener {
        /**
         * Starts as NONE and is reassigned on each non-empty selection change.
         */
        private var selectionType: SelectionType = SelectionType.NONE


        override fun onSelectionStarted() {
            // Switches to the action layout; no buttons are bound until onSelectedItemsChanged
            // runs.
            setState(MenuState.Multiselect)
        }

        override fun onSelectedItemsChanged(newSelection: List<IMultiSelectItem>) {
            selection = newSelection
            reset()
            // An empty selection returns before classification, so the buttons bound for the
            // previous selection stay as they were.
            if (newSelection.isEmpty()) {
                return
            }
            // Branches are tried in order and the first match wins. The filled-form and trash
            // checks look only at the first item, so [trashed folder, ordinary project] counts as
            // TRASH_BIN. Later, [one Project] gives SINGLE_PROJECT, [Folder, Folder] gives
            // ONLY_FOLDERS and [Project, Folder] gives BOTH.
            selectionType =
                when {
                    newSelection.first() is FilledFormsResponse.Data.DataInner -> SelectionType.FILLED_FORMS
                    (newSelection.first().isFolder && (newSelection.first() as Folder).isInTrashBin)
                            || (!newSelection.first().isFolder && (newSelection.first() as Project).isInTrash)-> {
                        SelectionType.TRASH_BIN
                    }
                    newSelection.size == 1 && newSelection[0] is Project -> {
                        SelectionType.SINGLE_PROJECT
                    }
                    newSelection.size == 1 && newSelection[0] is Folder -> {
                        SelectionType.SINGLE_FOLDER
                    }
                    !hasSelectionOfType(Project::class.java) && hasSelectionOfType(Folder::class.java) -> {
                        SelectionType.ONLY_FOLDERS
                    }
                    hasSelectionOfType(Project::class.java) && !hasSelectionOfType(Folder::class.java) -> {
                        SelectionType.ONLY_PROJECTS
                    }
                    else -> {
                        SelectionType.BOTH
                    }
                }
            applySelectionType(selectionType)
        }

        /**
         * Compares exact runtime classes, so an item whose class is a subclass of Project or
         * Folder matches neither; a multi-item selection of only such items falls through to BOTH.
         */
        private fun hasSelectionOfType(type: Class<out IMultiSelectItem>): Boolean {
            return selection.find { it::class.java == type } != null
        }

        private fun reset() {
        }


        private fun applySelectionType(selectionType: SelectionType) {
            selectionType.bindActions(this@BottomActionsMenuNewDesign, selection)
        }


        override fun onSelectionEnded() {
            // Re-inflates the navigation bar and restores the last highlighted location; the
            // multiselect buttons and their listeners go with the old layout.
            setState(MenuState.Default)
        }
    }

    /**
     * Each type's getActions shows buttons as a side effect and returns the actions left for the
     * "more" overflow.
     */
    enum class SelectionType {
        SINGLE_PROJECT {
            override fun getActions(selection: List<IMultiSelectItem>, menuNewDesign: BottomActionsMenuNewDesign, vararg ignoreButtonActions: String): Collection<String> {
                // Keeps actions HasMaskForAction accepts, then lets showActionButton reveal each
                // one that has its own button; those return true and are dropped. An ignored CLEAR
                // shows no button, so a permitted CLEAR ends up in the returned overflow list.
                return multiselectActionsNewDesign()
                    .asSequence()
                    .map { it.action }
                    .filter(HasMaskForAction(selection))
                    .filter { !showActionButton(it, menuNewDesign, *ignoreButtonActions) }
                    .map { it }
                    .toList()
            }

            override fun getIgnoredActions(): List<String> {
                return listOf(ChoiceItem.CLEAR.action)
            }

        },
        SINGLE_FOLDER {
            override fun getActions(selection: List<IMultiSelectItem>, menuNewDesign: BottomActionsMenuNewDesign, vararg ignoreButtonActions: String): Collection<String> {
                // Reads the manage mask at the index ActionMaskIndex.manageIndex gives for the action; a
                // value of 1 grants it. Delete is also shown for folders that are shared or shared
                // with the user, whatever the mask says.
                if (selection[0].mask.manage[ActionMaskIndex.manageIndex(ChoiceItem.RENAME.action)] == 1) {
                    menuNewDesign.showViewById(R.id.action_rename)
                }
                if (selection[0].mask.manage[ActionMaskIndex.manageIndex(ChoiceItem.DELETE.action)] == 1
                    || (selection[0] as Folder).isSharedWithMe || (selection[0] as Folder).isShared
                ) {
                    menuNewDesign.showViewById(R.id.action_delete)
                }
                // No overflow actions, so a "more" event for a single folder carries none.
                return listOf()
            }

        },
        ONLY_PROJECTS {
            override fun getActions(selection: List<IMultiSelectItem>, menuNewDesign: BottomActionsMenuNewDesign, vararg ignoreButtonActions: String): Collection<String> {
                // Only MOVE, COPY and CLEAR are considered; the result is the first of each value
                // FilterItemsByAction produced that CountMatchesPredicate, given this type and the
                // view, accepts.
                return multiselectActionsNewDesign()
                    .asSequence()
                    .filter { it == ChoiceItem.MOVE || it == ChoiceItem.COPY || it == ChoiceItem.CLEAR }
                    .map { it.action }
                    .map(FilterItemsByAction(selection))
                    .filter(CountMatchesPredicate(selection, this, menuNewDesign))
                    .map { it.first }
                    .toList()
            }
        },
        ONLY_FOLDERS {
            override fun getActions(selection: List<IMultiSelectItem>, menuNewDesign: BottomActionsMenuNewDesign, vararg ignoreButtonActions: String): Collection<String> {
                // Without the mask, delete still shows when every folder is shared with the user
                // or every folder is shared, e.g. [shared, shared] shows it, while [shared, not
                // shared] with neither item shared with the user hides it.
                if (canDoManageAction(selection) { ActionMaskIndex.manageIndex(ChoiceItem.DELETE.action) }) {
                    menuNewDesign.showViewById(R.id.action_delete)
                } else if (!selection.map { (it as Folder).isSharedWithMe }
                        .contains(false) || !selection.map { (it as Folder).isShared }.contains(
                        false
                    )
                ) {
                    menuNewDesign.showViewById(R.id.action_delete)
                }
                return emptyList()
            }

        },
        BOTH {
            override fun getActions(selection: List<IMultiSelectItem>, menuNewDesign: BottomActionsMenuNewDesign, vararg ignoreButtonActions: String): Collection<String> {
                val hasDeleteForAllItems = canDoManageAction(selection) { ActionMaskIndex.manageIndex(ChoiceItem.DELETE.action) }

                val deleteSharedWithMeForAllItems = if (hasDeleteForAllItems) {
                    true
                } else {
                    selection.any { it.isFolder && (it as Folder).isShared }
                            || selection.any { it.isFolder && (it as Folder).isSharedWithMe }

                }
                val deleteMaskForAllItems = canDoManageAction(selection) { ActionMaskIndex.manageIndex(ChoiceItem.DELETE.action) }

                // deleteMaskForAllItems comes from the same canDoManageAction call as
                // hasDeleteForAllItems, so the shared flags never change the outcome: a shared
                // folder without the mask gives (false || true) && false, and delete stays hidden.
                var shouldDisplayDeleteButton = hasDeleteForAllItems || deleteSharedWithMeForAllItems
                shouldDisplayDeleteButton = shouldDisplayDeleteButton && deleteMaskForAllItems
                if (shouldDisplayDeleteButton) {
                    menuNewDesign.showViewById(R.id.action_delete)
                }
                return emptyList()
            }

        },
        TRASH_BIN {
            override fun getActions(
                selection: List<IMultiSelectItem>,
                menuNewDesign: BottomActionsMenuNewDesign,
                vararg ignoreButtonActions: String
            ): Collection<String> {
                // Trash items always get delete and restore, whatever their masks.
                menuNewDesign.showViewById(R.id.action_delete)
                menuNewDesign.showViewById(R.id.action_restore)
                return emptyList()
            }
        },
        FILLED_FORMS {
            override fun getActions(
                selection: List<IMultiSelectItem>,
                menuNewDesign: BottomActionsMenuNewDesign,
                vararg ignoreButtonActions: String
            ): Collection<String> {
                // These three buttons are fixed for filled forms; bindActions sends filled-form
                // variants for delete and move-to-my-docs when this type is active.
                menuNewDesign.showViewById(R.id.action_delete)
                menuNewDesign.showViewById(R.id.action_download)
                menuNewDesign.showViewById(R.id.action_move_to_my_docs)
                return emptyList()
            }
        },
        NONE {
            override fun getActions(
                selection: List<IMultiSelectItem>,
                menuNewDesign: BottomActionsMenuNewDesign,
                vararg ignoreButtonActions: String
            ): Collection<String> {
                // The classification never picks NONE; it is only the listener's starting value.
                return listOf()
            }
        };

        /**
         * Returns the empty defaultActions list unless overridden, as SINGLE_PROJECT does.
         */
        open fun getIgnoredActions(): List<String> {
            return defaultActions
        }

        private val defaultActions = listOf<String>()

        abstract fun getActions(selection: List<IMultiSelectItem>, menuNewDesign: BottomActionsMenuNewDesign, vararg ignoreButtonActions: String): Collection<String>

        /**
         * Returns true only when the action got its own button, e.g. "MOVE" shows action_move_to
         * and returns true. Ignored actions return false without touching any view, and unlisted
         * strings reveal more_actions and return false.
         */
        fun showActionButton(action: String, menuNewDesign: BottomActionsMenuNewDesign, vararg ignoreActions: String): Boolean {
            if (ignoreActions.contains(action)) {
                return false
            }

            val viewId = when (action) {
                "RENAME" -> R.id.action_rename
                "ADD_TO_MY_FORMS" -> R.id.action_move_to_my_docs
                "COPY" -> R.id.action_copy
                "MOVE" -> R.id.action_move_to
                "CLEAR" -> R.id.action_clear
                "DELETE" -> R.id.action_delete
                else -> {
                    menuNewDesign.showViewById(R.id.more_actions)
                    return false
                }
            }
            menuNewDesign.showViewById(viewId)
            return true
        }

        /**
         * Each direct child is hidden and then getActions runs again, re-showing what this type
         * allows; since it runs once per child, a button ends visible exactly when the last call
         * after its hiding shows it.
         */
        fun bindActions(menuNewDesign: BottomActionsMenuNewDesign, selection: List<IMultiSelectItem>) {
            (menuNewDesign.getChildAt(0) as ViewGroup).children.forEach { iconButton ->
                iconButton.visibility = View.GONE
                val moreActions = getActions(selection, menuNewDesign, *getIgnoredActions().toTypedArray())

                // Maps the tapped view's id to an action string; any unlisted id, such as
                // more_actions, becomes "more".
                fun onActionClick(view: View) {
                    val action = when (view.id) {
                        R.id.action_rename -> ChoiceItem.RENAME.action
                        R.id.action_move_to -> ChoiceItem.MOVE.action
                        R.id.action_copy -> ChoiceItem.COPY.action
                        R.id.action_clear -> ChoiceItem.CLEAR.action
                        R.id.action_delete ->
                            if (this == FILLED_FORMS) ChoiceItem.FILLED_FORMS_DELETE.action
                            else ChoiceItem.DELETE.action
                        R.id.action_move_to_my_docs ->
                            if (this == FILLED_FORMS) ChoiceItem.FILLED_FORMS_SAVE_TO_MY_BOX.action
                            else ChoiceItem.ADD_TO_MY_DOCS.action
                        R.id.action_download -> ChoiceItem.FILLED_FORMS_DOWNLOAD.action
                        R.id.action_restore -> ChoiceItem.RESTORE_TRASH_BIN.action
                        else -> "more"
                    }

                    // Only the "more" event carries the overflow actions; others send just the
                    // selection captured at bind time, which stays current because each selection
                    // change rebinds.
                    if (action == "more") {
                        menuNewDesign.multiselectClickListener?.invoke(
                            SelectionEvent(
                                action,
                                selection,
                                *moreActions.toTypedArray()
                            )
                        )
                    } else {
                        menuNewDesign.multiselectClickListener?.invoke(
                            SelectionEvent(
                                action,
                                selection
                            )
                        )
                    }
                }

                iconButton.setOnClickListener { onActionClick(it) }
            }
        }
    }


}
