/*
 * Defines a hint step anchored to a folder row. createView builds a HintView with title, message,
 * step counter and next, previous and skip handlers that delegate to the BaseHints host, then
 * places it above the anchor. createHighlight supplies an inset rounded-rectangle highlight around
 * the same anchor view.
 */
package app.hints;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.hints3.BaseHint;
import app.hints2.BaseHints;
import app.shapes.InsetRoundRectHighlight;

import torvalin.HintView;

import com.dratavo.R;

import highlight.HighlightStyle;

public final class MyDocsFolderTarget extends BaseHint {

    public MyDocsFolderTarget(View anchorView, BaseHints host, int position) {
        super(anchorView, host, position);
    }

    @Override
    public String getTargetId() {
        return "myDocsFolderTarget";
    }

    @Override
    public HighlightStyle createHighlight() {
        return new InsetRoundRectHighlight(getAnchorView());
    }

    // Places the hint view right above the anchor view.
    @Override
    protected void positionView(FrameLayout hintView) {
        // getLocationOnScreen gives the anchor's top edge; measure(0, 0) uses unspecified specs so
        // the hint's natural height is known before layout. The top is then anchor top minus hint
        // height minus extra-shape height, for example 800 - 300 - 40 = 460.
        final int[] coordinates = new int[2];
        getAnchorView().getLocationOnScreen(coordinates);
        hintView.measure(0, 0);
        final int height = coordinates[1];
        // The cast holds for views built by createView, which passes a HintView here.
        hintView.setY(height - hintView.getMeasuredHeight() - ((HintView) hintView).getExtraShape().getMeasuredHeight());
        ((HintView) hintView).setExtraShapeGravity(false);
    }

    @Override
    protected int getMessageResId() {
        return R.string.tutorial_my_docs_folder_message_new_design;
    }

    @Override
    protected int getTitleResId() {
        return R.string.tutorial_my_docs_folder_title_new_design;
    }

    @Override
    public View createView() {
        final HintView hintView = new HintView(getAnchorView().getContext());
        // Title and message are set before positionView runs at the end, so the measured height
        // includes the text.
        hintView.setTitle(getTitleResId());
        hintView.setMessage(getMessageResId());
        // The counter total comes from the host's getType value, and the selected entry comes from
        // this target's position.
        hintView.setHintsCount(host.getType());
        hintView.setSelectedPosition(getPosition());

        // Next and previous move the host through its steps, and skip hides the whole tutorial.
        hintView.setNextClickListener((v) -> onNextClicked(this, v));
        hintView.setPreviousClickListener((v) -> onPreviousClicked(this, v));
        hintView.setSkipClickListener((v) -> onSkippedClicked(this, v));
        hintView.getNext().setText(R.string.hint_button_text);

        positionView(hintView);

        return hintView;
    }

    private static void onNextClicked(@NonNull final MyDocsFolderTarget _this, View __v) {
        _this.host.nextStep();
    }

    private static void onPreviousClicked(@NonNull final MyDocsFolderTarget _this, View __v) {
        _this.host.previousStep();
    }

    private static void onSkippedClicked(@NonNull final MyDocsFolderTarget _this, View __v) {
        _this.host.hide();
    }
}
