/*
 * Overlay card for a step-by-step hint tour: title, message, next, previous and skip buttons and a
 * circle indicator. setHintsCount and setSelectedPosition keep the button labels and the previous
 * button's visibility in step with the indicator. onMeasure caps the measured width at maxWidth.
 */
package com.dalreza.hint.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.dratavo.R;

public class HintOverlayView extends FrameLayout {

    private TextView message;
    private TextView title;
    private TextView next;
    private TextView previous;
    private TextView skip;
    private HintCircleIndicator circleIndicator;
    /**
     * Zero or less, the default, means no width cap.
     */
    private int maxWidth;

    public HintOverlayView(Context context) {
        super(context);
        inflate(getContext(), R.layout.hint_overlay, this);

        title = findViewById(R.id.text1);
        message = findViewById(androidx.appcompat.R.id.text2);
        next = findViewById(R.id.next);
        previous = findViewById(R.id.previous);
        skip = findViewById(R.id.skip);
        circleIndicator = findViewById(R.id.circle_indicator);

    }

    public HintOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.hint_overlay, this);

        title = findViewById(R.id.text1);
        message = findViewById(androidx.appcompat.R.id.text2);
        next = findViewById(R.id.next);
        previous = findViewById(R.id.previous);
        skip = findViewById(R.id.skip);
        circleIndicator = findViewById(R.id.circle_indicator);

        prepareContainer();
    }

    public HintOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.hint_overlay, this);

        title = findViewById(R.id.text1);
        message = findViewById(androidx.appcompat.R.id.text2);
        next = findViewById(R.id.next);
        previous = findViewById(R.id.previous);
        skip = findViewById(R.id.skip);
        circleIndicator = findViewById(R.id.circle_indicator);

        prepareContainer();
    }

    private void prepareContainer() {
        // Makes the overlay itself see-through, so only the inflated layout is visible.
        setBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));
    }

    /**
     * Should run before setSelectedPosition, which compares against the count set here.
     */
    public void setHintsCount(int hintsCount) {
        circleIndicator.setCount(hintsCount);
        // A single hint needs no indicator or back step, so next reads "got it" at once.
        if (hintsCount == 1) {
            circleIndicator.setVisibility(GONE);
            previous.setVisibility(GONE);
            next.setText(R.string.got_it);
        } else {
            circleIndicator.setVisibility(VISIBLE);
            previous.setVisibility(VISIBLE);
            next.setText(R.string.next);
        }
    }

    public void setSkipVisibility(int skipVisibility) {
        skip.setVisibility(skipVisibility);
    }

    /**
     * Example with a count of 3: position 0 hides previous and shows "next"; position 2 shows
     * previous and "got it".
     */
    public void setSelectedPosition(int position) {
        circleIndicator.setSelectedPosition(position);
        // The label is "got it" only on the last position.
        next.setText(position == circleIndicator.getCount() - 1 ? R.string.got_it : R.string.next);
        previous.setVisibility(position == 0 ? GONE : VISIBLE);
    }

    public void setTitle(@StringRes int title) {
        this.title.setText(title);
    }

    public void setMessage(@StringRes int message) {
        this.message.setText(message);
    }

    public void setNextClickListener(final OnClickListener onClickListener) {
        next.setOnClickListener(onClickListener);
    }

    public void setPreviousClickListener(OnClickListener onClickListener) {
        previous.setOnClickListener(onClickListener);
    }

    public void setSkipClickListener(OnClickListener onClickListener) {
        skip.setOnClickListener(onClickListener);
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int newWidth = widthMeasureSpec;
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: a width spec of 1080 with maxWidth 600 is rebuilt as 600 in the same mode. If
        // maxWidth is 1200, or the spec's size is 0 as in an UNSPECIFIED spec, it is passed on
        // unchanged.
        if (maxWidth > 0 && maxWidth < width) {
            int mode = MeasureSpec.getMode(widthMeasureSpec);
            newWidth = MeasureSpec.makeMeasureSpec(maxWidth, mode);
        }
        super.onMeasure(newWidth, heightMeasureSpec);
    }
}
