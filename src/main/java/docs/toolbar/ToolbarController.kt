/*
 * Drives the collapsing toolbar of a documents screen. It switches between the default, search and
 * multi-select states, manages the search text watcher, shows the item counter or its shimmer
 * placeholder, and swaps menus, titles and colors. All views are looked up once in the
 * constructor, so the activity's layout has to be in place before the controller is created. The
 * activity is held weakly, and most methods dereference it with !!, so they throw if it has been
 * collected. As a MultiSelectAdapter.SelectionListener, it follows the adapter's selection
 * callbacks in and out of the Multiselect state.
 */
package docs.toolbar

import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.mydocs.structure.MyDocsStructure
import app.mydocs.ui.MultiSelectAdapter
import app.ui2.KeyboardUtils
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.ixvizo.my_docs.my_docs_structure.MyDocsRecyclerViewNewDesign
import com.ixvizo.ui_elements.ToolbarNewDesign
import com.dratavo.R
import com.dratavo.mydocs.data.IMultiSelectItem
import java.lang.ref.WeakReference

class ToolbarController(activity: FragmentActivity) : MultiSelectAdapter.SelectionListener {

    /**
     * A weak reference does not stop the activity from being collected, and every method that
     * needs a Context reads it through here.
     */
    private val activityRef = WeakReference(activity)

    private val toolbar = activity.findViewById<ToolbarNewDesign>(R.id.toolbar)
    private val collapsingToolbar: CollapsingToolbarLayout = activity.findViewById(R.id.toolbar_layout)
    private val recyclerView: RecyclerView = activity.findViewById(R.id.docs_recycler_view)
    private val expandedImage = activity.findViewById<View>(R.id.expandedImage)
    private val dataSizeCounter: TextView = activity.findViewById(R.id.data_size_counter)

    /**
     * The watcher currently registered on the search field, kept so the next bind or reset can
     * remove it.
     */
    private var searchWatcher: TextWatcher? = null

    fun enterSearchMode() {
        toolbar.state = ToolbarNewDesign.Companion.State.Search
        val searchQuery = toolbar.findViewById<EditText>(R.id.search_query)
        searchQuery?.requestFocus()
        KeyboardUtils.showKeyboard(searchQuery)
        // The header image and counter stay hidden while searching, and resetToolbar shows them
        // again.
        hideExpandedImageAndCounter()
    }

    fun startSearch(listener: (String) -> Unit) {
        enterSearchMode()
        bindSearchWatcher(listener)
    }

    fun startSearchAndResetList(listener: (String) -> Unit) {
        enterSearchMode()
        (recyclerView as MyDocsRecyclerViewNewDesign).showStructure(MyDocsStructure.Builder().build())
        bindSearchWatcher(listener)
    }

    private fun bindSearchWatcher(onQueryChanged: (String) -> Unit) {
        // Removing the previous watcher first means repeated startSearch calls leave a single
        // listener rather than a growing set.
        toolbar.removeQueryWatcher(searchWatcher)
        searchWatcher = toolbar.addQueryWatcher(onQueryChanged)
    }

    fun isSearchOpen(): Boolean = toolbar.isSearchOpen()

    fun isSearchEditing(): Boolean = toolbar.isSearchEditing()

    fun setSearchQuery(query: String?) {
        // Skips the write when the text already matches. A null query is written as an empty
        // string.
        if (toolbar.query == query) return
        toolbar.query = query ?: ""
    }

    fun resetToolbar(showMenuIcon: Boolean) {
        KeyboardUtils.hideKeyboard(toolbar)
        // The watcher is removed before clearSearch, so any text change that clearSearch makes is
        // not reported to the old listener.
        toolbar.removeQueryWatcher(searchWatcher)
        toolbar.clearSearch()
        toolbar.state = ToolbarNewDesign.Companion.State.Default
        showExpandedImageAndCounter()
        if (showMenuIcon) {
            toolbar.setNavigationIcon(R.drawable.menu_white_new_design)
        }
    }

    fun hideExpandedImageAndCounter() {
        expandedImage.visibility = View.GONE
        dataSizeCounter.visibility = View.GONE
    }

    fun showExpandedImageAndCounter() {
        expandedImage.visibility = View.VISIBLE
        dataSizeCounter.visibility = View.VISIBLE
    }

    fun setToolbarTitleRes(@StringRes titleRes: Int) {
        val activity = activityRef.get()!!
        val title = activity.getString(titleRes)
        toolbar.title = title
        // Child index 1 is treated as the title TextView, and its width is set to the measured
        // pixel width of the title, truncated to Int (183.7 becomes 183). If there is no child at
        // index 1, nothing is resized.
        toolbar.getChildAt(1)?.let {
            it.layoutParams.width = (it as TextView).paint.measureText(title).toInt()
        }
    }

    /**
     * Shows the items counter
     * for the given [items] count
     */
    fun showItemsCount(items: Int) {
        // Clears any shimmer background left by showItemsCountShimmer.
        dataSizeCounter.background = null
        dataSizeCounter.visibility = View.VISIBLE
        val activity = activityRef.get()!!
        var countText = activity.getString(R.string.items_count, items)
        // For exactly one item, the last character of the formatted text is dropped. A count of 0,
        // or any count above 1, keeps the full text.
        if (items == 1) {
            countText =
                countText.removeRange(countText.length - 1, countText.length)
        }
        dataSizeCounter.text = countText
        dataSizeCounter.setTextColor(
            ContextCompat.getColor(
                activityRef.get()!!,
                R.color.light_default_text_color_new_design
            )
        )
        // Reserves room for the counter at the end of the expanded title. For example, a counter
        // 120 px wide plus a 16 px margin dimension gives 136, with the float sum truncated by
        // toInt. The width comes from the last layout pass, so it may not yet reflect the text set
        // above.
        collapsingToolbar.expandedTitleMarginEnd =
            (dataSizeCounter.width + activityRef.get()!!.resources.getDimension(R.dimen.toolbar_counter_margin)).toInt()
    }

