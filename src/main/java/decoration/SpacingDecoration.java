package decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the items of a list or grid: the horizontal and vertical spacing are given in dp and
 * split evenly between the two sides of each item.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpacing;
    private final int verticalSpacing;

    public SpacingDecoration(Context context, int horizontalSpacingDp, int verticalSpacingDp) {
        float density = context.getResources().getDisplayMetrics().density;
        this.horizontalSpacing = Math.round(horizontalSpacingDp * density);
        this.verticalSpacing = Math.round(verticalSpacingDp * density);
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        rect.left = horizontalSpacing / 2;
        rect.right = horizontalSpacing / 2;
        rect.top = verticalSpacing / 2;
        rect.bottom = verticalSpacing / 2;
    }
}
