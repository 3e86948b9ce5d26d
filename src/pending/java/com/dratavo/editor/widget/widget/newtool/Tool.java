/*
 * Tool is an abstract base for editor tools whose position, size, visibility and fill state are
 * all read from the Properties object a subclass returns, which can carry a template part, a
 * content part or both. Getters take values from the template when one exists and otherwise from
 * the content. Setters write to the content and copy the same value onto the Android View when
 * there is one. Change detection compares the content's toString with a snapshot taken earlier by
 * saveInitialContentState. Static helpers turn loose colour strings into six-digit hex values and
 * build the red required-field marker.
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

import com.google.gson.annotations.Expose;
import com.dratavo.common_uses.CopyContentException;
import com.dratavo.common_uses.tools.Content;
import com.dratavo.common_uses.tools.DefaultsSetting;
import com.dratavo.protocol.Id;
import com.dratavo.common_uses.tools.Properties;
import com.dratavo.common_uses.tools.Validator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public abstract class Tool {

    public static final int PADDING_BORDER_RESIZE = 3;
    public static final float PADDING_BORDER_V2 = 0.5f;

    public static final int PADDING_BORDER = 3;
    public static Drawable FILLABLE_BACKGROUND;
    public final String TAG = getClass().getSimpleName();
    public boolean isFilled;
    public boolean radioGroupFilled; // For radio tool
    protected boolean isValidationSuccessful = true;
    @Expose
    public Id id;
    public boolean isConditionRight = true;
    /**
     * Created on the first addFormula call, so getFormulas returns null until a formula has been
     * added.
     */
    private List<Tool> formulas;
    /**
     * Filled only through setCompanions; hasCompanions treats a null list and an empty list the
     * same way.
     */
    private List<Tool> companions;
    /**
     * Snapshot of the content's toString; stays null until saveInitialContentState runs while
     * content exists.
     */
    private String initialContentState;

    private boolean isFocused;

    public abstract Properties getProperties();

    public abstract View getView(Context context);

    public abstract View getView();

    public abstract void updateColor(String color, Context context);

    public abstract int getColorFilled();

    public abstract DefaultsSetting.DefaultsContainer getDefaultsForSaving();

    public abstract boolean getCondition(String value);

    /**
     * The base class accepts every height and width.
     */
    public boolean isSizeCorrect(float height, float width) {
        return true;
    }

    /**
     * True, for tools where view should be constructed each time when user
     * start filling, not before.
     */
    public boolean isViewNeedToBeConfiguredOnStart() {
        return true;
    }

    /**
     * A tool without a template is never a master.
     */
    public boolean isMaster() {
        if (getProperties().getTemplate() == null) return false;
        return getProperties().getTemplate().master;
    }

    public int getMinSize() {
        return 0;
    }

    /**
     * deleteTool only hides the content, so the view is invalidated here to redraw without it.
     */
    public void clearTool() {
        deleteTool();
        if (getView() != null) {
            getView().invalidate();
        }
    }

    public void addFormula(Tool formula) {
        if (formulas == null) formulas = new ArrayList<>();
        formulas.add(formula);
    }

    public List<Tool> getFormulas() {
        return formulas;
    }

    public boolean hasCompanions() {
        return !(companions == null || companions.isEmpty());
    }

    public List<Tool> getCompanions() {
        return companions;
    }

    /**
     * When there is no content, the previous snapshot, possibly null, is kept.
     */
    public void saveInitialContentState() {
        if (getProperties() != null && getProperties().getContent() != null) {
            initialContentState = getProperties().getContent().toString();
        }
    }

    public boolean isContentChanged() {
        //If content not created, it cannot be changed
        if (getProperties() == null || getProperties().getContent() == null) {
            return false;
        }
        // If no snapshot was ever taken, equals(null) is false, so any existing content counts as
        // changed.
        return !getProperties().getContent().toString().equals(initialContentState);
    }

    /**
     * In this base class isFormula is always false, so here fillable just means a template is
     * present.
     */
    public boolean isFillable() {
        return getProperties().getTemplate() != null && !isFormula();
    }

    public boolean hasContent() {
        return getProperties().getContent() != null;
    }

    /**
     * Clamps content into a width by height parent; for example parent width 100, content width 30
     * and x 90 gives min(70, 90) = 70, and x -5 becomes 0. Content wider than the parent gives a
     * negative bound that max then raises to 0. The view is then set from getX and getY, which
     * come from the template whenever one exists.
     */
    public void normalize(int width, int height) {
        Content content = getProperties().getContent();
        if (content != null) {
            content.x = Math.min(width - content.width, content.x);
            content.y = Math.min(height - content.height, content.y);
            content.x = Math.max(0, content.x);
            content.y = Math.max(0, content.y);
        }
        if (getView() != null) {
            getView().setX(getX());
            getView().setY(getY());
        }
    }

    public void decreaseTool(float x, float y) {
        // do nothing
    }

    public void increaseTool(float x, float y) {
        // do nothing
    }

    /**
     * Needs a non-null view; because the comparisons are strict, a view whose window location is
     * exactly 0 on either axis counts as not visible.
     */
    public boolean isVisibleOnScreen() {
        View view = getView();
        Display display = ((WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location[0] > 0 && location[1] > 0 && location[0] < size.x && location[1] < size.y;
    }

    public boolean hasDependencies() {
        return getProperties().getTemplate() != null && getProperties().getTemplate().dependency != null;
    }

    /**
     * Position is set first and then clamped, so a move past an edge ends at the edge.
     */
    public void moveTool(float moveX, float moveY, int parentWidth, int parentHeight) {
        setX(moveX);
        setY(moveY);
        normalize(parentWidth, parentHeight);
    }

    public boolean isFormula() {
        return false;
    }

    public boolean isInFocus() {
        return isFocused;
    }

    /**
     * Tells if a tool is touch-resize supported
     *
     * @return true when it can be resized
     */
    public boolean isTouchResizeSupported() {
        return false;
    }

    /**
     * Only marks the content invisible; the content object itself is kept, while deleteToolContent
     * replaces it.
     */
    public void deleteTool() {
        if (getProperties().getContent() != null) {
            getProperties().getContent().visible = false;
        }
    }

    public void deleteToolContent() {
        getProperties().createNewContent();
    }

    /**
     * GONE also removes the view from layout, unlike INVISIBLE.
     */
    protected void updateVisibility(View view) {
        if (isVisible() || isFillable()) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public boolean hasValidatorId() {
        return getProperties().getTemplate() != null && getProperties().getTemplate().hasValidator();
    }

    public boolean validate(String text, Validator validator) {
        return true;
    }

    public boolean isOwner(String userId) {
        // An owner that is null or empty never matches, even when userId is null or empty too.
        if (hasContent() && !TextUtils.isEmpty(getProperties().getContent().owner)) {
            return getProperties().getContent().owner.equals(userId);
        } else {
            return false;
        }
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

    /**
     * Without a template this reads content.x, so content must exist in that case.
     */
    public float getX() {
        if (getProperties().getTemplate() == null) {
            return getProperties().getContent().x;
        } else {
            return getProperties().getTemplate().x;
        }
    }

    /**
     * Writes content only; when a template exists, getX keeps returning the template value rather
     * than this one.
     */
    public void setX(float x) {
        if (hasContent()) {
            getProperties().getContent().x = x;
        }
        if (getView() != null) {
            getView().setX(x);
        }
    }

    public float getY() {
        if (getProperties().getTemplate() == null) {
            return getProperties().getContent().y;
        } else {
            return getProperties().getTemplate().y;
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

    public float getWidth() {
        if (getProperties().getTemplate() == null) {
            return getProperties().getContent().width;
        } else {
            return getProperties().getTemplate().width;
        }
    }

    /**
     * The layout width is cast to int, so 12.7 becomes 12; requestLayout is needed for the new
     * size to be applied.
     */
    public void setWidth(float width) {
        if (getProperties().getContent() != null) {
            getProperties().getContent().width = width;
        }
        if (getView() != null && getView().getLayoutParams() != null) {
            getView().getLayoutParams().width = (int) width;
            getView().requestLayout();
        }
    }

    public float getHeight() {
        if (getProperties().getTemplate() == null) {
            return getProperties().getContent().height;
        } else {
            return getProperties().getTemplate().height;
        }
    }

    public void setHeight(float height) {
        if (getProperties().getContent() != null) {
            getProperties().getContent().height = height;
        }
        if (getView() != null && getView().getLayoutParams() != null) {
            getView().getLayoutParams().height = (int) height;
            getView().requestLayout();
        }
    }

    /**
     * Fillable tools count as visible whatever the content's visible flag says.
     */
    public boolean isVisible() {
        if (isFillable()) return true;
        if (!hasContent()) return false;
        return getProperties().getContent().visible;
    }

    /**
     * Needs a template; read-only tools are never required.
     */
    public boolean isRequired() {
        return getProperties().getTemplate().required && !isReadOnly();
    }

    public String getType() {
        return getProperties().type;
    }

    public String getSubtype() {
        return getProperties().subType;
    }

    public String getInitial() {
        // This checks content and the template, and returns null when either is missing.
        return hasContent() && getProperties().getTemplate() != null ? getProperties().getTemplate().initial : null;
    }

    public int getPageId() {
        return getProperties().pageId;
    }

    /**
     * Unlocked when there is no template or no allowEditing list; otherwise locked unless userId
     * is in the list, so an empty list locks every user.
     */
    public boolean isLocked(String userId) {
        return getProperties().getTemplate() != null && getProperties().getTemplate().allowEditing != null
                && !Arrays.asList(getProperties().getTemplate().allowEditing).contains(userId);
    }

    public String getLabel() {
        return getProperties().getTemplate().label;
    }

    /**
     * This overloads Object.equals rather than overriding it, so it runs only when the argument's
     * static type is Tool; identity is judged by the properties' element value.
     */
    public boolean equals(Tool tool) {
        if (tool == null) return false;
        if (this == tool) return true;

        return getProperties().element.equals(tool.getProperties().element);
    }

    /**
     * Tells if the keyboard is needed for this tool when it is focused
     *
     * @param formFillMode whether the tool is focused
     * @return true for focused fillable text tools that are not dates
     */
    private boolean requiredKeyboard(boolean formFillMode) {
        return formFillMode && this instanceof TextTool && isFillable() && !"date".equals(getSubtype());
    }

    /**
     * Any value whose six-digit result does not parse as hex becomes "000000"; for example "abc"
     * becomes "000abc" and passes, while "zzzzzz" fails and falls back.
     */
    public static String fixColor(String fixedColor) {
        String newColor = "000000";
        try {
            newColor = preFixColor(fixedColor);
            Integer.parseInt(newColor, 16);
        } catch (NumberFormatException nfe) {
            newColor = "000000";
        }
        return newColor;
    }

    /**
     * Empty strings and strings containing a dot give "000000"; shorter strings are left-padded
     * with zeros and longer ones are cut to their first six characters.
     */
    private static String preFixColor(String fixedColor) {
        if (TextUtils.isEmpty(fixedColor) || fixedColor.contains(".")) return "000000";
        if (fixedColor.length() == 6) return fixedColor;
        if (fixedColor.length() > 6) return fixedColor.substring(0, 6);
        int needZero = 6 - fixedColor.length();
        StringBuffer sb = new StringBuffer();
        while (needZero > 0) {
            sb.append("0");
            needZero--;
        }
        sb.append(fixedColor);
        return sb.toString();
    }

    /**
     * Expects a six-digit hex string, since Color.parseColor throws IllegalArgumentException on
     * bad input; only opaque black, white, red and blue match.
     */
    public static boolean onBaseColor(String color) {
        int colorInt = Color.parseColor("#" + color);
        return colorInt == Color.BLACK || colorInt == Color.WHITE
                || colorInt == Color.RED || colorInt == Color.BLUE;
    }

    public String getName() {
        return getProperties().getTemplate() == null ? "" : getProperties().getTemplate().name;
    }

    public void setTemplatePropertiesSubType(String subType) {
        getProperties().subType = subType;
        // The subtype is kept in two places, on the properties and on the template field read
        // directly, and both are updated.
        getProperties().template.subType = subType;
    }

    public boolean isDateTool() {
        return this instanceof TextDateTool;
    }

    public void clearFocus() {
        if (this.getView() != null) {
            this.getView().clearFocus();
        }
    }

    public void requestFocus() {
        if (this.getView() != null) {
            this.getView().requestFocus();
        }
    }

    public boolean isImageTool() {
        return this instanceof ImageTool;
    }

    public void setCompanions(List<Tool> companions) {
        this.companions = companions;
    }

    public <T> T copyProperties() {
        throw new UnsupportedOperationException();
    }

    public static int getColorInt(String fillColor) {
        fillColor = fixColor(fillColor);
        // fixColor guarantees six hex digits, so the parse fits in an int; ORing 0xFF000000 makes
        // it opaque, so "ff0000" gives 0xFFFFFF0000 truncated to 0xFFFF0000.
        return Integer.parseInt(fillColor, 16) | 0xFF000000;
    }

    public boolean isSignatureTool() {
        return this instanceof SignatureCurveTool
                || this instanceof SignatureImageTool
                || this instanceof SignatureTextTool;
    }

    public boolean hasTextPrompt() {
        return getProperties().getTemplate() != null && !TextUtils.isEmpty(getTextPrompt());
    }

    /**
     * The template is cast to TextToolTemplate, so this is meant for text tools. An explicit
     * prompt comes first. Next the panel text is chosen by whether the field is empty, then
     * %LABEL% is replaced by the label or the default label. A "<from validator>" placeholder
     * becomes the validator name only when a validator exists. Otherwise a fixed literal is
     * returned.
     */
    public String getTextPrompt() {
        TextToolTemplate template = (TextToolTemplate) getProperties().getTemplate();

        if (!TextUtils.isEmpty(template.prompt)) return template.prompt;

        if (template.getAdditionalPromptProperties() != null
                && template.getAdditionalPromptProperties().panelData != null) {
            String promptText;
            if (TextUtils.isEmpty(((TextTool) this).getText())) {
                promptText = template.getAdditionalPromptProperties().panelData.fieldEmpty.text;
            } else {
                promptText = template.getAdditionalPromptProperties().panelData.fieldFilled.text;
            }

            // This check returns before the validator check, so text containing %LABEL% never
            // reaches it.
            if (promptText.contains("%LABEL%")) {
                String label = !TextUtils.isEmpty(getLabel()) ? getLabel() :
                        template.getAdditionalPromptProperties().defaultLabel;
                return promptText.replace("%LABEL%", label);
            }

            if ("<from validator>".equals(promptText) && hasValidatorId()) {
                return getProperties().getTemplate().validator.name;
            }

            return promptText;
        }

        return "Please enter text";
    }

    public String getValidatorId() {
        return getProperties().getTemplate().validatorId;
    }

    public void setValidator(Validator validator) {
        getProperties().getTemplate().validator = validator;
    }


    //if tool has not hyperlink property - we have to return false
    public boolean hasHyperlink() {
        return getProperties().content != null
                && getProperties().content.hyperlink != null;
    }

    public String getHyperLink() {
        // Needs content; callers should check hasHyperlink first.
        return getProperties().content.hyperlink;
    }

    public boolean isReadOnly() {
        return getProperties().getTemplate() == null ? false : getProperties().getTemplate().readonly;
    }

    /**
     * Dates and dropdowns are excluded because they are filled without typing.
     */
    public boolean shouldOpenKeyboardWhenFocused() {
        return isFillable()
                && this instanceof AbstractTextTool
                && !(this instanceof TextDateTool)
                && !(this instanceof TextDropdownTool);
    }

    public String getId() {
        return getProperties().getContent().id;
    }

    /**
     * When draw is false a transparent drawable is returned, so callers always get a Drawable to
     * set.
     */
    public static Drawable createRequiredMark(boolean draw) {
        if (!draw) {
            return new ColorDrawable(Color.TRANSPARENT);
        }

        Shape requiredMark = new Shape() {
            @Override
            public void draw(Canvas canvas, Paint paint) {
                // The square's side is half the canvas height; it is rotated 45 degrees and
                // shifted back by half a side so it draws as a red diamond.
                float size = canvas.getHeight() / 2f;
                float delta = -(size / 2f);

                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.RED);
                canvas.rotate(45);
                canvas.translate(delta, delta);
                canvas.drawRect(0, 0, size, size, paint);
            }
        };

        return new ShapeDrawable(requiredMark);
    }

    /**
     * The radio branch also casts this to RadiogroupTool and reports filled when any item in the
     * group is checked. Checkmark and text tools use their checked state and non-empty text. Every
     * other tool counts as filled when it has visible content.
     */
    public boolean isFilled() {
        if (getType().equals("radio") &&
                this instanceof CheckmarkTool &&
                !TextUtils.isEmpty(((CheckmarkTool) this).getRadiogroup())) {
            for (Map.Entry<String, Tool> entry : ((RadiogroupTool) this).getRadioGroupItems().entrySet()) {
                if (((CheckmarkTool) entry.getValue()).isChecked()) return true;
            }
            return false;
        }
        if (getType().equals("checkmark")) {
            return ((CheckmarkTool) this).isChecked();
        }

        if (getType().equals("text")) {
            return !TextUtils.isEmpty(((TextTool) this).getText());
        }

        if (hasContent() && isVisible()) {
            return true;
        }

        return false;
    }

    /**
     * Checks that content can be copied from the given properties.
     *
     * @param properties Properties object, from which we need to copy content.
     */
    public void copyContent(Properties properties) throws CopyContentException {
        // Throws when the source has no content, this tool has no properties, or the two
        // Properties classes differ; if none of these holds, the base class does nothing.
        if (properties.getContent() == null || getProperties() == null
                || !getProperties().getClass().equals(properties.getClass())) {
            throw new CopyContentException(logFromCopy(properties));
        }
    }

    public String logFromCopy(Properties content) {
        // Only reports whether each side is null, as "true" or "false"; for example null host
        // properties show "true" under the first heading.
        return "host tool properties:\n" + (getProperties() == null)
                + "\n\nproperties, from which we copy:\n" + (content == null);
    }
}
