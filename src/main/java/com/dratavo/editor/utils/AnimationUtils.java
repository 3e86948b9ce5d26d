/*
 * Plays queued swaps of the view shown in an action bar area: the current view slides down by its
 * own height while fading out, then the controller's current view is replaced by the target, which
 * slides in from above while fading in. animateView appends a request and starts one only when no
 * swap is running. startAnimation takes requests from the head of the list, and the incoming
 * animation's end listener calls it again, so swaps run one after another. Both end listeners
 * share the pending list, the animationWork flag and the controller's current view.
 */
package com.dratavo.editor.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.dratavo.editor.data.AnimationContainer;

import java.util.ArrayList;
import java.util.List;

public class AnimationUtils {
    private final Handler handler;
    private List<AnimationContainer> list = new ArrayList<>();
    private ActionBarViewController actionBarViewController;
    private float toStartValue;
    private float fromFinishValue;
    private static final String TAG = "AnimationUtils";
    private static final int TO_FINISH_VALUE = 0;
    private static final int FROM_START_VALUE = 0;
    private static final float FINISH_ALPHA = 0;
    private static final int START_ALPHA = 1;
    public static final long ANIMATION_DURATION = 200;

    /**
     * True from the moment a swap is taken until an incoming animation ends with the list empty;
     * while it is true, animateView only queues.
     */
    private boolean animationWork;
    private AnimatorSet fromAnimation;
    private AnimatorSet toAnimation;
    private AnimationContainer currentAnimation;

    public AnimationUtils(ActionBarViewController actionBarViewController) {
        this.actionBarViewController = actionBarViewController;
        handler = new Handler(Looper.getMainLooper());
        fromAnimation = new AnimatorSet();
        toAnimation = new AnimatorSet();
    }

    public void animateView(AnimationContainer animationContainer) {
        list.add(animationContainer);
        if (animationWork) {
            return;
        }
        startAnimation();
    }

    private void startAnimation() {
        if (list.size() == 0) {
            animationWork = false;
            return;
        }
        animationWork = true;
        currentAnimation = list.remove(0);
        // A request whose target is already shown is dropped and the next one is tried; with
        // nothing left, animationWork goes back to false.
        if (currentAnimation.getTo() == actionBarViewController.getCurrentView()) {
            startAnimation();
            return;
        }
        // The outgoing view moves down by its own height and the incoming one starts that far
        // above: a 56-pixel view goes from Y 0 to 56, and the next view from -56 to 0.
        fromFinishValue = actionBarViewController.getCurrentView().getHeight();
        fromAnimation = new AnimatorSet();
        fromAnimation.playTogether(
                ObjectAnimator.ofFloat(null, View.Y, FROM_START_VALUE, fromFinishValue),
                ObjectAnimator.ofFloat(null, View.ALPHA, START_ALPHA, FINISH_ALPHA)
        );
        // The child animators were built with a null target, so setting it on the set is what
        // binds both of them to the outgoing view.
        fromAnimation.setTarget(actionBarViewController.getCurrentView());
        fromAnimation.setDuration(ANIMATION_DURATION);
        // This listener and the one on toAnimation are removed inside their own onAnimationEnd, so
        // each run of startAnimation adds exactly one of each to the fresh sets.
        fromAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (list.size() != 0) {
                    // Requests queued during the outgoing animation collapse into one: with A, B
                    // and C waiting, the swap goes straight to C's target and the rest are
                    // discarded.
                    currentAnimation.setTo(list.get(list.size() - 1).getTo());
                    list.clear();
                }
                // Restoring the outgoing view's position and opacity leaves it ready to be shown
                // by a later swap.
                actionBarViewController.getCurrentView().setY(TO_FINISH_VALUE);
                actionBarViewController.getCurrentView().setAlpha(START_ALPHA);
                fromAnimation.removeAllListeners();
                actionBarViewController.setCurrentView(currentAnimation.getTo());
                toAnimation.setTarget(actionBarViewController.getCurrentView());
                toAnimation.start();
            }
        });

        toStartValue = -fromFinishValue;
        // Listeners added through toAnimationListener to the current set since it last ended are
        // copied onto the fresh set so they still fire.
        AnimatorSet previousTo = toAnimation;
        toAnimation = new AnimatorSet();
        if (previousTo.getListeners() != null) {
            for (Animator.AnimatorListener l : previousTo.getListeners()) {
                toAnimation.addListener(l);
            }
        }
        toAnimation.playTogether(
                ObjectAnimator.ofFloat(null, View.Y, toStartValue, TO_FINISH_VALUE),
                ObjectAnimator.ofFloat(null, View.ALPHA, FINISH_ALPHA, START_ALPHA)
        );

        toAnimation.setDuration(ANIMATION_DURATION);
        toAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Listeners are removed and animationWork is cleared before startAnimation runs,
                // so a queued swap sets it back to true and keeps its own end listener.
                toAnimation.removeAllListeners();
                animationWork = false;
                startAnimation();
            }
        });
        // Only the outgoing half starts here; the incoming half is started from the outgoing set's
        // end listener once the current view has been replaced.
        fromAnimation.start();
    }

    public boolean isAnimationWork() {
        return animationWork;
    }

    /**
     * The listener joins the set that plays the current or next incoming animation and is dropped
     * when that set ends, since its end listener removes all listeners.
     */
    public void toAnimationListener(AnimatorListenerAdapter l) {
        toAnimation.addListener(l);
    }

    /**
     * Supplies the view currently shown and receives the new one after each outgoing animation
     * finishes.
     */
    public interface ActionBarViewController {

        View getCurrentView();

        void setCurrentView(View view);

    }

}
