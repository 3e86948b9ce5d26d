/*
 * Wraps a MultiSelectAdapter bound to the given RecyclerView and keeps its delegate list matched
 * to the item types currently visible. setData and setShimmer pass items and the filter to the
 * adapter, and updateDelegates then reads the adapter's visible items. From their types it adds
 * missing delegates, created by reflection, and drops ones no longer needed. displayMode is
 * applied only when a delegate is created, while itemClickListener is pushed to every needed
 * delegate on each update, so both should be set before updateDelegates runs.
 */
package app.folders

import androidx.recyclerview.widget.RecyclerView
import app.dialog2.RecyclerAdapterTitle
import app.drive.DriveItem2
import app.mydocs.ui.BaseAdapterDelegate
import app.mydocs.ui.MultiSelectAdapter
import com.ixvizo.my_docs.OnboardingItem
import com.ixvizo.my_docs.my_docs_structure.FolderMode
import com.ixvizo.my_docs.my_docs_structure.MyDocsRecyclerViewNewDesign
import com.ixvizo.my_docs.my_docs_structure.adapters.AvailabilityState
import com.ixvizo.my_docs.my_docs_structure.adapters.DocsAdapterType
import com.ixvizo.my_docs.my_docs_structure.adapters.MyDocsCloudItemAdapterNewDesign
import com.ixvizo.my_docs.my_docs_structure.adapters.MyDocsFillLikeProBannerAdapterDelegateNewDesign
import com.ixvizo.my_docs.my_docs_structure.adapters.MyDocsFilledFormsAdapterDelegateNewDesign
import com.ixvizo.my_docs.my_docs_structure.adapters.MyDocsFolderAdapterDelegateNewDesign
import com.ixvizo.my_docs.my_docs_structure.adapters.MyDocsL2FAdapterDelegateNewDesign
import com.ixvizo.my_docs.my_docs_structure.adapters.MyDocsOnboardingAdapterDelegateNewDesign
import com.ixvizo.my_docs.my_docs_structure.adapters.MyDocsProjectSimpleAdapterDelegateNewDesign
import com.ixvizo.my_docs.my_docs_structure.adapters.MyDocsUpgradePlanBannerAdapterDelegateNewDesign
import com.ixvizo.ui_elements.UpgradePlanBannerNewDesign
import com.ixvizo.utils.RecyclerTitleAdapterDelegateNewDesign
import com.dalreza.adapters.FillLikeProBannerNewDesign
import com.dratavo.mydocs.data.FilledFormsResponse
import com.dratavo.mydocs.data.Folder
import com.dratavo.mydocs.data.Project

class MyDocsAdaptersManager(private val list: RecyclerView) {
    var itemClickListener: MyDocsRecyclerViewNewDesign.ItemClickListener? = null
    val mergeAdapter: MultiSelectAdapter = MultiSelectAdapter(list)
    /**
     * Assigning a new list also passes it, null included, to the adapter as its selection
     * listeners.
     */
    var items: List<MultiSelectAdapter.SelectionListener>? = null
        set(value) {
            field = value
            mergeAdapter.setListeners(value)
        }
    var displayMode: FolderMode = FolderMode.DEFAULT

    /**
     * Builds the delegate classes the given items need; a null list gives an empty result, which
     * makes updateDelegates remove every delegate. Project items need two delegates, and each
     * DocsAdapterType item adds its own class, so the same class can appear more than once.
     */
    private fun getAdaptersForUpdate(list: List<Any?>?): List<Class<out BaseAdapterDelegate<*>>> {
        val result = ArrayList<Class<out BaseAdapterDelegate<*>>>()
        if (list == null) return result
        if (list.any { it is Folder })
            result.add(MyDocsFolderAdapterDelegateNewDesign::class.java)
        if (list.any { it is Project }) {
            result.add(MyDocsProjectSimpleAdapterDelegateNewDesign::class.java)
            result.add(MyDocsL2FAdapterDelegateNewDesign::class.java)
        }
        if (list.any { it is FillLikeProBannerNewDesign })
            result.add(MyDocsFillLikeProBannerAdapterDelegateNewDesign::class.java)
        if (list.any { it is FilledFormsResponse.Data.DataInner })
            result.add(MyDocsFilledFormsAdapterDelegateNewDesign::class.java)
        if (list.any { it is UpgradePlanBannerNewDesign.TypeWrapper })
            result.add(MyDocsUpgradePlanBannerAdapterDelegateNewDesign::class.java)
        if (list.any { it is RecyclerAdapterTitle })
            result.add(RecyclerTitleAdapterDelegateNewDesign::class.java)
        list.filterIsInstance<DocsAdapterType>().forEach {
            result.add(it.getDelegateClass())
        }
        if (list.any { it is OnboardingItem })
            result.add(MyDocsOnboardingAdapterDelegateNewDesign::class.java)
        if (list.any { it is DriveItem2 })
            result.add(MyDocsCloudItemAdapterNewDesign::class.java)
        return result
    }

    fun updateDelegates() {
        val actualDelegates: List<Class<out BaseAdapterDelegate<*>>> =
            getAdaptersForUpdate(mergeAdapter.visibleItems)
        // A delegate is kept only if its exact runtime class is in the needed list.
        mergeAdapter.delegates.removeAll {
            !actualDelegates.contains<Class<*>>(it.javaClass)
        }
        actualDelegates.forEach {
            // A repeated class finds the delegate added on its first pass, so duplicates in
            // actualDelegates create no extra instances.
            var delegate =
                mergeAdapter.delegates.firstOrNull { delegate -> delegate.javaClass == it } as BaseAdapterDelegate<*>?
            if (delegate == null) {
                // These delegates get providers of the visible items and of the selection state
                delegate = (if (it == MyDocsFolderAdapterDelegateNewDesign::class.java
                    || it == MyDocsProjectSimpleAdapterDelegateNewDesign::class.java
                    || it == MyDocsL2FAdapterDelegateNewDesign::class.java
                    || it == MyDocsFilledFormsAdapterDelegateNewDesign::class.java
                ) it.constructors[0].newInstance(
                    { mergeAdapter.visibleItems },
                    { mergeAdapter.selectionMode == AvailabilityState.Enabled })
                else it.newInstance()) as BaseAdapterDelegate<*>
                // Existing delegates keep the mode they were created with; a later displayMode
                // change reaches only delegates created after it.
                delegate.setMode(displayMode)
                if (!mergeAdapter.delegates.any { delegate.javaClass == it.javaClass })
                    mergeAdapter.delegates.add(delegate)
            }
            // Runs for new and existing delegates alike, so a null listener clears the one a
            // delegate had.
            delegate.setItemClickListener(itemClickListener)
        }
    }

    fun refresh() {
        // Drops the current selection in the adapter.
        mergeAdapter.clearSelection()
    }

    /**
     * true maps to AvailabilityState.Enabled and false to Disabled; the folder, project and filled
     * forms delegates read this state through the provider they were given.
     */
    fun setStateEnabled(state: Boolean) {
        mergeAdapter.setSelectionMode(if (state) AvailabilityState.Enabled else AvailabilityState.Disabled)
    }

    /**
     * The delegate list is not changed here; updateDelegates has to run afterwards for newly
     * present item types to get a delegate.
     */
    fun setData(data: List<Any?>) {
        mergeAdapter.submitItems(data)
    }

    /**
     * The flag and the optional list of types are handed unchanged to the adapter's filter.
     */
    fun setShimmer(shimmer: Pair<Boolean, List<DocsAdapterType>?>) {
        mergeAdapter.setFilter(shimmer)
    }
}
