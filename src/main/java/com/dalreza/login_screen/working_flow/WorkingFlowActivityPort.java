/*
 * Gives animateContent a body in a subclass, so the parent's showButtons and hideButtons fade the
 * header, the body text and all five buttons together over 300 ms.
 */
package com.dalreza.login_screen.working_flow;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class WorkingFlowActivityPort extends WorkingFlowActivity {

    @Override
    protected void animateContent(boolean show) {

        AnimatorSet animatorSet = new AnimatorSet();
        float to;
        if (show) {
            to = 1;
        } else {
            to = 0;
        }
        // from is the opposite end of to: showing goes from 0 to 1 and hiding from 1 to 0, so each
        // call starts from fully hidden or fully shown whatever the current alpha is.
        float from = to == 1 ? 0f : 1f;
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(binding.btnOnboarding, View.ALPHA, from, to),
                ObjectAnimator.ofFloat(binding.btnContact, View.ALPHA, from, to),

                ObjectAnimator.ofFloat(binding.tvHeader, View.ALPHA, from, to),
                ObjectAnimator.ofFloat(binding.tvBody, View.ALPHA, from, to),

                ObjectAnimator.ofFloat(binding.btnAddDocument, View.ALPHA, from, to),
                ObjectAnimator.ofFloat(binding.btnLogin, View.ALPHA, from, to),
                ObjectAnimator.ofFloat(binding.btnRegister, View.ALPHA, from, to)
        );
        animatorSet.setDuration(300);
        animatorSet.start();
    }
}
