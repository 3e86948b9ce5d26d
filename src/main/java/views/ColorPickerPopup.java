/*
 * The constructor builds a six-column GridView whose ColorAdapter draws each UserInfo.Tag.colors
 * entry as a circle, then makes that grid the popup's content. setOnItemClickListener wraps the
 * caller's listener so the popup closes after each pick. show places the popup at the centre of
 * the parent's window.
 */
package views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.dratavo.common_uses.data.entity.UserInfo;

/**
 * A popup grid of the tag colours (UserInfo.Tag.colors), sized to the given width, with the
 * currently selected colour ringed. Picking a colour reports its index and closes the popup.
 */
public class ColorPickerPopup extends PopupWindow {

    private static final int COLUMNS = 6;

    private final GridView grid;

    public ColorPickerPopup(Context context, int selectedIndex, int width) {
        super(context);
        int spacing = dp(context, 8);
        grid = new GridView(context);
        grid.setNumColumns(COLUMNS);
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        grid.setHorizontalSpacing(spacing);
        grid.setVerticalSpacing(spacing);
        grid.setPadding(spacing, spacing, spacing, spacing);
        // Six cells share the width left after seven gaps. At density 1 and width 300, that is
        // (300 - 56) / 6 = 40 pixels; a zero or small width falls back to 24dp.
        int cellSize = Math.max(dp(context, 24), (width - spacing * (COLUMNS + 1)) / COLUMNS);
        grid.setAdapter(new ColorAdapter(selectedIndex, cellSize, dp(context, 3)));

        setContentView(grid);
        // A width of zero or less lets the popup wrap its grid instead.
        setWidth(width > 0 ? width : ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable lets a touch outside close the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        grid.setOnItemClickListener((parent, view, position, id) -> {
            listener.onItemClick(parent, view, position, id);
            // Dismissed after the caller's listener has run. The position is the index into
            // UserInfo.Tag.colors.
            dismiss();
        });
    }

    public void show(View parent) {
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * Converts dp to pixels for this display, rounded to the nearest whole pixel.
     */
    private static int dp(Context context, int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()));
    }

    private static final class ColorAdapter extends BaseAdapter {
        private final int selectedIndex;
        private final int cellSize;
        private final int ringWidth;

        ColorAdapter(int selectedIndex, int cellSize, int ringWidth) {
            this.selectedIndex = selectedIndex;
            this.cellSize = cellSize;
            this.ringWidth = ringWidth;
        }

        @Override
        public int getCount() {
            return UserInfo.Tag.colors.length;
        }

        @Override
        public Object getItem(int position) {
            return UserInfo.Tag.colors[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Swatches are reused, but each bind builds a new circle, so a reused view does not
            // keep a ring it no longer needs.
            View swatch = convertView != null ? convertView : new View(parent.getContext());
            swatch.setLayoutParams(new GridView.LayoutParams(cellSize, cellSize));
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            // Color.parseColor throws IllegalArgumentException for a string it cannot read.
            circle.setColor(Color.parseColor(UserInfo.Tag.colors[position]));
            // An index outside the list rings no swatch.
            if (position == selectedIndex) {
                circle.setStroke(ringWidth, Color.DKGRAY);
            }
            swatch.setBackground(circle);
            return swatch;
        }
    }
}
