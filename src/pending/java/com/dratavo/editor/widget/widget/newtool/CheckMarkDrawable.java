/*
 * Builds the state-dependent background of a checkbox for a checkmark tool. getFactory picks one
 * of three factories from the tool's fillable and read-only flags. Each factory turns the tool's
 * subType into a drawable resource and creates the matching subclass, and build installs the
 * result. getDrawableBackground asks the subclass for four drawables, one per combination of
 * checked and selected, then adds them to a StateListDrawable. It calls setColor only after that,
 * because one subclass tints drawables created in that step.
 */
package com.dratavo.editor.widget.widget.newtool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.Shape;
import android.widget.CheckBox;

import androidx.core.content.ContextCompat;

import com.dratavo.common_uses.Utils;
import com.dratavo.R;

public abstract class CheckMarkDrawable {

    /**
     * Created once per instance, and every getDrawableBackground call adds four more entries to
     * it.
     */
    protected StateListDrawable stateListDrawable;
    /**
     * Set by the factories from getCheckMarkResBySubType, so it is 0 when subType matched none of
     * the known values.
     */
    protected int checkMarkDrawableRes;

    public CheckMarkDrawable(int checkMarkDrawableRes) {
        this.checkMarkDrawableRes = checkMarkDrawableRes;
        stateListDrawable = new StateListDrawable();
    }

    protected abstract Drawable createCheckedFocusedDrawable(Context context);

    protected abstract Drawable createCheckedUnfocusedDrawable(Context context);

    protected abstract Drawable createUncheckedFocusedDrawable(Context context);

    protected abstract Drawable createUncheckedUnfocusedDrawable(Context context);

    public final void build(CheckBox checkBox, int color) {
        checkBox.setBackground(getDrawableBackground(checkBox, color));
    }

    public abstract void setColor(int color);

    /**
     * StateListDrawable uses the first entry whose state set matches. Each set here names both
     * checked and selected, so the four entries cover every combination without overlap; the
     * focused variants go with the selected state.
     */
    public Drawable getDrawableBackground(CheckBox checkBox, int color) {
        stateListDrawable.addState(new int[] {-android.R.attr.state_checked,
                -android.R.attr.state_selected},
                createUncheckedUnfocusedDrawable(checkBox.getContext()));
        stateListDrawable.addState(new int[] {android.R.attr.state_checked,
                        -android.R.attr.state_selected},
                createCheckedUnfocusedDrawable(checkBox.getContext()));
        stateListDrawable.addState(new int[] {android.R.attr.state_checked,
                        android.R.attr.state_selected},
                createCheckedFocusedDrawable(checkBox.getContext()));
        stateListDrawable.addState(new int[] {-android.R.attr.state_checked,
                android.R.attr.state_selected},
                createUncheckedFocusedDrawable(checkBox.getContext()));
        // Must run after the create calls, since the resizable subclass tints fields those calls
        // assign.
        setColor(color);

        return stateListDrawable;
    }

    /**
     * Example: a fillable tool in an editable view gets the read-only factory if the tool itself
     * is read-only, and the fillable one otherwise; a non-fillable tool, or any tool when
     * isReadOnly is true, gets the resizable factory.
     */
    public static CheckMarkDrawableFactory getFactory(CheckmarkTool checkmarkTool, boolean isReadOnly) {
        if (checkmarkTool.isFillable() && !isReadOnly) {
            if (checkmarkTool.isReadOnly()) {
                return new CheckMarkReadOnlyDrawableFactory();
            } else {
                return new CheckMarkFillableDrawableFactory();
            }
        } else {
            return new CheckMarkResizableDrawableFactory();
        }
    }

    abstract static class CheckMarkDrawableFactory {
        public abstract CheckMarkDrawable create(CheckmarkTool tool);
    }

    public static class CheckMarkReadOnlyDrawableFactory extends CheckMarkDrawableFactory {

        @Override
        public CheckMarkDrawable create(CheckmarkTool tool) {
            return new CheckMarkDrawableFillableReadOnly(getCheckMarkResBySubType(tool));
        }
    }

    public static class CheckMarkFillableDrawableFactory extends CheckMarkDrawableFactory {

        @Override
        public CheckMarkDrawable create(CheckmarkTool tool) {
            return new CheckMarkDrawableFillable(tool.isRequired(), getCheckMarkResBySubType(tool));
        }
    }

    public static class CheckMarkResizableDrawableFactory extends CheckMarkDrawableFactory {

        @Override
        public CheckMarkDrawable create(CheckmarkTool tool) {
            return new CheckMarkDrawableResizable(getCheckMarkResBySubType(tool));
        }
    }

    /**
     * Maps subType x, o, v and dot to the cross, circle, check and radio-dot drawables; any other
     * value returns 0.
     */
    private static int getCheckMarkResBySubType(CheckmarkTool checkmarkTool) {
        if (checkmarkTool.getProperties().subType.equals("x")) {
            return R.drawable.ic_svg_cross;
        } else if (checkmarkTool.getProperties().subType.equals("o")) {
            return R.drawable.ic_svg_circle;
        } else if (checkmarkTool.getProperties().subType.equals("v")) {
            return R.drawable.ic_svg_check;
        } else if (checkmarkTool.getProperties().subType.equals("dot")) {
            return R.drawable.ic_radio_checked;
        }
        return 0;
    }


    public static class CheckMarkDrawableFillable extends com.dratavo.editor.widget.widget.newtool.CheckMarkDrawable {

