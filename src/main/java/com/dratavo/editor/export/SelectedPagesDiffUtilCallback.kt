/*
 * Diffs page previews: items match only when they are the same instance, and contents match when
 * their page positions are equal.
 */
package com.dratavo.editor.export

import androidx.recyclerview.widget.DiffUtil

class SelectedPagesDiffUtilCallback : DiffUtil.ItemCallback<SelectedPagePreview>() {
    override fun areItemsTheSame(oldItem: SelectedPagePreview, newItem: SelectedPagePreview) =
        oldItem === newItem

    override fun areContentsTheSame(oldItem: SelectedPagePreview, newItem: SelectedPagePreview) =
        oldItem.position == newItem.position
}
