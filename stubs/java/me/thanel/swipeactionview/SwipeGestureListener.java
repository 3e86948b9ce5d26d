// Stand-in for me.thanel.swipeactionview.SwipeGestureListener (swipeactionview, not served).
package me.thanel.swipeactionview;

/** Told when a SwipeActionView is swiped open to the left. */
public interface SwipeGestureListener {

    /**
     * The row was released far enough to the left to open its actions. Return true to have it
     * slide back after the view's reset delay, false to leave it open.
     */
    boolean onSwipedLeft(SwipeActionView swipeActionView);

    /** The row finished sliding open after onSwipedLeft returned false. */
    void onSwipeLeftComplete(SwipeActionView swipeActionView);
}
