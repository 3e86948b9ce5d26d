package com.dratavo.editor.editor_signature.tools;

import android.view.animation.Animation;

/**
 * Animation listener whose callbacks do nothing, so a listener overrides only the events it
 * handles.
 */
public abstract class ImplAnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