    fun hideDataSizeCounter() {
        dataSizeCounter.visibility = View.GONE
    }

    /**
     * Shows a red shimmer placeholder
     * in the items counter
     */
    fun showItemsCountShimmer() {
        dataSizeCounter.visibility = View.VISIBLE
        dataSizeCounter.setBackgroundResource(R.drawable.shimmer_red_background_new_design)
        // The text formatted with 1000 is shown in the shimmer color on the shimmer background.
        // showItemsCount later resets the background, text and color.
        dataSizeCounter.text = activityRef.get()!!.getString(R.string.items_count, 1000)
        dataSizeCounter.setTextColor(
            ContextCompat.getColor(
                activityRef.get()!!,
                R.color.shimmer_red_color_new_design
            )
        )
    }

    fun showEmptyTrash() {
        // Thanks to ?., a menu without the empty_trash item is left unchanged, and hideEmptyTrash
        // behaves the same way.
        toolbar.menu.findItem(R.id.empty_trash)?.isVisible =
            true
    }

    fun hideEmptyTrash() {
        toolbar.menu.findItem(R.id.empty_trash)?.isVisible =
            false
    }

    fun setCollapsingTitleRes(@StringRes titleRes: Int) {
        val activity = activityRef.get()!!
        collapsingToolbar.title = activity.getString(titleRes)
    }

    fun setCollapsingTitle(title: String) {
        collapsingToolbar.title = title
    }

    fun setNotificationsUnread(unreadNotificationsAvailable: Boolean) {
        // Exactly one of the two notification items is visible at a time, and each lookup is
        // skipped if its item is absent.
        toolbar.menu.findItem(R.id.notificationsUnread)?.isVisible =
            unreadNotificationsAvailable
        toolbar.menu.findItem(R.id.notifications)?.isVisible =
            !unreadNotificationsAvailable
        // Uses ?. rather than !!, so a collected activity only skips the menu refresh.
        activityRef.get()?.invalidateOptionsMenu()
    }

    fun setToolbarColorRes(@ColorRes colorRes: Int, @ColorRes bgColorRes: Int) {
        setToolbarColors(
            ContextCompat.getColor(
                activityRef.get()!!, colorRes
            ),
            ContextCompat.getColor(
                activityRef.get()!!, bgColorRes
            )
        )
    }

    /**
     * Both parameters are resolved color values, not resource ids; the title color applies to both
     * the collapsed and the expanded title.
     */
    fun setToolbarColors(@ColorInt titleColor: Int, @ColorInt backgroundColor: Int) {
        collapsingToolbar.setCollapsedTitleTextColor(titleColor)
        collapsingToolbar.setExpandedTitleColor(titleColor)
        collapsingToolbar.setBackgroundColor(backgroundColor)
    }

    // MultiSelect listeners

    override fun onSelectionStarted() {
        // The counter text in this state is filled by onSelectedItemsChanged.
        toolbar.state = ToolbarNewDesign.Companion.State.Multiselect
    }

    override fun onSelectedItemsChanged(list: List<IMultiSelectItem>) {
        toolbar.findViewById<TextView>(R.id.selection_counter)?.run {
            // The count is the list size, so an empty list shows 0. If the toolbar has no
            // selection_counter view, nothing is updated.
            text = activityRef.get()!!.getString(
                R.string.multiselect_selection_new_design,
                list.size
            )
        }
    }

    override fun onSelectionEnded() {
        // Only leaves Multiselect, so any other state, such as Search, is kept when a selection
        // ends.
        if (toolbar.state == ToolbarNewDesign.Companion.State.Multiselect) {
            toolbar.state = ToolbarNewDesign.Companion.State.Default
        }
    }

    fun setDoneClickListener(listener: () -> Unit) {
        toolbar.setDoneClickCallback(listener)
    }

    fun showMyDocsMenu() {
        // Clearing first replaces the whole menu, whereas inflateMenu below adds to the existing
        // items.
        toolbar.menu.clear()
        toolbar.inflateMenu(R.menu.my_docs_menu_new_design)
    }

    fun showEncryptedFolderMenu() {
        toolbar.menu.clear()
        toolbar.inflateMenu(R.menu.my_docs_menu_encrypted_folder_new_design)
    }

    fun setNavigationIconRes(@DrawableRes drawableRes: Int) {
        toolbar.setNavigationIcon(drawableRes)
    }

    fun setNavigationClickListener(listener: View.OnClickListener) {
        toolbar.setNavigationOnClickListener(listener)
    }

    fun setMenuItemClickListener(listener: Toolbar.OnMenuItemClickListener?) {
        toolbar.setOnMenuItemClickListener(listener)
    }

    fun getToolbarHeight() = toolbar.height

    fun inflateMenu(menuRes: Int) {
        // Adds items to the current menu without clearing it, so inflating the same resource twice
        // duplicates its items.
        toolbar.inflateMenu(menuRes)
    }

    fun hideSortMenu() {
        // Unlike the other menu lookups, this one has no null check, so the current menu must
        // contain the sort item or the call throws.
        toolbar.menu.findItem(R.id.sort).isVisible = false
    }
}
