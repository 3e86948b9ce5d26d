/*
 * Lets the user search the forms library and pick a form. The keyboard Search action passes the
 * trimmed query to the view model. Each formsList emission fills the one adapter and then sets
 * searchState. The searchState observer rebuilds the area below the field as the result list, the
 * empty view or the prompt. Tapping a row finishes the activity with RESULT_OK and a single extra:
 * the form id or, failing that, the link.
 */
package com.ixvizo.add_new.library_search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui2.DividerItemDecoration2
import com.DrataVoApplication
import com.dratavo.R
import com.dratavo.databinding.ActivityLibrarySearchEmptyBinding
import com.dratavo.databinding.ActivityLibrarySearchListNewDesignBinding
import com.dratavo.databinding.ActivityLibrarySearchNewDesignBinding
import com.dratavo.databinding.ActivityLibrarySearchPromptNewDesignBinding
import com.ixvizo.base.ActivityBaseNewDesign

/**
 * Searches the forms library and returns the picked form id (or its link) to the calling
 * activity.
 */
class LibrarySearchActivityNewDesign : ActivityBaseNewDesign<LibrarySearchViewModelNewDesign>() {

    /**
     * These are the result extra keys, and onFormChosen puts exactly one of them into a result.
     */
    companion object {
        const val LIBRARY_FORM_ID_KEY = "LIBRARY_FORM_ID_KEY"
        const val LIBRARY_LINK_KEY = "LIBRARY_LINK_KEY"

        /**
         * JvmStatic makes getIntent a real static method, so Java callers can write
         * LibrarySearchActivityNewDesign.getIntent(context).
         */
        @JvmStatic
        fun getIntent(context: Context): Intent = Intent(context, LibrarySearchActivityNewDesign::class.java)
    }

    private lateinit var binding: ActivityLibrarySearchNewDesignBinding
    private val adapter = LibraryFormsAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.new_design_enter_from_right, R.anim.new_design_no_animation)
        binding = ActivityLibrarySearchNewDesignBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { finish() }

        binding.inputSearch.editText.apply {
            isSingleLine = true
            imeOptions = EditorInfo.IME_ACTION_SEARCH
            // Returning true consumes the Search action; any other action returns false and keeps
            // its default handling.
            setOnEditorActionListener { v, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Surrounding spaces are dropped, so "  w9 " searches for "w9".
                    viewModel.getForms(v.text.toString().trim())
                    true
                } else {
                    false
                }
            }
        }

        subscribeToLifecycle(viewModel.formsList) { items ->
            adapter.setItems(items)
            // Items reach the adapter before the state changes, so the RESULTS list is attached to
            // an adapter that is already filled. An empty list switches to the empty view instead.
            viewModel.searchState.value = if (items.isEmpty()) LibrarySearchState.EMPTY else LibrarySearchState.RESULTS
        }
        subscribeToLifecycle(viewModel.searchState) { showState(it) }
    }

    private fun showState(state: LibrarySearchState) {
        // Clears the previous layout, so only one of the three views is ever in the container.
        binding.container.removeAllViews()
        when (state) {
            LibrarySearchState.RESULTS -> {
                val list = ActivityLibrarySearchListNewDesignBinding.inflate(layoutInflater, binding.container, true)
                // Reads the field when the list is shown, not the query that was searched, so text
                // edited after the search is what appears here.
                list.textViewResult.text = binding.inputSearch.editText.text.toString().trim()
                list.recyclerView.layoutManager = LinearLayoutManager(this)
                // Each RESULTS state inflates a new RecyclerView, so the divider is added once per
                // list rather than piling up.
                list.recyclerView.addItemDecoration(DividerItemDecoration2(this, R.drawable.divider))
                list.recyclerView.adapter = adapter
            }
            // EMPTY shows the no-results view; UNDEFINED falls to the else branch and shows the
            // prompt.
            LibrarySearchState.EMPTY -> ActivityLibrarySearchEmptyBinding.inflate(layoutInflater, binding.container, true)
            else -> ActivityLibrarySearchPromptNewDesignBinding.inflate(layoutInflater, binding.container, true)
        }
    }

    private fun onFormChosen(item: PdfLibraryQueryResultItem) {
        val intent = Intent()
        // A form id that is null or empty falls back to the link.
        if (!item.formId.isNullOrEmpty()) {
            intent.putExtra(LIBRARY_FORM_ID_KEY, item.formId)
        } else {
            intent.putExtra(LIBRARY_LINK_KEY, item.link)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Overridden so that both the toolbar arrow and a chosen form slide out to the right, matching
     * the slide-in used in onCreate.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.new_design_no_animation, R.anim.new_design_exit_to_right)
    }

    override fun getModel(): Any? = LibrarySearchModelNewDesign(DrataVoApplication.appComponent.appDataManager)

    private inner class LibraryFormsAdapter : RecyclerView.Adapter<LibraryFormsAdapter.ViewHolder>() {

        private var items: List<PdfLibraryQueryResultItem> = emptyList()

        fun setItems(items: List<PdfLibraryQueryResultItem>) {
            this.items = items
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_popular_forms_new_design, parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            holder.itemView.findViewById<TextView>(R.id.formName).text = item.title
            // Set on every bind because a recycled holder may now show a different item.
            holder.itemView.setOnClickListener { onFormChosen(item) }
        }

        override fun getItemCount(): Int = items.size

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }
}
