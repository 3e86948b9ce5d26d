/*
 * Feeds a spinner with the arrow tool's three directions. Each row is an ImageView of fixed dp
 * size holding a freshly made ArrowDrawable, which strokes a horizontal line with one or two
 * heads. The item at a position is the direction string at the same index of directions, so a
 * selected position maps straight back to a direction.
 */
package com.dratavo.editor.adapters;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.dratavo.editor.widget.widget.newtool.ArrowTool;

/**
 * Spinner of the arrow tool's directions; each row shows an arrow pointing the way it names.
 */
public class ArrowDirectionSpinnerAdapter extends BaseAdapter {

    /**
     * The directions in the order the spinner shows them; a selected position indexes this array.
     */
    public static final String[] directions = {
            ArrowTool.DIRECTION_FORWARD,
            ArrowTool.DIRECTION_BACKWARD,
            ArrowTool.DIRECTION_DOUBLE
    };

    private final Context context;
    private final int rowWidth;
    private final int rowHeight;

    public ArrowDirectionSpinnerAdapter(Context context) {
        this.context = context;
        // The row size is converted from dp once: 56 by 36 dp gives 112 by 72 px at density 2.
        rowWidth = dp(context, 56);
        rowHeight = dp(context, 36);
    }

    /**
     * applyDimension returns a float and the cast truncates, so 2 dp at density 1.5 gives 3, but 1
     * dp at 1.5 gives 1.
     */
    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    @Override
    public int getCount() {
        return directions.length;
    }

    @Override
    public String getItem(int position) {
        return directions[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only when it is an ImageView. Its size and drawable are set
        // again either way, since a reused row still shows its previous direction.
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        view.setLayoutParams(new AbsListView.LayoutParams(rowWidth, rowHeight));
        // Each call builds a new drawable with a 2 dp stroke.
        view.setImageDrawable(new ArrowDrawable(directions[position], dp(context, 2)));
        return view;
    }

    /**
     * A horizontal line with a head at the end the direction names, or at both ends.
     */
    private static class ArrowDrawable extends Drawable {
        private final String direction;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ArrowDrawable(String direction, int strokeWidth) {
            this.direction = direction;
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            Rect bounds = getBounds();
            float y = bounds.exactCenterY();
            // The head arms are a quarter of the height, and the line is inset by a fifth of the
            // width at each end. Example: bounds 0,0,112,72 give y 36, head 18 and a line from
            // 22.4 to 89.6; the forward head then runs from (71.6,18) to (89.6,36) to (71.6,54).
            float head = bounds.height() / 4f;
            float left = bounds.left + bounds.width() / 5f;
            float right = bounds.right - bounds.width() / 5f;
            Path path = new Path();
            path.moveTo(left, y);
            path.lineTo(right, y);
            // Both checks work by exclusion. Any direction other than backward gets a right head
            // and any other than forward gets a left head, so double, or any unknown string, gets
            // both.
            if (!ArrowTool.DIRECTION_BACKWARD.equals(direction)) {
                path.moveTo(right - head, y - head);
                path.lineTo(right, y);
                path.lineTo(right - head, y + head);
            }
            if (!ArrowTool.DIRECTION_FORWARD.equals(direction)) {
                path.moveTo(left + head, y - head);
                path.lineTo(left, y);
                path.lineTo(left + head, y + head);
            }
            canvas.drawPath(path, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // The arrow covers only part of its bounds and its alpha can change, so it reports
            // itself as translucent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
