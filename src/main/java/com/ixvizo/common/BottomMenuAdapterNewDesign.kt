/*
 * Shows a list of BottomMenuItem values as rows in a bottom-sheet dialog and passes row clicks and
 * switch toggles to the hosting Context. getItemViewType maps each subtype of the sealed item
 * class to a view-type constant. onCreateViewHolder inflates the matching layout from the layouts
 * map and picks a holder class, and onBindViewHolder hands each row to that holder's own bind
 * method. Holders read their item from items by position and call the host's
 * OnBottomMenuItemChosen or OnBottomMenuSwitchChanged callback with args and dialogId. A holder
 * may then tell the owning dialog to mark the row as selected or to dismiss itself.
 */
package com.ixvizo.common

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.dratavo.R
import com.dratavo.mydocs.activity.SaveToCloudActivity
import java.io.Serializable

/**
 * The dialog parameter owns this adapter; its setSelected and closeAfterSelectItem decide what
 * happens after a click. args and dialogId are passed unchanged into every callback, so the host
 * can tell which menu raised the event.
 */
class BottomMenuAdapterNewDesign(
    private val dialog: BottomMenuNewDesign,
    val items: List<BottomMenuItem>,
    private val args: Bundle?,
    private val dialogId: Int
) : RecyclerView.Adapter<BottomMenuAdapterNewDesign.BottomMenuItemNewDesignViewHolder>() {

    companion object {
        const val ITEM_TEXT_WITH_ICON = 0
        const val ITEM_TEXT_WITH_SWITCH = 1
        const val ITEM_DIVIDER = 2
        const val ITEM_SUBMENU = 3
        const val ITEM_CLOUD = 4
        /**
         * Keys are the view-type constants above. onCreateViewHolder unwraps the lookup with !!,
         * so a view type without an entry here throws NullPointerException during inflation.
         */
        val layouts = mutableMapOf(
            ITEM_TEXT_WITH_ICON to R.layout.bottom_menu_list_item_text_with_icon_new_design,
            ITEM_SUBMENU to R.layout.bottom_menu_list_item_submenu_new_design,
            ITEM_TEXT_WITH_SWITCH to R.layout.bottom_menu_list_item_text_with_switch_new_design,
            ITEM_DIVIDER to R.layout.bottom_menu_list_divider_new_design,
            ITEM_CLOUD to R.layout.bottom_menu_list_item_cloud
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomMenuItemNewDesignViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(layouts[viewType]!!, parent, false)
        // ITEM_DIVIDER, and any other unmatched type, falls to the else branch and gets a holder
        // that binds nothing.
        return when (viewType) {
            ITEM_TEXT_WITH_ICON -> BottomMenuItemTextWithIconNewDesignViewHolder(view)
            ITEM_SUBMENU -> BottomMenuItemSubmenuNewDesignViewHolder(view)
            ITEM_TEXT_WITH_SWITCH -> BottomMenuItemTextWithSwitchNewDesignViewHolder(view)
            ITEM_CLOUD -> BottomMenuItemCloudViewHolder(view)

            else -> BottomMenuItemTextDividerNewDesignViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: BottomMenuItemNewDesignViewHolder, position: Int) {
        val context = holder.itemView.context

        // Rows are left unbound, with no text or click listener, unless the host Context
        // implements OnBottomMenuItemChosen or OnBottomMenuSwitchChanged.
        if (context !is OnBottomMenuItemChosen && context !is OnBottomMenuSwitchChanged) {
            return
        }

        // Bind item
        holder.onBindViewHolder(position)
    }

    override fun getItemViewType(position: Int): Int {
        // The when has no else because BottomMenuItem is sealed. Adding a new subtype stops this
        // from compiling until the subtype is mapped to a view type here and given a layout.
        return when (items[position]) {
            is BottomMenuItemTextWithIcon -> ITEM_TEXT_WITH_ICON
            is BottomMenuItemTextWithSwitch -> ITEM_TEXT_WITH_SWITCH
            is BottomMenuItemDivider -> ITEM_DIVIDER
            is BottomMenuItemSubMenu -> ITEM_SUBMENU
            is BottomMenuItemCloud -> ITEM_CLOUD
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    abstract inner class BottomMenuItemNewDesignViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * position indexes the adapter's items; each implementation casts items[position] to the
         * subtype its view type guarantees.
         */
        abstract fun onBindViewHolder(position: Int)
    }

    inner class BottomMenuItemTextWithIconNewDesignViewHolder(itemView: View) :
        BottomMenuItemNewDesignViewHolder(itemView) {
        var item: AppCompatTextView? = itemView.findViewById(R.id.title)
        private var itemIcon: ImageView? = itemView.findViewById(R.id.itemIcon)
        var itemChecked: ImageView? = itemView.findViewById(R.id.itemChecked)

        /**
         * The click listener keeps the position from this binding. A click on a disabled item does
         * nothing. Otherwise the host is notified first, then the dialog marks the row selected
         * unless dialogId is 124, and then the dialog dismisses itself if closeAfterSelectItem is
         * set.
         */
        override fun onBindViewHolder(position: Int) {
            val icon = items[position] as BottomMenuItemTextWithIcon

            item?.text = icon.text
            item?.setOnClickListener {
                if (!icon.enabled) {
                    return@setOnClickListener
                }
                val context = itemView.context
                if (context is OnBottomMenuItemChosen) {
                    context.onBottomMenuItemClicked(items[position], args, dialogId)
                }

                if (dialogId != 124) {
                    dialog.setSelected(position)
                }
                if (dialog.closeAfterSelectItem) {
                    dialog.dismissAllowingStateLoss()
                }
            }

            if (icon.icon != null) {
                itemIcon?.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        icon.icon!!
                    )
                )
            } else {
                itemIcon?.visibility = View.GONE
            }

            // The disabled style replaces the item's own styleId. This must run before textColor
            // is computed, because currentTextColor reads the color the applied text appearance
            // has just set.
            if (!icon.enabled) {
                TextViewCompat.setTextAppearance(item!!, R.style.AddNewItemTextStyleDisabled)
            } else {
                TextViewCompat.setTextAppearance(item!!, icon.styleId)
            }

            // Example: a checked item with no icon gets its text recolored to
            // color_E8501F_newDesign. A checked item that has an icon keeps the style's text
            // color, and only the check mark shows the highlight.
            val textColor =
                if (icon.isChecked && icon.icon == null)
                    ContextCompat.getColor(itemView.context, R.color.color_E8501F_newDesign)
                else
                    item!!.currentTextColor

            // The check mark is visible only when the item is checked, so a visible mark is always
            // tinted color_E8501F_newDesign. The dark default color applies only to the hidden
            // view.
            val checkerColor =
                if (icon.isChecked) {
                    itemChecked?.visibility = View.VISIBLE
                    ContextCompat.getColor(itemView.context, R.color.color_E8501F_newDesign)
                } else {
                    itemChecked?.visibility = View.GONE
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.dark_default_text_color_new_design
                    )
                }
            itemChecked?.imageTintList = ColorStateList.valueOf(checkerColor)

            item?.setTextColor(textColor)

        }
    }

    inner class BottomMenuItemSubmenuNewDesignViewHolder(itemView: View) :
        BottomMenuItemNewDesignViewHolder(itemView) {
        var item: TextView? = itemView.findViewById(R.id.title)
        var itemIcon: ImageView? = itemView.findViewById(R.id.itemIcon)
        var itemDescription: TextView? = itemView.findViewById(R.id.itemDescription)

        /**
         * The description line comes from the item's title, not its text. Unlike the other rows, a
         * click here always dismisses the dialog, whatever closeAfterSelectItem says.
         */
        override fun onBindViewHolder(position: Int) {
            item?.text = (items[position] as BottomMenuItemSubMenu).text

            // With a null icon, the image view keeps whatever drawable it already has.
            if ((items[position] as BottomMenuItemSubMenu).icon != null) {
                itemIcon?.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        (items[position] as BottomMenuItemSubMenu).icon!!
                    )
                )
            }

            itemDescription?.text = (items[position] as BottomMenuItemSubMenu).title

            itemView.setOnClickListener {
                val context = itemView.context
                if (context is OnBottomMenuItemChosen) {
                    context.onBottomMenuItemClicked(items[position], args, dialogId)
                }

                dialog.dismissAllowingStateLoss()
            }
        }
    }

    inner class BottomMenuItemTextWithSwitchNewDesignViewHolder(itemView: View) :
        BottomMenuItemNewDesignViewHolder(itemView) {
        var item: AppCompatTextView? = itemView.findViewById(R.id.title)
        var itemSwitch: SwitchMaterial = itemView.findViewById(R.id.switchView)

        override fun onBindViewHolder(position: Int) {
            item?.text = (items[position] as BottomMenuItemTextWithSwitch).text
            // The listener from a previous binding is cleared before isChecked is set, so setting
            // it is not reported.
            itemSwitch.setOnCheckedChangeListener(null)
            itemSwitch.isChecked = (items[position] as BottomMenuItemTextWithSwitch).isSet
            // A toggle reports the new checked state together with the item and dialogId. It
            // neither dismisses the dialog nor marks a selection.
            itemSwitch.setOnCheckedChangeListener { _, isChecked ->
                val context = itemView.context
                if (context is OnBottomMenuSwitchChanged) {
                    context.onBottomMenuSwitchChanged(
                        items[position] as BottomMenuItemTextWithSwitch, isChecked, dialogId
                    )
                }
            }
        }
    }

    inner class BottomMenuItemCloudViewHolder(itemView: View) :
        BottomMenuItemNewDesignViewHolder(itemView) {
        var title: AppCompatTextView = itemView.findViewById(R.id.title)
        var itemIcon: ImageView = itemView.findViewById(R.id.itemIcon)
        var webOnlyLabel: View = itemView.findViewById(R.id.web_only)

        /**
         * Every BottomMenuItemCloud must carry an icon, since it is unwrapped with !! below.
         */
        override fun onBindViewHolder(position: Int) {
            val item = items[position] as BottomMenuItemCloud

            title.text = item.text

            itemIcon.setImageDrawable(
                ContextCompat.getDrawable(itemView.context, item.icon!!)
            )

            // Both branches set all three properties, so a recycled holder never keeps the
            // disabled state of an earlier row. A disabled itemView does not deliver touch clicks
            // to the listener set below, so the web-only option cannot be chosen by tapping.
            if (item.id == SaveToCloudActivity.CloudOption.Salesforce.id) {
                webOnlyLabel.visibility = View.VISIBLE
                itemView.isEnabled = false
                title.isEnabled = false
            } else {
                webOnlyLabel.visibility = View.GONE
                itemView.isEnabled = true
                title.isEnabled = true
            }

            itemView?.setOnClickListener {
                val context = itemView.context
                if (context is OnBottomMenuItemChosen) {
                    context.onBottomMenuItemClicked(items[position], args, dialogId)
                }

                // Cloud rows never call setSelected; they only dismiss, and only when
                // closeAfterSelectItem is set.
                if (dialog.closeAfterSelectItem) {
                    dialog.dismissAllowingStateLoss()
                }
            }
        }
    }

    inner class BottomMenuItemTextDividerNewDesignViewHolder(itemView: View) :
        BottomMenuItemNewDesignViewHolder(itemView) {
        override fun onBindViewHolder(position: Int) {
        }
    }

    /**
     * The host Context implements this interface. onBindViewHolder binds rows only when the host
     * implements it or OnBottomMenuSwitchChanged.
     */
    interface OnBottomMenuItemChosen : Serializable {
        fun onBottomMenuItemClicked(item: BottomMenuItem, args: Bundle?, dialogId: Int)
    }

    interface OnBottomMenuActionConfirmed : Serializable {
        fun onBottomMenuActionConfirmed(items: List<BottomMenuItem>?, dialogId: Int, args: Bundle?)
    }

    /**
     * This adapter passes the switch's new state as isSet and does not write it back into the
     * item.
     */
    interface OnBottomMenuSwitchChanged : Serializable {
        fun onBottomMenuSwitchChanged(item: BottomMenuItemTextWithSwitch, isSet: Boolean, dialogId: Int)
    }
}