        /**
         * Passed to Tool.createRequiredMark when building both unfocused layers.
         */
        private boolean isRequired;

        public CheckMarkDrawableFillable(boolean isRequired, int checkMarkDrawableRes) {
            super(checkMarkDrawableRes);
            this.isRequired = isRequired;
        }

        @Override
        protected Drawable createCheckedFocusedDrawable(final Context context) {
            // The checked, focused look is the focus border with the mark layered over it.
            Drawable backgroundS = createUncheckedFocusedDrawable(context);
            Drawable checkMark = ContextCompat.getDrawable(context, checkMarkDrawableRes);

            return new LayerDrawable(new Drawable[]{backgroundS, checkMark});
        }

        @Override
        protected Drawable createCheckedUnfocusedDrawable(Context context) {
            ColorDrawable backgroundS = new ColorDrawable(ContextCompat.getColor(context,
                    R.color.fillable_form_background_unfocused));
            Drawable checkMark = ContextCompat.getDrawable(context, checkMarkDrawableRes);
            // Layers draw in array order: background first, then the mark, then the required-mark
            // layer on top.
            return new LayerDrawable(new Drawable[]{backgroundS, checkMark, Tool.createRequiredMark(isRequired)});
        }

        @Override
        protected Drawable createUncheckedFocusedDrawable(final Context context) {
            // Draws a 1 dp stroke around the full canvas bounds in the fillable border color each
            // time the shape is drawn.
            Shape shape = new Shape() {
                @Override
                public void draw(Canvas canvas, Paint paint) {
                    paint.setColor(ContextCompat.getColor(context, R.color.border_of_fillable_view));
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(Utils.dpToPx(1, context));
                    canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), paint);
                }
            };
            return new ShapeDrawable(shape);
        }

        @Override
        protected Drawable createUncheckedUnfocusedDrawable(Context context) {
            return new LayerDrawable(new Drawable[] {
                    new ColorDrawable(ContextCompat.getColor(context, R.color.fillable_form_background_unfocused)),
                    Tool.createRequiredMark(isRequired)
            });
        }

        @Override
        public void setColor(int color) {
            // Color isn't supported for fillable checkboxes
        }
    }

    /**
     * Resizable look: transparent when idle, a selection frame when selected, and the mark alone
     * when checked but not selected.
     */
    public static class CheckMarkDrawableResizable extends CheckMarkDrawable {

        private Drawable drawable;
        /**
         * Both fields are set by the create methods during getDrawableBackground, and setColor
         * depends on that having happened.
         */
        private LayerDrawable layerDrawable;

        public CheckMarkDrawableResizable(int checkMarkDrawableRes) {
            super(checkMarkDrawableRes);
        }

        @Override
        public void setColor(int color) {
            // Tints the standalone mark and layer 0 of the focused layer, which is also the mark,
            // so both checked states follow the color while the frame keeps its own.
            drawable.setTint(color);
            layerDrawable.getDrawable(0).setTint(color);
        }

        @Override
        protected Drawable createCheckedFocusedDrawable(Context context) {
            // Layer 0 is drawn first, so with the mark at index 0, the selection frame at index 1
            // is drawn over it.
            final int uncheckedDrawableId = 1;
            final int checkMarkDrawableId = 0;
            Drawable[] drawables = new Drawable[2];
            drawables[uncheckedDrawableId] = createUncheckedFocusedDrawable(context);
            // mutate gives this drawable its own state, so tinting it does not spread to other
            // drawables loaded from the same resource.
            drawables[checkMarkDrawableId] = ContextCompat.getDrawable(context, checkMarkDrawableRes).mutate();
            layerDrawable = new LayerDrawable(drawables);
            return layerDrawable;
        }

        @Override
        protected Drawable createCheckedUnfocusedDrawable(Context context) {
            drawable = ContextCompat.getDrawable(context, checkMarkDrawableRes).mutate();
            return drawable;
        }

        @Override
        protected Drawable createUncheckedFocusedDrawable(Context context) {
            // A new, mutated copy from the handle drawable's constant state, so this frame has its
            // own state.
            return SelectionFrameShape.createHandleDrawable().getConstantState().newDrawable().mutate();
        }

        @Override
        protected Drawable createUncheckedUnfocusedDrawable(Context context) {
            return new ColorDrawable(Color.TRANSPARENT);
        }
    }

    /**
     * Read-only fillable look: only the unchecked, unselected state shows a fill, in the read-only
     * tool color. The other three states are transparent, and the mark is never drawn.
     */
    public static class CheckMarkDrawableFillableReadOnly extends CheckMarkDrawable {

        public CheckMarkDrawableFillableReadOnly(int checkMarkDrawableRes) {
            super(checkMarkDrawableRes);
        }

        @Override
        protected Drawable createCheckedFocusedDrawable(Context context) {
            return new ColorDrawable(Color.TRANSPARENT);
        }

        @Override
        protected Drawable createCheckedUnfocusedDrawable(Context context) {
            return new ColorDrawable(Color.TRANSPARENT);
        }

        @Override
        protected Drawable createUncheckedFocusedDrawable(Context context) {
            return new ColorDrawable(Color.TRANSPARENT);
        }

        @Override
        protected Drawable createUncheckedUnfocusedDrawable(Context context) {
            return new ColorDrawable(context.getResources().getColor(R.color.read_only_tool_color));
        }

        @Override
        public void setColor(int color) {

        }
    }
}
