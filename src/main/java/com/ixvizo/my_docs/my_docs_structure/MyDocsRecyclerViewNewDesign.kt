/*
 * Shows a vertical list of documents content (folders, projects, filled forms, cloud items and
 * similar) and hands all item storage and view-type handling to a MyDocsAdaptersManager that is
 * built around this view. Callers push content through showStructure, setData or setShimmer; each
 * updates the manager's items and then calls updateDelegates, and showStructure and setShimmer
 * also call refresh to notify the merge adapter. showStructure handles paging: the first page
 * replaces the list, and later pages are appended after DocsAdapterType entries are stripped. The
 * nested ClickEvent types are the payloads of the ItemClickListener callback, which is stored on
 * the manager and not on the view.
 */
package com.ixvizo.my_docs.my_docs_structure

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvizo.my_docs.OnboardingItem
import com.ixvizo.my_docs.my_docs_structure.adapters.DocsAdapterType
import com.dratavo.R
import com.dratavo.mydocs.data.FilledFormsResponse
import com.dratavo.mydocs.data.Folder
import com.dratavo.mydocs.data.Project
import com.dalreza.choice.adapter.model.ChoiceItem
import app.dialog2.RecyclerAdapterTitle
import app.drive.DriveItem2
import app.folders.DividerDecoration
import app.folders.MyDocsAdaptersManager
import app.mydocs.structure.MyDocsStructure
import app.mydocs.ui.MultiSelectAdapter

class MyDocsRecyclerViewNewDesign(context: Context, attributeSet: AttributeSet): RecyclerView(context, attributeSet){

    /**
     * Created during property initialization, before the init block runs. Every method below reads
     * this field at call time, so a manager assigned through myDocsRecyclerViewAdaptersManager is
     * used from the next call on.
     */
    private var adaptersManager = MyDocsAdaptersManager(this)

    internal var myDocsRecyclerViewAdaptersManager: MyDocsAdaptersManager
        get() = adaptersManager
        set(value) {
            adaptersManager = value
        }

    /**
     * Does a full notifyDataSetChanged on the merge adapter, so every row is rebound. setData and
     * removeHeader do not call it themselves.
     */
    fun refresh() {
        adaptersManager.mergeAdapter.notifyDataSetChanged()
    }

    init {
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The dimension is converted to pixels and then truncated, so 1.5px becomes 1.
        val dividerHeight = resources
            .getDimension(R.dimen.divider_padding_new_design).toInt()
        val divider = DividerDecoration(context, R.drawable.divider_e9, dividerHeight)
        addItemDecoration(divider)
    }
    /**
     * Holds the last list given to selectionListeners. The getter reads this copy and not the
     * manager's items.
     */
    private var selectionListenersValue = emptyList<MultiSelectAdapter.SelectionListener>()

    /**
     * Rebuilds the list from a copy of the current items without the first entry, whatever that
     * entry is. An empty list makes removeAt(0) throw IndexOutOfBoundsException. No
     * updateDelegates or refresh follows.
     */
    fun removeHeader() {
        adaptersManager.run {
            val itemsWithoutHeader = mergeAdapter.items.toMutableList().apply { removeAt(0) }
            setData(itemsWithoutHeader)
        }
    }

    /**
     * Returns whatever the merge adapter's saveState returns. restoreState must be given a bundle
     * that this call has filled.
     */
    fun saveState(bundle: Bundle) = adaptersManager.run {
        mergeAdapter.saveState(bundle)
    }

    fun restoreState(bundle: Bundle) = adaptersManager.run {
        mergeAdapter.restoreState(bundle)
    }

