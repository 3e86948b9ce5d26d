/*
 * Draws a horizontal divider under every visible RecyclerView child. The drawable comes from the
 * theme's listDivider attribute or from a given resource id.
 */
package app.ui2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration2 extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    private final Drawable divider;
    /**
     * Inset from both the left and right ends of each divider; it starts at 0.
     */
    private int dividerInset;

    public DividerItemDecoration2(Context context) {
        // Reads the theme's listDivider drawable, then recycles the typed array once the drawable
        // has been taken.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
    }

    /**
     * Custom divider will be used
     */
    public DividerItemDecoration2(Context context, int resId) {
        divider = ContextCompat.getDrawable(context, resId);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Dividers span the list width inside its left and right padding.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Each divider starts just below the child's bottom margin and is as tall as the
            // drawable's intrinsic height. A child ending at 200 with margin 8 and a 2px drawable
            // gets a divider from 208 to 210. The last visible child gets one too.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left + dividerInset, top, right - dividerInset, bottom);
            divider.draw(c);
        }
    }
}
