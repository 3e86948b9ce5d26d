/*
 * Base class for editor form tools: each subclass supplies its FormElement through getProperties()
 * and its Android View, and the shared methods here keep the two in step. Geometry setters write
 * to the element's content placement and copy the value onto the view, while getters read the
 * template first and fall back to the content. Flags such as fillable, visible, required and
 * locked come from template and content fields. The change check compares the content's toString()
 * with a snapshot taken by saveInitialContentState(). Static helpers turn loose hex strings into
 * six-digit colours and build the required-field marker drawable.
 */
package com.dratavo.editor.widget.widget.newtool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.model.FormElement;
import app.model.FieldSettings;
import app.model.LocalIdentity;
import app.model.Placement;
import app.model.Snapshotable.Snapshot;
import com.google.gson.annotations.Expose;
import com.dratavo.common_uses.CopyContentException;

public abstract class BaseTool {

    public final String TAG = getClass().getSimpleName();
    public static final int PADDING_BORDER_RESIZE = 3;
    public static final int PADDING_BORDER = 3;
    public static final float PADDING_BORDER_V2 = 0.5f;

    @Expose
    public LocalIdentity id;

    /**
     * Set by setCompanions, which stores the caller's list itself, so later changes to that list
     * show here; null until set.
     */
    private List<BaseTool> companions;
    /**
     * Created by addFormula on first use, so getFormulas returns null until a formula has been
     * added.
     */
    private List<BaseTool> formulas;
    public boolean isFilled;
    private View fillablePlaceHolder;
    public boolean radioGroupFilled;
    /**
     * String form of the content captured by saveInitialContentState. While it is still null,
     * isContentChanged reports any existing content as changed.
     */
    private String initialContentState;
    protected boolean isValidationSuccessful = true;
    private boolean isFocused;
    public boolean isConditionRight = true;
    /**
     * Static, so every tool instance shares this one drawable.
     */
    public static Drawable FILLABLE_BACKGROUND;

    public abstract int getColorFilled();

    public abstract Snapshot getDefaultsForSaving();

    public abstract FormElement getProperties();

    public abstract View getView();

    public abstract View getView(Context context);

    public abstract void updateColor(String value, Context context);

    /**
     * Pads or trims to exactly six characters without checking the digits. Null, empty or anything
     * containing a dot becomes "000000", longer strings keep their first six characters and
     * shorter ones are left-padded with zeros, so "abc" gives "000abc" and "1234567" gives
     * "123456".
     */
    private static String preFixColor(String color) {
        if (TextUtils.isEmpty(color) || color.contains(".")) {
            return "000000";
        }

        if (color.length() == 6) {
            return color;
        }

        if (color.length() > 6) {
            return color.substring(0, 6);
        }

        int numOfZeros = 6 - color.length();
        StringBuffer zeros = new StringBuffer();

        while (numOfZeros > 0) {
            zeros.append("0");
            numOfZeros--;
        }
        zeros.append(color);
        return zeros.toString();
    }

    /**
     * Updates the model first, then the view's layout params, truncating to whole pixels (40.7
     * becomes 40). requestLayout makes the new size take effect, and each half is skipped when its
     * target is missing.
     */
    public void setHeight(float height) {
        if (getProperties().getContent() != null) {
            getProperties().getContent().height = height;
        }

        if (getView() != null && getView().getLayoutParams() != null) {
            getView().getLayoutParams().height = (int) height;
            getView().requestLayout();
        }
    }

    public void setWidth(float width) {
        if (getProperties().getContent() != null) {
            getProperties().getContent().width = width;
        }

        if (getView() != null && getView().getLayoutParams() != null) {
            getView().getLayoutParams().width = (int) width;
            getView().requestLayout();
        }
    }

    /**
     * Writes only the content placement; when the element has a template, getX keeps returning the
     * template's value instead.
     */
    public void setX(float x) {
        if (hasContent()) {
            getProperties().getContent().x = x;
        }

        if (getView() != null) {
            getView().setX(x);
        }
    }

    public void setY(float y) {
        if (hasContent()) {
            getProperties().getContent().y = y;
        }

        if (getView() != null) {
            getView().setY(y);
        }
    }

    /**
     * The template's size wins whenever a template exists, and otherwise the content must be
     * non-null; getHeight, getX and getY follow the same rule.
     */
    public float getWidth() {
        return getProperties().getTemplate() == null ? getProperties().getContent().width : getProperties().getTemplate().width;
    }

    public float getHeight() {
        return getProperties().getTemplate() == null ? getProperties().getContent().height : getProperties().getTemplate().height;
    }

