/*
 * Extension helpers that read and write a field's value, whether the field is a selectable
 * RecyclerView matched by item first line or an InputNewDesign input.
 */
@file:JvmName("LoginSettingsTypeKt")

package com.ixvizo.my_account.fragments.change_login_settings

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.ixvizo.ui_elements.InputNewDesign
import com.ixvizo.ui_elements.setInputText
import com.ixvizo.utils.SelectableItemAdapterNewDesign

/**
 * Returns null for other view types, or when the list has no selected item.
 */
fun View.getFourthInputValue(): String? {
  return when (this) {
    is RecyclerView -> {
      val r = this.adapter as SelectableItemAdapterNewDesign
      return r.selectedItem?.firstLine
    }
    is InputNewDesign -> {
      this.editText.text?.toString()
    }
    else -> {
      null
    }
  }
}


fun View.setFourthInputValue(value: String?) {
  when (this) {
    is RecyclerView -> {
      val adapterToUpdate = this.adapter as SelectableItemAdapterNewDesign
      // value must be non-null here; null throws NullPointerException.
      adapterToUpdate.setSelectedItemByFirstLine(value!!)
    }
  }
  when (this) {
    is InputNewDesign -> this.setInputText(value)
  }

}
