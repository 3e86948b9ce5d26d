/*
 * Shows each Project that does not report isL2F as a document row with a status icon and badge, a
 * date, tags or the sender, and swipe actions. The delegate claims the item, inflates the row
 * layout into a ProjectViewHolder and hands bind the project, the item click listener and the
 * selection tracker. Holders are recycled, so bind sets or resets every view it touches. It then
 * restores the colours and backgrounds captured at construction and applies multiselect state, the
 * highlight colour and swipe-action visibility, in that order. Taps reach the listener as
 * ProjectClick and TagsClick events, and swipe actions are built from the project's own action and
 * manage items.
 */
package com.ixvizo.my_docs.my_docs_structure.adapters

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.RecyclerView
import app.mydocs.ui.BaseAdapterDelegate
import app.mydocs.list2.ProjectRowHandler
import com.ixvizo.my_docs.my_docs_structure.adapters.getProjectStatusColor
import app.mydocs.ui.MyDocsIconsKt.getProjectStatusIcon
import com.ixvizo.my_docs.my_docs_structure.FolderMode
import com.ixvizo.my_docs.my_docs_structure.MyDocsRecyclerViewNewDesign
import com.ixvizo.ui_elements.TagsCollectionView
import com.dratavo.R
import com.dratavo.common_uses.AppUtils
import com.dratavo.mydocs.data.Folder
import com.dratavo.mydocs.data.Project
import com.dratavo.mydocs.dialog.ProjectActionsDialog
import com.dalreza.choice.adapter.model.ChoiceItem
import id.SortOrders
import me.thanel.swipeactionview.SwipeActionView

