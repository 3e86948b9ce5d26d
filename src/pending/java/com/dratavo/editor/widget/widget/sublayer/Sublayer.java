/*
 * Wraps a page overlay model, renders it as a bold single-line TextView, and works out where that
 * view sits on a page. getView(Context, int) creates one SublayerView lazily. On each call it
 * refills the view's color, alpha, size and text from the model, and the type picks the text:
 * watermark, page numbering, Bates numbering, or otherwise a formatted timestamp. getViewPlace
 * measures that same view against the page size and returns its rectangle, so getView must run
 * first.
 */
package com.dratavo.editor.widget.widget.sublayer;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratavo.editor.widget.widget.newtool.TextTool;
import com.dratavo.editor.widget.widget.newtool.Tool;
import com.dratavo.protocol.SublayerModel;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DateFormat;
import java.util.Date;

public class Sublayer {

    private int pageId;
    private SublayerModel sublayerModel;
    private int pageCount;
    private SublayerView sublayerView;

    public Sublayer(SublayerModel model, int pageId, int pageCount){
        this.sublayerModel = model;
        this.pageId = pageId;
        this.pageCount = pageCount;
    }

    public int getPageId(){
        return pageId;
    }

    public SublayerModel getSublayerModel(){
        return sublayerModel;
    }

    public View getView(Context context, int pageNumber){
        // The view is built once and kept. Later calls with another context still reuse the view
        // created with the first one.
        if (sublayerView == null){
            sublayerView = new SublayerView(context);
            sublayerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        sublayerView.setTextColor(Tool.getColorInt(Tool.fixColor(sublayerModel.content.fontColor)));
        sublayerView.setAlpha(sublayerModel.content.alpha);
        // fontSize is divided by screen density, reduced by one and truncated, and the result is
        // applied in sp. For example, fontSize 30 at density 2 gives 15 - 1 = 14.
        sublayerView.setTextSize( (int) (sublayerModel.content.fontSize / context.getResources().getDisplayMetrics().density -1));
        sublayerView.setTypeface(null, Typeface.BOLD);
        sublayerView.setSingleLine();
        if ("watermark".equals(getType())) {
            try {
                // If decoding throws, the trace is printed and the view keeps whatever text it had
                // before.
                sublayerView.setText(URLDecoder.decode(sublayerModel.content.text, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            sublayerView.setRotation(sublayerModel.content.rotation);
        } else if ("numbering".equals(getType())) {
            // pageNumber counts from zero, so page 0 shows %current% as 1. %total% comes from the
            // pageCount fixed in the constructor.
            sublayerView.setText(sublayerModel.content.text
                    .replace("%current%", String.valueOf(pageNumber +1))
                    .replace("%total%", String.valueOf(pageCount)));
            sublayerView.setPadding(sublayerModel.content.offsetL,
                    sublayerModel.content.offsetT,
                    sublayerModel.content.offsetR,
                    sublayerModel.content.offsetB);
        } else if ("bates".equals(getType())) {
            // The sum startNumber + pageNumber is zero-padded to digitCount digits. For example,
            // digitCount 6, startNumber 100 and pageNumber 2 give "%06d" and 000102. Numbers
            // longer than digitCount are printed in full.
            String number = String.format("%0"+sublayerModel.content.digitCount+"d", (sublayerModel.content.startNumber+ pageNumber));
            sublayerView.setText(String.format("%1$s%2$s%3$s",
                    sublayerModel.content.prefix, number, sublayerModel.content.suffix));

            sublayerView.setPadding(sublayerModel.content.offsetL,
                    sublayerModel.content.offsetT,
                    sublayerModel.content.offsetR,
                    sublayerModel.content.offsetB);
        } else {
            // Any type not matched above is treated as a date. timeUTC is read as milliseconds
            // since the epoch and formatted with the DateFormat built from the model's format
            // string.
            Date date = new Date(sublayerModel.content.timeUTC);
            DateFormat sdf = TextTool.getDateFormater(sublayerModel.content.format);
            sublayerView.setText(sdf.format(date));

            sublayerView.setPadding(sublayerModel.content.offsetL,
                    sublayerModel.content.offsetT,
                    sublayerModel.content.offsetR,
                    sublayerModel.content.offsetB);
        }
        return sublayerView;
    }

    public SublayerView getView(){
        return sublayerView;
    }


    /**
     * Both the parameters and the returned Pair are ordered height first, width second. Width is
     * capped at the page width, while height is left unconstrained. The result is null until
     * getView has created the view, and getViewPlace dereferences it without a check.
     */
    private Pair<Integer, Integer> getMeasuredSize(int ParentHeight, int ParentWidth){
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(ParentWidth, View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(ParentHeight, View.MeasureSpec.UNSPECIFIED);
        if (sublayerView == null) return null;
        sublayerView.measure(widthMeasureSpec, heightMeasureSpec);
        return new Pair<>(sublayerView.getMeasuredHeight(), sublayerView.getMeasuredWidth());
    }

    /**
     * Watermarks are centred on the page. Other types follow the align code. For example, align
     * "BR" on an 800 wide by 1000 tall page, with a 100 by 20 view and offsetR and offsetB both
     * 10, gives left 690 and top 970.
     */
    public Rect getViewPlace(int pageHeight, int pageWidth){
        int viewL, viewR, viewT, viewB;
        Pair<Integer, Integer> measuredSize = getMeasuredSize(pageHeight, pageWidth);
        if ("watermark".equals(getType())){
            viewL = pageWidth/2 - measuredSize.second/2;
            viewT = pageHeight/2 - measuredSize.first/2;
            viewR = measuredSize.second;
            viewB = measuredSize.first;
        } else {
            SublayerModel sublayerOne = getSublayerModel();
            // align needs at least one character. Its first character is the vertical code (T, M,
            // anything else means bottom) and the rest is the horizontal code (L, C, anything else
            // means right).
            String verticalAlign = sublayerOne.content.align.substring(0, 1);
            String horizontalAlign = sublayerOne.content.align.substring(1);
            if ("L".equals(horizontalAlign)) {
                // Left alignment uses offsetL as the inset.
                viewL = sublayerOne.content.offsetL;
            } else if ("C".equals(horizontalAlign)) {
                viewL = pageWidth / 2 - measuredSize.second / 2;
            } else {
                viewL = pageWidth - sublayerOne.content.offsetR - measuredSize.second;
            }

            if ("T".equals(verticalAlign)) {
                viewT = sublayerOne.content.offsetT;
            } else if ("M".equals(verticalAlign)) {
                viewT = pageHeight / 2 - measuredSize.first / 2;
            } else {
                viewT = pageHeight - sublayerOne.content.offsetB - measuredSize.first;
            }

            // viewR and viewB hold a width and a height, not edges. The Rect below adds them to
            // the left and top.
            viewR = measuredSize.second + sublayerOne.content.offsetR;
            viewB = measuredSize.first + sublayerOne.content.offsetT;
        }
        return new Rect(viewL, viewT, viewL+viewR, viewT+viewB);
    }

    public String getType(){
        return sublayerModel.type;
    }

    public class SublayerView extends TextView {

        public SublayerView(Context context) {
            super(context);
        }
    }

    /**
     * This is true only once getView has created the view and it has been attached to a parent.
     */
    public boolean hasParent() {
        return sublayerView != null && sublayerView.getParent() != null;
    }

}
