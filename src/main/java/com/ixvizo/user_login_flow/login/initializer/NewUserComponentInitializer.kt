/*
 * Shows the new-user screen as a two-layer view combiner and wires its buttons to navigation. init
 * makes the combiner visible and installs a listener that runs setupBehaviour once both layers are
 * attached. When the combiner already holds the new-user top and bottom layouts, it wires the
 * existing layers; otherwise it assigns a new CombineContainer. The buttons lead to adding a
 * document, opening support, or the activity's onCLickOr handler. The last two go to the Login or
 * Registration screen after marking the workflow finished.
 */
package com.ixvizo.user_login_flow.login.initializer

import app.login.steps.LoginStep
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import com.ixvizo.ui_elements.ViewCombinerLayout
import com.ixvizo.user_login_flow.login.LoginActivityNewDesign
import com.ixvizo.user_login_flow.login.LoginScreen
import com.ixvizo.user_login_flow.login.LoginViewModelNewDesign
import com.dratavo.R

class NewUserComponentInitializer : ComponentInitializer, LoginStep {
    override fun showStep(activity: LoginActivityNewDesign, viewModel: LoginViewModelNewDesign, needAnimation: Boolean) =
        init(activity, viewModel, needAnimation)

    override fun init(
        activity: LoginActivityNewDesign,
        viewModel: LoginViewModelNewDesign,
        animate: Boolean
    ) {
        val combiner = activity.findViewById<ViewCombinerLayout>(R.id.view_combiner)

        combiner.visibility = View.VISIBLE
        // Installed before any container is assigned below, so the attach of the new layers
        // reaches setupBehaviour.
        combiner.listener = (object : ViewCombinerLayout.LayoutListener() {
            override fun onLayersAttached(topLayer: View, bottomLayer: View) {
                setupBehaviour(activity, viewModel)
            }
        })

        // Both layer resources must match; if only one does, a fresh container replaces the
        // current one.
        if (combiner.combineContainer?.bottomLayerRes == R.layout.login_new_user_bottom_layer_new_design &&
            combiner.combineContainer?.topLayerRes == R.layout.login_new_user_top_layer_new_design) {
            setupBehaviour(activity, viewModel)
        } else {
            // The arguments are the top layer, the bottom layer, 500L when animate is true or 0L
            // otherwise, the dark blue background color, then 0 and false.
            combiner.combineContainer = ViewCombinerLayout.CombineContainer(
                R.layout.login_new_user_top_layer_new_design,
                R.layout.login_new_user_bottom_layer_new_design,
                if (animate) 500L else 0L,
                ContextCompat.getColor(
                    activity,
                    R.color.dark_blue_background_color_new_design
                ),
                0,
                false
            )
        }
    }

    private fun setupBehaviour(activity: LoginActivityNewDesign, viewModel: LoginViewModelNewDesign) {
        activity.findViewById<View>(R.id.add_document_button).setOnClickListener {
            viewModel.newComponent(
                LoginViewModelNewDesign.Navigation(
                    LoginScreen.AddNewDocument,
                    true)
            )
        }

        activity.findViewById<View>(R.id.iconSupport).setOnClickListener {
            activity.openSupportActivity()
        }

        activity.findViewById<View>(R.id.large_title).setOnClickListener {
            activity.onCLickOr()
        }

        // Both the sign-in and sign-up handlers call setWorkFlowFinished first and then request
        // navigation, passing true as the second Navigation argument.
        activity.findViewById<Button>(R.id.sign_in).setOnClickListener {
            viewModel.setWorkFlowFinished()
            viewModel.newComponent(
                LoginViewModelNewDesign.Navigation(LoginScreen.Login, true)
            )
        }

        activity.findViewById<Button>(R.id.sign_up).setOnClickListener {
            viewModel.setWorkFlowFinished()
            viewModel.newComponent(
                LoginViewModelNewDesign.Navigation(LoginScreen.Registration, true)
            )
        }
    }
}
