/*
 * Shows the forgot-password scene in the view flipper and connects its email field and reset
 * button to the view model. init flips to a new item only when a different layout is showing, then
 * waits for onChildAttached before wiring. If the scene is already there, it wires the existing
 * views at once. Pressing Enter in the email field acts like tapping the reset button.
 */
package com.ixvizo.user_login_flow.login.initializer

import app.login.steps.LoginStep
import android.view.KeyEvent
import android.view.View
import android.widget.Button

import com.ixvizo.ui_elements.InputNewDesign
import com.ixvizo.ui_elements.ViewFlipperLayout
import com.ixvizo.user_login_flow.login.LoginActivityNewDesign
import com.ixvizo.user_login_flow.login.LoginComponent.Companion.ANIMATION_DURATION
import com.ixvizo.user_login_flow.login.LoginViewModelNewDesign
import com.dratavo.R
import com.dalreza.login_screen.other.WithoutSpacaTextWatcher

class ForgotPasswordComponentInitializer : ComponentInitializer, LoginStep {
    override fun showStep(activity: LoginActivityNewDesign, viewModel: LoginViewModelNewDesign, needAnimation: Boolean) =
        init(activity, viewModel, needAnimation)

    override fun init(activity: LoginActivityNewDesign, viewModel: LoginViewModelNewDesign, animate: Boolean) {
        val viewFlipperLayout = activity.findViewById<ViewFlipperLayout>(R.id.view_flipper)
        viewFlipperLayout.flipListener = object : ViewFlipperLayout.FlipListener() {
            override fun onChildAttached(view: View) {
                setupBehaviour(activity, viewModel)
            }
        }
        //to avoid double showing the same layout
        if (viewFlipperLayout.currentFlipItem == null || viewFlipperLayout.currentFlipItem?.layoutId != R.layout.login_forgot_password_scene_new_design) {
            // animate selects ANIMATION_DURATION; otherwise the duration is 0.
            viewFlipperLayout.currentFlipItem =
                ViewFlipperLayout.FlipItem(
                    R.layout.login_forgot_password_scene_new_design,
                    if (animate) ANIMATION_DURATION else 0
                )
        } else {
            setupBehaviour(activity, viewModel)
        }
    }

    private fun setupBehaviour(activity: LoginActivityNewDesign, viewModel: LoginViewModelNewDesign) {
        val resetPassButton = activity.findViewById<Button>(R.id.reset_pass)
        val emailEditText = activity.findViewById<InputNewDesign>(R.id.email_field).editText
        emailEditText.addTextChangedListener(WithoutSpacaTextWatcher(emailEditText))
        // Fires only on key up, so one Enter press submits once. Returning false leaves the event
        // for normal handling.
        emailEditText.setOnKeyListener { _: View?, _: Int, event: KeyEvent ->
            if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                resetPassButton.callOnClick()
            }
            false
        }
        // Reads the email text at click time and passes it to restoreClick.
        resetPassButton.setOnClickListener { viewModel.restoreClick(emailEditText.text.toString()) }
    }
}
