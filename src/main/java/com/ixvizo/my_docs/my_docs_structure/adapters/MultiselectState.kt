/*
 * Tells the selection predicate whether multiselect is currently allowed.
 */
package com.ixvizo.my_docs.my_docs_structure.adapters

enum class MultiselectState {
    Enabled,
    Disabled
}
