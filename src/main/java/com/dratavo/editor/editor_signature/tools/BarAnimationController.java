/*
 * Swaps the photo editor's top toolbar and bottom bar inside two caller-supplied containers,
 * sliding the old view out and the new one in. The constructor inflates the default and operation
 * toolbars and the default bottom bar, attaches the default ones, and reads the theme's action bar
 * height once into barHeight, which sizes every slide. Each public change method starts a hide
 * animation on the current view, and that animation's end listener swaps the view in its
 * container, slides the new one in and reports it through BarAnimationCallback. The adjust-bar
 * methods also resize the bottom container between one and two bar heights before the new bottom
 * bar is attached.
 */
package com.dratavo.editor.editor_signature.tools;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.dratavo.editor.editor_signature.data.BottombarType;
import com.dratavo.R;

import java.lang.ref.WeakReference;

public class BarAnimationController {
    private static final String TAG = BarAnimationController.class.getSimpleName();
    /**
     * Held weakly, but context.get() is called again whenever a hide animation ends, so the
     * Context must still be alive at that point.
     */
    private WeakReference<Context> context;
    private ViewGroup toolbarContainer;
    private ViewGroup bottombarContainer;
    /**
     * Reassigned on every bottom bar change, so it always points at the most recently inflated
     * bottom bar, even before that bar is attached.
     */
    private View bottombarView;
    private View defaultToolbarView;
    private View operationToolbarView;
    /**
     * Pixel height of the theme's actionBarSize, or 0 if the theme lacks it, in which case every
     * slide moves by zero pixels.
     */
    private int barHeight;
    private BarAnimationCallback barAnimationCallback;

    public BarAnimationController(Context context, ViewGroup toolbarContainer, ViewGroup bottombarContainer, BarAnimationCallback barAnimationCallback) {
        this.context = new WeakReference<>(context);

        // Inflated with no parent so each view can be removed from and re-added to its container
        // repeatedly; the operation toolbar is only attached on the first switch away from the
        // default.
        defaultToolbarView = LayoutInflater.from(context).inflate(R.layout.toolbar_photo_editor_default, null);
        operationToolbarView = LayoutInflater.from(context).inflate(R.layout.toolbar_photo_editor_operation, null);
        bottombarView = LayoutInflater.from(context).inflate(R.layout.bottombar_photo_editor_default, null);
        this.bottombarContainer = bottombarContainer;
        this.toolbarContainer = toolbarContainer;

        toolbarContainer.addView(defaultToolbarView);
        this.bottombarContainer.addView(bottombarView);
        this.barAnimationCallback = barAnimationCallback;

        TypedArray styledAttributes = context.obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        barHeight = styledAttributes.getDimensionPixelSize(0, 0);
        styledAttributes.recycle();
    }

    public View getCurrentBottombarView() {
        return bottombarView;
    }

    public View getDefaultToolbar() {
        return defaultToolbarView;
    }

    public View getOperationToolbar() {
        return operationToolbarView;
    }

    /**
     * Slides the view from barHeight pixels above its place down into place over 200 ms, starting
     * after a 100 ms delay; with barHeight 168 it starts at y -168.
     */
    private TranslateAnimation getShowAnimation(int barHeight) {
        TranslateAnimation animation = new TranslateAnimation(0,
                0, 0, 0, Animation.ABSOLUTE, -barHeight, Animation.ABSOLUTE, 0);
        animation.setDuration(200);
        animation.setStartOffset(100);
        return animation;
    }

