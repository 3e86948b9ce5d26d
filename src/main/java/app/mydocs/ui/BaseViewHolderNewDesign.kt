/*
 * Base holder for list rows that can be multi-selected and swiped open to reveal action buttons.
 * bindItem refreshes the SelectionItemDetails that getItemDetails hands to the selection library,
 * and sets the checkbox and background from the SelectionTracker. bindSwipeActions reuses or
 * inflates one child view per allowed action inside the swipe container and wires each one to the
 * ItemClickListener as a folder or project action. It also returns the row to the closed position
 * unless its id is recorded as open. Open-row ids live in swipeOpenedIds, which is shared with the
 * SwipeActionsListener attached to the container.
 */
package app.mydocs.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.RecyclerView
import com.ixvizo.my_docs.my_docs_structure.MyDocsRecyclerViewNewDesign.FolderSwipeAction
import com.ixvizo.my_docs.my_docs_structure.MyDocsRecyclerViewNewDesign.ItemClickListener
import com.ixvizo.my_docs.my_docs_structure.MyDocsRecyclerViewNewDesign.ProjectSwipeAction
import app.mydocs.ui.SwipeActionAdapter.SwipeAction
import com.dratavo.R
import com.dratavo.mydocs.data.Folder
import com.dratavo.mydocs.data.IMultiSelectItem
import com.dratavo.mydocs.data.Project
import com.dalreza.choice.adapter.model.ChoiceItem
import me.thanel.swipeactionview.SwipeActionView
import me.thanel.swipeactionview.SwipeGestureListener

