/*
 * Adapter for the toolbar RecyclerView. It builds its list from the visible feature items and adds
 * the write tool when pen is present. Each row shows the tool's icon and name, with a highlight
 * for the selected tool. A click on image or sign while offline shows the offline dialog; any
 * other click moves the selection and tells the listener. A component observer is told once that
 * the list is ready, when the first row attaches.
 */
package com.dratavo.editor.toolbar

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dratavo.editor.activity.observer.ComponentObserver
import com.dratavo.editor.toolbar.ToolbarItem.Companion.findToolById
import com.dratavo.editor.toolbar.ToolbarItem.TOOL_IMAGE
import com.dratavo.editor.toolbar.ToolbarItem.TOOL_PEN
import com.dratavo.editor.toolbar.ToolbarItem.TOOL_SIGN
import com.dratavo.editor.toolbar.ToolbarItem.TOOL_WRITE
import com.dratavo.R
import com.dratavo.protocol.Properties

class ToolbarItemsAdapter(
    context: Context,
    featureItems: Array<Properties.FeatureItem>
) : RecyclerView.Adapter<ToolbarItemsAdapter.ToolbarItemViewHolder>() {
    /**
     * Order follows the feature array, except that write is inserted at index 1.
     */
    val toolbarItems: MutableList<ToolbarItem> = ArrayList()
    var componentObserver: ComponentObserver? = null
    private val resources: Resources = context.resources
    private var onClickListener: OnToolClick? = null

    var selectedPosition = 0
        set(selectedPosition) {
            field = selectedPosition
            // Every row is rebound so the old highlight clears and the new one appears.
            notifyDataSetChanged()
        }

    //check if online to show images or signature dialog
    private var isOnline = true

    fun setIsOnline(isOnline: Boolean) {
        this.isOnline = isOnline
        // Every row is rebound so the offline overlays update.
        notifyDataSetChanged()
    }

    init {
        for (feature in featureItems) {
            if (feature.visible) {
                toolbarItems.add(findToolById(feature.id))
            }
        }
        // Write goes at index 1, which is not always right after pen. For example, features [A,
        // PEN] give [A, WRITE, PEN].
        if (toolbarItems.contains(TOOL_PEN)) {
            toolbarItems.add(1, TOOL_WRITE)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToolbarItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val v = inflater.inflate(R.layout.tool_list_item, parent, false)
        // The listener is attached once per inflated view and reads the item from the tag. A
        // recycled row therefore acts on the item it currently shows.
        v.setOnClickListener { view ->
            if (onClickListener != null) {
                val item = view.tag as ToolbarItem
                // Image and sign are matched by type. The offline callback must be set before such
                // a click, or the !! throws.
                if (!isOnline && (item.type == TOOL_IMAGE.type || item.type == TOOL_SIGN.type)) {
                    onShowOfflineDialog!!.showOfflineDialog()
                } else {
                    // Setting the position rebinds the rows before the listener runs.
                    selectedPosition = toolbarItems.indexOf(item)
                    onClickListener!!.onToolSelected(item)
                }
            }
        }
        return ToolbarItemViewHolder(v)
    }

    override fun onBindViewHolder(holder: ToolbarItemViewHolder, position: Int) {
        val menuItem = toolbarItems[position]
        holder.imageView.setImageResource(menuItem.drawableRes)
        holder.textView.text = resources.getString(menuItem.nameRes)
        holder.itemView.isSelected = selectedPosition == position
        // The tag carries the bound item to the click handler.
        holder.itemView.tag = menuItem
        val context = holder.itemView.context
        // Offline, tools that cannot be used offline get a disabled overlay. The overlay is
        // cleared in the other case because views are recycled.
        if (!isOnline && !menuItem.canBeUsedOffline()) {
            (holder.itemView as FrameLayout).foreground = context.getDrawable(R.drawable.v2_btn_tool_bg_disabled)
        } else {
            (holder.itemView as FrameLayout).foreground = null
        }
    }

    override fun getItemCount(): Int {
        return toolbarItems.size
    }

    fun setOnClickListener(onClickListener: OnToolClick?) {
        this.onClickListener = onClickListener
    }

    interface OnToolClick {
        fun onToolSelected(selectedTool: ToolbarItem)
    }

    private var onShowOfflineDialog: OfflineDialog? = null

    fun setOfflineDialogCallback(onShowDialog: OfflineDialog) {
        onShowOfflineDialog = onShowDialog
    }

    interface OfflineDialog {
        fun showOfflineDialog()
    }

    /**
     * Returns the first item matching both type and subtype, or null.
     */
    fun getItemByTypeAndSubtype(type: String, subtype: String): ToolbarItem? {
        for (toolbarItem in toolbarItems) {
            if (toolbarItem.type == type && toolbarItem.subtype == subtype) {
                return toolbarItem
            }
        }
        return null
    }

    val selectedItem: ToolbarItem?
        get() = if (toolbarItems.size == 0) null else toolbarItems[selectedPosition]

    /**
     * Selects the first item with this id; an unknown id leaves the selection unchanged.
     */
    fun setSelectedPositionByStringId(stringId: String) {
        for (i in toolbarItems.indices) {
            val item = toolbarItems[i]
            if (item.id == stringId) {
                selectedPosition = i
                break
            }
        }
    }

    inner class ToolbarItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textView: TextView
        var imageView: ImageView

        init {
            imageView = itemView.findViewById(R.id.tool_imageview)
            textView = itemView.findViewById(R.id.tool_textview)
        }
    }

    /**
     * The observer is told ready when the first row attaches, then dropped so later attachments do
     * not repeat the call.
     */
    override fun onViewAttachedToWindow(holder: ToolbarItemViewHolder) {
        super.onViewAttachedToWindow(holder)
        componentObserver?.let {
            it.ready()
            componentObserver = null
        }
    }
}
