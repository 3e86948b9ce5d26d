/*
 * Keeps the delegate adapters inside a merge adapter in line with the kinds of items in the
 * current list. buildMergeAdapter reads the merge adapter's corrected list, removes delegates no
 * item needs and adds missing ones. It then hands the current click listener to every delegate.
 * The other methods pass multiselect state, shimmer placeholders and data straight to the merge
 * adapter.
 */
package com.ixvizo.my_docs.my_docs_structure

import androidx.recyclerview.widget.RecyclerView

import com.ixvizo.my_docs.my_docs_structure.adapters.BaseAdapterNewDesign
import com.ixvizo.my_docs.my_docs_structure.adapters.MultiselectState
import com.ixvizo.my_docs.my_docs_structure.adapters.MyDocsFillLikeProBannerAdapterDelegateNewDesign
import com.ixvizo.my_docs.my_docs_structure.adapters.MyDocsFilledFormsAdapterDelegateNewDesign
import com.ixvizo.my_docs.my_docs_structure.adapters.MyDocsFolderAdapterDelegateNewDesign
import com.ixvizo.my_docs.my_docs_structure.adapters.MyDocsL2FAdapterDelegateNewDesign
import com.ixvizo.my_docs.my_docs_structure.adapters.MyDocsMergeAdapterNewDesign
import com.ixvizo.my_docs.my_docs_structure.adapters.MyDocsProjectSimpleAdapterDelegateNewDesign
import com.ixvizo.my_docs.my_docs_structure.adapters.MyDocsUpgradePlanBannerAdapterDelegateNewDesign
import com.ixvizo.my_docs.my_docs_structure.adapters.ShimmerType
import com.ixvizo.ui_elements.UpgradePlanBannerNewDesign
import com.ixvizo.utils.RecyclerAdapterTitle
import com.ixvizo.utils.RecyclerTitleAdapterDelegateNewDesign
import com.dratavo.mydocs.data.FilledFormsResponse
import com.dratavo.mydocs.data.Folder
import com.dratavo.mydocs.data.Project
import com.dalreza.adapters.FillLikeProBannerNewDesign

class MyDocsRecyclerViewAdaptersManager(val list: RecyclerView) {

    /**
     * Read only when a delegate is created, so delegates that already exist keep their old mode.
     */
    var mode: MyDocsRecyclerViewMode = MyDocsRecyclerViewMode.DEFAULT

    val mergeAdapter =
        MyDocsMergeAdapterNewDesign(list)


    var itemClickListener: MyDocsRecyclerViewNewDesign.ItemClickListener? = null
    /**
     * Forwarded to the merge adapter on every assignment.
     */
    var selectionListeners: List<MyDocsMergeAdapterNewDesign.SelectionListener>? = null
        set(value) {
            field = value
            mergeAdapter.selectionListeners = field
        }

    fun buildMergeAdapter() {
        val adaptersForCurrentStructure = getAdaptersForCurrentStructure(
            mergeAdapter.correctList
        )

        // Drops each delegate whose class the current data no longer needs; a null list drops them
        // all.
        mergeAdapter.delegates.removeAll { holder ->
            adaptersForCurrentStructure.none { it == holder::class.java }
        }

        // Delegates are created in the order of the needed classes, and a class already present is
        // reused, not replaced.
        adaptersForCurrentStructure.forEach { adapter ->
            var instance = mergeAdapter.delegates.firstOrNull { it::class.java == adapter } as BaseAdapterNewDesign<*>?
            if (instance == null) {
                instance = when (adapter) {
                    // These delegates take data and multiselect-state providers in their constructor
                    MyDocsFolderAdapterDelegateNewDesign::class.java,
                    MyDocsProjectSimpleAdapterDelegateNewDesign::class.java,
                    MyDocsL2FAdapterDelegateNewDesign::class.java,
                    MyDocsFilledFormsAdapterDelegateNewDesign::class.java -> {
                        (adapter.constructors[0].newInstance(
                            { mergeAdapter.correctList },
                            { mergeAdapter.multiselectState == MultiselectState.Enabled }
                        ) as BaseAdapterNewDesign<*>)
                    }

                    else -> {
                        adapter.newInstance() as BaseAdapterNewDesign<*>
                    }
                }.apply {
                    mode = this@MyDocsRecyclerViewAdaptersManager.mode
                }

                // Keeps at most one delegate per class.
                if (mergeAdapter.delegates.firstOrNull { it::class.java == instance::class.java } == null)
                    mergeAdapter.delegates.add(instance)
            }
            instance.itemClickListener = itemClickListener
        }
    }

    /**
     * Gives the delegate classes needed for the items, in a fixed order: folders, projects (two
     * delegates), banners, filled forms, titles, then shimmer classes.
     */
    private fun getAdaptersForCurrentStructure(data: List<Any?>?): MutableList<Class<*>> {
        val result = mutableListOf<Class<*>>()
        data ?: return result
        if (data.hasItem { it is Folder }) result.add(MyDocsFolderAdapterDelegateNewDesign::class.java)
        if (data.hasItem { it is Project }) {
            result.add(MyDocsProjectSimpleAdapterDelegateNewDesign::class.java)
            result.add(MyDocsL2FAdapterDelegateNewDesign::class.java)

        }
        if (data.hasItem { it is FillLikeProBannerNewDesign }) result.add(MyDocsFillLikeProBannerAdapterDelegateNewDesign::class.java)

        if (data.hasItem { it is FilledFormsResponse.Data.DataInner }) result.add(MyDocsFilledFormsAdapterDelegateNewDesign::class.java)
        if (data.hasItem { it is UpgradePlanBannerNewDesign.TypeWrapper }) result.add(
            MyDocsUpgradePlanBannerAdapterDelegateNewDesign::class.java
        )

        if (data.hasItem { it is RecyclerAdapterTitle }) result.add(RecyclerTitleAdapterDelegateNewDesign::class.java)
        // Adds one entry per shimmer item, so repeated shimmer types repeat a class; the loop
        // above reuses the first instance for these.
        data.filterIsInstance<ShimmerType>().map { result.add(it.clazz) }

        return result
    }

    /**
     * Stops at the first element that matches the predicate.
     */
    private fun <T> Iterable<T>.hasItem(predicate: (T) -> Boolean): Boolean {
        for (element in this) {
            if (predicate(element)) return true
        }
        return false
    }

    /**
     * Maps the flag onto the two multiselect states.
     */
    fun onMultiselectStateChanged(multiselectEnabled: Boolean) {
        mergeAdapter.multiselectState =
            if (multiselectEnabled) MultiselectState.Enabled else MultiselectState.Disabled
    }

    fun disableMultiselect() {
        mergeAdapter.disableMultiselect()
    }

    fun setShimmerData(shimmerData: List<ShimmerType>) {
        mergeAdapter.shimmer = shimmerData
    }

    fun setDefaultData(data: List<Any>) {
        mergeAdapter.data = data
    }
}
