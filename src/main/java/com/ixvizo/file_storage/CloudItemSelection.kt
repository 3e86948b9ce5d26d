package com.ixvizo.file_storage

import com.ixvizo.my_docs.my_docs_structure.MyDocsRecyclerViewNewDesign
import com.ixvizo.my_docs.my_docs_structure.adapters.MyDocsCloudItemAdapterNewDesign

/**
 * Highlights the cloud row whose id is given (null highlights none) and redraws the list.
 */
fun selectCloudItem(list: MyDocsRecyclerViewNewDesign, id: String?) {
    list.myDocsRecyclerViewAdaptersManager.mergeAdapter.delegates
        .filterIsInstance<MyDocsCloudItemAdapterNewDesign>()
        .forEach { it.selectedId = id }
    list.refresh()
}