    public float getCorrectWidth() {
        return getWidth();
    }

    public float getCorrectHeight() {
        return getHeight();
    }

    public float getX() {
        return getProperties().getTemplate() == null ? getProperties().getContent().x : getProperties().getTemplate().x;
    }

    public float getY() {
        return getProperties().getTemplate() == null ? getProperties().getContent().y : getProperties().getTemplate().y;
    }

    public float getCorrectX() {
        return getX();
    }

    public float getCorrectY() {
        return getY();
    }

    /**
     * Returns the first prompt it can find: the template's own prompt, then the validator
     * settings' name, then panel text picked by whether the tool's text is empty, with %LABEL%
     * replaced by the label or, if that is empty, the default label, and finally a fixed English
     * prompt. The template must be a TextContent2, and the panel branch also needs this tool to be
     * a TextTool.
     */
    public String getTextPrompt() {
        TextContent2 template = (TextContent2) getProperties().getTemplate();

        if (!TextUtils.isEmpty(template.prompt)) {
            return template.prompt;

        } else if (hasValidatorId() && getProperties().getTemplate().settings != null) {
            return getProperties().getTemplate().settings.name;
        }
        if (template.getOption() != null && template.getOption().panelData != null) {
            String textPrompt = (TextUtils.isEmpty(((TextTool) this).getText()) ? template.getOption().panelData.fieldEmpty : template.getOption().panelData.fieldFilled).text;
            if (textPrompt.contains("%LABEL%")) {
                String defLabel = TextUtils.isEmpty(getLabel()) ? template.getOption().defaultLabel : getLabel();
                textPrompt = textPrompt.replace("%LABEL%", defLabel);
            }
            return textPrompt;
        }
        return "Please enter text";
    }

    public int getMinSize() {
        return 0;
    }

    public boolean isViewNeedToBeConfiguredOnStart() {
        return true;
    }

    public boolean isSignatureTool() {
        return this instanceof SignatureCurveTool || this instanceof SignatureImageTool || this instanceof SignatureTextTool;
    }

    /**
     * True only for the six listed tool kinds, and only when they are also fillable.
     */
    public boolean canBeUsedInS2SAndL2F() {
        return (this instanceof SignatureCurveTool || this instanceof SignatureTextTool
                || this instanceof SignatureImageTool || this instanceof CheckmarkTool
                || this instanceof TextTool || this instanceof ImageTool) && isFillable();
    }

    /**
     * Fillable text tools open the keyboard on focus, except the date and dropdown subclasses.
     */
    public boolean shouldOpenKeyboardWhenFocused() {
        return isFillable() && this instanceof AbstractTextTool && !(this instanceof TextDateTool) && !(this instanceof TextDropdownTool);
    }

    private boolean requiredKeyboard(boolean showInputMethod) {
        return showInputMethod && (this instanceof TextTool) && isFillable() && !"date".equals(getSubtype());
    }

    public abstract boolean getCondition(String calculatedValue);

    /**
     * Fields that are not required get a transparent drawable, so callers always receive one to
     * set. For required fields the shape draws a red square whose side is half the canvas height,
     * turned 45 degrees and shifted by half a side so it is centred on the canvas origin. Only the
     * part inside the canvas shows, a triangle at the top-left corner; with a height of 40 the
     * square is 20 wide and shifted by -10.
     */
    public static Drawable createRequiredMark(final boolean isRequired) {
        if (!isRequired) {
            return new ColorDrawable(Color.TRANSPARENT);
        }
        Shape shape = new Shape() {
            @Override
            public void draw(Canvas canvas, Paint paint) {
                float l = canvas.getHeight() / 2f;
                float o = -(l / 2);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.RED);
                canvas.rotate(45);
                canvas.translate(o, o);
                canvas.drawRect(0, 0, l, l, paint);
            }
        };

