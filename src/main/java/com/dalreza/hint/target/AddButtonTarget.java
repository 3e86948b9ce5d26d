/*
 * Describes the hint step for the add button. Unlike the base placement, the overlay goes above
 * the button. The highlight is a rounded rectangle whose corner radius comes from a dimension
 * resource, and the shown flag is stored under the name add_btn.
 */
package com.dalreza.hint.target;

import android.animation.TimeInterpolator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.dratavo.R;
import com.dratavo.common_uses.Utils;
import com.dalreza.hint.Hint;
import com.dalreza.hint.view.HintOverlayView;
import com.takusemba.spotlight.shape.Shape;

public class AddButtonTarget extends HintTarget {
    public AddButtonTarget(View anchorView, Hint hint, int position) {
        super(anchorView, hint, position);
    }

    @Override
    protected void customizeOverlay(FrameLayout overlay) {
        int[] anchorLocation = new int[2];
        getAnchorView().getLocationOnScreen(anchorLocation);

        // Place the hint above the button
        overlay.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The overlay is not laid out yet, so it is measured with unspecified bounds to get a
        // height first. With the anchor top at 800 and a 300px-tall overlay, y is 800 - 300 - 50 =
        // 450.
        overlay.setY(anchorLocation[1] - overlay.getMeasuredHeight() - HINT_MARGIN);

        // On large screens the hint starts at the button's left edge and is no wider than the
        // button.
        if (Utils.isLargeScreen(getAnchorView().getContext())) {
            overlay.setX(anchorLocation[0]);
            ((HintOverlayView) overlay).setMaxWidth(getAnchorView().getWidth());
        }
    }

    @Override
    public Shape getHighlightShape() {
        return new Shape() {
            @Override
            public long getDuration() {
                return 300;
            }

            @Override
            public TimeInterpolator getInterpolator() {
                return new AccelerateDecelerateInterpolator();
            }

            @Override
            public void draw(@NonNull Canvas canvas, @NonNull PointF point, float value, @NonNull Paint paint) {
                // A pixel offset read from resources on each draw call, not cached between frames.
                int radius = getAnchorView().getContext().getResources().getDimensionPixelOffset(R.dimen.add_btn_radius);

                float right = point.x + getAnchorView().getWidth() / 2f * value;
                float left = point.x - getAnchorView().getWidth() / 2f * value;
                float top = point.y - getAnchorView().getHeight() / 2f * value;
                float bottom = point.y + getAnchorView().getHeight() / 2f * value;
                canvas.drawRoundRect(right, top, left, bottom, radius, radius, paint);
            }
        };
    }

    @Override
    protected int getMessageRes() {
        return R.string.upload_a_document_from_your_device_cloud_or_find_one_in_our_online_library;
    }

    @Override
    protected int getTitleRes() {
        return R.string.quickly_add_documents;
    }

    @Override
    public String getPreferenceName() {
        // Becomes the preferences key targets_add_btn, which records this step as shown.
        return "add_btn";
    }
}