    /**
     * Moves the view from its place up by the barHeight field, not by any argument, over 200 ms.
     */
    private TranslateAnimation getHideAnimation() {

        int[] attrs = new int[]{android.R.attr.actionBarSize};
        TypedArray ta = context.get().obtainStyledAttributes(attrs);
        TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE,
                0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -barHeight);
        animation.setDuration(200);
        ta.recycle();
        return animation;
    }

    /**
     * isDefault true means the default toolbar is the target and the operation toolbar is the one
     * that slides out.
     */
    private void replaceToolbar(boolean isDefault) {
        TranslateAnimation animation = getHideAnimation();
        animation.setAnimationListener(new ImplAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // With isDefault true, the operation toolbar is removed and the default toolbar is
                // added; with false, the reverse happens.
                View actualView = !isDefault ? defaultToolbarView : operationToolbarView;
                toolbarContainer.removeView(actualView);
                View nextView = isDefault ? defaultToolbarView : operationToolbarView;
                toolbarContainer.addView(nextView);
                nextView.startAnimation(getShowAnimation(barHeight));
                // The callback fires as the slide-in starts, not when it finishes.
                barAnimationCallback.onToolbarAnimationEnd(nextView);
            }
        });
        if (isDefault) {
            operationToolbarView.startAnimation(animation);
        } else {
            defaultToolbarView.startAnimation(animation);
        }
    }

    private void replaceBottombar(BottombarType bottombarType) {
        TranslateAnimation animation = getHideAnimation();
        animation.setAnimationListener(new ImplAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                bottombarContainer.removeView(bottombarView);
                // A fresh view is inflated from layoutRes on every change, so nothing held by the
                // previous bottom bar view carries over.
                bottombarView = LayoutInflater.from(context.get()).inflate(bottombarType.layoutRes, null);
                bottombarContainer.addView(bottombarView);

                bottombarView.startAnimation(getShowAnimation(barHeight));
                barAnimationCallback.onBottombarAnimationEnd(bottombarView);
            }
        });

        bottombarView.startAnimation(animation);
    }

    /**
     * The bottom bar and toolbar animations start together and run independently.
     */
    public void changeBars(BottombarType bottombarType) {
        replaceBottombar(bottombarType);
        replaceToolbar(false);
    }

    public void changeToDefaultBars() {
        replaceBottombar(BottombarType.DEFAULT);
        replaceToolbar(true);
    }

    /**
     * Order: the bottom bar slides out, the adjust layout is inflated and reported, the container
     * height animates from barHeight to twice that, and only then is the view attached and slid in
     * from two bar heights above; with barHeight 168 the height goes 168 to 336 and the view
     * starts at y -336.
     */
    public void showAdjustBar() {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(barHeight, 2 * barHeight);
        valueAnimator.addUpdateListener(valueAnimator1 -> {
            Integer value = (Integer) valueAnimator1.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = bottombarContainer.getLayoutParams();
            layoutParams.height = value.intValue();
            bottombarContainer.setLayoutParams(layoutParams);
        });
        TranslateAnimation animation = getHideAnimation();
        animation.setAnimationListener(new ImplAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                bottombarContainer.removeView(bottombarView);
                bottombarView = LayoutInflater.from(context.get()).inflate(BottombarType.ADJUST.layoutRes, null);
                // The callback gets the new view before it has been added to the container.
                barAnimationCallback.onBottombarAnimationEnd(bottombarView);
                valueAnimator.start();
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Attaching waits until the resize ends, so the view is laid out at the final
                // height.
                bottombarContainer.addView(bottombarView);
                bottombarView.startAnimation(getShowAnimation(barHeight * 2));
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        bottombarView.startAnimation(animation);

        replaceToolbar(false);
    }

    public void hideAdjustBar() {
        // Mirror of showAdjustBar: the container shrinks from two bar heights to one, for example
        // 336 to 168, before the default bottom bar is attached.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(barHeight * 2, barHeight);
        valueAnimator.addUpdateListener(valueAnimator1 -> {
            Integer value = (Integer) valueAnimator1.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = bottombarContainer.getLayoutParams();
            layoutParams.height = value.intValue();
            bottombarContainer.setLayoutParams(layoutParams);
        });
        TranslateAnimation animation = getHideAnimation();
        animation.setAnimationListener(new ImplAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                bottombarContainer.removeView(bottombarView);
                bottombarView = LayoutInflater.from(context.get()).inflate(BottombarType.DEFAULT.layoutRes, null);
                barAnimationCallback.onBottombarAnimationEnd(bottombarView);
                valueAnimator.start();
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                bottombarContainer.addView(bottombarView);
                // The slide-in still starts two bar heights above, even though the container is
                // now one bar high.
                bottombarView.startAnimation(getShowAnimation(barHeight * 2));
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        bottombarView.startAnimation(animation);

        replaceToolbar(true);
    }

    public interface BarAnimationCallback {
        void onAnimationStart();

        void onToolbarAnimationEnd(View view);

        void onBottombarAnimationEnd(View view);
    }
}
