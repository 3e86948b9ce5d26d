/*
 * Pass ATTRS to obtainStyledAttributes, then read each value from the returned TypedArray with the
 * matching constant below. Each constant is an index into that array, not a resource id.
 */
package styleable;

import com.dratavo.R;

/**
 * The attribute array of ProgressCircleLoader and the index of each attribute in it.
 */
public final class ProgressCircleAttrs {

    public static final int[] ATTRS = R.styleable.ProgressCircleLoader;
    public static final int ANIMATION_CHANGING = R.styleable.ProgressCircleLoader_progressCircleAnimationChanging;
    public static final int BACKGROUND_COLOR = R.styleable.ProgressCircleLoader_progressCircleBackgroundColor;
    public static final int BACKGROUND_WIDTH = R.styleable.ProgressCircleLoader_progressCircleBackgroundWidth;
    public static final int MAX_PROGRESS = R.styleable.ProgressCircleLoader_progressCircleMaxProgress;
    public static final int PROGRESS = R.styleable.ProgressCircleLoader_progressCircleProgress;
    public static final int PROGRESS_COLOR = R.styleable.ProgressCircleLoader_progressCircleProgressColor;
    public static final int PROGRESS_WIDTH = R.styleable.ProgressCircleLoader_progressCircleProgressWidth;

    /**
     * No instances: the class only holds constants.
     */
    private ProgressCircleAttrs() {
    }
}
