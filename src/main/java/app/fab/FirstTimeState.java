/*
 * Uses an expanded RelativeLayout, which holds a labelled text view, in place of the plain button.
 * Both show methods put the icon on the left of the label and then scale and fade the container in
 * over 200 ms. hide scales and fades it out and sets it GONE only if that animation ran to
 * completion.
 */
package app.fab;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratavo.R;

public class FirstTimeState extends FabState {

    private RelativeLayout container;

    public FirstTimeState(RelativeLayout container) {
        this.container = container;
    }

    private void show(){
        // Cancels any running hide first, so that animation's listener marks itself cancelled and
        // does not set the container GONE after it has been shown again.
        container.animate().cancel();
        container.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(200).setInterpolator(new LinearInterpolator()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Made visible at the start so the view can be seen while it grows, including when
                // a finished hide left it GONE.
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {}

            @Override
            public void onAnimationCancel(Animator animator) {}
        });

    }

    @Override
    public View getView() {
        return container;
    }

    @Override
    public void hide() {
        container.animate().cancel();
        container.animate().scaleX(0f).scaleY(0f).alpha(0f).setDuration(200).setInterpolator(new LinearInterpolator()).setListener(new AnimatorListenerAdapter() {

            // Set by onAnimationCancel. onAnimationEnd still runs after a cancel, and this flag
            // keeps it from hiding the view.
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animator) {
                cancelled = false;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (!cancelled) {
                    container.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                cancelled = true;
            }
        });
    }

    @Override
    public void showPlusState() {
        // The label is looked up on each call, so the container must contain this id or the next
        // line throws.
        TextView textView = (TextView)container.findViewById(R.id.fab_firsttime_textview);
        // The zeros leave the top, right and bottom drawables empty, and intrinsic bounds keep the
        // icon at its natural size.
        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.plus_white, 0, 0, 0);

        show();
    }

    @Override
    public void showImportState() {
        TextView textView = (TextView)container.findViewById(R.id.fab_firsttime_textview);
        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.import_ic, 0, 0, 0);

        show();
    }
}
