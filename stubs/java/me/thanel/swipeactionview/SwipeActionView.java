// Stand-in for me.thanel.swipeactionview.SwipeActionView (swipeactionview, not served).
package me.thanel.swipeactionview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * A row whose last child is the content and whose child below it holds the actions. Dragging the
 * content to the left reveals the actions; released past half of their width it slides fully
 * open, otherwise it slides back.
 */
public class SwipeActionView extends FrameLayout {

    private SwipeGestureListener swipeGestureListener;
    private long resetDelay;
    private int dragResistance;

    private final int touchSlop;
    private float downX;
    private float downY;
    private float startTranslation;
    private boolean dragging;

    public SwipeActionView(Context context) {
        this(context, null);
    }

    public SwipeActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeGestureListener getSwipeGestureListener() {
        return swipeGestureListener;
    }

    public void setSwipeGestureListener(SwipeGestureListener listener) {
        this.swipeGestureListener = listener;
    }

    /** Milliseconds an opened row waits before sliding back when the listener asks for it. */
    public long getResetDelay() {
        return resetDelay;
    }

    public void setResetDelay(long resetDelay) {
        this.resetDelay = resetDelay;
    }

    /** Percent by which a drag is slowed: 0 follows the finger, 100 moves half as far. */
    public int getDragResistance() {
        return dragResistance;
    }

    public void setDragResistance(int dragResistance) {
        this.dragResistance = Math.max(0, dragResistance);
    }

    private View content() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private int revealWidth() {
        return getChildCount() < 2 ? 0 : getChildAt(getChildCount() - 2).getWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || revealWidth() == 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startTranslation = content.getTranslationX();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    startDrag(content);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        int reveal = revealWidth();
        if (content == null || reveal == 0) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startTranslation = content.getTranslationX();
                dragging = false;
                super.onTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    startDrag(content);
                }
                if (dragging) {
                    float moved = dx * 100f / (100f + dragResistance);
                    // Content translation is held between minus the width of the action view and
                    // zero, so in this stub the row opens only to the left, unlike the library,
                    // which can also be swiped to the right.
                    content.setTranslationX(Math.max(-reveal, Math.min(0f, startTranslation + moved)));
                    return true;
                }
                return super.onTouchEvent(ev);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    settle(content, reveal);
                    return true;
                }
                return super.onTouchEvent(ev);
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void startDrag(View content) {
        dragging = true;
        content.animate().cancel();
        setPressed(false);
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    private void settle(final View content, int reveal) {
        if (content.getTranslationX() > -reveal / 2f) {
            content.animate().translationX(0f).setStartDelay(0).setListener(null).start();
            return;
        }
        if (startTranslation <= -reveal / 2f) {
            content.animate().translationX(-reveal).setStartDelay(0).setListener(null).start();
            return;
        }
        final boolean slideBack = swipeGestureListener != null && swipeGestureListener.onSwipedLeft(this);
        content.animate().translationX(-reveal).setStartDelay(0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                content.animate().setListener(null);
                if (slideBack) {
                    content.animate().translationX(0f).setStartDelay(resetDelay).start();
                } else if (swipeGestureListener != null) {
                    swipeGestureListener.onSwipeLeftComplete(SwipeActionView.this);
                }
            }
        }).start();
    }
}
