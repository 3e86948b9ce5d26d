/*
 * Places, sizes, colours and stores a checkmark form element whose subtype selects X, V or O
 * geometry. A tool comes either from build, which centres a new checked mark on a tap point using
 * the shared per-subtype defaults, or from existing properties, after which fill or
 * createDefaultContent derive content from the template. getView(Context) must run before the
 * view-based methods; it wires a CheckBox whose change listener writes back through setChecked and
 * then notifies the update listener. Resizing moves in fixed per-subtype steps, and the static
 * defaults are shared by every instance and replaced by DefaultsSettingsHelper.
 */
package com.dratavo.editor.widget.widget.newtool;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import app.model.FormElement;
import app.model.LocalIdentity;
import app.model.Snapshotable;

import com.dratavo.common_uses.CopyContentException;

public class CheckmarkTool extends BaseTool {

    /**
     * Element type string forced onto every CheckboxProperties this class creates or receives; the
     * subtype constants pick geometry and defaults.
     */
    public static final String TYPE = "checkmark";
    public static final String TYPE_X = "x";
    public static final String TYPE_V = "v";
    public static final String TYPE_O = "o";
    public static final String TYPE_DOT = "dot";

    protected CheckBox mCheckmarkView;
    /**
     * Instance fields, not constants: getView falls back to SUBTYPE_DEFAULT_VALUE when the subtype
     * is null, and getColor falls back to COLOR_DEFAULT_VALUE when neither template nor content
     * supplies a colour.
     */
    public String SUBTYPE_DEFAULT_VALUE = TYPE_X;
    public String COLOR_DEFAULT_VALUE = BLACK;

    /**
     * Kept in a field so setChecked can detach and reattach this same listener around a
     * programmatic change.
     */
    protected CompoundButton.OnCheckedChangeListener checkedChangeListener;
    private CheckboxProperties properties;
    private OnCheckMarkUpdateListener onCheckMarkUpdateListener;
    /**
     * Created in getView(Context) right after mCheckmarkView, so setColor can tint it whenever the
     * view exists.
     */
    private CheckmarkStateDrawable checkmarkDrawable;

    /**
     * Per-subtype size bounds and resize steps. Each minimum equals one step and each maximum is
     * 30 steps, e.g. X width 87 / 2.9 = 30 and height 90 / 3 = 30, so X keeps a 2.9 : 3 shape.
     */
    private static final float MAX_WIDTH_X = 87f;
    private static final float MAX_HEIGHT_X = 90f;
    private static final float MIN_WIDTH_X = 2.9f;
    private static final float MIN_HEIGHT_X = 3.0f;
    private static final float WIDTH_DELTA_X = 2.9f;
    private static final float HEIGHT_DELTA_X = 3.f;

    private static final float MAX_WIDTH_V = 87f;
    private static final float MAX_HEIGHT_V = 87f;
    private static final float MIN_WIDTH_V = 2.9f;
    private static final float MIN_HEIGHT_V = 2.9f;
    private static final float WIDTH_DELTA_V = 2.9f;
    private static final float HEIGHT_DELTA_V = 2.9f;

    private static final float MAX_WIDTH_O = 78f;
    private static final float MAX_HEIGHT_O = 90f;
    private static final float MIN_WIDTH_O = 2.6f;
    private static final float MIN_HEIGHT_O = 3.0f;
    private static final float WIDTH_DELTA_O = 2.6f;
    private static final float HEIGHT_DELTA_O = 3.f;

    /**
     * Six-digit hex RGB strings without a leading '#', the format the colour fields hold.
     */
    public static final String BLACK = "000000";
    public static final String BLUE = "0000FF";
    public static final String RED = "FF0000";
    public static final String WHITE = "FFFFFF";

    /**
     * The incoming type is overwritten with TYPE, so any properties passed in become a checkmark.
     */
    public CheckmarkTool(CheckboxProperties properties) {
        this.properties = properties;
        this.properties.type = TYPE;
    }

