/*
 * Shows each Project that reports isL2F as a folder-like row, through the BaseAdapterDelegate
 * scheme. isForViewType claims the item, onCreateViewHolder inflates the row layout into an
 * L2FViewHolder, and onBindViewHolder passes the project, the delegate's item click listener and
 * the selection tracker to bind. On every bind the holder refreshes the name, the blue icon
 * background and the unread mark. It also turns taps into ClickEvents for the listener.
 */
package com.ixvizo.my_docs.my_docs_structure.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.RecyclerView
import app.mydocs.ui.BaseAdapterDelegate
import com.ixvizo.my_docs.my_docs_structure.MyDocsRecyclerViewNewDesign
import com.dratavo.R
import com.dratavo.mydocs.data.Project

class MyDocsL2FAdapterDelegateNewDesign(
        private val dataProvider: () -> List<Any>,
        private val multiselectStateListener: () -> Boolean
) : BaseAdapterDelegate<MyDocsL2FAdapterDelegateNewDesign.L2FViewHolder>() {

    /**
     * Only Project items with isL2F qualify; the simple project delegate takes the Projects where
     * isL2F is false, so each Project row belongs to exactly one of the two.
     */
    override fun isForViewType(items: List<Any?>, position: Int): Boolean = items[position] is Project
            && (items[position] as Project).isL2F()

    override fun onBindViewHolder(
            data: List<Any>,
            position: Int,
            holder: RecyclerView.ViewHolder,
            tracker: SelectionTracker<String>
    ) {
        // The cast of data[position] relies on isForViewType having chosen this delegate for the
        // position; a holder of any other type is left as it is.
        if (holder is L2FViewHolder) {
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
        return L2FViewHolder(dataProvider, view, multiselectStateListener)
    }

    override fun getViewType() = R.layout.my_docs_l2f_adapter_new_design

    override val multiselectState: Boolean get() = true

    class L2FViewHolder(
            dataProvider: () -> List<Any>,
            itemView: View,
            multiselectStateListener: () -> Boolean
    ) : BaseViewHolderNewDesign(itemView, dataProvider, multiselectStateListener) {

        private val iconBackground: CardView = itemView.findViewById(R.id.icon_background)
        private val iconUnread: ImageView = itemView.findViewById(R.id.iconUnread)
        private val folderDate: TextView = itemView.findViewById(R.id.folder_date)
        private val folderName: TextView = itemView.findViewById(R.id.folder_name_only)
        private val folderMenu: View = itemView.findViewById(R.id.folder_menu)

        /**
         * The menu button always sends L2fMenuClick for the project, and nothing happens when no
         * listener is set.
         */
        private fun notifyItemClick(listener: MyDocsRecyclerViewNewDesign.ItemClickListener?, project: Project, view: View) {
            listener?.onItemClick(MyDocsRecyclerViewNewDesign.L2fMenuClick(project))
        }

        private fun notifyActionClick(
                listener: MyDocsRecyclerViewNewDesign.ItemClickListener?,
                clickAction: MyDocsRecyclerViewNewDesign.ClickEvent,
                view: View
        ) {
            listener?.onItemClick(clickAction)
        }

        override fun bind(
                position: Int,
                project: Any,
                itemClickListener: MyDocsRecyclerViewNewDesign.ItemClickListener?,
                tracker: SelectionTracker<String>
        ) {
            if (project !is Project) return

            // Multiselect is set up before the click listeners are replaced, so every bind gives a
            // recycled view fresh listeners for the current project.
            setupMultiselect(
                    position,
                    tracker,
                    project
            )

            folderMenu.setOnClickListener { notifyItemClick(itemClickListener, project, it) }

            folderName.visibility = View.VISIBLE
            folderName.text = project.name

            val blueShape = ContextCompat.getDrawable(itemView.context, R.drawable.folder_blue_background_new_design)!!
            iconBackground.background = blueShape

            // The unread icon shows only when attr_viewed is exactly 0; any other value hides it.
            iconUnread.isVisible = project.attr_viewed == 0

            // A trash-bin L2F row treats a tap on the whole row like the menu button and sends
            // L2fMenuClick, while other L2F rows send L2fProjectClick to open the project.
            val clickEvent = if (project.isTrashbinL2F())
                MyDocsRecyclerViewNewDesign.L2fMenuClick(project) else MyDocsRecyclerViewNewDesign.L2fProjectClick(project)
            itemView.setOnClickListener { notifyActionClick(itemClickListener, clickEvent, it) }
        }
    }
}
