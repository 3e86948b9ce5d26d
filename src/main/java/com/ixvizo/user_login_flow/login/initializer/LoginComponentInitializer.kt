/*
 * Shows the login scene in the view flipper and connects its controls to the view model, serving
 * as a ComponentInitializer and, through showStep, as a LoginStep. init makes the flipper visible
 * and installs a flip listener that runs setupBehaviour when a child is attached. It then shows
 * the login layout at once, or, while the combiner is still visible, shows it from the combiner's
 * clear callback. setupBehaviour binds the click and key handlers and subscribes to the view
 * model's biometric type, Play Services availability and last email. It then asks the view model
 * to check Play Services, and the biometric state controls the email field's end button.
 */
package com.ixvizo.user_login_flow.login.initializer

import app.login.steps.LoginStep
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvizo.base.ActivityBaseNewDesign
import com.ixvizo.ui_elements.InputNewDesign
import com.ixvizo.ui_elements.ViewCombinerLayout
import com.ixvizo.ui_elements.ViewFlipperLayout
import com.ixvizo.ui_elements.setInputText
import com.ixvizo.ui_elements.setupPasswordField
import com.ixvizo.user_login_flow.login.BiometricAuthType
import com.ixvizo.user_login_flow.login.LoginActivityNewDesign
import com.ixvizo.user_login_flow.login.LoginScreen
import com.ixvizo.user_login_flow.login.LoginViewModelNewDesign
import com.dratavo.R
import com.dratavo.common_uses.Utils
import com.dratavo.common_uses.utils.KeyboardUtils
import app.login.LoginCredentials
import com.dalreza.login_screen.other.WithoutSpacaTextWatcher

class LoginComponentInitializer : ComponentInitializer, LoginStep {
    /**
     * showStep only forwards to init, with needAnimation passed as animate.
     */
    override fun showStep(activity: LoginActivityNewDesign, viewModel: LoginViewModelNewDesign, needAnimation: Boolean) =
        init(activity, viewModel, needAnimation)


    override fun init(
        activity: LoginActivityNewDesign,
        viewModel: LoginViewModelNewDesign,
        animate: Boolean
    ) {
        val viewFlipperLayout =
            activity.findViewById<ViewFlipperLayout>(R.id.view_flipper)
        val viewCombinerLayout = activity.findViewById<ViewCombinerLayout>(R.id.view_combiner)

        viewFlipperLayout.visibility = View.VISIBLE
        // The listener is set before any flip item is assigned below, so setupBehaviour runs once
        // the flipper reports the login layout attached; the view lookups in setupBehaviour need
        // that layout to be present.
        viewFlipperLayout.flipListener = object : ViewFlipperLayout.FlipListener() {
            override fun onChildAttached(view: View) {
                setupBehaviour(activity, viewModel)
            }
        }

        // With the combiner still on screen, the listener is installed before combineContainer is
        // set to null, so onCleared can show login, only if the flipper holds no item yet, and
        // then hide the combiner.
        if (viewCombinerLayout.visibility == View.VISIBLE) {
            viewCombinerLayout.listener = (object : ViewCombinerLayout.LayoutListener() {
                override fun onCleared() {
                    if (viewFlipperLayout.currentFlipItem == null) {
                        showLogin(viewFlipperLayout, animate)
                    }
                    viewCombinerLayout.visibility = View.GONE
                }
            })
            viewCombinerLayout.combineContainer = null
        } else {
            // Without a visible combiner, the login layout is assigned straight away.
            showLogin(viewFlipperLayout, animate)
        }

    }

