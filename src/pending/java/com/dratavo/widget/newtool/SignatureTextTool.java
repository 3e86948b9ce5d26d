/*
 * Shows a typed signature in a script font as an Android TextView, with an optional date stamp
 * drawn over the text area. Static builders assemble the properties from raw content or a
 * Signature, and getView creates and caches the view. normalize and updateWidthHeight then measure
 * the view and derive a "correct" frame: the visible box including stamp and padding, offset from
 * the stored x/y by font-size formulas. Size changes step through the shared
 * AbstractTextTool.fonts table, write the chosen size into the shared default content and move the
 * position by a linear amount per pixel of change.
 */
package com.dratavo.widget.newtool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratavo.common_uses.data.UserDataPreferenceHelper;
import com.dratavo.protocol.Id;
import com.dratavo.protocol.Signature;
import com.dratavo.widget.tool.DataStampInterface;
import com.dratavo.widget.tool.DateStamp;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/**
 * Signature Text Tool
 */
public class SignatureTextTool extends Tool implements DataStampInterface {

    public static final float DEFAULT_FONT_SIZE = 52f;

    private transient TextView mTextView;
    private transient DateStamp mDateStamp;
    private final String TAG = "TextSign";
    /**
     * The correct* fields describe the visible frame, separate from getX/getY; normalize converts
     * between the two and clamps the frame, and the getCorrect* getters expose it.
     */
    private float correctX;
    private float correctY;
    private float correctWidth;
    private float correctHeight;

    public static final String FONT_FAMILY = "Jellyka CuttyCupcakes";
    public static final String PATH_FONT_FAMILY = "fonts/" + FONT_FAMILY + ".ttf";
    public static final String SUBTYPE = "text";
    public static final float WIDTH = -1f * 1f;

    /**
     * Holds all persisted state; getText, getFontSize, setFontSize and getColorFilled read content
     * through it without a null check, so content must be set first.
     */
    private SignatureTextToolProperties properties;
    public long systemId;

    /**
     * Overwrites type and subType on the passed properties, so any properties object becomes a
     * signature text tool.
     */
    public SignatureTextTool(SignatureTextToolProperties properties) {
        super();
        this.properties = properties;
        properties.type = SignatureToolInterface.TYPE;
        properties.subType = SUBTYPE;
    }


    /**
     * Replaces the tool's content and copies size and position from the template, so the template
     * must be set; the content object itself is modified, not copied.
     */
    public static SignatureTextTool fill(SignatureTextTool tool, SignatureTextToolContent content) {
        final SignatureTextToolProperties p = (SignatureTextToolProperties) tool.getProperties();
        p.content = content;

        p.content.width = p.getTemplate().width;
        p.content.height = p.getTemplate().height;
        p.content.x = p.getTemplate().x;
        p.content.y = p.getTemplate().y;

        return tool;
    }

    /**
     * content must be non-null, since x and y are written into it; the element id is 0 and the
     * tool id is built from it.
     */
    public static SignatureTextTool build(int x, int y, SignatureTextToolContent content) {
        SignatureTextToolProperties properties = new SignatureTextToolProperties();
        properties.element = new Id(0L);
        properties.type = SignatureToolInterface.TYPE;
        properties.subType = SUBTYPE;
        properties.content = content;
        properties.content.x = x;
        properties.content.y = y;

        SignatureTextTool tool = new SignatureTextTool(properties);
        tool.id = new Id(properties.element);

        return tool;
    }

    /**
     * Copies size, font and text from the signature but leaves x and y at their defaults.
     */
    public static SignatureTextTool build(Signature signature) {
        SignatureTextToolProperties properties = new SignatureTextToolProperties();
        properties.createNewContent();
        properties.element = new Id(0L);
        // fill content
        properties.content.width = signature.width;
        properties.content.height = signature.height;
        properties.content.fontFamily = signature.fontFamily;
        properties.content.fontSize = signature.fontSize;
        properties.content.text = signature.text;
        properties.content.id = signature.id;

        SignatureTextTool tool = new SignatureTextTool(properties);
        tool.id = new Id(0L);

        return tool;
    }

