/*
 * Turns a list of bottom-sheet menu items into RecyclerView rows, choosing one of seven row
 * layouts and view holders by the item's subtype. Each holder's bind reads items[position], fills
 * its views and attaches a click or checked-change listener. That listener calls back into the
 * hosting context when the context implements OnItemChosenListener or OnSwitchChangedListener,
 * passing along the adapter's args and requestCode. Action, cloud and submenu rows also tell the
 * owning BottomMenuDialog to mark a selection or dismiss itself, so the dialog, the list and the
 * view's context share the selection flow.
 */
package app.bottommenu

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.dratavo.R
import com.dratavo.common_uses.AppUtils
import com.dratavo.mydocs.activity.SaveToCloudActivity.CloudOption
import java.io.Serializable

/**
 * Holds the dialog, the item list, the optional args bundle and the request code for its whole
 * lifetime. Every callback receives the same args and requestCode unchanged, which lets one
 * listener tell different menus apart.
 */
class BottomMenuAdapter(
    private val dialog: BottomMenuDialog,
    private val items: List<MenuItem2>,
    private val args: Bundle?,
    private val requestCode: Int
) : RecyclerView.Adapter<BottomMenuAdapter.BottomMenuViewHolder>() {

    private companion object {
        /**
         * These are the view type ids that getItemViewType returns and that layoutIds uses as
         * keys; each subtype of MenuItem2 maps to exactly one of them.
         */
        const val ACTION_ITEM = 0
        const val SWITCH_ITEM = 1
        const val DIVIDER_ITEM = 2
        const val IMAGE_ITEM = 3
        const val CLOUD_ITEM = 4
        const val TITLE_ITEM = 5
        const val GRID_GROUP_ITEM = 6

        // Request code for which a chosen item is not marked as selected in the dialog
        const val UseBySharedCode = 124

        /**
         * Every view type has a layout here, so the lookup in onCreateViewHolder finds an entry
         * for any value getItemViewType returns.
         */
        val layoutIds = mapOf(
            ACTION_ITEM to R.layout.bottom_menu_list_item_text_with_icon_new_design,
            SWITCH_ITEM to R.layout.bottom_menu_list_item_text_with_switch_new_design,
            DIVIDER_ITEM to R.layout.bottom_menu_list_divider_new_design,
            IMAGE_ITEM to R.layout.bottom_menu_list_item_submenu_new_design,
            CLOUD_ITEM to R.layout.bottom_menu_list_item_cloud,
            TITLE_ITEM to R.layout.bottom_menu_list_item_title,
            GRID_GROUP_ITEM to R.layout.bottom_menu_list_item_grid_group
        )
    }

    override fun getItemCount(): Int = items.size

    /**
     * The when has no else branch, so the compiler requires these seven cases to cover every
     * MenuItem2. For example, a SwitchMenuItem yields 1, which inflates the switch layout and
     * creates a SwitchViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is ActionMenuItem -> ACTION_ITEM
            is SwitchMenuItem -> SWITCH_ITEM
            is DividerItem -> DIVIDER_ITEM
            is ImageProperties -> IMAGE_ITEM
            is CloudMenuItem -> CLOUD_ITEM
            is TitleMenuItem -> TITLE_ITEM
            is GridGroupMenuItem -> GRID_GROUP_ITEM
        }
    }

    /**
     * Returns the same list the adapter was built with, not a copy made here.
     */
    fun getItems() = items

    override fun onBindViewHolder(holder: BottomMenuViewHolder, position: Int) {
        // Items are only bound when the hosting context can receive the chosen item or a switch change
        if (holder.itemView.context !is OnItemChosenListener && holder.itemView.context !is OnSwitchChangedListener) {
            return
        }
        // Dispatches to the bind of the subclass that onCreateViewHolder created for this row's
        // view type.
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomMenuViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val layoutId = layoutIds[viewType]!!
        val itemView = inflater.inflate(layoutId, parent, false)

        return when (viewType) {
            IMAGE_ITEM -> SubmenuViewHolder(itemView)
            ACTION_ITEM -> TextItemViewHolder(itemView)
            SWITCH_ITEM -> SwitchViewHolder(itemView)
            CLOUD_ITEM -> CloudViewHolder(itemView)
            TITLE_ITEM -> TitleViewHolder(itemView)
            GRID_GROUP_ITEM -> GridGroupViewHolder(itemView)
            else -> DividerViewHolder(itemView)
        }
    }

    /**
     * Action row: shows a title, an optional icon and a check mark, and reports taps on the title
     * text rather than on the whole row.
     */
    inner class TextItemViewHolder(itemView: View) : BottomMenuViewHolder(itemView) {
        private val title: AppCompatTextView? = itemView.findViewById(com.appsflyer.R.id.title)
        private val currentIcon: ImageView? = itemView.findViewById(R.id.itemIcon)
        private val checkIcon: ImageView? = itemView.findViewById(R.id.itemChecked)

        override fun bind(position: Int) {
            val item = items[position] as ActionMenuItem

            title?.text = item.title
            title?.setOnClickListener {
                // A disabled item ignores taps entirely: it sends no callback, records no
                // selection and does not dismiss the dialog.
                if (!item.enabled) return@setOnClickListener
                val context = itemView.context
                if (context is OnItemChosenListener) {
                    context.onItemChosen(items[position], args, requestCode)
                }
                // Under request code 124 the listener is still told about the choice, but the
                // dialog does not record it as selected.
                if (requestCode != UseBySharedCode) {
                    dialog.selectItem(position)
                }
                // Whether the dialog closes depends on its own flag. The state-loss variant lets
                // it dismiss even after the host has saved its state.
                if (dialog.closeAfterSelectItem) {
                    dialog.dismissAllowingStateLoss()
                }
            }

            // Without an icon, the icon view is removed from the layout rather than left blank.
            val iconRes = item.iconRes
            if (iconRes != null) {
                currentIcon?.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        iconRes
                    )
                )
            } else {
                currentIcon?.visibility = View.GONE
            }

            // A disabled item takes the disabled style regardless of labelSizeRes.
            val styleRes =
                if (!item.enabled) R.style.AddNewItemTextStyleDisabled else item.labelSizeRes

            TextViewCompat.setTextAppearance(title!!, styleRes)

            // The style is applied just above, before this choice, so any row that does not take
            // the accent color reads a currentTextColor that already reflects that style. Only a
            // selected row without an icon turns its title accent-colored. A selected row with an
            // icon keeps the style's color and shows its selection through the check mark instead.
            val titleColor: Int
            if (item.isSelected && iconRes == null) {
                titleColor = ContextCompat.getColor(
                    itemView.context,
                    R.color.color_E8501F_newDesign
                )
            } else {
                titleColor = title!!.currentTextColor
            }

            val iconTintColor: Int
            // A selected row shows the check mark in the accent color. Otherwise the mark is
            // hidden and its tint reset to the default text color, so a reused holder does not
            // keep the previous row's look.
            if (item.isSelected) {
                iconTintColor = ContextCompat.getColor(
                    itemView.context,
                    R.color.color_E8501F_newDesign
                )
                checkIcon?.visibility = View.VISIBLE
            } else {
                iconTintColor = ContextCompat.getColor(
                    itemView.context,
                    R.color.dark_default_text_color_new_design
                )
                checkIcon?.visibility = View.GONE
            }

            checkIcon?.imageTintList = ColorStateList.valueOf(iconTintColor)
            title?.setTextColor(titleColor)
        }
    }

    /**
     * Base class for every row holder; it is inner so subclasses can reach the adapter's items,
     * dialog, args and requestCode directly.
     */
    abstract inner class BottomMenuViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        abstract fun bind(position: Int)
    }

    /**
     * Cloud row: shows a title and an icon. item.iconRes must be non-null here, or the bind
     * throws.
     */
    inner class CloudViewHolder(itemView: View) : BottomMenuViewHolder(itemView) {
        private val title: AppCompatTextView = itemView.findViewById(com.appsflyer.R.id.title)
        private val icon: ImageView = itemView.findViewById(R.id.itemIcon)
        private val webOnly: View = itemView.findViewById(R.id.web_only)

        override fun bind(position: Int) {
            val item = items[position] as CloudMenuItem

            title.text = item.title
            icon.setImageDrawable(ContextCompat.getDrawable(itemView.context, item.iconRes!!))

            // One specific cloud option is shown with the web-only marker, and its row and title
            // are disabled on every Android version.
            if (item.id == CloudOption.Salesforce.id) {
                webOnly.visibility = View.VISIBLE
                itemView.isEnabled = false
                title.isEnabled = false
            } else if (AppUtils.isLegacyAndroid() && item.id == CloudOption.OneDrive.id) {
                webOnly.visibility = View.GONE
                itemView.isEnabled = false
                title.isEnabled = false
                icon.isEnabled = false
            } else {
                webOnly.visibility = View.GONE
                itemView.isEnabled = true
                title.isEnabled = true
                icon.isEnabled = true
            }

            // The listener is set on the whole row. A tap reports the choice and closes the dialog
            // according to closeAfterSelectItem, but never calls dialog.selectItem.
            itemView.setOnClickListener {
                val context = itemView.context
                if (context is OnItemChosenListener) {
                    context.onItemChosen(items[position], args, requestCode)
                }
                if (dialog.closeAfterSelectItem) {
                    dialog.dismissAllowingStateLoss()
                }
            }
        }
    }

    /**
     * Divider rows have no data or listener to bind, so the layout alone draws them.
     */
    inner class DividerViewHolder(itemView: View) : BottomMenuViewHolder(itemView) {
        override fun bind(position: Int) {
        }
    }

    /**
     * Each callback interface extends Serializable, so an implementing object can be stored in a
     * Bundle with putSerializable.
     */
    interface OnItemChosenListener : Serializable {
        fun onItemChosen(
            item: MenuItem2,
            args: Bundle?,
            requestCode: Int
        )
    }

    interface OnItemsChangedListener : Serializable {
        fun onItemsChanged(
            items: List<MenuItem2>,
            requestCode: Int,
            args: Bundle?
        )
    }

    /**
     * Receives the switch item and its new state whenever the user toggles a switch row.
     */
    interface OnSwitchChangedListener : Serializable {
        fun onSwitchChanged(
            item: SwitchMenuItem,
            isChecked: Boolean,
            requestCode: Int
        )
    }

    /**
     * Submenu row: the whole row is clickable. After reporting the choice it always dismisses the
     * dialog, regardless of closeAfterSelectItem, and never marks a selection.
     */
    inner class SubmenuViewHolder(itemView: View) : BottomMenuViewHolder(itemView) {
        private val title: TextView? = itemView.findViewById(com.appsflyer.R.id.title)
        private val itemIcon: ImageView? = itemView.findViewById(R.id.itemIcon)
        private val itemDescription: TextView? = itemView.findViewById(R.id.itemDescription)

        override fun bind(position: Int) {
            val item = items[position] as ImageProperties
            title?.text = item.title
            // The icon is set only when iconRes is non-null; its visibility is not changed here.
            item.iconRes?.let {
                itemIcon?.setImageDrawable(
                    ContextCompat.getDrawable(itemView.context, it)
                )
            }
            itemDescription?.text = item.description
            itemView.setOnClickListener {
                val context = itemView.context
                if (context is OnItemChosenListener) {
                    context.onItemChosen(items[position], args, requestCode)
                }
                dialog.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Switch row: mirrors item.checked and reports user toggles through OnSwitchChangedListener.
     */
    inner class SwitchViewHolder(itemView: View) : BottomMenuViewHolder(itemView) {
        private val title: AppCompatTextView? = itemView.findViewById(com.appsflyer.R.id.title)
        private val switch: SwitchMaterial = itemView.findViewById(R.id.switchView)

        override fun bind(position: Int) {
            val item = items[position] as SwitchMenuItem
            title?.text = item.title
            // The listener left from an earlier bind is cleared before the checked state is set,
            // so setting it is not reported.
            switch.setOnCheckedChangeListener(null)
            switch.isChecked = item.checked
            // The callback receives only the new state. item.checked is not updated here, so the
            // list keeps its old value unless the listener or a caller changes it.
            switch.setOnCheckedChangeListener { _, isChecked ->
                val context = itemView.context
                if (context is OnSwitchChangedListener) {
                    context.onSwitchChanged(items[position] as SwitchMenuItem, isChecked, requestCode)
                }
            }
        }
    }

    /**
     * Title row: static header text with no click handling.
     */
    inner class TitleViewHolder(itemView: View) : BottomMenuViewHolder(itemView) {
        private val title: AppCompatTextView = itemView.findViewById(com.appsflyer.R.id.title)

        override fun bind(position: Int) {
            val item = items[position] as TitleMenuItem

            title.text = item.title
        }
    }

    /**
     * Grid group row: an icon tinted with the item's color, an optional unavailable-feature
     * marker, and a click that reports the choice.
     */
    inner class GridGroupViewHolder(itemView: View) : BottomMenuViewHolder(itemView) {
        private val title: AppCompatTextView = itemView.findViewById(com.appsflyer.R.id.title)
        private val icon: AppCompatImageView = itemView.findViewById(com.appsflyer.R.id.icon)
        private val unavailableFeatureImage: AppCompatImageView =
            itemView.findViewById(R.id.unavailable_feature)

        override fun bind(position: Int) {
            val item = items[position] as GridGroupMenuItem

            title.text = item.title
            icon.setImageResource(item.iconRes)
            // The tint is taken from colorRes on every bind, so the icon never keeps a previous
            // row's tint.
            icon.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(itemView.context, item.colorRes)
            )
            // The unavailable-feature image is shown when item.unavailable is true and hidden
            // when it is false.
            unavailableFeatureImage.visibility = if (item.unavailable) View.VISIBLE else View.GONE

            // Unlike action rows, a tap here neither selects the item nor dismisses the dialog;
            // any closing is left to the listener.
            itemView.setOnClickListener {
                val context = itemView.context
                if (context is OnItemChosenListener) {
                    context.onItemChosen(items[position], args, requestCode)
                }
            }
        }
    }
}
