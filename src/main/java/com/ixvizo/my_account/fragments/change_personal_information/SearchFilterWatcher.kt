/*
 * Filters the ListSelection recycler as the user types: after each edit it rebuilds the item list
 * from container.items and swaps it into the existing adapter, which must be a
 * SelectableItemAdapterNewDesign.
 */
package com.ixvizo.my_account.fragments.change_personal_information

import com.ixvizo.utils.SelectableItemAdapterNewDesign
import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale

class SearchFilterWatcher(
  private val container: PersonalInfoFieldType.Container,
  private val recyclerView: RecyclerView
) : TextWatcher {
  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    // no-op
  }

  override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    // no-op
  }

  override fun afterTextChanged(valueSearch: Editable?) {
    // Filtering always starts from the full container.items, so deleting characters brings entries
    // back. The match is a case-insensitive substring test in the default locale: "ger" keeps
    // "Germany" and "Algeria", and empty text keeps everything.
    val filteredItems = SelectableItemAdapterNewDesign.mapItems(
      container.items!!.filter {
        it.lowercase(Locale.getDefault()).contains(valueSearch.toString().lowercase(Locale.getDefault()))
      }
    ) { SelectableItemAdapterNewDesign.SelectableItem(it) }
    (recyclerView.adapter as SelectableItemAdapterNewDesign).setItems(filteredItems)
  }
}
