/*
 * After the normal linear layout, keeps the child tagged "folder_count" at the right edge: when
 * the child tagged "folder_name" would run into it, the name is remeasured narrower and the count
 * is placed flush right and vertically centered.
 */
package com.dratavo.mydocs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class FolderItemView extends CheckableLinearLayout {

    public FolderItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the first direct child whose tag equals the string, or null; nested views are not
     * searched.
     */
    private View findChildByTag(String tag) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getTag() != null && tag.equals(child.getTag())) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        final int width = r - l;
        final int height = b - t;

        View folderCountView = findChildByTag("folder_count");
        if (folderCountView == null) {
            return;
        }

        // Measure folderCountView normally first.
        folderCountView.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
        );

        View folderNameView = findChildByTag("folder_name");
        if (folderNameView != null) {
            // Space left after the name, the count and right padding; r 300, name right 260, count
            // width 40 and padding 16 give -16, so the count would overlap the name.
            int delta = r - folderNameView.getRight();
            delta -= folderCountView.getMeasuredWidth();
            delta -= getPaddingRight();

            if (delta < 0) {
                folderNameView.measure(
                        MeasureSpec.makeMeasureSpec(r - folderNameView.getLeft() - folderCountView.getMeasuredWidth() - getPaddingRight(), MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(b - t, MeasureSpec.AT_MOST)
                );

                // Width 300, height 48, a 40×20 count and padding 16 give bounds 244,14 to 284,34.
                int l2 = width - folderCountView.getMeasuredWidth() - getPaddingRight();
                int t2 = (height - folderCountView.getMeasuredHeight()) / 2;
                int r2 = width - getPaddingRight();
                int b2 = t2 + folderCountView.getMeasuredHeight();

                folderCountView.layout(l2, t2, r2, b2);
            }
        }
    }
}
