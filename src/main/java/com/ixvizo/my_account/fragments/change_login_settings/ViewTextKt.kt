/*
 * Reads and writes a single text value: on a RecyclerView through the selected item's first line
 * in its SelectableItemAdapterNewDesign, and on an InputNewDesign through its edit text.
 */
package com.ixvizo.my_account.fragments.change_login_settings

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixvizo.ui_elements.InputNewDesign
import com.ixvizo.utils.SelectableItemAdapterNewDesign
import torvalin.TorvaLinKt.setEditTextValue

/**
 * Other view types give null; a RecyclerView whose adapter is not a SelectableItemAdapterNewDesign
 * makes the cast throw.
 */
fun View.getViewText(): String? {
    when (this) {
        is RecyclerView -> return this.adapter.let {
            val itemAdapter = it as (SelectableItemAdapterNewDesign)
            val selectedItem = itemAdapter.selectedItem
            selectedItem?.firstLine
        }
        is InputNewDesign -> return this.editText.text?.toString()
    }
    return null
}

/**
 * Other view types are ignored; for a RecyclerView, text must not be null.
 */
fun View.setViewText(text:String?){
    when (this) {
        is RecyclerView -> return this.adapter.let {
            val itemAdapter = it as (SelectableItemAdapterNewDesign)
           itemAdapter.setSelectedItemByFirstLine(text!!)
        }
        is InputNewDesign -> setEditTextValue(this,text)
    }
}