    /**
     * Width is derived from the subtype's shared default height so the shape stays fixed, and x
     * and y are treated as the mark's centre, turned into a top-left corner clamped at 0. Example,
     * X with the initial default height 15: width 14.5, a tap at (100, 50) gives x = 92.75, y =
     * 42.5; a tap at x = 5 gives x = 0.
     */
    public static CheckmarkTool build(float x, float y, String subtype, int pageIndex) {
        CheckboxProperties properties = new CheckboxProperties();

        properties.element = new LocalIdentity(0L);
        properties.type = TYPE;
        properties.pageId = pageIndex;
        properties.subType = subtype;
        // refresh() runs before getContent(), the same order used elsewhere whenever content is
        // missing.
        properties.refresh();
        CheckboxContent checkboxContent = properties.getContent();

        CheckmarkToolSetting defaults = getDefaultSetting(subtype);
        checkboxContent.color = defaults.color;
        checkboxContent.width = getWidth(defaults.height, subtype);
        checkboxContent.checked = true;
        checkboxContent.height = defaults.height;
        checkboxContent.x = Math.max(0f, x - checkboxContent.width / 2f);
        checkboxContent.y = Math.max(0f, y - checkboxContent.height / 2f);
        properties.subType = subtype;

        CheckmarkTool tool = new CheckmarkTool(properties);
        // The tool id is a new identity built from the properties' element, so both start from the
        // same value.
        tool.id = new LocalIdentity(properties.element);

        return tool;
    }

    /**
     * Rebuilds content geometry from the template, creating content first if needed: template x
     * and y are taken as the centre, template height sets the size and width is derived from it,
     * so the template's own width is not used.
     */
    public static void fill(CheckmarkTool tool) {
        if (!tool.hasContent()) {
            tool.properties.refresh();
        }
        CheckboxContent checkboxContent = tool.properties.getContent();
        RadioContent template = tool.properties.template;
        checkboxContent.color = template.color;
        checkboxContent.width = getWidth(template.height, tool.properties.subType);
        checkboxContent.height = template.height;
        checkboxContent.x = Math.max(0f, template.x - checkboxContent.width / 2f);
        checkboxContent.y = Math.max(0f, template.y - checkboxContent.height / 2f);
    }

    /**
     * Shrinks by one subtype step; dot and any other subtype leave the size unchanged. Every edge
     * branch in changeSize needs positive deltas, so a shrink always takes the centred branch.
     */
    @Override
    public void decreaseTool(float maxWidth, float maxHeight) {
        if (TYPE_X.equals(getSubtype())) {
            changeSize(-WIDTH_DELTA_X, -HEIGHT_DELTA_X, maxWidth, maxHeight);
        } else if (TYPE_V.equals(getSubtype())) {
            changeSize(-WIDTH_DELTA_V, -HEIGHT_DELTA_V, maxWidth, maxHeight);
        } else if (TYPE_O.equals(getSubtype())) {
            changeSize(-WIDTH_DELTA_O, -HEIGHT_DELTA_O, maxWidth, maxHeight);
        }
    }

