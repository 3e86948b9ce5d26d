/*
 * Shows the add-new-document screen as a two-layer combined view and fills its grid of document
 * types. init reuses the layers if the expected top and bottom layouts are already attached.
 * Otherwise it assigns a new container and waits for onLayersAttached before wiring, since the
 * views exist only after attachment. setupBehaviour binds the adapter, which sends item clicks to
 * activity.addNewDocument, and wires the support icon.
 */
package com.ixvizo.user_login_flow.login.initializer

import app.login.steps.LoginStep
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixvizo.add_new.AddNewGuestModeAdapterNewDesign
import com.ixvizo.add_new.AddNewItemNewDesign
import com.ixvizo.ui_elements.ViewCombinerLayout
import com.ixvizo.user_login_flow.login.LoginActivityNewDesign
import com.ixvizo.user_login_flow.login.LoginComponent.Companion.ANIMATION_DURATION
import com.ixvizo.user_login_flow.login.LoginViewModelNewDesign
import com.dratavo.R

class AddNewDocumentComponentInitializer : ComponentInitializer, LoginStep {
    override fun showStep(activity: LoginActivityNewDesign, viewModel: LoginViewModelNewDesign, needAnimation: Boolean) =
        init(activity, viewModel, needAnimation)

    override fun init(activity: LoginActivityNewDesign, viewModel: LoginViewModelNewDesign, animate: Boolean) {
        val viewCombinerLayout = activity.findViewById<ViewCombinerLayout>(R.id.view_combiner)
        viewCombinerLayout.visibility = View.VISIBLE
        // Set before the container is assigned so that the new layers' attach callback reaches
        // setupBehaviour.
        viewCombinerLayout.listener = object : ViewCombinerLayout.LayoutListener() {
            override fun onLayersAttached(topLayer: View, bottomLayer: View) {
                setupBehaviour(activity)
            }
        }
        // Replaces the layers only when no container is set or either layout differs. Otherwise
        // setup runs at once on the views already present.
        if (viewCombinerLayout.combineContainer == null || viewCombinerLayout.combineContainer?.bottomLayerRes != R.layout.login_add_new_document_bottom_layer_new_design || viewCombinerLayout.combineContainer?.topLayerRes != R.layout.login_new_user_top_layer_new_design) {
            // With animate true the layers change over ANIMATION_DURATION (500); with false the
            // duration is 0.
            val combineContainer = ViewCombinerLayout.CombineContainer(
                R.layout.login_new_user_top_layer_new_design,
                R.layout.login_add_new_document_bottom_layer_new_design,
                if (animate) ANIMATION_DURATION else 0,
                ContextCompat.getColor(activity, R.color.dark_blue_background_color_new_design),
                0, false
            )
            viewCombinerLayout.combineContainer = combineContainer
        } else {
            setupBehaviour(activity)
        }
    }

    private fun setupBehaviour(activity: LoginActivityNewDesign) {
        val recyclerView = activity.findViewById<RecyclerView>(R.id.recycler_view)
        val addNewDocumentAdapterNewDesign =
            AddNewGuestModeAdapterNewDesign { newItem: AddNewItemNewDesign ->
                activity.addNewDocument(
                    newItem
                )
            }
        // Wired before the null check, so the support icon gets its click handler even if the
        // recycler view is missing.
        activity.findViewById<View?>(R.id.iconSupport)?.setOnClickListener {
            activity.openSupportActivity()
        }
        recyclerView ?: return
        recyclerView.adapter = addNewDocumentAdapterNewDesign
        // Lays out the document types in two columns.
        recyclerView.layoutManager = GridLayoutManager(activity, 2)

        addNewDocumentAdapterNewDesign.notifyDataSetChanged()
    }
}
