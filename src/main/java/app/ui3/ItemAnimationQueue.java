/*
 * Swaps what one AnimatedView shows, through a queue. Each item plays an exit animation that
 * slides the view down by its height and fades it out. The new view is then bound and an enter
 * animation slides it in from above and fades it in. The running flag keeps enqueue from starting
 * a second sequence while one is playing. The end of each enter animation calls runNext again
 * until the queue is empty.
 */
package app.ui3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.ui.ViewWrapper;

import java.util.ArrayList;
import java.util.List;

public class ItemAnimationQueue {

    private AnimatorSet exitAnimator;
    private AnimatorSet enterAnimator;
    private float startY;
    private float endY;
    private ViewWrapper current;
    private List<ViewWrapper> queue = new ArrayList<>();
    private boolean running;
    private AnimatedView view;

    public ItemAnimationQueue(AnimatedView view) {
        this.view = view;
        new Handler(Looper.getMainLooper());
        exitAnimator = new AnimatorSet();
        enterAnimator = new AnimatorSet();
    }

    /**
     * Takes the queue head; a wrapper whose view is already shown is dropped and the next one
     * tried. An empty queue clears running and stops.
     */
    private void runNext() {

        if (queue.size() == 0) {
            running = false;
            return;
        } else {
            running = true;
        }

        current = queue.remove(0);
        View newView = current.getView();
        View oldView = view.getView();

        if (newView == oldView) {
            runNext();
            return;
        }

        // Exit distance equals the current height: at 120 px the exit moves Y from 0 to 120, and
        // the enter starts at -120 and returns to 0.
        startY = view.getView().getHeight();

        ObjectAnimator translateExitAnimator = ObjectAnimator.ofFloat(null, View.Y, 0f, startY);
        ObjectAnimator alphaExitAnimator = ObjectAnimator.ofFloat(null, View.ALPHA, 1f, 0f);
        // The animators have a null target and take the view from setTarget on the set.
        exitAnimator.playTogether(translateExitAnimator, alphaExitAnimator);
        exitAnimator.setTarget(view.getView());
        exitAnimator.setDuration(200);
        exitAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Items queued during the exit are collapsed: current takes the newest one's view
                // and the rest are discarded, so only the latest content enters.
                if (queue.size() != 0) {

                    current.setView(queue.get(queue.size() - 1).getView());
                    queue.clear();

                }

                // Restores position and alpha before rebinding, because the exit left the view
                // moved down and transparent.
                view.getView().setY(0f);
                view.getView().setAlpha(1f);

                // The same AnimatorSet objects are reused each run and runNext adds a fresh
                // listener every time; removing them here keeps them from piling up.
                exitAnimator.removeAllListeners();

                view.bindView(current.getView());
                enterAnimator.setTarget(view.getView());
                enterAnimator.start();
            }
        });

        endY = -startY;
        ObjectAnimator translateEnterAnimator = ObjectAnimator.ofFloat(null, View.Y, endY, 0f);
        ObjectAnimator alphaEnterAnimator = ObjectAnimator.ofFloat(null, View.ALPHA, 0f, 1f);

        enterAnimator.playTogether(translateEnterAnimator, alphaEnterAnimator);
        enterAnimator.setDuration(200);
        enterAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                enterAnimator.removeAllListeners();
                // Cleared before runNext, which sets it again when it starts another item.
                running = false;
                runNext();
            }
        });

        exitAnimator.start();
    }


    /**
     * Starts processing only when idle; otherwise the item waits for the current enter animation
     * to end, or is collapsed in when the exit ends.
     */
    public void enqueue(ViewWrapper viewWrapper){
        queue.add(viewWrapper);
        if (running) {
            return;
        }

        runNext();
    }

    public void addAnimationListener(AnimatorListenerAdapter listener) {
        enterAnimator.addListener(listener);
    }

    /**
     * runNext targets getView() right after bindView, so the enter animation plays on whatever
     * getView returns at that point.
     */
    public interface AnimatedView {
        View getView();

        void bindView(View view);
    }
}