    /**
     * Resizes by (dw, dh) and picks the top-left so growth is centred, except within one step of a
     * parent edge, where the mark is pinned to that edge and grows away from it. Example, centred
     * X growth from x = 10, y = 20, size 29 x 30: x = 8.55, y = 18.5, size 31.9 x 33.
     */
    private void changeSize(float dw, float dh, float parentWidth, float parentHeight) {
        float x = 0f;
        float y = 0f;

        // Corners are tested before single edges; in the top-left case x and y stay 0, pinning the
        // grown mark at the origin.
        if (getX() < dw && getY() < dh && dw > 0 && dh > 0) {
            //top-left
        } else if (getX() + getWidth() > parentWidth && getY() < dh && dw > 0 && dh > 0) {
            //top-right
            x = parentWidth - getWidth() - dw;
            // With x above, the grown box ends exactly on the right edge: x + width + dw =
            // parentWidth; the same formula for y puts bottom cases exactly on parentHeight.
            y = 0;
        } else if (getX() < dw && getY() + getHeight() > parentHeight && dw > 0 && dh > 0) {
            //left-bottom
            x = 0;
            y = parentHeight - getHeight() - dh;
        } else if (getX() + getWidth() > parentWidth && getY() + getHeight() > parentHeight && dw > 0 && dh > 0) {
            //right-bottom
            x = parentWidth - getWidth() - dw;
            y = parentHeight - getHeight() - dh;
        } else if (getX() + getWidth() > parentWidth  && dw > 0 && dh > 0) {
            //right
            x = parentWidth - getWidth() - dw;
            // Single-edge cases still centre the free axis by moving half a step.
            y = getY() - dh / 2f;
        } else if (getX() < dw && dw > 0 && dh > 0) {
            //left
            x = 0;
            y = getY() - dh / 2f;
        } else if (getY() < dh && dw > 0 && dh > 0) {
            //top
            x = getX() - dw / 2f;
            y = 0;
        } else if (getY() + getHeight() > parentHeight && dw > 0 && dh > 0) {
            //bottom
            x = getX() - dw / 2f;
            y = parentHeight - getHeight() - dh;
        } else {
            x = getX() - dw / 2f;
            y = getY() - dh / 2f;
        }

        float width = getWidth() + dw;
        float height = getHeight() + dh;

        // The check runs before any setter, so a rejected step leaves position, size and view
        // untouched.
        if (!isSizeCorrect(height, width)) return;

        setX(x);
        setY(y);
        setWidth(width);
        setHeight(height);

        normalize((int) parentWidth, (int) parentHeight);

        // The view is updated after normalize so it shows whatever position and size normalize
        // leaves.
        if (mCheckmarkView != null) {
            mCheckmarkView.setX(getX());
            mCheckmarkView.setY(getY());
            mCheckmarkView.getLayoutParams().height = (int) getHeight();
            mCheckmarkView.getLayoutParams().width = (int) getWidth();
            mCheckmarkView.requestLayout();
        }
    }

    /**
     * Grows by one subtype step; dot and unknown subtypes do nothing.
     */
    @Override
    public void increaseTool(float maxWidth, float maxHeight) {
        if (TYPE_X.equals(getSubtype())) {
            changeSize(WIDTH_DELTA_X, HEIGHT_DELTA_X, maxWidth, maxHeight);
        } else if (TYPE_V.equals(getSubtype())) {
            changeSize(WIDTH_DELTA_V, HEIGHT_DELTA_V, maxWidth, maxHeight);
        } else if (TYPE_O.equals(getSubtype())) {
            changeSize(WIDTH_DELTA_O, HEIGHT_DELTA_O, maxWidth, maxHeight);
        }
    }

    /**
     * Takes height before width, while checkSize takes width first. Dot and unknown subtypes
     * accept any size.
     */
    @Override
    public boolean isSizeCorrect(float height, float width) {
        checkSize(width, height, width, height, width, height);
        if (TYPE_X.equals(getSubtype())) {
            return checkSize(width, height, MAX_WIDTH_X, MAX_HEIGHT_X, MIN_WIDTH_X, MIN_HEIGHT_X);
        } else if (TYPE_V.equals(getSubtype())) {
            return checkSize(width, height, MAX_WIDTH_V, MAX_HEIGHT_V, MIN_WIDTH_V, MIN_HEIGHT_V);
        } else if (TYPE_O.equals(getSubtype())) {
            return checkSize(width, height, MAX_WIDTH_O, MAX_HEIGHT_O, MIN_WIDTH_O, MIN_HEIGHT_O);
        }
        return true;
    }

    /**
     * A dimension fails only when it moves past a bound in the direction it changes. Example X:
     * width 85.1 growing to 88 fails (88 > 87), but a width of 90 shrinking to 87.1 passes, so an
     * out-of-range size can still step back toward the range.
     */
    private boolean checkSize(float width, float height, float maxWidth, float maxHeight, float minWidth, float minHeight) {
        if (width > getWidth() && width > maxWidth ||
                width < getWidth() && width < minWidth) {
            return false;
        }

        if (height > getHeight() && height > maxHeight ||
                height < getHeight() && height < minHeight) {
            return false;
        }
        return true;
    }