    /**
     * Both branches set displayMode after the data and before updateDelegates, so the delegates
     * see the new items and the new mode together.
     */
    fun showStructure(structure: MyDocsStructure, mode: FolderMode = FolderMode.DEFAULT) {
        adaptersManager.run {
            setStateEnabled(structure.isMultiselectAvailable)
            // A missing projectsMeta counts as page 1, so a structure without paging metadata
            // always replaces the list.
            if ((structure.projectsMeta?.currentPage ?: 1) == 1) {
                setData(structure.data)
                // A saved position of 0, or one at or past the new data size, scrolls to the top.
                // Any other position is shifted by 6: scrollPos 3 with 10 items scrolls to 9.
                val pos = structure.scrollPos?.let { pos ->
                    if (pos != 0 && pos < structure.data.size) pos + 6 else 0
                } ?: 0
                scrollToPosition(pos)
                displayMode = mode
                updateDelegates()
            } else {
                // Later pages are appended to the current items, without the shimmer placeholders
                val currentItems =
                    mergeAdapter.items.filter { it !is DocsAdapterType }
                // Counted after the filter, so the scroll lands on the first appended item. With
                // 20 real items and 3 placeholders, total is 20 and the view scrolls to index 20.
                val total = currentItems.size
                setData(currentItems + structure.data)
                scrollToPosition(total)
                displayMode = mode
                updateDelegates()
            }
        }

        // Runs after either branch, so one full rebind follows every structure update.
        refresh()
    }

    /**
     * Unlike showStructure, this method does not call refresh. Because multiselect defaults to
     * false, a call without the flag turns selection state off.
     */
    fun setData(data: List<Any>, isMultiselectAvailable: Boolean = false) {
        adaptersManager.run {
            setStateEnabled(isMultiselectAvailable)
            setData(data)
            updateDelegates()
        }
    }

    /**
     * Returns RecyclerView.NO_POSITION (-1) when no row is fully visible. The cast assumes the
     * layout manager set in init has not been replaced.
     */
    fun getCurrentScrollPosition(): Int {
        return (layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
    }

    /**
     * Stored on the current manager, so replacing the manager means this getter returns the new
     * manager's listener.
     */
    var itemClickListener: ItemClickListener?
        get() = adaptersManager.itemClickListener
        set(value) {
            adaptersManager.itemClickListener = value
        }

    /**
     * The setter writes to both the local field and manager.items. Reads come only from the local
     * field.
     */
    var selectionListeners: List<MultiSelectAdapter.SelectionListener>
        get() = selectionListenersValue
        set(value) {
            selectionListenersValue = value
            adaptersManager.items = value
        }

    /**
     * The pair is passed to the manager unchanged. The DocsAdapterType entries it carries are the
     * ones that showStructure's later-page branch filters out.
     */
    fun setShimmer(shimmer: Pair<Boolean, List<DocsAdapterType>>) {
        adaptersManager.run {
            setShimmer(shimmer)
            updateDelegates()
        }
        refresh()
    }

    /**
     * All subclasses are nested in this class, so a when over a ClickEvent can be exhaustive.
     */
    sealed class ClickEvent

    /**
     * Two FolderClick events are equal when their folders are equal, and the hash comes from the
     * folder alone.
     */
    class FolderClick(val folder: Folder) : ClickEvent(){
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FolderClick) return false

            if (folder != other.folder) return false

            return true
        }

        override fun hashCode(): Int {
            return folder.hashCode()
        }