    private fun setupBehaviour(activity: LoginActivityNewDesign, viewModel: LoginViewModelNewDesign) {
        activity.findViewById<View>(R.id.bottom_message_forgot_password).setOnClickListener {
            viewModel.newComponent(LoginViewModelNewDesign.Navigation(LoginScreen.ForgotPassword, true))
        }

        activity.findViewById<View>(R.id.facebook_entrance_button)?.setOnClickListener {
            viewModel.startLoginOrRegistration(LoginCredentials.forFacebook())
        }

        activity.findViewById<View>(R.id.google_entrance_button).setOnClickListener {
            viewModel.startLoginOrRegistration(LoginCredentials.forGoogle())
        }

        val emailField: InputNewDesign = activity.findViewById(R.id.email_field)
        emailField.editText.addTextChangedListener(WithoutSpacaTextWatcher(emailField.editText))

        // Fills the field with the last stored email; the lastEmail subscription further down
        // keeps the text updated afterwards.
        emailField.setInputText(viewModel.lastEmail.value)
        // The end button starts the biometric flow; biometricTypeCheck decides whether it is shown
        // with the fingerprint icon.
        emailField.endButton.setOnClickListener { showFingerprintDialog(activity as AppCompatActivity, viewModel) }
        val passwordField: InputNewDesign = activity.findViewById(R.id.password_field)

        // The sign button is looked up as nullable. Both its click and the Enter key path below go
        // through this listener, which hides the keyboard and passes the raw email and password
        // text to login.
        val signButton = activity.findViewById<View?>(R.id.sign_button)
        signButton?.setOnClickListener {
            KeyboardUtils.hideKeyboard(emailField)
            viewModel.login(emailField.editText.text.toString(), passwordField.editText.text.toString())
        }

        activity.findViewById<InputNewDesign>(R.id.password_field).run {
            setupPasswordField(context.getString(R.string.pass_hint_new_design_v2))
            inputTitle.visibility = View.GONE
            // On release of Enter the sign button's click is triggered, while the key-down event
            // does nothing here; returning false leaves the event unconsumed, so the EditText
            // still handles it.
            editText.setOnKeyListener { _, _, event ->
                if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                    signButton?.callOnClick()
                }
                false
            }
        }

        activity.findViewById<View>(R.id.registration).setOnClickListener {
            KeyboardUtils.hideKeyboard(emailField)
            viewModel.newComponent(LoginViewModelNewDesign.Navigation(LoginScreen.Registration, true))
        }

        activity.findViewById<View>(R.id.large_title).setOnClickListener {
            activity.onCLickOr()
        }

        // Each biometric type update reruns biometricTypeCheck, which reads the current value
        // itself rather than using the emitted one.
        activity.subscribeToLifecycle(viewModel.biometricAuthType) {
            biometricTypeCheck(activity, viewModel)
        }

        // When Play Services are unavailable, the Google button is hidden and the Facebook
        // button's constraint percent width becomes 0.5; when they are available, only the Google
        // button's visibility changes.
        activity.subscribeToLifecycle(viewModel.googlePlayServicesAvailability) {
            activity.findViewById<View?>(R.id.google_entrance_button)?.visibility = if (it) View.VISIBLE else View.GONE

            if (!it) {
                val facebook = activity.findViewById<Button>(R.id.facebook_entrance_button)
                facebook.layoutParams = ((facebook.layoutParams) as? ConstraintLayout.LayoutParams)
                    ?.apply { matchConstraintPercentWidth = 0.5f }
            }
        }

        activity.subscribeToLifecycle(viewModel.lastEmail) {
            emailField.editText.setText(it)
        }

        // Called after the availability subscription is in place, so the result of the check
        // reaches the observer above.
        viewModel.checkGoogleServicesAvailability(activity)
    }

    /**
     * Assigns the login layout as the flipper's current item, passing 500L when animate is true
     * and 0L otherwise.
     */
    private fun showLogin(viewFlipperLayout: ViewFlipperLayout, animate: Boolean) {
        viewFlipperLayout.currentFlipItem = ViewFlipperLayout.FlipItem(
            R.layout.login_scene_new_design,
            if (animate) 500L else 0L)
    }

    /**
     * Matches the email field's end button to the biometric type held as the first element of the
     * pair; when the second element is true, it also starts the biometric flow right away. It
     * returns without effect if the email field is not in the current layout.
     */
    private fun biometricTypeCheck(activity: ActivityBaseNewDesign<LoginViewModelNewDesign>, viewModel: LoginViewModelNewDesign) {
        val pair = viewModel.biometricAuthType.value
        val emailField: InputNewDesign = activity.findViewById(R.id.email_field) ?: return
        when (pair?.first) {
            BiometricAuthType.Fingerprint -> {
                emailField.endButton.apply {
                    // For Fingerprint the button becomes a square: its height is dpToPx(24) and
                    // its width is copied from that height.
                    layoutParams.height = Utils.dpToPx(24, activity)
                    layoutParams.width = layoutParams.height
                    visibility = View.VISIBLE
                    setBackgroundResource(R.drawable.touch_id_new_design)
                }
                if (pair?.second == true) {
                    showFingerprintDialog(activity as AppCompatActivity, viewModel)
                }
            }
            // None removes the end button's background, and a null pair changes nothing.
            BiometricAuthType.None -> emailField.endButton.background = null
            null -> {}
        }
    }

    private fun showFingerprintDialog(activity: AppCompatActivity, viewModel: LoginViewModelNewDesign) {
        viewModel.startBiometricFlowNewApi(activity)
    }
}
