/*
 * Places a typed signature on a page as an Android text view drawn in a handwriting font, with an
 * optional date stamp popup attached. The static build and fill methods turn a position, an
 * operation, a stored signature or a template into a DateStampProperties whose content holds the
 * text, font size, date and geometry. getView(Context) creates the view once, and later calls
 * reuse it. normalize then measures the view, computes the visible rectangle (the correct* fields)
 * and clamps it to the page. Size changes go through setSize or fitTextSize, which keep the model
 * content and the view's pixel text size in step.
 */
package com.dratavo.editor.widget.widget.newtool;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.model.LocalIdentity;
import app.model.Snapshotable;
import app.prefs.UserPreferences;
import app.text2.DateStamp;
import app.text2.DateStampView;

import com.dratavo.common_uses.tools.Operation;
import com.dratavo.protocol.Signature;

import java.util.Arrays;

/**
 * Tool that shows a typed signature in a handwriting font, optionally with a date stamp.
 */
public class SignatureTextTool extends BaseTool implements DateStamp, SizeNormalizable {
    public static final String SUBTYPE = "text"; //$NON-NLS-1$
    public static final float WIDTH = -1;
    public static final float DEFAULT_FONT_SIZE = 24;
    public static final float MINIMAL_FONT_SIZE = 9;
    public static final String FONT_FAMILY = "Jellyka CuttyCupcakes"; //$NON-NLS-1$
    public static final String PATH_FONT_FAMILY = "fonts/Jellyka CuttyCupcakes.ttf";
    public long systemId;
    /**
     * Created lazily by getView(Context). Most view-related methods skip their work while it is
     * null, but getContentRect, setSize, updateColor and checkAndCreateDateStamp use it without a
     * check.
     */
    private transient TextView signatureTextView;
    /**
     * Visible position and size of the text view, kept apart from the model x, y, width and
     * height. calculateCorrectX and calculateCorrectY shift the position by a font-size-dependent
     * amount, and normalize clamps it to the page.
     */
    private float correctX;
    private float correctY;
    private float correctWidth;
    private float correctHeight;
    private transient DateStampView dateStamp;
    private ToolPopupHelper dateStampHelper;
    private boolean isGallery;
    private DateStampProperties properties;
    private final String TAG = "TextSign";

    public SignatureTextTool(DateStampProperties properties) {
        this.properties = properties;
        // The given properties are changed in place, so the type and subType of any properties
        // passed in are overwritten.
        properties.type = "signature";
        properties.subType = SUBTYPE;
    }

    public static SignatureTextTool build(int x, int y, DateStampContent content) {
        DateStampProperties properties = new DateStampProperties();
        properties.element = new LocalIdentity(0L);
        properties.type = "signature";
        properties.subType = SUBTYPE;
        properties.content = content;
        // The caller's content object is changed in place and becomes the tool's content.
        content.x = x;
        content.y = y;
        SignatureTextTool signatureTextTool = new SignatureTextTool(properties);
        signatureTextTool.id = new LocalIdentity(properties.element);
        return signatureTextTool;
    }

    public static SignatureTextTool build(Operation signTextOp) {
        DateStampProperties properties = new DateStampProperties();
        properties.element = new LocalIdentity(0L);
        DateStampContent content = new DateStampContent();
        properties.content = content;
        // The operation's properties must be DateStampProperties, or these casts throw. Only text,
        // font size and family are copied, so position and size keep the defaults of a new
        // content.
        content.text = ((DateStampProperties) signTextOp.properties).text;
        content.fontSize = ((DateStampProperties) signTextOp.properties).fontSize;
        content.fontFamily = ((DateStampProperties) signTextOp.properties).fontFamily;
        content.subType = SUBTYPE;
        content.id = signTextOp.getTmpId();
        SignatureTextTool signatureTextTool = new SignatureTextTool(properties);
        signatureTextTool.id = new LocalIdentity(0L);
        return signatureTextTool;
    }