class MyDocsProjectSimpleAdapterDelegateNewDesign(
        private val dataProvider: () -> List<Any>,
        private val multiselectStateListener: () -> Boolean
) : BaseAdapterDelegate<MyDocsProjectSimpleAdapterDelegateNewDesign.ProjectViewHolder>() {

    companion object {
        /**
         * Opacity given to every row while mode is CHOOSE_FOLDER, so project rows look half-faded
         * and inactive.
         */
        const val PROJECT_IS_DISABLED_ALPHA = 0.5f
    }

    /**
     * The complement of the L2F delegate's test: Projects with isL2F false.
     */
    override fun isForViewType(items: List<Any?>, position: Int): Boolean = items[position] is Project
            && !(items[position] as Project).isL2F()

    override fun onBindViewHolder(
            data: List<Any>,
            position: Int,
            holder: RecyclerView.ViewHolder,
            tracker: SelectionTracker<String>
    ) {
        if (holder is ProjectViewHolder) {
            holder.bind(
                    position,
                    data[position] as Project,
                    getItemClickListener(),
                    tracker
            )
        }
    }

    override fun onCreateViewHolder(group: ViewGroup?): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(group?.context)
                .inflate(getViewType(), group, false)
        // The argument order here is dataProvider, listener, view, unlike the L2F holder, which
        // takes the view second.
        return ProjectViewHolder(dataProvider, multiselectStateListener, view)
    }

    override fun getViewType() = R.layout.my_docs_project_simple_adapter_new_design
    override val multiselectState: Boolean get() = true

    /**
     * Declared inner so buildSwipeActions can call the delegate's getItemClickListener directly.
     */
    inner class ProjectViewHolder(
            dataProvider: () -> List<Any>,
            multiselectStateListener: () -> Boolean,
            itemView: View
    ) : BaseViewHolderNewDesign(itemView, dataProvider, multiselectStateListener) {

        private val projectName: TextView = itemView.findViewById(R.id.project_name)
        private val date: TextView = itemView.findViewById(R.id.date)
        private val icon: ImageView = itemView.findViewById(com.appsflyer.R.id.icon)
        private val iconUnread: ImageView = itemView.findViewById(R.id.iconUnread)
        private val iconTemplate: ImageView = itemView.findViewById(R.id.iconTemplate)
        private val iconBackground: CardView = itemView.findViewById(R.id.icon_background)
        private val swipeLayout: SwipeActionView = itemView.findViewById(R.id.swipe_layout)
        private val swipeActions: LinearLayoutCompat = itemView.findViewById(R.id.swipe_actions)
        private val dataContainer: View = itemView.findViewById(R.id.data_container)
        private val tags: TagsCollectionView = itemView.findViewById(R.id.tags)
        private val sharedBy: TextView = itemView.findViewById(R.id.shared_by)
        private val status: TextView = itemView.findViewById(R.id.status)
        /**
         * Captured once from the freshly inflated layout, so each bind can restore the status text
         * colour before selection styling runs.
         */
        private val defaultStatusTextColors = status.textColors
        // The layout's own state: setBackgroundColor later recolours the drawable itself.
        private val defaultDataContainerBackground: Drawable.ConstantState? = dataContainer.background?.constantState
        /**
         * The layout's own row background; a highlighted bind swaps in a ColorDrawable, and the
         * next bind puts this one back.
         */
        private val defaultItemBackground: Drawable? = itemView.background

        /**
         * A tap on the data container always sends ProjectClick for the bound project.
         */
        private fun notifyItemClick(listener: MyDocsRecyclerViewNewDesign.ItemClickListener?, project: Project, view: View) {
            listener?.onItemClick(MyDocsRecyclerViewNewDesign.ProjectClick(project))
        }

        private fun notifyTagsClick(listener: MyDocsRecyclerViewNewDesign.ItemClickListener?, project: Project, view: View) {
            listener?.onItemClick(MyDocsRecyclerViewNewDesign.TagsClick(project))
        }

        /**
         * Both conditions must hold: a project with attr_viewed 0 outside the inbox folder shows
         * no unread mark.
         */
        private fun isUnviewedInInbox(project: Project): Boolean {
            return project.attr_viewed == 0 && Folder.isInboxFolder(project.folder_id)
        }

        /**
         * Pairs six ChoiceItems with a label, icon and colour. FILL, VIEW and SIGN share the
         * orange open style, SHARE and SHARE_TEMPLATE share the dark-blue share style, and DELETE
         * is red. The Boolean from populateSwipeActions becomes the visibility flag that bind
         * later passes to checkSwipeActions.
         */
        private fun buildSwipeActions(project: Project): Boolean {
            val itemsDescriptions = listOf(
                    SwipeActionsAdapterNewDesign.SwipeAction(
                            ChoiceItem.FILL,
                            itemView.context.getString(ChoiceItem.FILL.stringRes),
                            R.drawable.swipe_action_open_new_design,
                            R.color.swipe_action_color_orange_new_design
                    ),
                    SwipeActionsAdapterNewDesign.SwipeAction(
                            ChoiceItem.VIEW,
                            itemView.context.getString(ChoiceItem.VIEW.stringRes),
                            R.drawable.swipe_action_open_new_design,
                            R.color.swipe_action_color_orange_new_design
                    ),
                    SwipeActionsAdapterNewDesign.SwipeAction(
                            ChoiceItem.SIGN,
                            itemView.context.getString(ChoiceItem.SIGN.stringRes),
                            R.drawable.swipe_action_open_new_design,
                            R.color.swipe_action_color_orange_new_design
                    ),
                    SwipeActionsAdapterNewDesign.SwipeAction(
                            ChoiceItem.SHARE,
                            itemView.context.getString(ChoiceItem.SHARE.stringRes),
                            R.drawable.swipe_action_share_new_design,
                            R.color.swipe_action_color_dark_blue_new_design
                    ),
                    SwipeActionsAdapterNewDesign.SwipeAction(
                            ChoiceItem.SHARE_TEMPLATE,
                            itemView.context.getString(ChoiceItem.SHARE_TEMPLATE.stringRes),
                            R.drawable.swipe_action_share_new_design,
                            R.color.swipe_action_color_dark_blue_new_design
                    ),
                    SwipeActionsAdapterNewDesign.SwipeAction(
                            ChoiceItem.DELETE,
                            itemView.context.getString(ChoiceItem.DELETE.stringRes),
                            R.drawable.swipe_action_delete_new_design,
                            R.color.swipe_action_color_red_new_design
                    )
            )

            // The project's choices are the action items followed by the manage items, joined into
            // one list in that order.
            val actionItems = ProjectActionsDialog.getActionItems(project)
            val manageItems = ProjectActionsDialog.getManageItems(project)

            return populateSwipeActions(
                    project,
                    actionItems + manageItems,
                    itemsDescriptions,
                    swipeActions,
                    getItemClickListener()
            )
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun bind(
                position: Int,
                project: Any,
                itemClickListener: MyDocsRecyclerViewNewDesign.ItemClickListener?,
                tracker: SelectionTracker<String>
        ) {
            if (project !is Project) return

            val isTemplate = project.isTemplate()
            iconTemplate.isVisible = isTemplate

            icon.setImageResource(getProjectStatusIcon(project))

            status.text = project.status.text

            // Shown only when isUnviewedInInbox is true, and hidden in every other case.
            iconUnread.isGone = !isUnviewedInInbox(project)

            // Projects with a status colour get a rounded coloured badge around a smaller icon
            val mainColor = getProjectStatusColor(project)
            // For a status colour, the badge becomes a 32dp square with 8dp corners around a 16dp
            // icon. Otherwise everything falls back to transparent, zero radius and wrap_content.
            // Both branches set the same properties, so a recycled row never keeps the other
            // branch's sizes.
            if (mainColor != -1) {
                iconBackground.setCardBackgroundColor(ContextCompat.getColor(itemView.context, mainColor))
                iconBackground.layoutParams.width = AppUtils.dpToPixels(32, itemView.context)
                iconBackground.layoutParams.height = iconBackground.layoutParams.width
                iconBackground.radius = AppUtils.dpToPixels(8, itemView.context).toFloat()
                icon.layoutParams.width = AppUtils.dpToPixels(16, itemView.context)
                icon.layoutParams.height = icon.layoutParams.width
            } else {
                iconBackground.setCardBackgroundColor(Color.TRANSPARENT)
                iconBackground.radius = 0f
                iconBackground.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                iconBackground.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                icon.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                icon.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }

            // This runs after the colour branch, so in CHOOSE_FOLDER mode the badge turns white
            // even when the project has a status colour.
            if (mode == FolderMode.CHOOSE_FOLDER) {
                iconBackground.setCardBackgroundColor(Color.WHITE)
            }
            dataContainer.setOnClickListener { notifyItemClick(itemClickListener, project, it) }

            projectName.text = project.name

            // The folder's saved sort order decides which date getDisplayDate puts on the row.
            val sortOrder = SortOrders.loadFolderSortOrder(project.folder_id)
            date.text = ProjectRowHandler.getDisplayDate(project, sortOrder)

            if (mode == FolderMode.CHOOSE_FOLDER) {
                // The row is dimmed to PROJECT_IS_DISABLED_ALPHA and stops taking input while a
                // folder is being chosen.
                itemView.alpha = PROJECT_IS_DISABLED_ALPHA
                itemView.isEnabled = false
            }

            // A project counts as shared if isSharedWithMe is true or its location starts with
            // "shared".
            val isSharedFromMe = project.isSharedWithMe() || project.location.startsWith("shared")
            // A shared project with no sender falls through to the tags branch instead of showing
            // a sender line.
            if (isSharedFromMe && project.sender != null) {
                tags.isGone = true
                sharedBy.isVisible = true
                val sharedBySender = itemView.context.getString(R.string.shared_by, project.sender.from)
                val from = SpannableString(sharedBySender)
                val color = ContextCompat.getColor(itemView.context, R.color.dark_default_text_color_new_design)
                // The span covers the last sender.from.length characters, so the name is coloured
                // only when the formatted string ends with it. For example, a 13-character text
                // ending in a 3-character name gets colour on characters 10 to 13.
                from.setSpan(ForegroundColorSpan(color), from.length - project.sender.from.length, from.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                sharedBy.text = from
            } else {
                // The net effect is that tags show only when the project has at least one tag, and
                // the sender line is hidden.
                tags.isVisible = true
                sharedBy.isGone = true
                if (project.tags.isEmpty()) {
                    tags.isGone = true
                } else {
                    tags.isVisible = true
                    tags.colors = project
                            .tags
                            .map { Color.parseColor(it.color) }
                    tags.setOnClickListener { notifyTagsClick(itemClickListener, project, it) }
                }
            }

            // Swipe actions are rebuilt for every bind, because the available actions depend on
            // the project.
            val isSwipeActionsVisible = buildSwipeActions(project)

            // Recycled rows start from the layout's own colours before selection and highlight.
            status.setTextColor(defaultStatusTextColors)
            // newDrawable gives this bind its own copy of the layout background, so recolouring it
            // cannot change the saved state; with no layout background the container is left
            // without one.
            dataContainer.background = defaultDataContainerBackground?.newDrawable()
            itemView.background = defaultItemBackground
            // This runs after the resets so selection styling starts from clean views, and before
            // the highlight so a highlighted row's colour wins.
            setupMultiselect(
                    position,
                    tracker,
                    project
            )
            // Highlighted rows paint the container and row the same colour; the status text
            // keeps its own colour.
            if (project.isHighlighted) {
                val colorInt = ContextCompat.getColor(
                        itemView.context,
                        R.color.multiselect_selected_item_color_background_new_design
                )
                // Separate ColorDrawable instances are used for the container and the row, so
                // recolouring one leaves the other alone.
                dataContainer.background = ColorDrawable(colorInt)
                itemView.background = ColorDrawable(colorInt)
            }
            // This runs last and gets the visibility flag from buildSwipeActions together with the
            // current selection tracker.
            super.checkSwipeActions(
                    tracker,
                    isSwipeActionsVisible,
                    swipeActions
            )
        }
    }
}
