/*
 * Decides when to show the docs-list hint and the multi-select hint, and enables clicks once the
 * list is ready. `tutorialIfNecessary` must run first: it binds the views and hints and registers
 * this object as a data observer on the list's adapter. After that, each data change adds a
 * one-shot layout listener, so `tutorial` runs only after the list has laid out the new data.
 * `tutorial` checks the list contents and shows each hint that was never shown. It stops observing
 * once the multi-select hint appears, then calls the activity's refresh-completed callback.
 */
package com.ixvizo.my_docs.controller

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ixvizo.my_account.onRefreshCompleted
import com.ixvizo.my_docs.MyDocsActivityNewDesign
import com.ixvizo.my_docs.hint.MultiSelectHintNewDesign
import com.ixvizo.my_docs.hint.MyDocsHintNewDesign
import com.ixvizo.my_docs.my_docs_structure.adapters.AvailabilityState
import com.ixvizo.my_docs.my_docs_structure.adapters.DocsAdapterType
import app.mydocs.ui.MultiSelectAdapter
import com.dratavo.R
import com.dalreza.choice.adapter.model.ChoiceItem

class HintController: RecyclerView.AdapterDataObserver() {
    private lateinit var myDocsHint: MyDocsHintNewDesign
    private lateinit var recyclerList: RecyclerView
    private lateinit var multiselectHint: MultiSelectHintNewDesign
    private lateinit var enableClick: () -> Unit
    
    fun tutorialIfNecessary(activity: FragmentActivity) {
        // Skip hints when returning from an editor action other than saving changes
        val editorActionBundle = activity.intent.getParcelableExtra<Intent>("EDITOR_ACTION")
        if (editorActionBundle != null) {
            val data = editorActionBundle.getBundleExtra("EDITOR_ACTION")
            val actionId = data?.getString("ACTION_ID")
            // Returns only when an action id is present and is not the save-changes action; a
            // missing bundle or missing id falls through, and hints may still show.
            if (actionId != null && actionId != ChoiceItem.SAVE_CHANGES.action) return
        }

        val bundle = activity.intent.extras
        // Any non-null `ROUTER_CONTAINER` extra skips hints, and the lateinit fields then stay
        // unset.
        if (bundle?.get("ROUTER_CONTAINER") != null) {
            return
        }

        recyclerList = activity.findViewById(R.id.docs_recycler_view)
        myDocsHint = MyDocsHintNewDesign(activity)
        multiselectHint = MultiSelectHintNewDesign(activity, recyclerList)

        // `runCatching` swallows registration errors; with a null adapter nothing is registered,
        // so `onChanged` never fires and no hint is shown.
        kotlin.runCatching {
            recyclerList.adapter?.registerAdapterDataObserver(this)
        }

        // Stored for `tutorial`; the cast requires the activity to be a `MyDocsActivityNewDesign`.
        enableClick = { (activity as MyDocsActivityNewDesign).onRefreshCompleted() }
    }

    override fun onChanged() {
        recyclerList.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {

            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Removing itself before running makes each listener fire once, so one data change
                // leads to at most one `tutorial` call.
                v.removeOnLayoutChangeListener(this)
                tutorial()
            }

        })
    }

    private fun checkRecyclerForTutorial(): Boolean {
        if ((recyclerList.adapter?.itemCount ?: 0) > 0) {
            // Assumes the adapter is the list's MultiSelectAdapter; any other adapter type throws
            // here.
            val adapter = recyclerList.adapter as MultiSelectAdapter
            // Returns true only for a non-empty list whose first visible item is not a
            // `DocsAdapterType`; for example, an item count of 0 gives false.
            if (adapter.visibleItems.first() is DocsAdapterType) {
                return false
            }
        } else {
            return false
        }
        return true
    }

    private fun tutorial() {
        if (!checkRecyclerForTutorial()){
            return
        }
        if (!myDocsHint.wasShown()) {
            if (!myDocsHint.isShowing()) {
                myDocsHint.show()
            }
        }

        // The multi-select hint is offered only while the adapter's selection mode is
        // `AvailabilityState.Enabled`.
        if ((recyclerList.adapter as MultiSelectAdapter).selectionMode == AvailabilityState.Enabled) {
            if (!multiselectHint.wasShown()) {
                if (!multiselectHint.isShowing()) {
                    multiselectHint.show()

                    // The observer stays registered until this hint is shown, so each earlier data
                    // change schedules another check.
                    kotlin.runCatching {
                        recyclerList.adapter?.unregisterAdapterDataObserver(this)
                    }

                }
            }
        }

        // Runs whenever the list check passes, whether or not a hint was shown in this call.
        enableClick()
    }

}
