/*
 * Contract for builders that inflate a login screen into the activity and bind it to the view
 * model.
 */
package com.ixvizo.user_login_flow.login.initializer

import com.ixvizo.user_login_flow.login.LoginActivityNewDesign
import com.ixvizo.user_login_flow.login.LoginViewModelNewDesign

interface ComponentInitializer {
    fun init(
        activity: LoginActivityNewDesign,
        viewModel: LoginViewModelNewDesign,
        animate: Boolean
    )
}