    public static SignatureTextTool build(Signature signature) {
        DateStampProperties properties = new DateStampProperties();
        properties.refresh();
        properties.element = new LocalIdentity(0L);
        // The content is read right after refresh(), so refresh() must leave a content object in
        // place for this to work.
        properties.content.width = signature.width;
        properties.content.height = signature.height;
        properties.content.fontFamily = signature.fontFamily;
        properties.content.fontSize = signature.fontSize;
        properties.content.text = signature.text;
        properties.content.id = signature.id;
        SignatureTextTool signatureTextTool = new SignatureTextTool(properties);
        signatureTextTool.id = new LocalIdentity(0L);
        signatureTextTool.isGallery = true;
        return signatureTextTool;
    }

    public static SignatureTextTool fill(SignatureTextTool signatureTextTool, DateStampContent dateSignCnt) {
        DateStampProperties properties = signatureTextTool.getProperties();
        // The given content replaces the current one and its geometry is overwritten from the
        // template, so any x, y, width or height already in it is lost.
        properties.content = dateSignCnt;
        properties.content.width = properties.getTemplate().width;
        properties.content.height = properties.getTemplate().height;
        properties.content.x = properties.getTemplate().x;
        properties.content.y = properties.getTemplate().y;
        return signatureTextTool;
    }

    private int calculateCorrectX() {
        float extraPadding = 0;
        // Each band applies its own linear factor to the font size. For example, size 24 gives
        // -0.0089*24 + 0.3212 = 0.1076, and 24*0.1076 = 2.58, so x moves right by 2 after the int
        // cast. Sizes outside the three bands, such as 26, 50 or 80, get no shift.
        if (getFontSize() <= 72 && getFontSize() >= 52) {
            extraPadding = -0.00065f * getFontSize() + 0.0738f;
        }
        if (getFontSize() <= 48 && getFontSize() >= 28) {
            extraPadding = -0.0013333333f * getFontSize() + 0.10933334f;
        }
        if (getFontSize() <= 24 && getFontSize() >= 8) {
            extraPadding = -0.0089f * getFontSize() + 0.3212f;
        }
        return (int) (getX() + getFontSize() * extraPadding);
    }

    private void checkAndCreateDateStamp() {
        // A date stored without a stamp view is restored if SignatureCurveTool allows it. When a
        // stamp already exists or the date is empty or null, the user preference decides instead.
        // An existing stamp, or an empty date, only re-attaches the popup if a helper exists. A
        // null date with the preference on creates a stamp dated today.
        if (!isDate() && !"".equals(getDate()) && getDate() != null) {
            if (SignatureCurveTool.checkAllowDateStamp(signatureTextView.getContext())) {
                createDateStamp();
            }
        } else if (UserPreferences.getInstance(signatureTextView.getContext())
                .getSignatureStamp() != 0) {
            if (dateStamp != null || "".equals(getDate())) {
                if (dateStampHelper != null) {
                    dateStampHelper.attachPopup();
                }
            } else {
                createDateStamp();
            }
        }
        signatureTextView.invalidate();
    }

    public int calculateCorrectY() {
        float extraPadding = 0;
        // For sizes 28 to 72 the shift is 7% of the size, so 60 moves y up by 4.2, which truncates
        // to 4 after the cast. For sizes 8 to 24 it is linear: 24 gives 0.0035*24 - 0.028 = 0.056,
        // and 24*0.056 = 1.34. Sizes between the bands get no shift.
        if (getFontSize() <= 72 && getFontSize() >= 52) {
            extraPadding = 0.07f;
        } else if (getFontSize() <= 48 && getFontSize() >= 28) {
            extraPadding = 0.07f;
        } else if (getFontSize() <= 24 && getFontSize() >= 8) {
            extraPadding = 0.0035f * getFontSize() - 0.028f;
        }
        return (int) (getY() - getFontSize() * extraPadding);
    }

