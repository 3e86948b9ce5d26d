/*
 * Custom overlay card for step-by-step hints. It inflates a layout with title, message, previous,
 * next and skip controls plus a circle indicator, and exposes setters the owner calls to fill and
 * wire them. setHintsCount must come before setSelectedPosition, because the last-step check reads
 * the indicator's count. An optional maximum width caps measuring.
 */
package app.hint.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.dratavo.R;
import com.dalreza.hint.view.HintCircleIndicator;

public class HintOverlayView extends FrameLayout {

    private TextView titleView;
    private TextView messageView;
    private TextView nextButton;
    private TextView previousButton;
    private TextView skipButton;
    private HintCircleIndicator circleIndicator;
    /**
     * Upper bound on measured width in pixels; 0, the default, means no cap.
     */
    private int maxWidth;

    public HintOverlayView(Context context) {
        super(context);

        FrameLayout.inflate(getContext(), R.layout.hint_overlay, this);
        titleView = findViewById(R.id.text1);
        messageView = findViewById(com.appsflyer.R.id.text2);
        nextButton = findViewById(R.id.next);
        previousButton = findViewById(R.id.previous);
        skipButton = findViewById(R.id.skip);
        circleIndicator = findViewById(R.id.circle_indicator);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Only narrows the spec: with maxWidth 600 and an offered 1080, the spec becomes 600 in
        // the same mode; with an offered 400 it is left alone.
        if (maxWidth > 0 && maxWidth < width) {
            int mode = MeasureSpec.getMode(widthMeasureSpec);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, mode);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setHintsCount(int count) {
        circleIndicator.setCount(count);

        // A single hint needs no paging, so the indicator and previous button are hidden and next
        // shows the closing label.
        if (count == 1) {
            circleIndicator.setVisibility(GONE);
            previousButton.setVisibility(GONE);
            nextButton.setText(R.string.got_it);
        } else {
            circleIndicator.setVisibility(VISIBLE);
            previousButton.setVisibility(VISIBLE);
            nextButton.setText(R.string.next);
        }
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setMessage(@StringRes int message) {
        messageView.setText(message);
    }

    public void setNextClickListener(OnClickListener listener) {
        nextButton.setOnClickListener(listener);
    }

    public void setPreviousClickListener(OnClickListener listener) {
        previousButton.setOnClickListener(listener);
    }

    public void setSelectedPosition(int selectedPosition) {
        circleIndicator.setSelectedPosition(selectedPosition);

        // With a count of 3, position 2 is last and next shows got_it; position 0 hides previous,
        // so with one hint both rules apply.
        boolean isLast = selectedPosition == circleIndicator.getCount() - 1;
        nextButton.setText(isLast ? R.string.got_it : R.string.next);
        previousButton.setVisibility(selectedPosition == 0 ? GONE : VISIBLE);
    }

    public void setSkipClickListener(OnClickListener listener) {
        skipButton.setOnClickListener(listener);
    }

    public void setSkipVisibility(int visibility) {
        skipButton.setVisibility(visibility);
    }

    public void setTitle(@StringRes int title) {
        titleView.setText(title);
    }

}
