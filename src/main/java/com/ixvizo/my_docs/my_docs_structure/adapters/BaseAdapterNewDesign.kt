/*
 * Base for new-design list adapters: it adds an optional item click listener and a display mode,
 * DEFAULT until set, to the multiselect delegate.
 */
package com.ixvizo.my_docs.my_docs_structure.adapters

import com.ixvizo.my_docs.my_docs_structure.MyDocsRecyclerViewMode
import com.ixvizo.my_docs.my_docs_structure.MyDocsRecyclerViewNewDesign

abstract class BaseAdapterNewDesign<T : BaseViewHolderNewDesign> : MultiselectBaseAdapterDelegate() {

    var itemClickListener: MyDocsRecyclerViewNewDesign.ItemClickListener? = null
    var mode: MyDocsRecyclerViewMode = MyDocsRecyclerViewMode.DEFAULT
}