    @Override
    public void clearTool() {
        // deleteTool also removes the date stamp popup, so the text is blanked only after the
        // stamp is gone.
        deleteTool();
        if (properties != null && properties.content != null) {
            properties.content.text = "";
        }
        if (signatureTextView != null) {
            signatureTextView.setText("");
        }
    }

    public void createDateStamp() {
        if (signatureTextView != null) {
            // A stamp with no date yet takes today's date.
            if ("".equals(getDate()) || getDate() == null) {
                setDate(ToolPopupHelper.formatToday());
            }
            dateStamp = new DateStampView(signatureTextView.getContext(), getDate());
            dateStampHelper = new ToolPopupHelper(dateStamp, this);
        }
    }

    @Override
    public void decreaseTool(float x, float y) {
        setSize(getPreviousFontSize());
    }

    @Override
    public void deleteTool() {
        super.deleteTool();
        if (dateStampHelper != null) {
            dateStampHelper.removePopup(true);
        }
    }

    public void fitTextSize() {
        if (signatureTextView != null) {
            // First caps the size at the box height. Then, if the text measured at the current
            // paint size is wider than the box, it scales the size down in proportion. For
            // example, width 100 and text width 200 at size 24 give scale 0.5 and size 12, which
            // is never lower than MINIMAL_FONT_SIZE.
            if (getHeight() < getFontSize()) {
                setFontSize(getHeight());
            }
            Paint textPaint = signatureTextView.getPaint();
            if (properties.content != null) {
                float textWidth = textPaint.measureText(properties.content.text);
                // Empty text measures 0 and makes scale infinite or NaN. Neither is below 1, so
                // the size is left unchanged.
                float scale = getWidth() / textWidth;
                if (scale < 1) {
                    setFontSize(Math.max(scale * textPaint.getTextSize(), SignatureTextTool.MINIMAL_FONT_SIZE));
                }
            }
        }
    }

    @Override
    public int getColorFilled() {
        return BaseTool.getColorInt(properties.content.fontColor);
    }

    @Override
    public boolean getCondition(String conditionName) {
        // The condition name is ignored, and every condition is met by a visible tool that has
        // text.
        return isVisible() && hasContent();
    }

    @Override
    public RectF getContentRect() {
        // Starts from the view's hit rectangle. It trims the right edge to where the glyphs end,
        // limited to the view width, and lifts the bottom by the part of the text that sits below
        // the baseline.
        Rect tvRect = new Rect();
        signatureTextView.getHitRect(tvRect);
        Rect bounds = new Rect();
        signatureTextView.getPaint().getTextBounds(getText(), 0, getText().length(), bounds);
        int widthWithPadding = Math.min(bounds.right, signatureTextView.getWidth());
        RectF result = new RectF(tvRect);
        result.right = result.left + widthWithPadding;
        result.bottom = result.bottom - bounds.bottom;
        return result;
    }

    @Override
    public float getCorrectHeight() {
        return correctHeight;
    }

    @Override
    public float getCorrectWidth() {
        return correctWidth;
    }

    @Override
    public float getCorrectX() {
        return correctX;
    }

    @Override
    public float getCorrectY() {
        return correctY;
    }

    public String getDate() {
        // May still return null when content exists but its dateStamp was never set.
        return properties.content == null ? "" : properties.content.dateStamp;
    }

    @Override
    public Snapshotable.Snapshot getDefaultsForSaving() {
        return null;
    }

    public float getFontSize() {
        // Without content, the size comes from the properties themselves.
        return properties.content == null ? properties.fontSize : properties.content.fontSize;
    }

    public float getNextFontSize() {
        // Arrays.binarySearch needs AbstractTextTool.fonts sorted ascending. As a side effect, the
        // result is written into the shared static AbstractTextTool.defaultContent, which other
        // tools read.
        int pos = Arrays.binarySearch(AbstractTextTool.fonts, properties.content.fontSize);
        // A missing size gives a negative insertion point; -pos - 1 then maps it to the next
        // larger entry, before the result is clamped to the last entry below.
        pos = pos < 0 ? -pos - 1 : pos + 1;
        if (pos >= AbstractTextTool.fonts.length - 1) {
            pos = AbstractTextTool.fonts.length - 1;
        }
        AbstractTextTool.defaultContent.fontSize = AbstractTextTool.fonts[pos];
        return AbstractTextTool.defaultContent.fontSize;
    }

