/*
 * Carries a container action name, the selected items and any extra action names.
 */
package com.ixvizo.my_docs.my_docs_structure.adapters

import com.dratavo.mydocs.data.IMultiSelectItem

class MultiselectContainerClick(
    val action: String,
    val selection: List<IMultiSelectItem>,
    vararg val additionalAction: String,
)
