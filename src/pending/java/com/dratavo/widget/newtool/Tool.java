/*
 * Base of the editor's placed tools. Each tool reads its state from getProperties(), which may
 * hold a template, a content or both. When a template exists, reads of position and size come from
 * it, but setters, moves and normalize change only the content. A placeholder view made on first
 * use draws the field background, the focus border and the required asterisk. setFocused animates
 * that placeholder and, when the animation ends, may focus the tool's view and open the keyboard.
 * Static helpers turn color strings into six hex digits and opaque ARGB ints.
 */
package com.dratavo.widget.newtool;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.google.gson.annotations.Expose;
import com.dratavo.common_uses.utils.KeyboardUtils;
import com.dratavo.protocol.Id;
import com.dratavo.R;

import java.util.Arrays;

public abstract class Tool {

    @Expose
    public Id id;

    public final String TAG = getClass().getSimpleName();

    public boolean isFilled;
    public boolean radioGroupFilled;
    /**
     * Changed only by setFocused; FillableToolView reads it to pick the border and fill.
     */
    private boolean isFocused;

    /**
     * Created on the first getFillablePlaceHolder call and reused after that, so the context
     * passed on later calls is ignored.
     */
    private View fillablePlaceHolder;

    public static final int PADDING_BORDER = 1;
    public static final float PADDING_BORDER_V2 = 0.5f;

    public abstract Properties getProperties();

    public abstract View getView(Context context);

    public abstract View getView();

    public abstract void updateColor(String color, Context context);

    /**
     * @return can the tool be converted to fillable formula
     */
    public boolean isFormula() {
        // A tool returning true here is not fillable even when it has a template.
        return false;
    }

    public boolean isFillable() {
        return getProperties().getTemplate() != null && !isFormula();
    }

    /**
     * @return if the tool has any type of content
     */
    public boolean hasContent() {
        return getProperties().getContent() != null;
    }

    /**
     * Acknowledge wrong tool position. In this case calculate it according new rectangle
     *
     * @param width  - of the bounds
     * @param height - of the bounds
     */
    public void normalize(int width, int height) {

        // With no content, nothing is clamped.
        Content tollContent = getProperties().getContent();
        if (tollContent != null) {
            // Clamps the right and bottom edges first and the left and top edges second, so a tool
            // wider than the bounds ends at the left edge. For example, with bounds width 100, a
            // tool of width 30 at x 80 moves to 70, and a tool of width 120 goes to -20 and then
            // to 0.
            tollContent.x = Math.min(width - tollContent.width, tollContent.x);
            tollContent.y = Math.min(height - tollContent.height, tollContent.y);

            // replace a tool to left top corner if it was moved to negative.
            tollContent.x = Math.max(0, tollContent.x);
            tollContent.y = Math.max(0, tollContent.y);
        }
    }

    public boolean isVisibleOnScreen() {
        View view = getView();

        WindowManager wm = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        int[] viewLocation = new int[2];
        view.getLocationInWindow(viewLocation);

        // Checks only the view's top-left corner against the display size, using strict
        // inequalities, so a view starting exactly at 0 counts as not visible.
        return 0 < viewLocation[0] && 0 < viewLocation[1] && viewLocation[0] < size.x && viewLocation[1] < size.y;
    }


    public View getFillablePlaceHolder(Context context) {
        if (fillablePlaceHolder == null) {
            fillablePlaceHolder = new FillableToolView(context);
            // The tag lets code that holds only the placeholder find its tool.
            fillablePlaceHolder.setTag(this);
        }
        return fillablePlaceHolder;
    }

    /**
     * Move tool
     */
    public void moveTool(float newX, float newY, int width, int height) {
        // The new position is written only to the content, so a tool without content stays where
        // it is; normalize then pulls it back inside the bounds.
        setX(newX);
        setY(newY);
        normalize(width, height);
    }

    public boolean isInFocus() {
        return isFocused;
    }

    public void deleteTool() {
        if (getProperties().getContent() != null) {
            // The tool is hidden rather than removed, so isVisible returns false from then on.
            getProperties().getContent().visible = false;
        }
    }