    /**
     * Looks up the current size in the sorted font table and moves one entry up; a size not found
     * is handled by the negative-index branch below.
     */
    public float getNextFontSize() {
        int indexFont = Arrays.binarySearch(AbstractTextTool.fonts, properties.content.fontSize);
        // At the last entry the index stays there, so the largest size repeats. A miss at
        // insertion point 0 returns -1, which becomes 0 after the step.
        if (indexFont >= (AbstractTextTool.fonts.length - 1)) {
            indexFont = AbstractTextTool.fonts.length - 1;
        } else {
            indexFont++;
        }

        // binarySearch returns -(insertion point) - 1 for a size not in the table, so a miss lands
        // here. For insertion point 2 it returns -3, -2 after the step, which gives index 2.
        if (indexFont < 0) {
            indexFont = Math.min(Math.abs(indexFont), AbstractTextTool.fonts.length - 1);
        }

        // The result also becomes the shared default size, so later new text tools pick it up.
        AbstractTextTool.defaultContent.fontSize = AbstractTextTool.fonts[indexFont];
        return AbstractTextTool.defaultContent.fontSize;
    }

    /**
     * Moves one entry down in the font table; the first entry stays put.
     */
    public float getPreviousFontSize() {
        int indexFont = Arrays.binarySearch(AbstractTextTool.fonts, properties.content.fontSize);
        // A size missing from the table makes binarySearch negative, so this branch returns the
        // smallest font.
        if (indexFont < 1) {
            indexFont = 0;
        } else {
            indexFont--;
        }
        AbstractTextTool.defaultContent.fontSize = AbstractTextTool.fonts[indexFont];
        return AbstractTextTool.defaultContent.fontSize;
    }

    @Override
    public View getView(final Context context) {
        // The view is built once and reused; later calls only refresh size and text below.
        if (mTextView == null) {
            mTextView = new TextView(context){
                private Paint mPaint;

                @Override
                public void onDraw(Canvas canvas) {
                    super.onDraw(canvas);
                    // The border is drawn only while focused and not fillable, with its paint
                    // created on first use.
                    if (hasFocus() && !isFillable()) {
                        if (mPaint == null) {
                            mPaint = ToolHelper.createBorderPaint(context);
                        }
                        ToolHelper.drawBorder(canvas, mPaint);
                    }
                    // Drawn after the text so the stamp sits on top of it.
                    if (isDate()) {
                        mDateStamp.drawDate(canvas);
                    }
                }

                @Override
                public boolean onTouchEvent(MotionEvent event) {

                    // Touches are consumed only while the tool is focused and editable; otherwise
                    // they pass to views beneath.
                    return hasFocus() && !isFillable();
                }
            };

            // A stored non-empty date with no stamp yet recreates the stamp, if the date-stamp
            // check allows it.
            if (!isDate() && !"".equals(getDate()) && getDate() != null) {
                if (SignatureCurveTool.checkAllowDateStamp(context)) {
                    createDateStamp(mTextView.getContext());
                }
            } else {
                // With no stored date, a positive signature-stamp preference adds today's date
                // through updateDateStamp.
                if (UserDataPreferenceHelper.getInstance(context).getSignatureStamp() > 0) {
                    updateDateStamp(context);
                }
            }

            mTextView.setText(properties.content != null && properties.content.text != null ? properties.content.text : "");
            // The typeface is loaded from the app assets each time the view is created.
            final Typeface typeface = Typeface.createFromAsset(context.getAssets(), PATH_FONT_FAMILY);
            mTextView.setTypeface(typeface);

            // Seeds the visible frame's position before the first normalize.
            if (isVisible()) {
                correctX = calculateCorrectX();
                correctY = calculateCorrectY();
            }
        }

        // Re-applies size in pixels and text on every call so property changes reach the cached
        // view.
        if (isVisible()) {
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize());
            mTextView.setText(properties.content != null && properties.content.text != null ? properties.content.text : "");
        }

