/*
 * Sets the text and icons of a wizard's back and next buttons for steps 0 to 3. Each style handles
 * certain steps and returns true from applyStep only when it did. CompositeStepStyle tries the
 * cancel-next (step 0), back-next (steps 1 and 2) and publish (step 3) styles in turn and stops at
 * the first match, so any other step changes nothing and returns false. The publish style also
 * remembers whether the item is published, which chooses between publish and unpublish text; the
 * composite forwards onStepChanged to that style alone.
 */
package app.dalletro.ui;

import android.widget.TextView;

import com.dratavo.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public interface StepButtonStyle {
    boolean applyStep(int step);

    interface StepChangeListener {
        void onStepChanged(boolean isPublished, int step);
    }

    abstract class StepButtonStyleBase implements StepButtonStyle {
        /**
         * Both buttons are held weakly and dereferenced with get() inside applyStep.
         */
        protected WeakReference<TextView> backButton;
        protected WeakReference<TextView> nextButton;

        public StepButtonStyleBase(TextView backButton, TextView nextButton) {
            this.backButton = new WeakReference<>(backButton);
            this.nextButton = new WeakReference<>(nextButton);
        }
    }

    class CompositeStepStyle implements StepButtonStyle, StepChangeListener {

        /**
         * The three step ranges do not overlap, so the order of this list does not change the
         * result.
         */
        private List<StepButtonStyle> styles = new ArrayList<>();
        private final StepChangeListener listener;

        public CompositeStepStyle(TextView backButton, TextView nextButton) {

            styles.add(new CancelNextStepStyle(backButton, nextButton));
            styles.add(new BackNextStepStyle(backButton, nextButton));
            // One object serves as both listener and style, so onStepChanged and applyStep share
            // its published flag.
            listener = new PublishStepStyle(backButton, nextButton);
            styles.add((StepButtonStyle) listener);
        }

        @Override
        public void onStepChanged(boolean isPublished, int step) {
            // PublishStepStyle re-applies the step itself, so callers need not also call
            // applyStep.
            listener.onStepChanged(isPublished, step);
        }

        @Override
        public boolean applyStep(int step) {
            for (StepButtonStyle style : styles) {
                if (style.applyStep(step)) {
                    return true;
                }
            }
            return false;
        }
    }

    class PublishStepStyle extends StepButtonStyleBase implements StepChangeListener {

        /**
         * Starts false, so step 3 shows the publish label until onStepChanged reports otherwise.
         */
        private boolean published;

        public PublishStepStyle(TextView backButton, TextView nextButton) {
            super(backButton, nextButton);
        }

        @Override
        public void onStepChanged(boolean isPublished, int step) {
            published = isPublished;
            applyStep(step);
        }

        @Override
        public boolean applyStep(int step) {
            if (step == 3) {
                // The back button's icon is not touched here, so it keeps whatever the previous
                // step set.
                nextButton.get().setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_publish_white_16dp, 0, 0, 0);
                backButton.get().setText(R.string.l2f_btn_back);
                // e.g. onStepChanged(true, 3) shows the unpublish label.
                nextButton.get().setText(published ? R.string.l2f_btn_unpublish : R.string.l2f_btn_publish);

                return true;
            }
            return false;
        }
    }

    class BackNextStepStyle extends StepButtonStyleBase {

        public BackNextStepStyle(TextView backButton, TextView nextButton) {
            super(backButton, nextButton);
        }

        @Override
        public boolean applyStep(int step) {
            // Steps 1 and 2 share one look: back and next labels with arrows.
            if (step != 1 && step != 2) return false;

            backButton.get().setText(R.string.l2f_btn_back);
            nextButton.get().setText(R.string.l2f_btn_next);

            backButton.get().setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_stroke_left_7_12, 0, 0, 0);
            nextButton.get().setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_stroke_right_7_12, 0);
            return true;
        }
    }

    class CancelNextStepStyle extends StepButtonStyleBase {
        public CancelNextStepStyle(TextView backButton, TextView nextButton) {
            super(backButton, nextButton);
        }

        @Override
        public boolean applyStep(int step) {
            if (step != 0) return false;

            backButton.get().setText(R.string.l2f_btn_cancel);
            nextButton.get().setText(R.string.l2f_btn_next);
            // Clears the back icon, since step 1 or 2 may have set a left arrow.
            backButton.get().setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            nextButton.get().setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_stroke_right_7_12, 0);
            return true;
        }
    }

}