    protected void updateVisibility(View view) {
        if (isVisible()) {
            view.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so a hidden tool takes no layout space.
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Check for ownership
     *
     * @param email owner email
     * @return true if the content belongs to the given owner
     */
    public boolean isOwner(String email) {
        // A missing or empty owner gives false whatever email is passed.
        if (hasContent() && !TextUtils.isEmpty(getProperties().getContent().owner)) {
            return getProperties().getContent().owner.equals(email);
        }
        return false;
    }

    public float getX() {
        // The template's value comes first; the content is read only when there is no template, so
        // the content must then be non-null.
        if (getProperties().getTemplate() == null) {
            return getProperties().getContent().x;
        }
        return getProperties().getTemplate().x;
    }

    public void setX(float x) {
        // Writes only to the content, so for a tool with a template, getX keeps returning the
        // template's x.
        if (hasContent()) {
            getProperties().getContent().x = x;
        }
    }

    public float getY() {
        if (getProperties().getTemplate() == null) {
            return getProperties().getContent().y;
        }
        return getProperties().getTemplate().y;
    }

    public void setY(float y) {
        if (hasContent()) {
            getProperties().getContent().y = y;
        }
    }

    public float getWidth() {
        if (getProperties().getTemplate() == null) {
            return getProperties().getContent().width;
        }
        return getProperties().getTemplate().width;
    }

    public void setWidth(float width) {
        if (hasContent()) {
            getProperties().getContent().width = width;
        }
    }

    public float getHeight() {
        if (getProperties().getTemplate() == null) {
            return getProperties().getContent().height;
        }
        return getProperties().getTemplate().height;
    }

    public void setHeight(float height) {
        if (hasContent()) {
            getProperties().getContent().height = height;
        }
    }

    public boolean isVisible() {
        if (!hasContent()) {
            return false;
        }
        return getProperties().getContent().visible;
    }

    public boolean isRequired() {
        // Needs a template.
        return getProperties().getTemplate().required;
    }

    public String getType() {
        return getProperties().type;
    }

    public String getSubtype() {
        return getProperties().subType;
    }

    public String getInitial() {
        // Returns null when either part is missing.
        if (!hasContent() || getProperties().getTemplate() == null) {
            return null;
        }
        // Requires content, but the initial is read from the template.
        return getProperties().getTemplate().initial;
    }

    public int getPageId() {
        return getProperties().pageId;
    }

    public boolean isLocked(String emailAddress) {
        // A tool is locked only when its template lists allowed editors and the email is not among
        // them; no template or no list means it is not locked.
        return getProperties().getTemplate() != null && getProperties().getTemplate().allowEditing != null &&
                !Arrays.asList(getProperties().getTemplate().allowEditing).contains(emailAddress);
    }

    public String getLabel() {
        return getProperties().getTemplate().label;
    }

    /**
     * Two tools match when their properties' element values are equal. Because this takes a Tool
     * parameter, it is used only where the argument's static type is Tool.
     */
    public boolean equals(Tool otherTool) {
        if (otherTool == null) {
            return false;
        }
        if (this == otherTool) {
            return true;
        }
        return getProperties().element.equals(otherTool.getProperties().element);
    }

    /**
     * Use this carefully
     * <p>
     * if you don't handle background color for all cases by yourself, your tool has not UI to represent
     * itself on the screen.
     *
     * @param focused       true - when a tool has been selected.
     * @param emailAddress
     */
    public void setFocused(final boolean focused, String emailAddress) {
        // Does nothing when the state is already the requested one or the tool is locked for this
        // email. getView() must already have a context here.
        if (isFocused != focused && !isLocked(emailAddress)) {
            this.isFocused = focused;
            final View view = getFillablePlaceHolder(getView().getContext());

            if (view != null) {
                view.invalidate();
                // The same animation runs for both focusing and unfocusing: the background goes
                // from the unfocused color to the border color over 200 ms.
                ObjectAnimator objectAnimator = ObjectAnimator.ofObject(view,
                        "backgroundColor",
                        new ArgbEvaluator(),
                        view.getResources().getColor(R.color.fillable_form_background_unfocused),
                        view.getResources().getColor(R.color.border_of_fillable_view));

                objectAnimator.setDuration(200).addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // do nothing
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Clearing the background afterwards lets onDraw's own fill and border
                        // show.
                        view.setBackgroundColor(Color.TRANSPARENT);
                        // Fillable checkmark tools never request focus.
                        if (focused && !(Tool.this instanceof CheckmarkTool && isFillable())) {
                            getView().requestFocus();
                        }

                        if (requiredKeyboard(focused)) {
                            // Posting runs the keyboard call on a later message, after the focus
                            // request above.
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    KeyboardUtils.showKeyboard(getView());
                                }
                            });
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        // A cancelled animation only resets the background and skips the focus and
                        // keyboard steps.
                        view.setBackgroundColor(Color.TRANSPARENT);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        // do nothing
                    }
                });
                objectAnimator.start();
            }

        }
    }

    private boolean requiredKeyboard(boolean focused) {
        // Only fillable text tools want the keyboard, and not those with the "date" subtype.
        return focused && this instanceof TextTool && isFillable() && !"date".equals(getSubtype());
    }

    /**
     * @param attr - color
     * @return color as string or default
     */
    public static String fixColor(String attr) {
        try {
            String cleanedColor = preFixColor(attr);
            // parseInt only validates the digits: for example "zz0000" fails and gives "000000",
            // while "ff0" becomes "000ff0" and passes.
            Integer.parseInt(cleanedColor, 16);
            return cleanedColor;
        } catch (NumberFormatException ex) {
            //return default if color received incorrectly
            return "000000";
        }
    }

    private static String preFixColor(String attr) {
        // Null, empty and dotted values all go straight to the default.
        if (TextUtils.isEmpty(attr) || attr.contains(".")) {
            return "000000";
        }
        if (attr.length() == 6) {
            return attr;
        }
        if (attr.length() > 6) {
            // Keeps the first six characters; for example "1234567" becomes "123456".
            return attr.substring(0, 6);
        }
        // Left-pads with zeros up to six characters; for example "abc" has a gap of 3 and becomes
        // "000abc".
        int positiveGap = 6 - attr.length();
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = positiveGap; i > 0; i--) {
            stringBuffer.append("0");
        }
        stringBuffer.append(attr);
        return stringBuffer.toString();
    }

    /**
     * This method is needed for determining color base
     *
     * @param color as string
     * @return is it base color
     */
    public static boolean onBaseColor(String color) {
        // Compares the opaque value, so "ff0000" matches Color.RED, and any invalid string falls
        // back to black and so matches too.
        int parsedColor = getColorInt(color);
        return parsedColor == Color.BLACK || parsedColor == Color.WHITE
                || parsedColor == Color.RED || parsedColor == Color.BLUE;
    }

    public boolean isMaster() {
        if (getProperties().getTemplate() == null) {
            return false;
        }
        return getProperties().getTemplate().master;
    }

    public String getName() {
        if (getProperties().getTemplate() == null) {
            return "";
        }
        return getProperties().getTemplate().name;
    }

    public float getCorrectX() {
        return getX();
    }

    public float getCorrectY() {
        return getY();
    }

    public float getCorrectWidth() {
        return getWidth();
    }

    public float getCorrectHeight() {
        return getHeight();
    }

    public static int getColorInt(String color) {
        // ORing with -16777216 (0xFF000000) sets the alpha to fully opaque; for example "0000ff"
        // gives 0xFF0000FF, which is Color.BLUE.
        int result = Integer.parseInt(Tool.fixColor(color), 16) | -16777216;
        return result;
    }


    public void increaseTool(float x, float y) {
    }

    public void decreaseTool(float x, float y) {
    }

    public abstract int getColorFilled();

    /**
     * An inner class, so it reads the enclosing tool's properties and focus state on every draw.
     */
    public class FillableToolView extends View {
        private Paint mPaint = new Paint();

        public FillableToolView(Context context) {
            super(context);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(2);
            mPaint.setColor(context.getResources().getColor(R.color.border_of_fillable_view));
        }

        @Override
        public void onDraw(Canvas canvas) {
            // Without a template, the view draws nothing of its own.
            if (getProperties().getTemplate() != null) {
                if (isFocused) {
                    ToolHelper.drawBorder(canvas, mPaint);
                }
                Paint newPaint = new Paint();
                // A focused field gets a transparent fill, so only the border shows; an unfocused
                // field gets the background color.
                newPaint.setColor(getResources().getColor(isFocused ? android.R.color.transparent : R.color.fillable_form_background_unfocused));
                canvas.drawPaint(newPaint);
                if (getProperties().getTemplate().required) {
                    newPaint.setColor(Color.RED);
                    newPaint.setTextSize(12);
                    // The asterisk's baseline is 10 px down and it sits 8 px in from the right
                    // edge, at a 12 px text size.
                    canvas.drawText("*", this.getWidth() - 8, 10, newPaint);
                }
            }
            super.onDraw(canvas);
        }
    }

}