        override fun toString(): String {
            return "OnFolderClick(folder=$folder)"
        }
    }
    /**
     * Project and L2f click events compare only their project, and the class check keeps them from
     * being equal to each other.
     */
    class ProjectClick(val project: Project) : ClickEvent(){
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProjectClick) return false

            if (project != other.project) return false

            return true
        }

        override fun hashCode(): Int {
            return project.hashCode()
        }

        override fun toString(): String {
            return "OnProjectClick(project=$project)"
        }
    }
    class TagsClick(val project: Project) : ClickEvent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TagsClick) return false

            if (project != other.project) return false

            return true
        }

        override fun hashCode(): Int {
            return project.hashCode()
        }

        override fun toString(): String {
            return "OnTagsClick(project=$project)"
        }
    }
    class FolderMenuClick(val folder: Folder) : ClickEvent(){
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FolderMenuClick) return false

            if (folder != other.folder) return false

            return true
        }

        override fun hashCode(): Int {
            return folder.hashCode()
        }

        override fun toString(): String {
            return "OnFolderMenuClick(folder=$folder)"
        }
    }

    class L2fProjectClick(val project: Project) : ClickEvent(){
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is L2fProjectClick) return false

            if (project != other.project) return false

            return true
        }

        override fun hashCode(): Int {
            return project.hashCode()
        }

        override fun toString(): String {
            return "OnL2FProjectClick(project=$project)"
        }
    }
    class L2fMenuClick(val project: Project) : ClickEvent(){
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is L2fMenuClick) return false

            if (project != other.project) return false

            return true
        }

        override fun hashCode(): Int {
            return project.hashCode()
        }

        override fun toString(): String {
            return "OnL2FMenuClick(project=$project)"
        }
    }

    class ProjectSwipeAction(val action: ChoiceItem, val project: Project): ClickEvent(){
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProjectSwipeAction) return false

            // The action is compared by reference, so two events are equal only when they share
            // the same ChoiceItem instance, even if a different instance would compare equal.
            if (action !== other.action) return false
            if (project != other.project) return false

            return true
        }

        override fun hashCode(): Int {
            var result = action.hashCode()
            // Combines the two hashes with the usual multiplier of 31: action hash h1 and project
            // hash h2 give 31*h1 + h2.
            result = 31 * result + project.hashCode()
            return result
        }

        override fun toString(): String {
            return "OnSwipeAction(action=$action, project=$project)"
        }
    }
    class FolderSwipeAction(val action: ChoiceItem, val folder: Folder): ClickEvent(){
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FolderSwipeAction) return false

            // As in ProjectSwipeAction, the action must be the same instance, while the folder is
            // compared with equals.
            if (action !== other.action) return false
            if (folder != other.folder) return false

            return true
        }

        override fun hashCode(): Int {
            var result = action.hashCode()
            result = 31 * result + folder.hashCode()
            return result
        }

        override fun toString(): String {
            return "OnFolderSwipeAction(action=$action, folder=$folder)"
        }
    }
    /**
     * Equality and hashing rely only on the filled form entry.
     */
    class FilledFormClick(val filledForm: FilledFormsResponse.Data.DataInner) : ClickEvent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FilledFormClick) return false

            if (filledForm != other.filledForm) return false

            return true
        }

        override fun hashCode(): Int {
            return filledForm.hashCode()
        }

        override fun toString(): String {
            return "OnFilledFormClick(filledForm=$filledForm)"
        }

    }
    class CloudItemClick(val cloudItem: DriveItem2) : ClickEvent(){
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CloudItemClick) return false

            if (cloudItem != other.cloudItem) return false

            return true
        }

        override fun hashCode(): Int {
            return cloudItem.hashCode()
        }

        override fun toString(): String {
            return "OnCloudItemClick(cloudItem=$cloudItem)"
        }
    }
    class TitleButtonClick(val title: RecyclerAdapterTitle) : ClickEvent(){
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TitleButtonClick) return false

            if (title != other.title) return false

            return true
        }

        override fun hashCode(): Int {
            return title.hashCode()
        }

        override fun toString(): String {
            return "OnTitleButtonClick(title=$title)"
        }
    }
    class OnboardingItemClick(val onboardingItem: OnboardingItem) : ClickEvent(){
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnboardingItemClick) return false

            // The onboarding item is compared by reference, so only an event built from the same
            // instance is equal.
            if (onboardingItem !== other.onboardingItem) return false

            return true
        }

        override fun hashCode(): Int {
            return onboardingItem.hashCode()
        }

        override fun toString(): String {
            return "OnOnboardingItemClick(onboardingItem=$onboardingItem)"
        }
    }

    /**
     * These three are singletons with no payload, so callers can check them by identity.
     */
    object NoDataAction : ClickEvent()

    object EmptyStateAction : ClickEvent()

    object LoadingAction : ClickEvent()

    companion object

    /**
     * The manager holds the single implementation, and it receives every item event as one
     * ClickEvent.
     */
    interface ItemClickListener {
        fun onItemClick(clickEvent: ClickEvent)
    }
}
