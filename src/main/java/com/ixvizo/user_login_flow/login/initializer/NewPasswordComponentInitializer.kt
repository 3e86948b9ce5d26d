/*
 * Shows the reset-password scene in the view flipper and wires its two password fields and change
 * button to the view model. init installs a flip listener that runs setupBehaviour on attach. It
 * then either wires the layout already on display or assigns that layout as the flipper's new
 * item. setupBehaviour shares one observable validation map between both fields, so the button's
 * enabled state reflects both validators. The button's click passes the typed passwords together
 * with two intent extras to changePasswordButtonClick.
 */
package com.ixvizo.user_login_flow.login.initializer

import app.login.steps.LoginStep
import android.view.View
import android.widget.EditText
import com.ixvizo.ui_elements.InputNewDesign
import com.ixvizo.ui_elements.ViewFlipperLayout
import com.ixvizo.ui_elements.setValidator
import com.ixvizo.ui_elements.setupPasswordField
import com.ixvizo.user_login_flow.login.LoginActivityNewDesign
import com.ixvizo.user_login_flow.login.LoginViewModelNewDesign
import com.dratavo.R
import il.co.torvovo.observablecollections.maps.ObservableHashMap

class NewPasswordComponentInitializer : ComponentInitializer, LoginStep {
    override fun showStep(activity: LoginActivityNewDesign, viewModel: LoginViewModelNewDesign, needAnimation: Boolean) =
        init(activity, viewModel, needAnimation)

    override fun init(activity: LoginActivityNewDesign, viewModel: LoginViewModelNewDesign, animate: Boolean) {
        val viewFlipper = activity.findViewById<ViewFlipperLayout>(R.id.view_flipper)
        viewFlipper.flipListener = (object : ViewFlipperLayout.FlipListener() {
            override fun onChildAttached(view: View) {
                setupBehaviour(activity, viewModel)
            }
        })
        // If the reset layout is already the current item, it is not reassigned and its views are
        // wired at once; otherwise the listener set above wires them after the new item's child is
        // attached.
        if (viewFlipper.currentFlipItem?.layoutId == R.layout.login_reset_password_scene_new_design) {
            setupBehaviour(activity, viewModel)
        } else {
            viewFlipper.currentFlipItem = ViewFlipperLayout.FlipItem(R.layout.login_reset_password_scene_new_design)
        }
    }

    private fun setupBehaviour(activity: LoginActivityNewDesign, viewModel: LoginViewModelNewDesign) {
        val resetPasswordButton = activity.findViewById<View?>(R.id.change_password_button)
        // Keys pair a validator with an EditText, so each field keeps its own entry in the one
        // shared map.
        val validationMap = ObservableHashMap<Pair<InputNewDesign.Validator, EditText>, Boolean>()
        // The button is enabled only while no entry holds true, and an empty map enables it. For
        // example, entries false and true give a disabled button, while two falses give an enabled
        // one.
        validationMap.observeForever { map ->
            resetPasswordButton?.isEnabled = !map.values.contains(true)
        }

        val newPasswordField =
            activity.findViewById<InputNewDesign?>(R.id.new_password_field)?.also {
                it.setupPasswordField(
                    activity.getString(R.string.reset_pass_enter_pass_hint_new_design)
                )
                it.setValidator(InputNewDesign.passwordValidator, validationMap)
                it.inputTitle.visibility = View.GONE
            }
        val retypePasswordField =
            activity.findViewById<InputNewDesign?>(R.id.retype_password_field)?.also {
                it.setupPasswordField(
                    activity.getString(R.string.reset_pass_reenter_pass_hint_new_design)
                )
                it.setValidator(InputNewDesign.passwordValidator, validationMap)
                it.inputTitle.visibility = View.GONE
            }

        resetPasswordButton?.setOnClickListener {
            val password: String = newPasswordField?.editText?.text.toString()
            val passwordRetyped: String = retypePasswordField?.editText?.text.toString()
            // A missing or empty extra becomes an empty string, so the view model always receives
            // non-null values for both the hash and the id.
            val getPassHash: String = activity.intent.getStringExtra("KEY_CODE_RESET_PASSWORD_BUNDLE")
                .let { if (it.isNullOrEmpty()) "" else it }
            val getPassId: String = activity.intent.getStringExtra("KEY_USERID_RESET_PASSWORD_BUNDLE").let { if (it.isNullOrEmpty()) "" else it }

            viewModel.changePasswordButtonClick(password, passwordRetyped, getPassHash, getPassId)
        }
    }
}
