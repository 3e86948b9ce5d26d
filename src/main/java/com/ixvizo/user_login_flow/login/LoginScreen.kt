/*
 * Maps each screen of the login flow to the class that builds it and to the status bar color shown
 * with it. initialize creates that class by reflection, so the class needs a public no-argument
 * constructor and must implement LoginStep. It then shows the step and applies the status bar
 * color afterwards.
 */
package com.ixvizo.user_login_flow.login

import android.app.Activity
import androidx.core.content.ContextCompat
import app.login.steps.GuestUserStep
import app.login.steps.LoginStep
import com.ixvizo.base.ActivityBaseNewDesign
import com.ixvizo.user_login_flow.login.initializer.AddNewDocumentComponentInitializer
import com.ixvizo.user_login_flow.login.initializer.ForgotPasswordComponentInitializer
import com.ixvizo.user_login_flow.login.initializer.LoginComponentInitializer
import com.ixvizo.user_login_flow.login.initializer.NewPasswordComponentInitializer
import com.ixvizo.user_login_flow.login.initializer.NewUserComponentInitializer
import com.ixvizo.user_login_flow.login.initializer.RegistrationComponentInitializer
import com.dratavo.R

enum class LoginScreen(private val componentClass: Class<*>) {
    Login(LoginComponentInitializer::class.java) {
        override fun applyDarkBlueStatusBar(activity: Activity) {
            applyMainStatusBar(activity)
        }
    },
    Registration(RegistrationComponentInitializer::class.java),
    RegistrationGuestUser(GuestUserStep::class.java),
    ForgotPassword(ForgotPasswordComponentInitializer::class.java) {
        override fun applyDarkBlueStatusBar(activity: Activity) {
            applyMainStatusBar(activity)
        }
    },
    NewPassword(NewPasswordComponentInitializer::class.java) {
        override fun applyDarkBlueStatusBar(activity: Activity) {
            applyMainStatusBar(activity)
        }
    },
    AddNewDocument(AddNewDocumentComponentInitializer::class.java),
    NewUser(NewUserComponentInitializer::class.java);


    /**
     * Each call builds a fresh step instance. The casts throw ClassCastException if the class is
     * not a LoginStep or if the activity is not an ActivityBaseNewDesign.
     */
    fun initialize(activity: LoginActivityNewDesign, viewModel: LoginViewModelNewDesign, isFromGuestLogin: Boolean) {
        (componentClass.newInstance() as LoginStep).showStep(activity, viewModel, isFromGuestLogin)
        applyDarkBlueStatusBar(activity)
    }

    /**
     * Login, ForgotPassword and NewPassword override this to use the main color, so dark blue
     * applies only to Registration, RegistrationGuestUser, AddNewDocument and NewUser.
     */
    protected open fun applyDarkBlueStatusBar(activity: Activity) {
        (activity as ActivityBaseNewDesign<*>).setStatusBarDarkStyle(ContextCompat.getColor(activity, R.color.dark_blue_background_color_new_design))
    }

    fun applyMainStatusBar(activity: Activity) {
        (activity as ActivityBaseNewDesign<*>).setStatusBarDarkStyle(ContextCompat.getColor(activity, R.color.main_background_color_new_design))
    }

    companion object
}