    @Override
    public boolean isTouchResizeSupported() {
        return true;
    }

    @Override
    public View getView() {
        // Null until getView(Context) has run.
        return mCheckmarkView;
    }

    @Override
    public void updateColor(String color, Context context) {
        // Compares against getColor(), which prefers the template colour, so a request equal to
        // that colour is ignored even when the content colour differs.
        if (getColor().equals(color)) return;
        setColor(color, context);
    }

    @Override
    public CheckboxProperties getProperties() {
        return properties;
    }

    @Override
    public boolean isFilled() {
        return isChecked();
    }

    @Override
    public boolean isContentChanged() {
        return true;
    }

    @Override
    public boolean getCondition(String condition) {
        // The condition string is ignored; the answer is the checked state.
        return isChecked();
    }

    /**
     * Builds one CheckBox and reuses it, reapplying state, listener, size and drawable on every
     * call, so a repeat call refreshes the same view.
     */
    @Override
    public View getView(Context context) {
        if (getSubtype() == null) {
            getProperties().subType = SUBTYPE_DEFAULT_VALUE;
        }

        if (mCheckmarkView == null) {
            mCheckmarkView = new CheckBox(context);
        }

        // Clears the stock box graphic so only the CheckmarkStateDrawable shows.
        mCheckmarkView.setButtonDrawable(null);
        // A non-fillable mark always shows checked and is disabled; a fillable one shows its
        // content state.
        mCheckmarkView.setChecked(!isFillable() || isChecked());
        mCheckmarkView.setFocusable(true);
        mCheckmarkView.setFocusableInTouchMode(true);
        mCheckmarkView.setEnabled(isFillable());
        mCheckmarkView.setX(getX());
        mCheckmarkView.setY(getY());
        // Unchecking a non-fillable mark is undone by re-checking it; updateView false keeps the
        // model write from pushing back into the view that fired.
        checkedChangeListener = (c, check) -> {
            if (!isFillable() && !check) {
                c.setChecked(true);
                return;
            }
            setChecked(check, false, true);
            if (onCheckMarkUpdateListener != null) {
                onCheckMarkUpdateListener.onCheckMarkUpdate(CheckmarkTool.this, check);
            }
        };
        mCheckmarkView.setOnCheckedChangeListener(checkedChangeListener);
        mCheckmarkView.setLayoutParams(new FrameLayout.LayoutParams(
                (int) getWidth(),
                (int) getHeight()));

        checkmarkDrawable = CheckmarkStateDrawable
                .createStateFactory(this, false)
                .create(this);
        checkmarkDrawable.applyTo(mCheckmarkView, getColorFilled());

        mCheckmarkView.setTag(this);

        return mCheckmarkView;
    }

    /**
     * Builds a separate drawable each call with the read-only flag, leaving checkmarkDrawable
     * untouched.
     */
    public Drawable getReadOnlyCheckmarkDrawable() {
        return CheckmarkStateDrawable
                .createStateFactory(this, true)
                .create(this)
                .buildStateDrawable(mCheckmarkView, getColorFilled());
    }

    @Override
    public void copyContent(FormElement content) throws CopyContentException {
        super.copyContent(content);
        if (!hasContent()) {
            createDefaultContent();
        }
        // The source content must be a CheckboxContent or the cast throws ClassCastException.
        CheckboxContent checkboxContent = (CheckboxContent) content.getContent();
        // The listener stays attached, so if the view exists and its state changes, the update
        // listener is notified.
        setChecked(checkboxContent.checked, true, false);
    }

    public void setChecked(boolean isChecked) {
        setChecked(isChecked, true, false);
    }

    /**
     * Marks the tool filled even when unchecking, creates content if missing (any template initial
     * value is then overwritten by isChecked), and stores the state. With doRemoveListener the
     * listener is detached around the view update, so the change neither re-enters setChecked nor
     * notifies onCheckMarkUpdateListener.
     */
    public void setChecked(boolean isChecked, boolean updateView, boolean doRemoveListener) {
        isFilled = true;
        if (!hasContent()) {
            createDefaultContent();
        }
        getProperties().getContent().checked = isChecked;
        if (updateView && mCheckmarkView != null) {
            if (doRemoveListener) {
                mCheckmarkView.setOnCheckedChangeListener(null);
            }
            mCheckmarkView.setChecked(isChecked);
            if (doRemoveListener) {
                mCheckmarkView.setOnCheckedChangeListener(checkedChangeListener);
            }
        }
    }

