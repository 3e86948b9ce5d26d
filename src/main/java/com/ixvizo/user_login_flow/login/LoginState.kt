/*
 * Describes the four login scenes as constraint layouts, together with the title and button texts
 * each one shows. customizeUI moves the screen to the scene named in the given animation. It hides
 * the email field's end button for ForgotPassword, fixes the duration and animates the root
 * constraint layout. It then animates each mapped TextView to its new string. Every state gets its
 * texts from createSparseArray, keyed by view id.
 */
package com.ixvizo.user_login_flow.login

import android.app.Activity
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.forEach

import com.DrataVoApplication
import com.ixvizo.base.ConstraintComponentBaseNewDesign
import com.ixvizo.base.constraint_animation.ConstraintAnimation
import com.ixvizo.base.constraint_animation.StateLayoutProvider
import com.ixvizo.base.constraint_animation.animateConstraint
import com.ixvizo.ui_elements.InputNewDesign
import com.ixvizo.utils.animateTextChanging
import com.dratavo.R

const val ANIM_DURATION = 800L
/**
 * texts maps a view id to the string resource shown in that view for this state.
 */
enum class LoginState(val texts: SparseIntArray) : StateLayoutProvider {
    Login(
        createSparseArray(R.string.login_screen_title_large_new_design, R.string.login_button_text_new_design)
    ) {
        override val layoutId = R.layout.login_scene_new_design
    },
    Registration(
        createSparseArray(R.string.registration_screen_title_large_new_design, R.string.registration_button_text_new_design)
    ) {
        override val layoutId = R.layout.login_registration_scene_new_design_bottom_layer
    },
    ForgotPassword(
        createSparseArray(R.string.forgot_password_question_new_design, R.string.forgot_password_button_text_new_design)
    ) {
        override val layoutId = R.layout.login_forgot_password_scene_new_design
    },
    ResetPassword(
        createSparseArray(R.string.reset_password_title_new_design, R.string.change_password_button_text)
    ) {
        override val layoutId = R.layout.login_reset_password_scene_new_design
    };

    companion object {
        /**
         * meta.state must be a LoginState and the activity a ConstraintComponentBaseNewDesign, or
         * the casts throw.
         */
        fun customizeUI(activity: Activity, meta: ConstraintAnimation) {
            if (meta.state == ForgotPassword) {
                (activity.findViewById<InputNewDesign>(R.id.email_field)).endButton.visibility = View.GONE
            }
            // Overrides any duration the caller set, so every scene change runs for ANIM_DURATION.
            meta.duration = ANIM_DURATION
            (activity as ConstraintComponentBaseNewDesign).animateConstraint(
                activity.findViewById<ConstraintLayout>(R.id.constraint_root),
                meta
            )

            (meta.state as LoginState).texts.forEach { idView, idString ->
                val textView: TextView? = activity.findViewById(idView)
                // Views absent from the current layout are skipped. For Login, large_title gets
                // login_screen_title_large_new_design and sign_button gets
                // login_button_text_new_design.
                if (textView != null) {
                    textView.animateTextChanging(
                        400L,
                        DrataVoApplication.getAppContext().getString(idString)
                    )
                }
            }
        }
    }
}
