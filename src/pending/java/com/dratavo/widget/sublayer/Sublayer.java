/*
 * Builds and places a single-line bold text view for one page overlay. A watermark shows its text
 * rotated, a numbering overlay fills in page placeholders, and any other type shows a formatted
 * timestamp. getView creates the view once and restyles it on each call. getViewPlace measures
 * that same view against the parent size and returns its rectangle, so getView must run before
 * getViewPlace.
 */
package com.dratavo.widget.sublayer;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratavo.protocol.SublayerModel;
import com.dratavo.widget.newtool.TextTool;
import com.dratavo.widget.newtool.Tool;

import java.util.Date;

public class Sublayer {

    public class SublayerView extends TextView {

        public SublayerView(Context context) {
            super(context);
        }
    }

    private SublayerModel sublayerModel;
    private SublayerView sublayerView;

    /**
     * pageId is zero-based; numbering text shows it plus one.
     */
    private int pageId;
    private int pageCount;

    public Sublayer(SublayerModel model, int pageId, int pageCount) {
        this.sublayerModel = model;
        this.pageId = pageId;
        this.pageCount = pageCount;
    }

    private SublayerModel getSublayerModel() {
        return sublayerModel;
    }

    public View getView(Context context) {
        // The view is created only on the first call; later calls reuse it and reapply all styling
        // and text.
        if (sublayerView == null) {
            sublayerView = new SublayerView(context);
            sublayerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        sublayerView.setTextColor(Tool.getColorInt(Tool.fixColor(sublayerModel.content.fontColor)));
        sublayerView.setAlpha(sublayerModel.content.alpha);
        // The model size is divided by display density, reduced by one and truncated before being
        // set in TextView's default scaled units; e.g. 30 at density 2 gives 14.
        sublayerView.setTextSize((int) (sublayerModel.content.fontSize / context.getResources().getDisplayMetrics().density - 1));
        sublayerView.setTypeface(null, Typeface.BOLD);
        sublayerView.setSingleLine(true);

        if ("watermark".equals(getType())) {
            sublayerView.setText(sublayerModel.content.text);
            sublayerView.setRotation(sublayerModel.content.rotation);
        } else if ("numbering".equals(getType())) {
            // Placeholders become the 1-based page number and the page count, e.g. "%current% /
            // %total%" with pageId 2 of 5 gives "3 / 5".
            String text = sublayerModel.content.text
                    .replace("%current%", String.valueOf((pageId + 1)))
                    .replace("%total%", String.valueOf((pageCount)));
            sublayerView.setText(text);
            sublayerView.setPadding(sublayerModel.content.offsetL, sublayerModel.content.offsetT, sublayerModel.content.offsetR, sublayerModel.content.offsetB);
        } else {
            // Any type other than watermark or numbering is treated as a date; timeUTC is read as
            // milliseconds since the epoch.
            Date date = new Date(sublayerModel.content.timeUTC);
            sublayerView.setText(TextTool.getDateFormater(sublayerModel.content.format).format(date));
            sublayerView.setPadding(sublayerModel.content.offsetL, sublayerModel.content.offsetT, sublayerModel.content.offsetR, sublayerModel.content.offsetB);
        }
        return sublayerView;
    }

    /**
     * Width is capped at the parent width and height is left unconstrained; the pair holds height
     * first, then width.
     */
    private Pair<Integer, Integer> getMeasuredSize(int parentHeight, int parentWidth) {

        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(parentHeight, View.MeasureSpec.UNSPECIFIED);

        if (sublayerView == null) return null;
        sublayerView.measure(widthMeasureSpec, heightMeasureSpec);

        return new Pair<Integer, Integer>(sublayerView.getMeasuredHeight(), sublayerView.getMeasuredWidth());
    }

    public Rect getViewPlace(int parentHeight, int parentWidth) {
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;

        Pair<Integer, Integer> measuredSize = getMeasuredSize(parentHeight, parentWidth);

        // A watermark is centred on the parent and ignores the offsets.
        if ("watermark".equals(getType())) {
            left = parentWidth / 2 - measuredSize.second / 2;
            top = parentHeight / 2 - measuredSize.first / 2;
            // Here right and bottom hold the size, not edges; the returned Rect adds them to left
            // and top.
            right = measuredSize.second;
            bottom = measuredSize.first;
        } else {
            SublayerModel sublayerModel = getSublayerModel();

            // align must have at least one character. The first character picks the vertical place
            // (T top, M middle, anything else bottom) and the rest picks the horizontal one (L, C,
            // anything else right); e.g. "BR" puts the view offsetR from the right edge and
            // offsetB from the bottom.
            String vAlign = sublayerModel.content.align.substring(0, 1);
            String hAlign = sublayerModel.content.align.substring(1);
            if ("L".equals(hAlign)) {
                left = sublayerModel.content.offsetL;
            } else {
                left = "C".equals(hAlign)? parentWidth / 2 - measuredSize.second / 2 : parentWidth - sublayerModel.content.offsetR - measuredSize.second;
            }

            if ("T".equals(vAlign)) {
                top = sublayerModel.content.offsetT;
            } else {
                top = "M".equals(vAlign) ? parentHeight / 2 - measuredSize.first / 2 : parentHeight - sublayerModel.content.offsetB - measuredSize.first;
            }
            // The rectangle is the measured width plus offsetR by the measured height plus
            // offsetT, e.g. 50 by 12 with offsetR 4 and offsetT 2 gives 54 by 14.
            right = measuredSize.second + sublayerModel.content.offsetR;
            bottom = measuredSize.first + sublayerModel.content.offsetT;
        }

        return new Rect(left, top, left + right, top + bottom);
    }

    public String getType() {
        return sublayerModel.type;
    }
}
