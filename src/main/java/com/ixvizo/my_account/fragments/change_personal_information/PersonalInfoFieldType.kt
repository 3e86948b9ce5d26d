/*
 * Sets up one shared personal-info edit screen in one of three modes, each entry's bind finding
 * the same views (input, divider, recycler, confirm_button) in the fragment's root view. Input and
 * InputPhone turn the input into a bold, focused free-text field with a clear button, a watcher
 * that shows that button only while there is text, and a validator paired with an error listener
 * that toggles confirm. ListSelection instead fills the recycler with container.items, turns the
 * input into a search box that filters them, and passes the chosen item to onSelected when confirm
 * is tapped. bind needs the fragment's view to exist, because requireView throws otherwise.
 */
package com.ixvizo.my_account.fragments.change_personal_information

import com.ixvizo.utils.SelectableItemAdapterNewDesign
import android.graphics.Typeface
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvizo.ui_elements.InputNewDesign
import com.dratavo.R
import com.ixvizo.ui_elements.setInputText
import com.ixvizo.ui_elements.setEndButtonDrawable
import com.ixvizo.ui_elements.setupPhoneField
import java.io.Serializable

enum class PersonalInfoFieldType {

  Input {
    // Wired to the clear icon; empties the field by setting its text to null.
    private fun onEndButtonClick(inputNewDesign: InputNewDesign, view: View) {
      inputNewDesign.setInputText(null)
    }

    override fun bind(fragment: Fragment, container: Container, onSelected: ((String) -> Unit)?) {
      fragment.requireView().apply root@{
        findViewById<InputNewDesign>(R.id.input)
          .apply {

            setInputTypeBackground(1)
            setEndButtonDrawable(R.drawable.clear_field_icon_new_design)
            setInputText(container.value)
            startButton.visibility = View.GONE
            editText.typeface = Typeface.DEFAULT_BOLD
            editText.requestFocus()
            inputTitle.visibility = View.GONE

            // The watcher added below only reacts to later edits, so the visibility that matches
            // the prefilled text is set here once.
            endButton.setOnClickListener { onEndButtonClick(this, it) }
            endButton.visibility = if (editText.text?.isNotEmpty() == true) View.VISIBLE else View.GONE

            val endButtonVisibilityWatcher = EndButtonVisibilityWatcher(this)
            editText.addTextChangedListener(endButtonVisibilityWatcher)

            // MaxLengthValidator limits the text to under 125 characters; ErrorStateListener gets
            // the root view rather than the input so it can reach confirm_button outside the
            // field.
            setValidator(MaxLengthValidator())
            setErrorListener(ErrorStateListener(this@root))
          }

        // Free-text mode has no list, so the divider and recycler are hidden.
        findViewById<View>(R.id.divider).visibility = View.GONE
        findViewById<View>(R.id.recycler).visibility = View.GONE
      }
    }
  },
  InputPhone {
    private fun onEndButtonClick(inputNewDesign: InputNewDesign, view: View) {
      inputNewDesign.setInputText(null)
    }

    override fun bind(fragment: Fragment, container: Container, onSelected: ((String) -> Unit)?) {
      fragment.requireView().apply root@{
        findViewById<InputNewDesign>(R.id.input)
          .apply {

            setInputTypeBackground(1)
            setEndButtonDrawable(R.drawable.clear_field_icon_new_design)
            // Unlike Input, the value goes through the phone setup rather than a plain
            // setInputText.
            setupPhoneField(container.value)
            inputTitle.visibility = View.GONE
            startButton.visibility = View.GONE
            editText.typeface = Typeface.DEFAULT_BOLD
            editText.requestFocus()

            // As in Input, the starting visibility is set by hand because the watcher only sees
            // later edits.
            endButton.setOnClickListener { onEndButtonClick(this, it) }
            endButton.visibility = if (editText.text?.isNotEmpty() == true) View.VISIBLE else View.GONE

            val endButtonVisibilityWatcher = PhoneEndButtonVisibilityWatcher(this)
            editText.addTextChangedListener(endButtonVisibilityWatcher)

            // Phone numbers are checked by the shared phoneValidator instead of the length limit;
            // the error listener toggles the same confirm_button.
            setValidator(InputNewDesign.phoneValidator)
            setErrorListener(PhoneErrorStateListener(this@root))
          }

        findViewById<View>(R.id.divider).visibility = View.GONE
        findViewById<View>(R.id.recycler).visibility = View.GONE
      }
    }
  },
  ListSelection {
    // Does nothing without a callback or while no item is selected; otherwise it passes the
    // selected item's firstLine. The cast relies on bind having installed a
    // SelectableItemAdapterNewDesign.
    private fun onConfirmClick(onSelected: ((String) -> Unit)?, view: RecyclerView, view1: View) {
      val onValueSelected = onSelected ?: return
      val adapter = view.adapter as SelectableItemAdapterNewDesign
      val value = adapter.selectedItem?.firstLine ?: return
      onValueSelected.invoke(value)
    }

    override fun bind(fragment: Fragment, container: Container, onSelected: ((String) -> Unit)?) {
      fragment.requireView().apply {
        val recycler = findViewById<RecyclerView>(R.id.recycler)

        // Case-insensitive match of the current value against items, giving -1 when it is absent;
        // for example, value "spain" in ["France", "Spain"] gives 1. items must be non-null in
        // this mode, or !! throws.
        val selectedItem = container.items!!.indexOfFirst { it.equals(container.value, ignoreCase = true) }
        val selectableItems = SelectableItemAdapterNewDesign.mapItems(container.items!!) { SelectableItemAdapterNewDesign.SelectableItem(it) }

        // Once the recycler has an adapter, a repeat bind leaves the adapter, scroll, search
        // watcher and confirm handler as they are, so watchers are not stacked.
        if (recycler.adapter != null) {
          return
        }

        // Only a found index preselects an item; -1 leaves nothing selected.
        recycler.adapter = SelectableItemAdapterNewDesign(
          items = selectableItems,
          selectedItem = if (selectedItem != -1) selectableItems[selectedItem] else null,
          selectionColor = ContextCompat.getColor(recycler.context, R.color.dratavo_main_color_new_design)
        )

        recycler.layoutManager = LinearLayoutManager(recycler.context)
        // Deferred until the recycler is about to draw, after layout, so the preselected row can
        // be scrolled into view.
        OneShotPreDrawListener.add(recycler, ScrollToPositionRunnable(recycler, recycler, selectedItem))

        findViewById<InputNewDesign>(R.id.input).apply {
          setInputType(0)
          setInputEditable(true)
          startButton.visibility = View.VISIBLE
          startButton.setBackgroundResource(R.drawable.search_icon_dark_new_design)
          editText.hint = fragment.getString(R.string.search_country_hint_new_design)

          // Each edit rebuilds the shown list from the full container.items; see
          // SearchFilterWatcher.
          editText.addTextChangedListener(SearchFilterWatcher(container, recycler))
        }

        findViewById<Button>(R.id.confirm_button).apply {
          // The selection is read from the adapter at click time, so it reflects any filtering or
          // reselection made since bind.
          setOnClickListener { onConfirmClick(onSelected, recycler, it) }
          visibility = View.VISIBLE
        }
      }
    }
  };

  /**
   * Each entry configures the fragment's existing view for its mode; only ListSelection uses
   * onSelected.
   */
  abstract fun bind(fragment: Fragment, container: Container, onSelected: ((String) -> Unit)?)

  /**
   * value prefills the input or picks the initial list selection; items supplies the choices and
   * must be non-null for ListSelection.
   */
  data class Container(
    val value: String?,
    val multiline: Boolean,
    val items: List<String>?
  ) : Serializable
}
