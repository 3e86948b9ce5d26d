/*
 * Shows a bottom dialog with a single URL field. The base class supplies the title through
 * getTitle and the layout through getLayoutId. customizeDialog connects the views after calling
 * super, so the layout's views can be found by id. Tapping the action button checks the text
 * against Android's WEB_URL pattern. A valid URL goes to setDialogResult under URL_KEY, and any
 * edit to the field clears an earlier error.
 */
package com.ixvizo.add_new

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.widget.Button
import android.widget.TextView
import com.ixvizo.common.BottomDialogNewDesign
import com.ixvizo.ui_elements.InputNewDesign
import com.dratavo.R

class DialogAddProjectFromURL : BottomDialogNewDesign() {
    override fun getTitle(): String = requireContext().getString(R.string.add_new_get_from_url)

    override fun getLayoutId(): Int = R.layout.dialog_add_project_from_url

    override fun customizeDialog(dialog: Dialog): Dialog =
        super.customizeDialog(dialog).apply {
            val inputUrl = findViewById<InputNewDesign>(R.id.inputUrl)!!
            (inputUrl.editText as TextView).addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Clears the invalid-URL error on every text change, so the error only shows
                    // until the user edits the field again.
                    inputUrl.setError(null)
                }
            })

            findViewById<Button>(R.id.buttonAction)!!.setOnClickListener {
                val inputURL = inputUrl.editText.text.toString()
                // matches() needs the whole text to fit the pattern. "example.com" passes, but
                // "see example.com" fails and shows the error.
                if (!Patterns.WEB_URL.matcher(inputURL).matches()) {
                    inputUrl.setError(getString(R.string.add_project_fragment_invalid_url))
                } else {
                    setDialogResult(Bundle().apply { putString(URL_KEY, inputURL) })
                }
            }
        }

    companion object {
        const val URL_KEY = "URL"
        const val FOLDER_ID_KEY = "FOLDER_ID"

        fun newInstance(dialogId: Int) =
            DialogAddProjectFromURL().apply { arguments = Bundle().apply { putInt("DIALOG_ID", dialogId) } }
    }
}
