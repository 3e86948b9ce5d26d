/*
 * Builds a RecyclerView selection tracker and decides which rows may be selected and which bulk
 * actions a selection allows. The tracker's predicate does not hold a state value; it calls a
 * caller-supplied lambda on every check, so multiselect can be switched on or off without
 * rebuilding the tracker. getItemKey gives a key only when multiselect is on, and never for system
 * items or title rows. A project gets a key only if its permission mask allows at least one action
 * from multiselectActionsNewDesign. Mask arrays are indexed by an action's position in the
 * matching PreferencesUtils list, so the masks and those lists must be in the same order.
 */
package com.ixvizo.my_docs.my_docs_structure.adapters

import androidx.recyclerview.selection.ItemKeyProvider
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.RecyclerView

import com.ixvizo.my_docs.my_docs_structure.MultiselectLookupNewDesign
import com.ixvizo.utils.RecyclerAdapterTitle
import com.dratavo.mydocs.data.IMultiSelectItem
import com.dratavo.mydocs.data.Project
import com.dalreza.choice.adapter.model.ChoiceItem
import com.utils.PreferencesUtils

/**
 * The tracker stores its selection as strings under the id "my_docs" and uses
 * MultiselectLookupNewDesign to map touch events to items.
 */
fun buildTracker(
    list: RecyclerView,
    keyProvider: ItemKeyProvider<String>,
    multiselectStateListener: () -> MultiselectState
): SelectionTracker<String> {
    val tracker = SelectionTracker.Builder(
        "my_docs",
        list,
        keyProvider,
        MultiselectLookupNewDesign(list),
        StorageStrategy.createStringStorage()
    )
        .withSelectionPredicate(object : SelectionTracker.SelectionPredicate<String>() {
            // All three hooks give the same answer, so while the state is Disabled no position or
            // key can change state and multiple selection is refused.
            override fun canSetStateAtPosition(position: Int, nextState: Boolean): Boolean {
                return multiselectStateListener() == MultiselectState.Enabled
            }

            override fun canSelectMultiple(): Boolean {
                return multiselectStateListener() == MultiselectState.Enabled
            }

            override fun canSetStateForKey(key: String, nextState: Boolean): Boolean {
                return multiselectStateListener() == MultiselectState.Enabled
            }
        })
        .build()
    return tracker
}

/**
 * An empty or null list gives null before position is used; otherwise position must be a valid
 * index, or it[position] throws. A null key makes the row unselectable. Example: with multiselect
 * on, a non-system Project whose mask allows none of the listed actions gets null.
 */
fun getItemKey(position: Int, data: List<Any?>?, multiselectState: Boolean): String? {
    return data?.takeIf { it.isNotEmpty() }?.let {
        if (!multiselectState) {
            return null
        }
        val item = it[position]
        when (item) {
            is IMultiSelectItem -> {
                if (item.isSystem) {
                    return null
                } else if (item is Project) {
                    // check if the project has any multiselect tool bar actions
                    if (hasMultiselectActions(item)) {
                        return item.itemUniqueId
                    }
                } else {
                    return item.itemUniqueId
                }
                // Reached only for a Project that has no permitted multiselect action.
                return null
            }
            is RecyclerAdapterTitle -> {
                // titles are never selectable
                if (item.textStr.isEmpty()) item.text.toString() else item.textStr
                null
            }
            else -> null
        }
    }
}

/**
 * Checks the actions in list order and stops at the first one the mask allows. Manage actions are
 * looked up in mask.manage and all others in mask.action, each at the action's index in the
 * matching preference list.
 */
fun hasMultiselectActions(item: Project): Boolean = multiselectActionsNewDesign()
    .map { it.action }
    .any { action ->
        if (!ChoiceItem.isManageAction(action)) {
            item.mask.action[indexOfProjectAction(action)] == 1
        } else {
            item.mask.manage[indexOfProjectManageAction(action)] == 1
        }
    }

fun indexOfProjectManageAction(action: String): Int = PreferencesUtils.getProjectManageActions().indexOf(action)

fun indexOfProjectAction(action: String): Int = PreferencesUtils.getProjectActions().indexOf(action)

fun indexOfFolderManageAction(action: String): Int = PreferencesUtils.getFolderManageActions().indexOf(action)

fun indexOfFolderAction(action: String): Int = PreferencesUtils.getFolderActions().indexOf(action)

/**
 * The index provider is called once for each item checked. The result is true if any selected item
 * has a 1 at that index, and false for an empty selection.
 */
fun canDoManageAction(selection: List<IMultiSelectItem>, actionIndexProvider: () -> Int): Boolean =
    selection.any { it.mask.manage[actionIndexProvider()] == 1 }

fun canDoAction(selection: List<IMultiSelectItem>, actionIndexProvider: () -> Int): Boolean =
    selection.any { it.mask.action[actionIndexProvider()] == 1 }


/**
 * Eleven choices; hasMultiselectActions scans them in this order.
 */
fun multiselectActionsNewDesign(): Collection<ChoiceItem> = listOf(
    ChoiceItem.DELETE,
    ChoiceItem.DELETE_TRASH_BIN,
    ChoiceItem.RESTORE_TRASH_BIN,
    ChoiceItem.CLEAR,
    ChoiceItem.RENAME,
    ChoiceItem.MOVE,
    ChoiceItem.ADD_TO_MY_DOCS,
    ChoiceItem.COPY,
    ChoiceItem.TEMPLATE,
    ChoiceItem.EMPTY_PAGES,
    ChoiceItem.TAG,
)
