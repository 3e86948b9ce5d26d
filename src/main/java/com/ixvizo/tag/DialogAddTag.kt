/*
 * Bottom-sheet dialog that collects a new tag's name and a color choice and passes both back in a
 * Bundle. customizeDialog starts from the dialog built by the base class, fills a five-column grid
 * with the colors from UserInfo.Tag.colors, and wires the cancel, text and add handlers. The add
 * handler reads the name from the input and the color index from the adapter's selectedPosition at
 * click time, so the grid alone holds the chosen color. newInstance creates the fragment and
 * stores the given id under "DIALOG_ID" in its arguments.
 */
package com.ixvizo.tag

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixvizo.common.BottomDialogNewDesign
import com.ixvizo.ui_elements.InputNewDesign
import com.dratavo.R
import com.dratavo.common_uses.data.entity.UserInfo

class DialogAddTag: BottomDialogNewDesign() {

    override fun getLayoutId(): Int {
        return R.layout.dialog_add_tag_new_design
    }

    override fun getTitle(): String {
        return ""
    }

    override fun customizeDialog(dialog: Dialog): Dialog {
        val customizedDialog = super.customizeDialog(dialog)
        val tagName: InputNewDesign = customizedDialog.findViewById(R.id.inputTagName)
        val addNewTagButton: Button = customizedDialog.findViewById(R.id.buttonAddNewTag)
        val tagsRecyclerView = dialog.findViewById<RecyclerView>(R.id.recyclerViewTagColors)
        val tagsAdapter = TagColorAdapterNewDesign()
        // The index sent back later is a position in this list, so whoever reads
        // TAG_COLOR_POSITION must look it up in the same UserInfo.Tag.colors order.
        tagsAdapter.setItems(UserInfo.Tag.colors.toList())
        tagsRecyclerView.adapter = tagsAdapter
        tagsRecyclerView.layoutManager = GridLayoutManager(requireContext(), 5)

        customizedDialog.findViewById<Button>(R.id.buttonCancel).setOnClickListener { dismissAllowingStateLoss() }

        // Focusing the text field puts the cursor in the name input as soon as the dialog opens.
        tagName.editText.requestFocus()

        // The add button is enabled only while a tag name is entered
        (tagName.editText as TextView).addTextChangedListener(object: TextWatcher{
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                addNewTagButton.isEnabled = !s.isNullOrEmpty()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {}
        })

        addNewTagButton.setOnClickListener {
            val tagNameText = tagName.editText.text.toString()
            val bundle = Bundle()
            bundle.putString(TAG_NAME_KEY, tagNameText)
            bundle.putInt(TAG_COLOR_POSITION, tagsAdapter.selectedPosition)
            setDialogResult(bundle)
        }

        return customizedDialog
    }



    companion object {
        const val TAG_NAME_KEY = "TAG_NAME_KEY"
        const val TAG_COLOR_POSITION = "TAG_COLOR_POSITION"

        fun newInstance(dialogId: Int): DialogAddTag {
            val myFragment = DialogAddTag()

            val args = Bundle()
            args.putInt("DIALOG_ID", dialogId)
            myFragment.arguments = args
            return myFragment
        }
    }
}
