/*
 * Shows a bottom dialog for editing one text value. The title, field label, initial value and
 * button caption all come from the arguments Bundle that newInstance builds. The button is enabled
 * only while the field is non-empty. Tapping it writes the current text back into that same
 * arguments Bundle under INPUT_VALUE_KEY and passes the Bundle to setDialogResult, so any extra
 * entries a caller put in args come back with the result.
 */
package com.ixvizo.add_new

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.TextView
import com.ixvizo.common.BottomDialogNewDesign
import com.ixvizo.ui_elements.InputNewDesign
import com.dratavo.R

class DialogEnterValue : BottomDialogNewDesign() {
    override fun getTitle(): String = requireArguments().getString(TITLE_KEY) ?: ""

    override fun getLayoutId(): Int = R.layout.dialog_enter_value

    override fun customizeDialog(dialog: Dialog): Dialog =
        super.customizeDialog(dialog).apply {
            val inputValue = findViewById<InputNewDesign>(R.id.inputValue)
            val buttonAction = findViewById<Button>(R.id.buttonAction)!!

            inputValue.inputTitle.setText(requireArguments().getString(INPUT_TITLE_KEY))
            inputValue.editText.setText(requireArguments().getString(INPUT_VALUE_KEY))
            (inputValue.editText as TextView).addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The initial value is set before this watcher is attached. Until the first
                    // edit, the button's state therefore comes from the layout, not from this
                    // check.
                    buttonAction.isEnabled = inputValue.editText.text.isNotEmpty()
                }
            })

            buttonAction.setText(requireArguments().getString(BUTTON_NAME_KEY))
            buttonAction.setOnClickListener {
                // The arguments Bundle is changed in place. The result still holds DIALOG_ID,
                // TITLE_KEY and the other keys, and INPUT_VALUE_KEY is replaced by the edited
                // text.
                setDialogResult(requireArguments().apply {
                    putString(INPUT_VALUE_KEY, inputValue.editText.text.toString())
                })
            }
        }

    companion object {
        const val TITLE_KEY = "TITLE_KEY"
        const val INPUT_TITLE_KEY = "INPUT_TITLE_KEY"
        const val INPUT_VALUE_KEY = "INPUT_VALUE_KEY"
        const val BUTTON_NAME_KEY = "BUTTON_NAME_KEY"

        fun newInstance(
            dialogId: Int,
            title: String,
            inputTitle: String,
            inputValue: String,
            buttonName: String,
            args: Bundle? = null
        ) =
            DialogEnterValue().apply {
                // A Bundle passed in as args is reused, and only these five keys are overwritten.
                // For example, args holding "id"=7 gives a result Bundle that still holds "id"=7.
                this.arguments = (args ?: Bundle()).apply {
                    putInt("DIALOG_ID", dialogId)
                    putString(TITLE_KEY, title)
                    putString(INPUT_TITLE_KEY, inputTitle)
                    putString(INPUT_VALUE_KEY, inputValue)
                    putString(BUTTON_NAME_KEY, buttonName)
                }
            }
    }
}