    public float getPreviousFontSize() {
        int pos = Arrays.binarySearch(AbstractTextTool.fonts, properties.content.fontSize);
        // A size missing from the table gives a negative position, so it falls to the first entry
        // rather than the nearest smaller one. A size found at index i steps to i-1.
        if (pos < 1) {
            pos = 0;
        } else {
            pos--;
        }
        AbstractTextTool.defaultContent.fontSize = AbstractTextTool.fonts[pos];
        return AbstractTextTool.defaultContent.fontSize;
    }

    @Override
    public DateStampProperties getProperties() {
        return properties;
    }

    public String getText() {
        return properties.content.text;
    }

    @Override
    public View getView() {
        // Only refreshes the date stamp. It never creates the view, so it returns null until
        // getView(Context) has run.
        if (signatureTextView != null) {
            checkAndCreateDateStamp();
        }
        return signatureTextView;
    }

    @Override
    public View getView(Context context) {
        if (signatureTextView == null) {
            // The date stamp check runs before the text and font are set, because it needs only
            // the view's context.
            signatureTextView = new AppCompatTextView(context);
            checkAndCreateDateStamp();
            signatureTextView.setText(properties.content == null || properties.content.text == null ? "" : properties.content.text);
            Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/Jellyka CuttyCupcakes.ttf"); //$NON-NLS-1$
            signatureTextView.setTypeface(font);
            if (isVisible()) {
                // The visible offset is computed only when the view is first built. Later changes
                // are recomputed in normalize.
                correctX = calculateCorrectX();
                correctY = calculateCorrectY();
            }
        }
        signatureTextView.setFocusable(true);
        signatureTextView.setFocusableInTouchMode(true);
        if (isVisible()) {
            // Sizes below the minimum display at the default size; the stored size is left as is.
            float fontSize = getFontSize() < MINIMAL_FONT_SIZE ? DEFAULT_FONT_SIZE : getFontSize();
            signatureTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
            signatureTextView.setText(properties.content == null || properties.content.text == null ? "" : properties.content.text);
        }
        // Setting the tag to this tool is what links the view back to it.
        updateVisibility(signatureTextView);
        signatureTextView.setTag(this);
        return signatureTextView;
    }

    @Override
    public boolean hasContent() {
        return super.hasContent() && !TextUtils.isEmpty(getText());
    }

    @Override
    public void increaseTool(float x, float y) {
        setSize(getNextFontSize());
    }

    public boolean isDate() {
        // True only when a stamp view exists, not merely when a date string is stored.
        return getProperties().content != null && dateStamp != null;
    }

    @Override
    public void normalize(int maxWidth, int maxHeight) {
        // Fillable tools keep their model box. The setters are called with the current values, and
        // the text is shrunk to fit the box instead of the box growing to the text.
        if (isFillable()) {
            setWidth(getWidth());
            setHeight(getHeight());
            setX(getX());
            setY(getY());
            fitTextSize();
            if (isDate()) {
                if (dateStampHelper != null) {
                    dateStampHelper.updatePosition();
                }
            }
            return;
        }
        if (!hasContent()) {
            return;
        }
        if (signatureTextView != null) {
            // Setting the minimum width to one text size in pixels keeps the view from collapsing
            // around very short text.
            int dummyWidth = (int) signatureTextView.getTextSize();
            signatureTextView.setMinimumWidth(dummyWidth);
            signatureTextView.setPadding(3, 3, 3, 3);
        }
        correctX = calculateCorrectX();
        correctY = calculateCorrectY();
        correctWidth = getWidth();
        correctHeight = getHeight();

        // Measuring here replaces correctWidth and correctHeight with the wrapped text size before
        // clamping. It also makes sure layout params exist, which the code further down relies on.
        updateWidthHeight();

        // keep the offset between the visible text and the model position while clamping to the page
        float diffX = correctX - getX();
        float diffY = correctY - getY();
        correctX = Math.min(maxWidth - correctWidth, correctX);
        correctY = Math.min(maxHeight - correctHeight, correctY);
        correctX = Math.max(0, correctX);
        correctY = Math.max(0, correctY);

        setX(correctX - diffX);
        setY(correctY - diffY);

        if (signatureTextView != null) {
            signatureTextView.getLayoutParams().width = (int) getCorrectWidth();
            signatureTextView.getLayoutParams().height = (int) getCorrectHeight();
            signatureTextView.setX(getCorrectX());
            signatureTextView.setY(getCorrectY());
            signatureTextView.requestLayout();
        }

        if (isDate()) {
            if (dateStampHelper != null) {
                dateStampHelper.updatePosition();
            }
        }
    }

