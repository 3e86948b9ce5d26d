package com.dratavo.common_uses.utils;

import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Bottom sheet behavior whose override of onInterceptTouchEvent always returns false for the given parent, child and
 * touch event.
 */
public class SomeBehavior extends BottomSheetBehavior<FrameLayout> {


    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, FrameLayout child, MotionEvent ev) {
        return false;
    }


}