    /**
     * Also writes the colour into the shared default for this subtype, so later build calls for it
     * pick up the colour; the drawable is tinted only once the view exists.
     */
    public void setColor(String color, Context context) {
        CheckmarkToolSetting newSetting = getDefaultSetting(getSubtype());
        newSetting.color = color;

        if (!hasContent()) {
            getProperties().refresh();
        }
        getProperties().getContent().color = color;
        if (mCheckmarkView != null) {
            checkmarkDrawable.setTint2(getColorInt(color));
            mCheckmarkView.invalidate();
        }
    }

    /**
     * Missing content reads as unchecked without being created.
     */
    public boolean isChecked() {
        if (!hasContent()) {
            return false;
        }
        return getProperties().getContent().checked;
    }

    /**
     * Precedence: a template colour that is non-empty and not the literal "undefined", then the
     * content colour, then black. Missing content is created with the default colour, so this
     * getter can change state.
     */
    public String getColor() {
        if (getProperties().getTemplate() != null && !TextUtils.isEmpty(getProperties().getTemplate().color) && !"undefined".equals(getProperties().getTemplate().color)) {
            return getProperties().getTemplate().color;
        }
        if (!hasContent()) {
            getProperties().refresh();
            getProperties().getContent().color = COLOR_DEFAULT_VALUE;
        }
        if (getProperties().getContent().color != null) {
            return getProperties().getContent().color;
        }
        return COLOR_DEFAULT_VALUE;
    }

    @Override
    public int getColorFilled() {
        return getColorInt(getColor());
    }

    /**
     * Needs getView(Context) to have run; otherwise getView() is null and this throws
     * NullPointerException.
     */
    @Override
    public void requestFocus() {
        if(!hasContent()) {
            createDefaultContent();
        }
        getView().requestFocus();
    }

    /**
     * Copies the template geometry. A template whose width/height ratio is above 1.5 or below 0.5
     * is shrunk by one step about its centre, kept inside the template's far edges.
     */
    public void createDefaultContent() {
        if (!hasContent()) {
            getProperties().refresh();
        }
        CheckboxContent checkboxContent = getProperties().getContent();
        RadioContent radioContent = getProperties().getTemplate();
        if (radioContent != null) {
            checkboxContent.color = radioContent.color;
            checkboxContent.x = radioContent.x;
            checkboxContent.y = radioContent.y;
            checkboxContent.width = radioContent.width;
            checkboxContent.height = radioContent.height;

            // Example: a 60 x 20 template has ratio 3, so one shrink step runs with the far edges
            // x + width and y + height as parent bounds. Zero height gives an infinite ratio
            // (shrinks) or NaN when width is also 0 (no shrink).
            if (1.5 < checkboxContent.width / checkboxContent.height || checkboxContent.width / checkboxContent.height < 0.5){
                decreaseTool(checkboxContent.x + checkboxContent.width, checkboxContent.y + checkboxContent.height);
            }
        }

        // "1" checks and "0" unchecks; empty or non-digit text leaves the state alone, and digit
        // strings beyond int range make parseInt throw NumberFormatException.
        if (radioContent != null && !TextUtils.isEmpty(radioContent.initial) && TextUtils.isDigitsOnly(radioContent.initial)) {
            setChecked(Integer.parseInt(radioContent.initial) > 0);
        }

        if (mCheckmarkView != null) {
            mCheckmarkView.invalidate();
        }
    }

    @Override
    public void clearTool() {
        // Also marks the tool filled, because setChecked always sets isFilled.
        setChecked(false);
    }