        updateVisibility(mTextView);
        // The tag lets code holding only the view find this tool.
        mTextView.setTag(this);
        return mTextView;
    }

    public String getText() {
        return properties.content.text;
    }

    @Override
    public View getView() {
        return mTextView;
    }

    @Override
    public String getDate() {
        // Missing content reads as an empty date; content with a null dateStamp returns null.
        if (properties.content == null) {
            return "";
        }
        return properties.content.dateStamp;
    }

    public void setSize(float size) {
        // Y moves by 0.6823437 per pixel of size change: going from 52 to 72 lowers Y by about
        // 13.65.
        final float deltaFromY = -0.6823437f * getFontSize() + 49.12875f;
        final float deltaToY = -0.6823437f * size + 49.12875f;
        float currentY = getY();
        currentY -= deltaFromY - deltaToY;
        setY(currentY);

        // X moves by 0.03125 per pixel: 52 to 72 moves X left by 0.625.
        final float deltaFrom = -0.03125f * getFontSize() + 2.25f;
        final float deltaTo = -0.03125f * size + 2.25f;
        float currentX = getX();
        currentX -= deltaFrom - deltaTo;
        setX(currentX);

        setFontSize(size);
        // mTextView must already exist here.
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    public SignatureTextToolProperties getProperties() {
        return properties;
    }

    // Places the optional date stamp beside or above the text and keeps the tool inside the given bounds
    @Override
    public void normalize(int maxWidth, int maxHeight) {
        // Also needs mTextView, since its text size is read next.
        if (!hasContent()) {
            return;
        }

        // A minimum width of one line height keeps even a short or empty text from collapsing.
        int lineHeight = (int) mTextView.getTextSize();
        mTextView.setMinimumWidth(lineHeight);

        // Measures first, so correctWidth and correctHeight start as the bare text size.
        updateWidthHeight();

        if (isDate()) {
            // If the text width plus 112 would pass maxWidth, the stamp goes above or below the
            // text instead of beside it.
            if (getX() + correctWidth + 112 > maxWidth) {
                // When moving the frame up by 45 would pass the top edge, the stamp goes under the
                // text and the frame grows by 27, then by 18 or 17 more.
                if (calculateCorrectY() - 27 - 18 < 0) {
                    correctHeight = correctHeight + 27;
                    // Text wider than 129 keeps its padding with the stamp near its right edge.
                    // Narrower text gets left padding so the frame is 127 wide with the stamp at x
                    // 113. For a width of 80 and a left padding of 1, the padding becomes 49 and
                    // correctX moves left by 48.
                    if (correctWidth > 129) {
                        mTextView.setPadding(1, 1, 1, 1);
                        mDateStamp.setCoordinates((int) correctWidth - 12 + 1, (int) correctHeight - 27 + 15 + 1);
                        correctX = calculateCorrectX();
                        correctY = calculateCorrectY();
                        correctHeight = correctHeight + 18;

                    } else {
                        correctX = calculateCorrectX();
                        correctY = calculateCorrectY();
                        correctX = correctX - (112 - correctWidth + mTextView.getPaddingLeft()) - 15;
                        mTextView.setPadding(112 - (int) correctWidth + mTextView.getPaddingLeft() + 15 + 1, 1, 1, 1);
                        mDateStamp.setCoordinates(113, (int) correctHeight - 27 + 15 + 1);
                        correctWidth = 127;
                        correctHeight = correctHeight + 17;
                    }

                } else {

                    if (correctWidth > 129) {
                        // For font 52 this gives about 10.9, truncated to 10, so the top padding
                        // is 38 and the frame rises by 37.
                        float correctOffsetY = -0.045454547f * getFontSize() + 13.272727f;
                        mTextView.setPadding(1, 27 + (int) correctOffsetY + 1, 1, 1);
                        mDateStamp.setCoordinates((int) correctWidth - 15 + 1, 1);
                        correctX = calculateCorrectX();
                        correctY = calculateCorrectY();
                        correctY = correctY - 27 - (int) correctOffsetY;
                        correctHeight = correctHeight + (correctOffsetY + 27);

                    } else {
                        float correctOffsetY = -0.045454547f * getFontSize() + 13.272727f;
                        correctX = calculateCorrectX();
                        correctY = calculateCorrectY();
                        correctX = correctX - (112 - (int) correctWidth + mTextView.getPaddingLeft()) - 15;
                        mTextView.setPadding(112 - (int) correctWidth + mTextView.getPaddingLeft() + 15 + 1, 27 + (int) correctOffsetY + 1, 1, 1);
                        mDateStamp.setCoordinates(113, 1);
                        correctY = correctY - 27 - (int) correctOffsetY;
                        correctWidth = 127;
                        correctHeight = correctHeight + (correctOffsetY + 27);
                    }
                }

            } else {
                // Size 20 matches this range, not the next one. Sizes outside 8..72 skip both
                // ranges, so correctX and correctY keep their previous values.
                if (getFontSize() >= 20 && getFontSize() <= 72) {
                    correctX = calculateCorrectX();
                    correctY = calculateCorrectY();

                    // For font 52: offsetX ≈ 0.67, offsetY ≈ 9.83, paddingDate ≈ 0.17, so the
                    // frame widens by about 112.67.
                    float correctOffsetX = -0.083333336f * getFontSize() + 5;
                    float correctOffsetY = -0.041666668f * getFontSize() + 12;
                    float correctPaddingDate = 0.041666668f * getFontSize() - 2;

                    correctWidth = correctWidth + (correctOffsetX + 112);

                    // The frame is raised by the offset only when that stays below the top edge;
                    // otherwise the padding is reset.
                    if (correctY - correctOffsetY > 0) {
                        mTextView.setPadding(1, (int) correctOffsetY + 1, 1, 1);
                        mDateStamp.setCoordinates((int) correctWidth + 1, (int) correctPaddingDate + 1);
                        correctY -= (int) correctOffsetY;
                        correctHeight += correctOffsetY;

                    } else {
                        mTextView.setPadding(1, 1, 1, 1);
                        mDateStamp.setCoordinates((int) correctWidth + 1, (int) correctPaddingDate + 1);
                    }

                } else if (getFontSize() >= 8 && getFontSize() <= 20) {
                    correctX = calculateCorrectX();
                    correctY = calculateCorrectY();

                    float correctOffsetY = -0.083333336f * getFontSize() + 14.666667f;

                    if (correctY - correctOffsetY > 0) {
                        // In this range the frame height is fixed at 39, whatever was measured.
                        correctHeight = 39;
                        float correctOffsetX = -0.083333336f * getFontSize() + 3.6666667f;
                        correctWidth = correctWidth + (correctOffsetX + 112);

                        mTextView.setPadding(1, (int) correctOffsetY + 1, 1, 1);
                        mDateStamp.setCoordinates((int) correctWidth + 1, 1);
                        correctY -= (int) correctOffsetY;
                    } else {
                        correctHeight = 39;
                        float correctOffsetX = -0.083333336f * getFontSize() + 3.6666667f;
                        correctWidth = correctWidth + (correctOffsetX + 112);
                        mTextView.setPadding(1, 1, 1, 1);
                        mDateStamp.setCoordinates((int) correctWidth + 1, 1);
                    }
                }
            }
        } else {
            // Without a stamp the padding is reset and the frame is re-measured, so its size
            // includes the new padding.
            mTextView.setPadding(1, 1, 1, 1);

            correctX = calculateCorrectX();
            correctY = calculateCorrectY();
            correctWidth = getWidth();
            correctHeight = getHeight();

            updateWidthHeight();
        }

        // Keeps the gap between frame and stored position, clamps the frame inside [0, max -
        // size], then moves the position by the same amount. With maxWidth 500, correctWidth 200,
        // correctX 350 and getX 355, the frame moves to 300 and X to 305.
        float offsetFromRealToCorrectX = correctX - getX();
        float offsetFromRealToCorrectY = correctY - getY();

        // The max calls come last, so a frame larger than the bounds ends up at 0.
        correctX = Math.min(maxWidth - correctWidth, correctX);
        correctY = Math.min(maxHeight - correctHeight, correctY);
        correctX = Math.max(0, correctX);
        correctY = Math.max(0, correctY);

        setX(correctX - offsetFromRealToCorrectX);
        setY(correctY - offsetFromRealToCorrectY);
    }

    public void updateWidthHeight() {
        // Without a view or content, the stored sizes stay unchanged.
        if (mTextView == null || !hasContent()) {
            return;
        }
        if (mTextView.getLayoutParams() == null) {
            mTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // AT_MOST with a large bound lets the text take its natural size in both directions.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(65535, View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(65535, View.MeasureSpec.AT_MOST);

        mTextView.measure(widthMeasureSpec, heightMeasureSpec);
        int sizeX = mTextView.getMeasuredWidth();
        int sizeY = mTextView.getMeasuredHeight();

        // The measured size becomes both the tool size and the frame size; later steps in
        // normalize may enlarge the frame.
        setWidth(sizeX);
        setHeight(sizeY);
        correctWidth = sizeX;
        correctHeight = sizeY;
    }

    /**
     * Shifts X right by size times a factor that falls linearly within each band. Font 52 gives a
     * factor of 0.04, so X rises by 2.08, truncated by the int cast. Sizes between bands, such as
     * 50 or 26, get no shift.
     */
    private int calculateCorrectX() {
        float correctOffsetX = 0f;

        if (getFontSize() <= 72 && getFontSize() >= 52) {
            correctOffsetX = -0.00065f * getFontSize() + 0.0738f;
        } else if (getFontSize() <= 48 && getFontSize() >= 28) {
            correctOffsetX = -0.0013333333f * getFontSize() + 0.10933334f;
        } else if (getFontSize() <= 24 && getFontSize() >= 8) {
            correctOffsetX = -0.0089f * getFontSize() + 0.3212f;
        }

        return (int) (getX() + getFontSize() * correctOffsetX);
    }

    /**
     * Raises Y by 0.07 times the size for 28..72; font 52 lifts it by 3.64 before truncation.
     */
    public int calculateCorrectY() {
        float correctOffsetY = 0f;

        if (getFontSize() <= 72 && getFontSize() >= 52) {
            correctOffsetY = 0.07f;
        } else if (getFontSize() <= 48 && getFontSize() >= 28) {
            correctOffsetY = 0.07f;
        } else if (getFontSize() <= 24 && getFontSize() >= 8) {
            // The factor is 0 at size 8 and 0.056 at 24, which gives a lift of about 1.34.
            correctOffsetY = 0.0035f * getFontSize() - 0.028f;
        }

        return (int) (getY() - getFontSize() * correctOffsetY);
    }

    /**
     * Writes the size to the content and, once the view exists, applies it in pixels.
     */
    public void setFontSize(float fontSize) {
        properties.content.fontSize = fontSize;
        if (mTextView != null) {
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        }
    }

    public float getFontSize() {
        return properties.content.fontSize;
    }

    @Override
    public void updateColor(String color, Context context) {
    }

    /**
     * Dropping the stamp object makes isDate false; a null stored date stays null, and any other
     * value becomes empty.
     */
    @Override
    public void removeDateStamp() {
        mDateStamp = null;
        if (properties.content.dateStamp != null) {
            properties.content.dateStamp = "";
        }
    }

    /**
     * Rebuilds the stamp from the stored date; before the view exists nothing happens.
     */
    public void createDateStamp(Context context) {
        if (mTextView != null) {
            mDateStamp = new DateStamp(context, getDate());
        }
    }

    /**
     * Works as a toggle. With no stamp or an empty date, it stores today's date and creates a
     * stamp. Otherwise it removes both, as removeDateStamp does.
     */
    @Override
    public void updateDateStamp(Context context) {
        if (mTextView != null) {
            if (!(mDateStamp != null && !"".equals(getDate()))) {
                if (properties.content == null)
                    return;
                // Month/day/year text from the current time, using the default locale and time
                // zone.
                DateFormat df = new SimpleDateFormat("MM/dd/yyyy");
                Date date = new Date();
                properties.content.dateStamp = df.format(date);
                mDateStamp = new DateStamp(context, getDate());
            } else {
                mDateStamp = null;
                if (properties.content.dateStamp != null) {
                    properties.content.dateStamp = "";
                }
            }
        }
    }

    public DateStamp getDateStamp() {
        return mDateStamp;
    }

    /**
     * Frame size as left by the last normalize or updateWidthHeight.
     */
    @Override
    public float getCorrectWidth() {
        return correctWidth;
    }

    @Override
    public float getCorrectHeight() {
        return correctHeight;
    }

    /**
     * True only when content exists and a stamp object has been created; drawing and the layout
     * branches in normalize depend on it.
     */
    private boolean isDate() {
        return getProperties().content != null && mDateStamp != null;
    }

    @Override
    public float getCorrectX() {
        return correctX;
    }

    @Override
    public float getCorrectY() {
        return correctY;
    }

    @Override
    public int getColorFilled() {
        return getColorInt(properties.content.fontColor);
    }

    /////////////////////////////////////////////////////////////////
    // Increase Tool stuff
    /////////////////////////////////////////////////////////////////
    @Override
    public void increaseTool(float x, float y) {
        // The touch position is ignored; the size moves one entry up the font table and the
        // position shifts through setSize.
        setSize(getNextFontSize());
    }

    @Override
    public void decreaseTool(float x, float y) {
        // Steps one entry down through getPreviousFontSize, also ignoring the touch position.
        setSize(getPreviousFontSize());
    }
}
