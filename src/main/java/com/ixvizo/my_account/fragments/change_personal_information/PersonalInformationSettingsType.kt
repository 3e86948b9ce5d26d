/*
 * Configures one shared fragment layout as a plain text field, a phone field or a searchable
 * single-choice list, depending on which constant's buildScreen is called. Each buildScreen looks
 * up views by id in the fragment's existing view, so it must run after that view has been created.
 * Container supplies the current value and, for the list, the choices. Only ListSelection ever
 * calls onValueChanged, from its confirm button, and the two input variants hide the divider and
 * recycler.
 */
package com.ixvizo.my_account.fragments.change_personal_information

import android.graphics.Typeface
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvizo.ui_elements.InputNewDesign
import com.ixvizo.ui_elements.setEndButtonDrawable
import com.ixvizo.ui_elements.setInputText
import com.ixvizo.ui_elements.setupPhoneField
import com.ixvizo.utils.SelectableItemAdapterNewDesign
import com.dratavo.R
import java.io.Serializable
import java.util.Locale

enum class PersonalInformationSettingsType {
    Input {
        override fun buildScreen(
            fragment: Fragment,
            container: Container,
            onValueChanged: ((String) -> Unit)?
        ) {
            // requireView throws IllegalStateException when the fragment has no view yet, so this
            // belongs in onViewCreated or later.
            val rootView: View = fragment.requireView()

            val inputNewDesign: InputNewDesign = rootView.findViewById(R.id.input)

            inputNewDesign.setInputTypeBackground(1)
            inputNewDesign.setEndButtonDrawable(R.drawable.clear_field_icon_new_design)
            inputNewDesign.setInputText(container.value)

            inputNewDesign.startButton.visibility = View.GONE

            inputNewDesign.editText.typeface = Typeface.DEFAULT_BOLD
            inputNewDesign.editText.requestFocus()
            inputNewDesign.inputTitle.visibility = View.GONE

            // endButton is nullable, so the clear action is attached only when the layout provides
            // that button.
            inputNewDesign.endButton?.apply {
                setOnClickListener {
                     inputNewDesign.setInputText(null)
                }
            }

            inputNewDesign.editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // The clear button shows only while there is text: typing "a" makes it
                    // VISIBLE, and deleting back to "" hides it again.
                    inputNewDesign.endButton?.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
            })

            // A free-text edit needs only the field, so the list area and its divider are hidden.
            rootView.findViewById<View>(R.id.divider).visibility = View.GONE
            rootView.findViewById<View>(R.id.recycler).visibility = View.GONE
        }
    },
    InputPhone {
        override fun buildScreen(
            fragment: Fragment,
            container: Container,
            onValueChanged: ((String) -> Unit)?
        ) {
            val rootView: View = fragment.requireView()

            val inputNewDesign: InputNewDesign = rootView.findViewById(R.id.input)

            inputNewDesign.setInputTypeBackground(1)
            inputNewDesign.setEndButtonDrawable(R.drawable.clear_field_icon_new_design)
            // setupPhoneField prepares the field from the stored value. No text watcher is added
            // here, so typing does not toggle the end button as it does for Input.
            inputNewDesign.setupPhoneField(container.value)

            inputNewDesign.inputTitle.visibility = View.GONE
            inputNewDesign.startButton.visibility = View.GONE

            inputNewDesign.editText.typeface = Typeface.DEFAULT_BOLD
            inputNewDesign.editText.requestFocus()

            inputNewDesign.endButton?.apply {
                setOnClickListener {
                    inputNewDesign.setInputText(null)
                }
            }

            // Same reason as for Input: the phone edit uses only the field.
            rootView.findViewById<View>(R.id.divider).visibility = View.GONE
            rootView.findViewById<View>(R.id.recycler).visibility = View.GONE
        }
    },
    ListSelection {
        override fun buildScreen(
            fragment: Fragment,
            container: Container,
            onValueChanged: ((String) -> Unit)?
        ) {
            val rootView: View = fragment.requireView()

            val recycler: RecyclerView = rootView.findViewById(R.id.recycler)

            // items is required here, and a null list throws at the !! assertion. The match
            // ignores case, so a value of "germany" finds "Germany"; with no match the index is -1
            // and nothing is preselected.
            val index = container.items!!.indexOfFirst { it.equals(container.value, ignoreCase = true) }

            val dataSet = container.items.map {
                SelectableItemAdapterNewDesign.SelectableItem(it)
            }

            // The list is set up only once; an existing adapter is kept as is
            if (recycler.adapter != null) return

            // Code below this point runs only on the first call, so the watcher and the click
            // listener are attached once and are not duplicated.
            val listItemsAdapter = SelectableItemAdapterNewDesign(
                items = dataSet,
                selectedItem = if (index != -1) dataSet[index] else null,
                selectionColor = ContextCompat.getColor(recycler.context, R.color.dratavo_main_color_new_design),
            )

            recycler.adapter = listItemsAdapter
            recycler.layoutManager = LinearLayoutManager(recycler.context)
            // The scroll waits until just before drawing, when the freshly set layout manager can
            // position rows.
            recycler.doOnPreDraw { recycler.scrollToPosition(index) }

            val inputNewDesign: InputNewDesign = rootView.findViewById(R.id.input)

            inputNewDesign.apply {
                setInputType(InputType.TYPE_NULL)
                setInputEditable(true)
                startButton.apply {
                    visibility = View.VISIBLE
                    setBackgroundResource(R.drawable.search_icon_dark_new_design)
                }
                editText.hint = fragment.getString(R.string.search_country_hint_new_design)
            }

            inputNewDesign.editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Each change filters the full items list, not the adapter's current rows, so
                    // deleting characters brings earlier matches back. It is a locale-lowercased
                    // substring test: "ger" keeps "Germany" and "Algeria", and an empty query
                    // keeps every item.
                    val matchingCountries = container.items!!.filter { item ->
                        val query = s.toString().lowercase(Locale.getDefault())
                        item.lowercase(Locale.getDefault()).contains(query)
                    }

                    // The filtered names are wrapped the same way as the initial data set and then
                    // replace the adapter's rows.
                    val dataSet = matchingCountries.map {
                        SelectableItemAdapterNewDesign.SelectableItem(it)
                    }

                    (recycler.adapter as SelectableItemAdapterNewDesign).setItems(dataSet)
                }
            })

            rootView.findViewById<Button>(R.id.confirm_button).apply {
                setOnClickListener {
                    // Nothing happens when no callback was given or no row is selected; otherwise
                    // the selected row's firstLine is reported.
                    onValueChanged?.let {
                        val selectedItem = (recycler.adapter as SelectableItemAdapterNewDesign)
                            .selectedItem?.firstLine ?: return@let
                        onValueChanged.invoke(selectedItem)
                    }
                }
            }

            // Only the list variant shows the confirm button, since the input variants never
            // change its visibility.
            rootView.findViewById<Button>(R.id.confirm_button).apply {
                visibility = View.VISIBLE
            }
        }
    };

    /**
     * Serializable so the container can be stored in a Bundle. value is the current entry, and
     * items lists the choices that ListSelection requires.
     */
    data class Container(
        val value: String?,
        val multiline: Boolean = false,
        val items: List<String>? = null,
    ) : Serializable

    /**
     * The callback defaults to null, in which case a ListSelection confirm does nothing.
     */
    abstract fun buildScreen(
        fragment: Fragment,
        container: Container,
        onValueChanged: ((String) -> Unit)? = null,
    )
}