    /**
     * Picks the shared default and settings key by subtype, saving anything other than O or V as
     * X; these keys match those DefaultsSettingsHelper reloads.
     */
    @Override
    public Snapshotable.Snapshot getDefaultsForSaving() {
        Snapshotable defaultContent;
        String sourceKey;
        String subType = getProperties().subType;
        if (TYPE_O.equals(subType)) {
            defaultContentO.width = getHeight();
            defaultContent = defaultContentO;
            sourceKey = CheckmarkToolSetting.SETTINGS_ID_O;
        } else if (TYPE_V.equals(subType)) {
            defaultContentV.width = getHeight();
            defaultContent = defaultContentV;
            sourceKey = CheckmarkToolSetting.SETTINGS_ID_V;
        } else {
            defaultContentX.width = getHeight();
            defaultContent = defaultContentX;
            sourceKey = CheckmarkToolSetting.SETTINGS_ID_X;
        }
        return defaultContent.saveContent(sourceKey);
    }

    /**
     * Every height change, each resize step included, is copied into the subtype's shared default,
     * so the next mark built for that subtype starts at this height.
     */
    @Override
    public void setHeight(float height) {
        super.setHeight(height);

        CheckmarkToolSetting defaultSetting = getDefaultSetting(getSubtype());
        defaultSetting.height = height;
    }

    /**
     * A null subtype makes the switch throw NullPointerException; dot and unknown subtypes share
     * the O default.
     */
    public static CheckmarkToolSetting getDefaultSetting(String subType) {
        switch (subType) {
            case TYPE_V:
                return defaultContentV;
            case TYPE_X:
                return defaultContentX;
            default:
                return defaultContentO;
        }
    }

    /**
     * Width follows height so each subtype keeps a fixed shape; dot and unknown subtypes use the X
     * formula.
     */
    public static float getWidth(float height, String subtype) {
        if (TYPE_V.equals(subtype)) {
            return getWidthTypeV(height);
        } else if (TYPE_O.equals(subtype)) {
            return getWidthTypeO(height);
        } else {
            return getWidthTypeX(height);
        }
    }

    /**
     * Linear on the step scale and capped at the maximum. Example: height 15 gives 87 - (75 / 3) *
     * 2.9 = 14.5; height 90 or more gives 87.
     */
    private static float getWidthTypeX(final float height) {
        if (height >= MAX_HEIGHT_X) {
            return MAX_WIDTH_X;
        }

        return MAX_WIDTH_X - (MAX_HEIGHT_X - height) / HEIGHT_DELTA_X * WIDTH_DELTA_X;
    }

    /**
     * Example: height 30 gives 78 - (60 / 3) * 2.6 = 26.
     */
    private static float getWidthTypeO(final float height) {
        if (height >= MAX_HEIGHT_O) {
            return MAX_WIDTH_O;
        }

        return MAX_WIDTH_O - (MAX_HEIGHT_O - height) / HEIGHT_DELTA_O * WIDTH_DELTA_O;
    }

    /**
     * V marks are square.
     */
    private static float getWidthTypeV(final float height) {
        return height;
    }

    public String getRadiogroup() {
        if (getProperties().getTemplate() != null) {
            return getProperties().getTemplate().getRadioGroupName();
        }
        return null;
    }

    /**
     * Public, static and non-final because DefaultsSettingsHelper replaces them by field name;
     * references taken before initDefaults keep pointing at the old objects.
     */
    public static CheckmarkToolSetting defaultContentX = new CheckmarkToolSetting();
    public static CheckmarkToolSetting defaultContentO = new CheckmarkToolSetting();
    public static CheckmarkToolSetting defaultContentV = new CheckmarkToolSetting();


    /**
     * Fired from the view's change listener, so it is reached only through a CheckBox state
     * change, whether from a tap or from setChecked updating the view with the listener attached.
     */
    public interface OnCheckMarkUpdateListener {
        void onCheckMarkUpdate(BaseTool checkmarkTool, boolean isChecked);
    }

    public void setOnCheckMarkUpdateListener(OnCheckMarkUpdateListener onCheckMarkUpdateListener) {
        this.onCheckMarkUpdateListener = onCheckMarkUpdateListener;
    }
}
