/*
 * Two modes that the adapters manager copies onto each delegate it creates.
 */
package com.ixvizo.my_docs.my_docs_structure

enum class MyDocsRecyclerViewMode {
    DEFAULT,
    CHOOSE_FOLDER
}
