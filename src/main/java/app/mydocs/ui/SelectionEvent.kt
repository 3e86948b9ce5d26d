package app.mydocs.ui

import com.dratavo.mydocs.data.IMultiSelectItem

/**
 * A tap on a multiselect action: the action, the selected items and, for the "more" button, the
 * actions that had no button of their own.
 */
class SelectionEvent(
    val action: String,
    val selection: List<IMultiSelectItem>,
    vararg val moreActions: String
)
