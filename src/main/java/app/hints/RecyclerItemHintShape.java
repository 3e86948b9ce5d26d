/*
 * A rounded-rectangle highlight for a RecyclerView item that stretches to cover neighbouring rows.
 * draw reads the anchor's siblings from its parent and extends the rectangle up by the previous
 * row and down by the next two rows. Missing siblings add no height. If the anchor has no parent,
 * nothing is drawn.
 */
package app.hints;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.shapes.RectHighlight;

import com.dratavo.common_uses.AppUtils;

public final class RecyclerItemHintShape extends RectHighlight {

    static {
        new Companion(null);
    }

    public RecyclerItemHintShape(View view) {
        super(view);
    }

    // Highlights the item together with the item above it and the two items below it
    @Override
    public void draw(Canvas canvas, PointF point, float value, Paint paint) {
        // The 8 dp padding insets the left and right edges, and the corners use a 4 dp radius.
        int padding = AppUtils.dpToPixels(8, view.getContext());
        int cornerRadius = AppUtils.dpToPixels(4, view.getContext());
        int[] location = {0, 0};
        view.getLocationOnScreen(location);
        // The parent is cast to RecyclerView. When the view is detached, getParent returns null
        // and nothing is drawn.
        RecyclerView recyclerView = (RecyclerView) view.getParent();
        if (recyclerView == null) {
            return;
        }
        // ViewGroup.getChildAt returns null for an out-of-range index. So the first child has no
        // previous height, and the last children have no next heights, each counting as 0.
        int index = recyclerView.indexOfChild(view);
        View previousChild = recyclerView.getChildAt(index - 1);
        int previousHeight = previousChild == null ? 0 : previousChild.getHeight();
        View nextChild = recyclerView.getChildAt(index + 1);
        int nextHeight = nextChild == null ? 0 : nextChild.getHeight();
        View secondNextChild = recyclerView.getChildAt(index + 2);
        int secondNextHeight = secondNextChild != null ? secondNextChild.getHeight() : 0;
        // view.getHeight() / 2 is integer division before scaling. For example, with point.y 500,
        // height 100, value 1 and a previous row of 80 px, top is 500 - 50 - 80 = 370.
        float top = (point.y - (view.getHeight() / 2) * value) - previousHeight;
        float left = point.x - ((view.getWidth() / 2.0f) * value);
        float right = (point.x + ((view.getWidth() / 2.0f) * value)) - padding;
        // Only the second next child's height is scaled by value; the view's half height and the next
        // child's height are not.
        float bottom = (secondNextHeight * value) + (point.y + (view.getHeight() / 2.0f) + nextHeight);
        // Padding is added to the left edge and taken from the right, so the rectangle is 2 *
        // padding narrower than the scaled item width.
        canvas.drawRoundRect(left + padding, top, right, bottom, cornerRadius, cornerRadius, paint);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