    @Override
    public void normalizeSize() {
    }

    @Override
    public void removeDateStamp(boolean delete) {
        if (dateStampHelper != null) {
            dateStampHelper.removePopup(delete);
        }
        dateStamp = null;
        // An existing date becomes empty rather than null, which checkAndCreateDateStamp treats as
        // "no date, do not recreate".
        if (properties.content != null && properties.content.dateStamp != null) {
            properties.content.dateStamp = "";
        }
    }

    @Override
    public void setDate(String date) {
        if (properties.content != null) {
            properties.content.dateStamp = date;
        }
    }

    public void setFontSize(float size) {
        // Updates the model first, then the view in raw pixels, so that Paint measurements in
        // fitTextSize use the new size.
        properties.content.fontSize = size;
        if (signatureTextView != null) {
            signatureTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    public void setSize(float fontSize) {
        // The position moves by the difference of two linear functions of size, which reduces to
        // 0.6823437*(new - old) for y and 0.03125*(new - old) for x. Going from 24 to 28 moves y
        // up by 2.73 and x left by 0.125.
        float diffY = getFontSize() * -0.6823437f + 49.12875f - (fontSize * -0.6823437f + 49.12875f);
        setY(getY() - diffY);

        float diffX = getFontSize() * -0.03125f + 2.25f - (fontSize * -0.03125f + 2.25f);
        setX(getX() - diffX);

        setFontSize(fontSize);
        // Needs the view to exist, since setTextSize here is called without a null check.
        signatureTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
    }

    @Override
    public void switchDateStamp() {
        // Toggles the stamp. Creation needs the view to exist so that createDateStamp builds the
        // helper before attachPopup is called.
        if (dateStamp == null) {
            createDateStamp();
            dateStampHelper.attachPopup();
        } else {
            removeDateStamp(true);
        }
    }

    @Override
    public void updateColor(String color, Context context) {
        signatureTextView.setTextColor(BaseTool.getColorInt(color));
    }

    public void updateText() {
        if (signatureTextView != null) {
            signatureTextView.setText(properties.content.text);
        }
    }

    public void updateWidthHeight() {
        if (signatureTextView != null && hasContent()) {
            if (signatureTextView.getLayoutParams() == null) {
                signatureTextView.setLayoutParams(new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                );
            }
            // AT_MOST with 65535 lets the view measure at its wrapped content size with a bound
            // that is effectively unlimited. The result becomes both the model size and the
            // visible size.
            int specW = View.MeasureSpec.makeMeasureSpec(65535, View.MeasureSpec.AT_MOST);
            int specH = View.MeasureSpec.makeMeasureSpec(65535, View.MeasureSpec.AT_MOST);
            signatureTextView.measure(specW, specH);
            float wrapContentWidth = signatureTextView.getMeasuredWidth();
            float wrapContentHeight = signatureTextView.getMeasuredHeight();
            setWidth(wrapContentWidth);
            setHeight(wrapContentHeight);
            correctWidth = wrapContentWidth;
            correctHeight = wrapContentHeight;
        }
    }

}
