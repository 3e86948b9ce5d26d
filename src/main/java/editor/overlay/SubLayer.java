/*
 * Renders one page overlay (a watermark, page numbering, a bates number or a date stamp) as a
 * single-line bold TextView and places it on a page. The model's type string decides how
 * createView builds the text, and createView builds the view only once and reuses it for later
 * pages. computeBounds measures that same view, so createView must run first, because measureText
 * returns null until then. The returned Rect centres watermarks, and places every other type by
 * the model's two-letter align code and its offsets.
 */
package editor.overlay;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratavo.editor.widget.widget.newtool.BaseTool;
import com.dratavo.editor.widget.widget.newtool.TextTool;
import com.dratavo.protocol.SublayerModel;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Date;

public class SubLayer {

    /**
     * Source of the type, text and style values, read again on every createView and computeBounds
     * call.
     */
    private SublayerModel model;
    /**
     * Created lazily by the first createView call and reused afterwards, so each call restyles and
     * retexts the same view.
     */
    private SublayerTextView textView;
    /**
     * Substituted for %total% in numbering text.
     */
    private int totalPages;

    public SubLayer(SublayerModel model, int pageIndex, int totalPages) {
        this.model = model;
        this.totalPages = totalPages;
    }

    public SublayerModel getModel() {
        return this.model;
    }

    public String getType() {
        return this.model.type;
    }

    /**
     * Measures with the width capped at maxWidth and no height limit, and returns the measured
     * height first and the width second; computeBounds reads them as size.first and size.second.
     */
    private Pair<Integer, Integer> measureText(int height, int maxWidth) {
        int widthMS = View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST);
        int heightMS = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.UNSPECIFIED);
        if(textView == null) {
            return null;
        }
        textView.measure(widthMS, heightMS);
        return new Pair<>(textView.getMeasuredHeight(), textView.getMeasuredWidth());
    }

    public class SublayerTextView extends TextView {

        public SublayerTextView(Context context) {
            super(context);

        }
    }

    public View createView(Context context, int pageNumber) {
        if(textView == null) {
            textView = new SublayerTextView(context);

            ViewGroup.LayoutParams params =  new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(params);
        }
        textView.setTextColor(BaseTool.getColorInt(BaseTool.fixColor(this.model.content.fontColor)));
        textView.setAlpha(this.model.content.alpha);
        // Divides the model font size by the display density, then subtracts 1 and truncates;
        // setTextSize treats the result as sp. Example: fontSize 42 at density 3 gives 14.0, then
        // 13.
        float fontSize = this.model.content.fontSize / context.getResources().getDisplayMetrics().density;

        int fontSizePixel = (int) (fontSize - 1);
        textView.setTextSize(fontSizePixel);
        textView.setTypeface(null, Typeface.BOLD);
        textView.setSingleLine(true);

        if ("watermark".equals(getType())) {
            try {
                textView.setText(URLDecoder.decode(this.model.content.text, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // When decoding fails, the view keeps whatever text an earlier call gave it.
                e.printStackTrace();
            }
            textView.setRotation(this.model.content.rotation);
        } else if("numbering".equals(getType())){
            String text = model.content.text;

            // pageNumber is zero-based, so page 0 shows as 1.
            text = text.replace("%current%", String.valueOf(pageNumber + 1));
            text = text.replace("%total%", String.valueOf(totalPages));
            textView.setText(text);
        }else {
            if ("bates".equals(getType())) {
                // Builds a zero-padded format string: digitCount 4, startNumber 100 and pageNumber
                // 2 give %04d and 0102, which is then placed between prefix and suffix.
                String pageNum = String.format("%0" + this.model.content.digitCount + "d", pageNumber + this.model.content.startNumber);
                textView.setText(String.format("%1$s%2$s%3$s", this.model.content.prefix, pageNum, this.model.content.suffix));
            } else {
                // Any other type is treated as a date stamp: timeUTC is read as milliseconds since
                // the epoch and formatted with the model's pattern.
                Date date = new Date(this.model.content.timeUTC);
                textView.setText(TextTool.getDateFormater(this.model.content.format).format(date));
            }

        }
        // Offsets become padding for non-watermark text, so the measured size includes them.
        if(!"watermark".equals(getType())) {
            textView.setPadding(this.model.content.offsetL, this.model.content.offsetT, this.model.content.offsetR, this.model.content.offsetB);
        }
        return textView;
    }

    public Rect computeBounds(int pageHeight, int pageWidth) {
        Pair<Integer, Integer> size = measureText(pageHeight, pageWidth);
        int left, right, top, bottom;

        if("watermark".equals(getType())) {
            // For watermarks, right and bottom hold the measured width and height, not edges; the
            // Rect adds them to left and top.
            left = pageWidth / 2 - size.second / 2;
            top = pageHeight / 2 - size.first / 2;
            right = size.second;
            bottom = size.first;
        } else {

            SublayerModel model = getModel();

            // align is a vertical letter (T/M/...) followed by a horizontal one (L/C/...)
            String hAlign = model.content.align.substring(0, 1);
            String vAlign = model.content.align.substring(1);

            // Trace: align "BR" on a page 1000 wide, with measured width 200 and offsetR 20, gives
            // left = 1000 - 20 - 200 = 780.
            if ("L".equals(vAlign)) {
                left = model.content.offsetL;
            } else if ("C".equals(vAlign)) {
                left = pageWidth / 2 - size.second / 2;
            } else {
                left = pageWidth - model.content.offsetR - size.second;
            }

            if ("T".equals(hAlign)) {
                top = model.content.offsetT;
            } else if ("M".equals(hAlign)) {
                top = pageHeight / 2 - size.first / 2;
            } else {
                top = pageHeight - model.content.offsetB - size.first;
            }

            // The extents add offsetR and offsetT to the measured size; with the numbers above,
            // the right edge is 780 + 220 = 1000.
            right = size.second + model.content.offsetR;
            bottom = size.first + model.content.offsetT;
        }

        return new Rect(left, top, left+right, top+bottom);
    }

}
