/*
 * Maps each login screen to the initializer class that builds it and to its status bar colour.
 * inflateAndPrepareViews creates a fresh initializer by reflection and lets it inflate and wire
 * the views. It then applies the status bar style, so the colour is set after the initializer has
 * run. Login, ForgotPassword and NewPassword override the style to use the main background colour;
 * the other screens keep the dark blue default.
 */
package com.ixvizo.user_login_flow.login

import android.app.Activity

import androidx.core.content.ContextCompat

import com.ixvizo.base.ActivityBaseNewDesign
import com.ixvizo.user_login_flow.login.initializer.AddNewDocumentComponentInitializer
import com.ixvizo.user_login_flow.login.initializer.ComponentInitializer
import com.ixvizo.user_login_flow.login.initializer.ForgotPasswordComponentInitializer
import com.ixvizo.user_login_flow.login.initializer.LoginComponentInitializer
import com.ixvizo.user_login_flow.login.initializer.NewPasswordComponentInitializer
import com.ixvizo.user_login_flow.login.initializer.NewUserComponentInitializer
import com.ixvizo.user_login_flow.login.initializer.RegistrationComponentInitializer
import com.dratavo.R

/**
 * initializer must be a class with a public no-argument constructor that implements
 * ComponentInitializer, or inflateAndPrepareViews throws.
 */
enum class LoginComponent(private val initializer: Class<*>) {
    Login(LoginComponentInitializer::class.java) {
        override fun statusBarStyle(activity: Activity) {
            setStatusBarDarkStyle(activity)
        }
    },
    Registration(RegistrationComponentInitializer::class.java),
    ForgotPassword(ForgotPasswordComponentInitializer::class.java) {
        override fun statusBarStyle(activity: Activity) {
            setStatusBarDarkStyle(activity)
        }
    },
    NewPassword(NewPasswordComponentInitializer::class.java) {
        override fun statusBarStyle(activity: Activity) {
            setStatusBarDarkStyle(activity)
        }
    },
    AddNewDocument(AddNewDocumentComponentInitializer::class.java),
    NewUser(NewUserComponentInitializer::class.java);

    /**
     * This is the default style. Both it and setStatusBarDarkStyle assume the activity is an
     * ActivityBaseNewDesign, or the cast throws.
     */
    protected open fun statusBarStyle(activity: Activity) {
        (activity as ActivityBaseNewDesign<*>).setStatusBarDarkStyle(
            ContextCompat.getColor(
                activity,
                R.color.dark_blue_background_color_new_design
            )
        )
    }

    internal fun setStatusBarDarkStyle(activity: Activity) {
        (activity as ActivityBaseNewDesign<*>).setStatusBarDarkStyle(
            ContextCompat.getColor(
                activity,
                R.color.main_background_color_new_design
            )
        )
    }

    fun inflateAndPrepareViews(
        activity: LoginActivityNewDesign,
        viewModel: LoginViewModelNewDesign,
        animate: Boolean
    ) {
        (initializer.newInstance() as ComponentInitializer).also {
            it.init(activity, viewModel, animate)
        }
        statusBarStyle(activity)
    }

    companion object {
        /**
         * Initializers use this as the transition duration when animate is true and pass 0
         * otherwise.
         */
        const val ANIMATION_DURATION = 500L
        const val ANIMATION_DURATION_LOW = 100L
    }
}
