/*
 * Holds the row logic that list view holders share: building swipe-action buttons, sending their
 * taps to the click listener, and showing multiselect state. A subclass's bind calls
 * populateSwipeActions, which reuses the swipe container's children so there is one view per
 * allowed action. Its Boolean result feeds checkSwipeActions, which hides the container while a
 * selection exists. setupMultiselect refreshes the itemDetails object that getItemDetails returns
 * to the selection library, so it has to run on every bind. Each holder owns a
 * swipeActionsItemOpened list that it shares with the SwipeActionsListener it installs, recording
 * which item ids were left swiped open.
 */
package com.ixvizo.my_docs.my_docs_structure.adapters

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
import com.dratavo.R
import com.ixvizo.my_docs.my_docs_structure.MyDocsRecyclerViewNewDesign
import com.dratavo.mydocs.data.Folder
import com.dratavo.mydocs.data.IMultiSelectItem
import com.dratavo.mydocs.data.Project
import com.dalreza.choice.adapter.model.ChoiceItem
import me.thanel.swipeactionview.SwipeActionView
import me.thanel.swipeactionview.SwipeGestureListener

abstract class BaseViewHolderNewDesign(
    itemView: View,
    private val dataProvider: (() -> List<Any>)? = null,
    private val multiselectStateListener: (() -> Boolean)? = null,
) : RecyclerView.ViewHolder(itemView) {

    /**
     * One instance is reused across binds; setupMultiselect overwrites its position and key, so
     * until then it reports the defaults.
     */
    protected var itemDetails = MultiselectItemDetailsLookupNewDesign()

    /**
     * Unique ids of items whose swipe finished opening; a row rebound to one of these ids is left
     * open instead of being snapped shut.
     */
    private val swipeActionsItemOpened = mutableListOf<String>()

    protected fun populateSwipeActions(
        item: IMultiSelectItem,
        availableActions: List<ChoiceItem>,
        swipeActions: List<SwipeActionsAdapterNewDesign.SwipeAction>,
        swipeActionsViewGroup: ViewGroup,
        itemClickListener: MyDocsRecyclerViewNewDesign.ItemClickListener?,
    ): Boolean {
        // Keeps only the actions found in availableActions, in the order of swipeActions; the
        // count of what remains drives how many child views are kept.
        val filteredSwipeActions = swipeActions.filter { availableActions.contains(it.action) }

        (swipeActionsViewGroup.parent as SwipeActionView).resetDelay = 2000
        (swipeActionsViewGroup.parent as SwipeActionView).dragResistance = 100

        // Create views
        if (swipeActionsViewGroup.childCount == 0) {
            filteredSwipeActions.forEach { _ ->
                inflateSwipeAction(swipeActionsViewGroup)
            }
        } else {
            // Adjust number of views to the number of actions
            if (swipeActionsViewGroup.childCount > filteredSwipeActions.size) {
                // Extra views are removed from the front: 4 children and 2 actions removes
                // children 0 and 1, and the former 2 and 3 are rebound.
                swipeActionsViewGroup.removeViewsInLayout(
                    0, swipeActionsViewGroup.childCount - filteredSwipeActions.size
                )
            }
            // Missing views are appended: 1 child and 3 actions gives diff 2, so two more are
            // inflated.
            if (swipeActionsViewGroup.childCount < filteredSwipeActions.size) {
                val diff = filteredSwipeActions.size - swipeActionsViewGroup.childCount
                if (diff > 0)
                    repeat(diff) { _ ->
                        inflateSwipeAction(swipeActionsViewGroup)
                    }
            }
        }

        // Bind swipe action view with data
        filteredSwipeActions.forEachIndexed { index, swipeAction ->
            val swipeActionView = swipeActionsViewGroup.getChildAt(index)
            swipeActionView
                .findViewById<ImageView>(R.id.icon)
                .setImageResource(swipeAction.icon)
            swipeActionView.findViewById<View>(com.dratavo.R.id.root)
                .setBackgroundColor(ContextCompat.getColor(swipeActionView.context, swipeAction.bgColor))
            swipeActionView
                .findViewById<TextView>(R.id.text)
                .setText(swipeAction.text)
            // The click listener is replaced on every bind, so a tap reports the item and action
            // bound most recently.
            setClickListenerForSwipeAction(swipeActionView, itemClickListener, item, swipeAction)
        }

        // Set gesture listener
        val swipeActionsView = swipeActionsViewGroup.parent as SwipeActionView
        // One listener is made per SwipeActionView and only its item is swapped on each bind, so
        // swipes on a recycled row are credited to the current item.
        if (swipeActionsView.swipeGestureListener == null) {
            swipeActionsView.swipeGestureListener = SwipeActionsListener(swipeActionsItemOpened)
        }
        val gestureListener = (swipeActionsView.swipeGestureListener as SwipeActionsListener)
        gestureListener.item = item

        // Takes the last child as the sliding foreground; resetting its offset closes a row that
        // an earlier item left open on this recycled view.
        if (!swipeActionsItemOpened.contains(item.itemUniqueId)) {
            swipeActionsView.getChildAt(swipeActionsView.childCount - 1).translationX = 0f
        }

        // True when at least one action survived the filter; callers pass this to
        // checkSwipeActions.
        return filteredSwipeActions.isNotEmpty()
    }

    protected fun checkSwipeActions(
        tracker: SelectionTracker<*>,
        hasSwipeActions: Boolean,
        swipeActions: View,
    ) {

        // Swipe actions are shown only when nothing is selected and at least one action exists.
        if (!tracker.hasSelection() && hasSwipeActions) {
            swipeActions.visibility = View.VISIBLE
        } else {
            swipeActions.visibility = View.GONE
        }
    }

    /**
     * Inflates without attaching and then adds the view, so the return value is the new child
     * rather than the parent.
     */
    private fun inflateSwipeAction(parent: ViewGroup): View {

        return LayoutInflater
            .from(parent.context)
            .inflate(com.dratavo.R.layout.swipe_action_list_item_new_design, parent, false)
            .apply { parent.addView(this) }
    }

    private fun setClickListenerForSwipeAction(
        view: View,
        itemClickListener: MyDocsRecyclerViewNewDesign.ItemClickListener?,
        item: IMultiSelectItem,
        swipeAction: SwipeActionsAdapterNewDesign.SwipeAction,
    ) {
        view.setOnClickListener {
            // Folders are reported as FolderSwipeAction; any other item must be a Project for the
            // cast in ProjectSwipeAction.
            itemClickListener?.onItemClick(
                if (item.isFolder) MyDocsRecyclerViewNewDesign.FolderSwipeAction(
                    swipeAction.action,
                    item as Folder
                )
                else MyDocsRecyclerViewNewDesign.ProjectSwipeAction(swipeAction.action, item as Project)
            )
        }
    }

    /**
     * Set or obtain item views from item
     * Hide or show elements depends on selection
     */
    fun setupMultiselect(position: Int, tracker: SelectionTracker<String>, item: Any) {

        val multiselectContainer = itemView.findViewById<View>(com.dratavo.R.id.multiselect_layout)
        val multiselectCheck = itemView.findViewById<CheckBox>(com.dratavo.R.id.multiselect_check)
        // The key is built from the current data list and the multiselect flag, which is false
        // when no listener was given.
        val key = getItemKey(position, dataProvider?.invoke(), multiselectStateListener?.invoke() ?: false)

        // Set before the early return, so system items and items that are not multiselect items
        // still report a position and key.
        itemDetails.adapterPosition = position
        itemDetails.key = key

        // Rows that cannot take part in selection never show the checkbox container.
        if (item !is IMultiSelectItem || item.isSystem) {
            multiselectContainer.setVisibility(View.GONE)
            return
        }
        // The checkbox container appears on every eligible row once any item is selected.
        multiselectContainer.setVisibility(
            if (!tracker.hasSelection()) View.GONE
            else View.VISIBLE
        )

        // Checked state and both backgrounds come from whether the tracker holds the item's unique
        // id.
        val selected = tracker.isSelected(item.itemUniqueId)
        multiselectCheck.isChecked = selected
        val backgroundColor = ContextCompat.getColor(
            itemView.context,
            if (selected) com.dratavo.R.color.multiselect_selected_item_color_background_new_design
            else com.dratavo.R.color.my_box_list_background_color_new_design
        )
        itemView.setBackgroundColor(backgroundColor)
        // The safe call skips layouts that have no data_container.
        itemView.findViewById<View>(com.dratavo.R.id.data_container)
            ?.setBackgroundColor(backgroundColor)
    }

    abstract fun bind(
        position: Int,
        project: Any,
        itemClickListener: MyDocsRecyclerViewNewDesign.ItemClickListener?,
        tracker: SelectionTracker<String>
    )

    fun getItemDetails(): ItemDetailsLookup.ItemDetails<String> {
        return itemDetails
    }

    /**
     * Mutable ItemDetails that setupMultiselect fills for the selection library to query.
     */
    class MultiselectItemDetailsLookupNewDesign : ItemDetailsLookup.ItemDetails<String>() {

        var adapterPosition: Int = 0
        var key: String? = ""

        override fun getPosition(): Int {
            return adapterPosition
        }

        override fun getSelectionKey(): String? {
            return key
        }
    }

    class SwipeActionsListener(
        private val swipeActionsItemOpened: MutableList<String>
    ) : SwipeGestureListener {

        var item: IMultiSelectItem? = null

        /**
         * Starting a left swipe clears the item's open mark.
         */
        override fun onSwipedLeft(swipeActionView: SwipeActionView): Boolean {
            item?.let { swipeActionsItemOpened.remove(it.itemUniqueId) }

            return false
        }

        /**
         * A finished left swipe marks the item as open, so rebinding the same item leaves its
         * actions showing.
         */
        override fun onSwipeLeftComplete(swipeActionView: SwipeActionView) {
            item?.let { swipeActionsItemOpened.add(it.itemUniqueId) }
        }
    }
}
