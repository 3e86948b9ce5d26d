/*
 * Shows a single-choice list of auto-logout intervals and persists the one the user picks.
 * onViewCreated builds the items, the adapter, the key provider and the details lookup, then a
 * single-selection tracker whose state is restored from the saved bundle and written back in
 * onSaveInstanceState. The adapter is first given the stored interval, so the current choice is
 * highlighted even when the tracker holds no selection. The observer, attached last, saves each
 * newly selected item's interval, and when the selection empties it falls back to highlighting the
 * stored interval again.
 */
package com.ixvizo.settings.auto_logout

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.selection.ItemKeyProvider
import androidx.recyclerview.selection.SelectionPredicates
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dratavo.R
import com.dratavo.common_uses.AutoLogoutUtils
import com.dratavo.common_uses.Utils
import com.dratavo.mydocs.autologout.AutoLogoutAdapter
import com.dratavo.mydocs.autologout.LogoutItem
import com.dratavo.mydocs.autologout.LogoutItemDetailsLookup
import com.dratavo.mydocs.autologout.LogoutItemKeyProvider

class AutoLogoutFragmentNewDesign : Fragment(R.layout.fragment_auto_logout_new_design) {

    companion object {
        /**
         * Paddings are in dp and are converted to pixels in onViewCreated.
         */
        private const val ITEM_PADDING_V = 10

        private const val ITEM_PADDING_H = 16

        /**
         * The tracker builder takes this id to identify the selection, including its saved state
         * in the bundle.
         */
        private const val SELECTION_ID = "logoutItemsId"
    }

    private lateinit var adapter: AutoLogoutAdapter
    private lateinit var recycler: RecyclerView
    private lateinit var selectionTracker: SelectionTracker<String>

    private val selectionObserver = object : SelectionTracker.SelectionObserver<String>() {
        // Only selections act: under the single-select predicate, the deselection of the previous
        // item arrives here too and is ignored, so the interval is written once per pick.
        override fun onItemStateChanged(key: String, selected: Boolean) {
            super.onItemStateChanged(key, selected)
            if (selected) {
                val item = adapter.getItemByKey(key)
                AutoLogoutUtils.setAutoLogoutInterval(requireContext(), item.interval)
            }
        }

        override fun onSelectionChanged() {
            super.onSelectionChanged()
            // If the user clears the selection, the adapter is pointed back at the stored interval
            // so the list still marks an active choice.
            if (selectionTracker.selection.size() == 0) {
                adapter.setCurrentInterval(AutoLogoutUtils.getAutoLogoutInterval(requireContext()))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val logouts = getLogoutIntervals()
        val selectedColor = ContextCompat.getColor(requireContext(), R.color.dratavo_main_color_new_design)
        val titleTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        val titleSize = Utils.dpToPx(18, requireContext())
        val horizontalPadding = Utils.dpToPx(ITEM_PADDING_H, requireContext())
        val verticalPadding = Utils.dpToPx(ITEM_PADDING_V, requireContext())
        adapter = AutoLogoutAdapter(logouts, selectedColor, titleTypeface, titleSize, horizontalPadding, verticalPadding, selectedColor)

        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { requireActivity().onBackPressed() }
        recycler = view.findViewById<RecyclerView>(R.id.list).apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            // The qualifier is needed because inside apply a bare adapter would resolve to the
            // RecyclerView's own adapter property.
            adapter = this@AutoLogoutFragmentNewDesign.adapter
        }
        val logoutItemKeyProvider = LogoutItemKeyProvider(logouts)
        val logoutItemDetailsLookup = LogoutItemDetailsLookup(recycler)
        val storeStrategy = StorageStrategy.createStringStorage()

        val builder: SelectionTracker.Builder<String> = SelectionTracker.Builder(
            SELECTION_ID,
            recycler,
            logoutItemKeyProvider as ItemKeyProvider<String>,
            logoutItemDetailsLookup as ItemDetailsLookup<String>,
            storeStrategy)

        // The single-select predicate keeps at most one key selected, so picking a new item
        // replaces the previous one.
        selectionTracker = builder
            .withSelectionPredicate(SelectionPredicates.createSelectSingleAnything())
            .build()

        // Restoring happens before the observer is added, so a restored selection does not write
        // the interval again. A null bundle on first creation leaves the selection empty.
        selectionTracker.onRestoreInstanceState(savedInstanceState)
        adapter.setSelectionTracker(selectionTracker)
        // This has to follow setSelectionTracker so the adapter can show the stored interval when
        // nothing is selected.
        adapter.setCurrentInterval(AutoLogoutUtils.getAutoLogoutInterval(requireContext()))
        selectionTracker.addObserver(selectionObserver)
    }

    // Intervals in milliseconds; -1 means never log out
    private fun getLogoutIntervals(): List<LogoutItem> = mutableListOf<LogoutItem>().apply {
        add(LogoutItem(getString(R.string.auto_log_out_immediately), 10000L))
        // The values are minutes times 60000, for example 5 × 60 × 1000 = 300000.
        add(LogoutItem(getString(R.string.auto_log_out_five_minutes), 300000L))
        add(LogoutItem(getString(R.string.auto_log_out_quarter_hour), 900000L))
        add(LogoutItem(getString(R.string.auto_log_out_half_hour), 1800000L))
        add(LogoutItem(getString(R.string.auto_log_out_single_hour), 3600000L))
        add(LogoutItem(getString(R.string.auto_log_out_six_hours), 21600000L))
        add(LogoutItem(getString(R.string.auto_log_out_single_day), 86400000L))
        add(LogoutItem(getString(R.string.auto_log_out_never), -1L))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This writes the tracker's selection into the same bundle that onViewCreated later
        // restores from.
        selectionTracker.onSaveInstanceState(outState)
    }
}