abstract class BaseViewHolderNewDesign(
    itemView: View,
    private val itemsProvider: (() -> List<Any>)? = null,
    private val selectionEnabledProvider: (() -> Boolean)? =
        null
) :
    RecyclerView.ViewHolder(itemView) {

    /**
     * Ids of items whose swipe actions are open; SwipeActionsListener writes it and
     * bindSwipeActions reads it to decide whether a rebound row may stay swiped.
     */
    private val swipeOpenedIds = mutableListOf<String>()

    /**
     * Inflates against the group so the button gets its layout params, then adds it, so callers
     * only need to count children.
     */
    private fun inflateSwipeActionView(swipeActionsViewGroup: ViewGroup): View {
        return LayoutInflater.from(swipeActionsViewGroup.context)
            .inflate(R.layout.swipe_action_list_item_new_design, swipeActionsViewGroup, false)
            .also { swipeActionsViewGroup.addView(it) }
    }

    // Swipe actions are only shown while nothing is selected
    protected fun updateSwipeActionsVisibility(
        tracker: SelectionTracker<*>,
        swipeEnabled: Boolean,
        swipeActions: View
    ) {
        swipeActions.visibility =
            if (!tracker.hasSelection() && swipeEnabled) View.VISIBLE else View.GONE
    }

    /**
     * Returns true when at least one action passes the filter, so the caller can tell whether the
     * row has anything to swipe to.
     */
    protected fun bindSwipeActions(
        item: IMultiSelectItem,
        availableActions: List<ChoiceItem>,
        swipeActions: List<SwipeAction>,
        swipeActionsViewGroup: ViewGroup,
        itemClickListener: ItemClickListener?
    ): Boolean {
        // Keeps only actions whose choice appears in availableActions, in the order of
        // swipeActions.
        val actions = swipeActions.filter {
            availableActions.contains(it.action)
        }

        (swipeActionsViewGroup.parent as SwipeActionView).apply {
            // The cast requires the group's parent to be a SwipeActionView and throws
            // ClassCastException otherwise; reset delay and drag resistance are set again on every
            // bind.
            resetDelay = 2000
            dragResistance = 100
        }

        // Brings the child count to the action count and reuses views from a recycled holder; e.g.
        // 3 children and 2 actions removes the first child, while 1 child and 3 actions inflates 2
        // more.
        if (swipeActionsViewGroup.childCount == 0) {
            actions.map {
                inflateSwipeActionView(swipeActionsViewGroup)
            }
        } else {
            if (swipeActionsViewGroup.childCount > actions.size) {
                swipeActionsViewGroup.removeViewsInLayout(
                    0, swipeActionsViewGroup.childCount - actions.size
                )
            }
            if (swipeActionsViewGroup.childCount < actions.size) {
                repeat(actions.size - swipeActionsViewGroup.childCount) {
                    inflateSwipeActionView(swipeActionsViewGroup)
                }
            }
        }

        // Children and actions are paired by index, which the resize above makes one-to-one.
        actions.mapIndexed { index, swipeAction ->
            val swipeActionView = swipeActionsViewGroup.getChildAt(index)
            with(swipeActionView) {
                findViewById<ImageView>(R.id.icon).setImageResource(swipeAction.icon)

                findViewById<View>(R.id.root)
                    .setBackgroundColor(ContextCompat.getColor(context, swipeAction.bgColor))

                findViewById<TextView>(R.id.text).text = swipeAction.text
                bindSwipeClick(swipeActionView, itemClickListener, item, swipeAction)
            }
        }

        (swipeActionsViewGroup.parent as SwipeActionView).apply {
            // One listener per container, created on the first bind and sharing swipeOpenedIds;
            // setItem points it at the current item because holders are recycled.
            if (swipeGestureListener == null) {
                swipeGestureListener = SwipeActionsListener(swipeOpenedIds)
            }
            (swipeGestureListener as SwipeActionsListener).setItem(item)
            // A row not recorded as open has its last child shifted back to translationX 0, so a
            // recycled view does not keep another item's open position.
            if (!swipeOpenedIds.contains(item.itemUniqueId)) {
                val lastChild: View = getChildAt(childCount - 1)
                lastChild.translationX = 0F
            }
        }

        return actions.isNotEmpty()
    }

    // Keeps track of the items whose swipe actions are currently opened
    class SwipeActionsListener(private val swipeActionsItemOpened: MutableList<String>) :
        SwipeGestureListener {

        private var item: IMultiSelectItem? = null

        /**
         * Records the item as open once a left swipe completes.
         */
        override fun onSwipeLeftComplete(swipeActionView: SwipeActionView) {
            item?.let {
                swipeActionsItemOpened.add(it.itemUniqueId)
            }
        }

        /**
         * Drops the item from the open set on a left swipe; the result is false in every case.
         */
        override fun onSwipedLeft(swipeActionView: SwipeActionView): Boolean {
            item?.let {
                swipeActionsItemOpened.remove(it.itemUniqueId)
            }
            return false
        }

        fun setItem(item: IMultiSelectItem?) {
            this.item = item
        }
    }

    private fun bindSwipeClick(
        swipeActionView: View,
        itemClickListener: ItemClickListener?,
        item: IMultiSelectItem,
        swipeAction: SwipeAction
    ) {
        // isFolder() chooses between the folder and project action, and the following cast to
        // Folder or Project throws if the item's type disagrees with that flag.
        swipeActionView.setOnClickListener {
            itemClickListener?.onItemClick(
                if (item.isFolder()) {
                    FolderSwipeAction(swipeAction.action, item as Folder)
                } else {
                    ProjectSwipeAction(swipeAction.action, item as Project)
                }
            )
        }
    }

    /**
     * Returns the same SelectionItemDetails instance on every call; bindItem updates it in place.
     */
    fun getItemDetails(): ItemDetailsLookup.ItemDetails<String> {
        return selectionItemDetails
    }

    private var selectionItemDetails = SelectionItemDetails()

    /**
     * Both views are looked up as nullable, so a layout without a status or location view is
     * skipped.
     */
    protected fun setStatusColor(color: Int) {
        itemView.findViewById<TextView?>(R.id.status)?.setTextColor(color)
        itemView.findViewById<TextView?>(R.id.location)?.setTextColor(color)
    }

    /**
     * Selection details are refreshed first so the lookup reports this bind's position and key,
     * then the row is styled for multi-select.
     */
    fun bindItem(position: Int, tracker: SelectionTracker<String>, item: Any) {
        val checkmarkContainer = itemView.findViewById<View>(R.id.multiselect_layout)
        val checkMark = itemView.findViewById<CheckBox>(R.id.multiselect_check)
        run {
            val itemsList = itemsProvider?.invoke()
            // Without a provider, selection counts as disabled and the items list passed to keyAt
            // is null.
            val itemsEnabled = selectionEnabledProvider?.invoke() ?: false
            val selectionKey = ActionMaskIndex.keyAt(
                position,
                itemsList,
                itemsEnabled
            )
            selectionItemDetails.setPosition(position)
            selectionItemDetails.setSelectionKey(selectionKey)
        }

        // System items and values that are not IMultiSelectItem never show the checkbox.
        if (item is IMultiSelectItem && !item.isSystem()) {
            // Once anything is selected, the checkbox shows on every selectable row, not just the
            // selected ones.
            checkmarkContainer.visibility =
                if (tracker.hasSelection()
                ) View.VISIBLE
                else View.GONE
                val selected =
                    tracker.isSelected(item.itemUniqueId)
                checkMark.isChecked = selected
                val bgColor = if (selected)
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.multiselect_selected_item_color_background_new_design
                    )
                else
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.my_box_list_background_color_new_design
                    )
                // The chosen color goes to the row, the status and location text, and
                // data_container when that view exists.
                itemView.setBackgroundColor(bgColor)
                setStatusColor(bgColor)
                itemView.findViewById<View>(R.id.data_container)
                    ?.setBackgroundColor(
                        bgColor
                    )
        } else {
            checkmarkContainer.visibility = View.GONE
        }
    }


    /**
     * Mutable so one instance per holder is updated on each bind instead of being rebuilt; the key
     * is stored as given and may be null.
     */
    class SelectionItemDetails : ItemDetailsLookup.ItemDetails<String>() {
        private var position: Int = 0
        private var selectionKey: String? = ""
        override fun getPosition(): Int = position
        override fun getSelectionKey(): String? {
            return selectionKey
        }

        fun setPosition(position: Int) {
            this.position = position
        }

        fun setSelectionKey(selectionKey: String?) {
            this.selectionKey = selectionKey
        }
    }
}