        return new ShapeDrawable(shape);
    }

    public boolean isTouchResizeSupported() {
        return false;
    }

    /**
     * Forces full alpha onto the six-digit value from fixColor, so "ff" becomes "0000ff" and then
     * 0xff0000ff, and invalid input gives opaque black.
     */
    public static int getColorInt(String colorStr) {
        return Integer.parseInt(fixColor(colorStr), 16) | 0xff000000;
    }

    public boolean isSizeCorrect(float width, float height) {
        return true;
    }

    public boolean hasHyperlink() {
        return getProperties().content != null && getProperties().content.hyperlink != null;
    }

    public String getHyperLink() {
        return getProperties().content.hyperlink;
    }

    public boolean isImageTool() {
        return this instanceof ImageTool;
    }

    public boolean isDateTool() {
        return this instanceof TextDateTool;
    }

    public boolean isMaster() {
        return getProperties().getTemplate() == null ? false : getProperties().getTemplate().master;
    }

    public boolean isReadOnly() {
        return getProperties().getTemplate() == null ? false : getProperties().getTemplate().readonly;
    }

    public boolean isFormula() {
        return false;
    }

    public boolean hasDependencies() {
        return getProperties().getTemplate() != null && getProperties().getTemplate().dependency != null;
    }

    public boolean hasTextPrompt() {
        return getProperties().getTemplate() != null && !TextUtils.isEmpty(getTextPrompt());
    }

    public boolean hasValidatorId() {
        return getProperties().getTemplate() != null && getProperties().getTemplate().hasValidator();
    }

    public boolean hasContent() {
        return getProperties().getContent() != null;
    }

    public boolean hasCompanions() {
        return companions != null && !companions.isEmpty();
    }

    /**
     * Null when either the content or the template is missing.
     */
    public String getInitial() {
        return !hasContent() || getProperties().getTemplate() == null ? null : getProperties().getTemplate().initial;
    }

    public int getPageId() {
        return getProperties().pageId;
    }

    public String getLabel() {
        return getProperties().getTemplate().label;
    }

    public String getValidatorId() {
        return getProperties().getTemplate().validatorId;
    }

    public String getSubtype() {
        return getProperties().subType;
    }

    /**
     * Keeps the element's and the template's subtype equal; the template must exist.
     */
    public void setTemplatePropertiesSubType(String subtype) {
        getProperties().subType = subtype;
        getProperties().template.subType = subtype;
    }

    public void setValidator(FieldSettings validator) {
        getProperties().getTemplate().settings = validator;
    }

    public boolean isInFocus() {
        return isFocused;
    }

    /**
     * False when there is no content or no owner, so an element without an owner belongs to
     * nobody.
     */
    public boolean isOwner(String localEmail) {
        if (hasContent() && !TextUtils.isEmpty(getProperties().getContent().owner)) {
            return getProperties().getContent().owner.equals(localEmail);
        }
        return false;
    }

    /**
     * Call this once content is loaded. isContentChanged compares against this string, so the
     * content's toString() must include every field that matters, as DrawingContent's does.
     */
    public void saveInitialContentState() {
        if (getProperties() != null && getProperties().getContent() != null) {
            initialContentState = getProperties().getContent().toString();
        }
    }

    public boolean isContentChanged() {
        if (getProperties() != null && getProperties().getContent() != null) {
            return !getProperties().getContent().toString().equals(initialContentState);
        }
        return false;
    }

    public String getId() {
        return getProperties().getContent().id;
    }

    /**
     * Replaces the content through the element's refresh(), while deleteTool only hides it.
     */
    public void deleteToolContent() {
        getProperties().refresh();
    }

    public void setCompanions(List<BaseTool> companionsToAdd) {
        companions = companionsToAdd;
    }

    public void addFormula(BaseTool formula) {
        if (formulas == null) {
            formulas = new ArrayList<>();
        }
        formulas.add(formula);
    }

    public List<BaseTool> getFormulas() {
        return this.formulas;
    }

    /**
     * Fillable means the element has a template and is not a formula, so subclasses that override
     * isFormula change the result.
     */
    public boolean isFillable() {
        if (getProperties().getTemplate() == null || isFormula()) {
            return false;
        }
        return true;
    }

    /**
     * Fillable tools are always visible; the rest follow their content's visible flag and count as
     * hidden when they have no content.
     */
    public boolean isVisible() {
        if (isFillable()) {
            return true;
        }

        if ((getProperties().getContent() == null)) {
            return false;
        } else {
            return getProperties().getContent().visible;
        }
    }

    /**
     * Checks only the view's top-left corner, in window coordinates, against the display size with
     * strict bounds, so a view at exactly x or y zero counts as off screen. The view must be
     * non-null.
     */
    public boolean isVisibleOnScreen() {
        View view = getView();
        Display display = ((WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location[0] > 0 && location[1] > 0
                && location[0] < size.x && location[1] < size.y;
    }

    /**
     * Derived from content and visibility; the public isFilled field is separate and is not read
     * here.
     */
    public boolean isFilled() {
        return hasContent() && isVisible();
    }

    /**
     * Without an allowEditing list nobody is locked out. With one, every email not in it is
     * locked, and an empty list locks everyone.
     */
    public boolean isLocked(String localEmail) {
        return this.getProperties().getTemplate() != null
                && this.getProperties().getTemplate().allowEditing != null
                && !Arrays.asList(this.getProperties().getTemplate().allowEditing).contains(localEmail);
    }

    /**
     * Read-only fields are never reported as required.
     */
    public boolean isRequired() {
        return getProperties().getTemplate() != null
                && getProperties().getTemplate().required
                && !isReadOnly();
    }

    public String getName() {
        return getProperties().getTemplate() == null ? "" : getProperties().getTemplate().name;
    }

    public String getType() {
        return getProperties().type;
    }

    public void decreaseTool(float increaseX, float increaseY) {

    }

    public void increaseTool(float increaseX, float increaseY) {

    }

    /**
     * Clamps the content position into [0, max - size], applying the upper bound first so an
     * element larger than the page ends at 0. With maxWidth 600, width 100 and x 550, x becomes
     * 500. The view then moves to getX and getY, which read the template when one exists.
     */
    public void normalize(int maxWidth, int maxHeight) {
        Placement placement = getProperties().getContent();
        if (placement != null) {
            placement.x = Math.min(maxWidth - placement.width, placement.x);
            placement.y = Math.min(maxHeight - placement.height, placement.y);
            placement.x = Math.max(0.0f, placement.x);
            placement.y = Math.max(0.0f, placement.y);
        }

        if (getView() != null) {
            getView().setX(getX());
            getView().setY(getY());
        }
    }

    /**
     * Sets the raw position and then clamps it, so callers may pass positions outside the page.
     */
    public void moveTool(float moveX, float moveY, int maxWidth, int maxHeight) {
        setX(moveX);
        setY(moveY);
        normalize(maxWidth, maxHeight);
    }

    /**
     * Only checks and throws: when the source has no content, when this tool has no properties, or
     * when this tool's properties class differs from the source's class.
     */
    public void copyContent(FormElement element) throws CopyContentException {
        if (element.getContent() == null
                || getProperties() == null
                || !getProperties().getClass().equals(element.getClass()))
            throw new CopyContentException(logFromCopy(element));
    }

    /**
     * Records only whether each side is null, not what they contain.
     */
    public String logFromCopy(FormElement element) {
        final StringBuilder builder = new StringBuilder();
        builder.append("host tool properties:\n")
                .append(getProperties() == null)
                .append("\n\nproperties, from which we copy:\n")
                .append(element == null);

        return builder.toString();
    }

    public boolean validate(String textFieldValue, FieldSettings fieldSettings) {
        return true;
    }

    /**
     * Uses GONE rather than INVISIBLE, so hidden tools take no layout space.
     */
    protected void updateVisibility(View view) {
        view.setVisibility((isVisible() || isFillable()) ? View.VISIBLE : View.GONE);
    }

    public void clearFocus() {
        if (getView() != null) {
            getView().clearFocus();
        }
    }

    public void requestFocus() {
        if (getView() != null) {
            getView().requestFocus();
        }
    }

    /**
     * Hides the content, then invalidates the view so it redraws.
     */
    public void clearTool() {
        deleteTool();
        if (getView() != null) {
            getView().invalidate();
        }
    }

    /**
     * Hides the content by clearing its visible flag; the content object stays in place.
     */
    public void deleteTool() {
        if (getProperties().getContent() != null) {
            getProperties().getContent().visible = false;
        }
    }

    /**
     * Always returns six hex digits: after preFixColor, any value that Integer.parseInt rejects as
     * hex, such as "zz0000", falls back to "000000".
     */
    public static String fixColor(String color) {
        try {
            color = preFixColor(color);
            Integer.parseInt(color, 16);
        } catch (NumberFormatException e) {
            return "000000";
        }
        return color;
    }

    /**
     * True for opaque black, white, red and blue. Color.parseColor throws IllegalArgumentException
     * on a string it cannot read, so pass a value from fixColor.
     */
    public static boolean onBaseColor(String hexColor) {
        int color = Color.parseColor("#" + hexColor);
        return (color == 0xff000000
                || color == 0xffffffff
                || color == 0xffff0000
                || color == 0xff0000ff)
                ? true
                : false;
    }

    public <T> T copyProperties() {
        throw new UnsupportedOperationException();
    }

    /**
     * Overloads rather than overrides Object.equals, so it applies only where the argument's
     * static type is BaseTool. Tools match when their elements' element fields are equal.
     */
    public boolean equals(BaseTool display) {
        if (display == null) {
            return false;
        }

        if (this == display) {
            return true;
        }

        return this.getProperties().element.equals(display.getProperties().element);
    }

    public List<BaseTool> getCompanions() {
        return companions;
    }
}
