/*
 * Builds the state-dependent background of a checkmark CheckBox. createStateFactory picks one of
 * three factories from the tool's fillable and read-only flags, and the factory's create turns the
 * tool's subtype into an icon resource id and wraps it in a CheckmarkStateDrawable subclass.
 * applyTo then asks that subclass for one drawable for each of the four checked and selected
 * combinations, registers them in a single StateListDrawable, tints the icon layers and sets the
 * result as the box background. Subclasses keep references to layers they built, so setTint2 works
 * only after buildStateDrawable has run.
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

import app.resourceids2.IdResIds;
import app.resourceids2.ResourceIds;
import com.dratavo.common_uses.AppUtils;

public abstract class CheckmarkStateDrawable {

    /**
     * Icon resource id from getSubTypeIcon, or 0 when the subtype matched none of the known
     * values.
     */
    protected int resId;
    /**
     * Created once per instance; each buildStateDrawable call appends its four entries to this
     * same list.
     */
    protected StateListDrawable stateDrawable;

    public CheckmarkStateDrawable(int resId) {
        this.resId = resId;
        stateDrawable = new StateListDrawable();
    }

    /**
     * Maps subtype "x", "o", "v" or "dot" to its checkmark icon id and any other string to 0;
     * subType must be non-null because equals is called on it.
     */
    private static int getSubTypeIcon(CheckmarkTool tool) {
        return tool.getProperties().subType.equals("x") ? ResourceIds.checkmarkX
                : tool.getProperties().subType.equals("o") ? ResourceIds.checkmarkO
                : tool.getProperties().subType.equals("v") ? ResourceIds.checkmarkV
                : tool.getProperties().subType.equals("dot") ? ResourceIds.checkmarkDot : 0;
    }

    /**
     * The caller's isReadOnly flag is checked before the tool's own flag. For example, a fillable
     * tool that is itself read-only gets ReadOnlyStateFactory when the caller passes false, but
     * EmptyStateFactory when the caller passes true.
     */
    public static StateFactory createStateFactory(CheckmarkTool tool, boolean isReadOnly) {
        if (!tool.isFillable() || isReadOnly) {
            return new EmptyStateFactory();
        }
        if (tool.isReadOnly()) {
            return new ReadOnlyStateFactory();
        }
        return new FillableStateFactory();
    }

    /**
     * Builds the state list and tints it in one step, keeping the build-before-tint order that
     * setTint2 depends on.
     */
    public final void applyTo(CheckBox box, int defaultTint) {
        box.setBackground(buildStateDrawable(box, defaultTint));
    }

    /**
     * A negative attribute means the state must be absent, so the four entries cover unchecked,
     * checked, checked-and-selected and selected-only with no overlap. setTint2 runs last because
     * it tints drawables that the build methods have just stored in fields.
     */
    public Drawable buildStateDrawable(CheckBox box, int defaultTint) {
        stateDrawable.addState(new int[]{-android.R.attr.state_checked, -android.R.attr.state_selected},
                buildUnchecked(box.getContext()));
        stateDrawable.addState(new int[]{android.R.attr.state_checked, -android.R.attr.state_selected},
                buildChecked(box.getContext()));
        stateDrawable.addState(new int[]{android.R.attr.state_checked, android.R.attr.state_selected},
                buildCheckedSelected(box.getContext()));
        stateDrawable.addState(new int[]{-android.R.attr.state_checked, android.R.attr.state_selected},
                buildSelected(box.getContext()));


        // Tinting here instead of in each builder lets one color reach the icon layers of several
        // states at once.
        setTint2(defaultTint);
        return stateDrawable;
    }

    /**
     * Tints only the icon layers; the fields it reads are set by the build methods, so calling it
     * first would find them null.
     */
    public abstract void setTint2(int color);

    protected abstract Drawable buildUnchecked(Context ctx);

    protected abstract Drawable buildChecked(Context ctx);

    protected abstract Drawable buildCheckedSelected(Context ctx);

    protected abstract Drawable buildSelected(Context ctx);

    /**
     * Used when the tool is not fillable or the caller wants read-only display; builds a plain
     * image checkmark.
     */
    static public class EmptyStateFactory extends StateFactory {

        @Override
        public CheckmarkStateDrawable create(CheckmarkTool tool) {
            return new ImageCheckmarkDrawable(getSubTypeIcon(tool));
        }

    }

    /**
     * Transparent when unchecked, the bare icon when checked, a selection handle when selected,
     * and the icon under the handle when both.
     */
    static public class ImageCheckmarkDrawable extends CheckmarkStateDrawable {

        private LayerDrawable layers;
        private Drawable checkDrawable;

        public ImageCheckmarkDrawable(int resId) {
            super(resId);
        }

        /**
         * The icon sits at index 0 below the handle, which is the index setTint2 tints.
         */
        protected Drawable buildCheckedSelected(Context ctx) {
            final Drawable checked = ContextCompat.getDrawable(ctx, resId);
            final Drawable selected = buildSelected(ctx);
            layers = new LayerDrawable(new Drawable[]{checked, selected});
            return layers;
        }

        protected Drawable buildChecked(Context ctx) {
            checkDrawable = ContextCompat.getDrawable(ctx, resId);
            return checkDrawable;
        }

        protected Drawable buildSelected(Context ctx) {
            // newDrawable().mutate() gives each state its own copy, so tinting or bounds on one
            // state leave the shared handle drawable untouched.
            return SelectionFrameShape.createHandleDrawable().getConstantState().newDrawable().mutate();
        }

        /**
         * Tints the checked icon and the icon inside the checked-and-selected layers; the handle
         * layer keeps its own color.
         */
        @Override
        public void setTint2(int color) {
            checkDrawable.mutate().setTint(color);
            layers.getDrawable(0).mutate().setTint(color);
        }

        protected Drawable buildUnchecked(Context ctx) {
            return new ColorDrawable(Color.TRANSPARENT);
        }
    }

    /**
     * Used for fillable tools that are not read-only; passes the tool's required flag on to the
     * drawable.
     */
    static public class FillableStateFactory extends StateFactory {


        @Override
        public CheckmarkStateDrawable create(CheckmarkTool tool) {
            return new RequiredCheckmarkDrawable(tool.isRequired(), getSubTypeIcon(tool));
        }

    }

    /**
     * Every state except selected-only draws a fill in the secondary color plus the mark returned
     * by BaseTool.createRequiredMark for the required flag; selected adds a thin outline.
     */
    static public class RequiredCheckmarkDrawable extends CheckmarkStateDrawable {

        private LayerDrawable checkedLayers;
        private boolean required;
        private LayerDrawable selectedLayers;

        public RequiredCheckmarkDrawable(boolean required, int resId) {
            super(resId);
            this.required = required;
        }

        protected Drawable buildCheckedSelected(Context ctx) {
            final Drawable selectedDrawable = buildSelected(ctx);
            final Drawable checkedDrawable = ContextCompat.getDrawable(ctx, resId);
            // The outline is at index 0 and the icon at index 1, the index setTint2 tints.
            checkedLayers = new LayerDrawable(new Drawable[]{selectedDrawable, checkedDrawable});
            return checkedLayers;
        }

        @Override
        protected Drawable buildChecked(Context ctx) {
            final Drawable colorDrawable = new ColorDrawable(ContextCompat.getColor(ctx, IdResIds.secondaryId));
            final Drawable checkDrawable = ContextCompat.getDrawable(ctx, resId);
            // Stored in selectedLayers although it is the checked state; the icon is at index 1
            // above the secondary fill and below the required mark.
            selectedLayers = new LayerDrawable(new Drawable[]{colorDrawable, checkDrawable, BaseTool.createRequiredMark(required)});
            return selectedLayers;
        }

        protected Drawable buildSelected(Context ctx) {
            // Colors and stroke are set again on every draw, so the shape uses whatever paint
            // ShapeDrawable supplies. A 1dp primary-colored stroke traces the full canvas bounds.
            final Shape shape = new Shape() {
                @Override
                public void draw(Canvas canvas, Paint paint) {
                    paint.setColor(ContextCompat.getColor(ctx, IdResIds.primaryId));
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(AppUtils.dpToPixels(1, ctx));
                    canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), paint);
                }
            };
            return new ShapeDrawable(shape);
        }

        /**
         * Index 1 is the icon in both layer sets, so the fill, outline and required mark keep
         * their colors.
         */
        @Override
        public void setTint2(int color) {
            selectedLayers.getDrawable(1).mutate().setTint(color);
            checkedLayers.getDrawable(1).mutate().setTint(color);
        }

        protected Drawable buildUnchecked(Context ctx) {
            final Drawable colorDrawable = new ColorDrawable(ContextCompat.getColor(ctx, IdResIds.secondaryId));
            return new LayerDrawable(new Drawable[]{colorDrawable, BaseTool.createRequiredMark(required)});
        }
    }


    /**
     * Used for fillable tools that are themselves read-only; shows the icon on a tertiary fill
     * with no selection feedback.
     */
    static public class ReadOnlyStateFactory extends StateFactory {

        @Override
        public CheckmarkStateDrawable create(CheckmarkTool tool) {
            return new FillableCheckmarkDrawable(getSubTypeIcon(tool));
        }

    }

    /**
     * Selection states are transparent, so a selected box shows no frame or handle in this mode.
     */
    public static class FillableCheckmarkDrawable extends CheckmarkStateDrawable {

        private LayerDrawable layers;

        public FillableCheckmarkDrawable(int resId) {
            super(resId);
        }

        @Override
        protected Drawable buildUnchecked(Context ctx) {
            // An unchecked box shows only the tertiary fill.
            return new ColorDrawable(ctx.getResources().getColor(IdResIds.tertiaryId));
        }

        @Override
        protected Drawable buildChecked(Context ctx) {
            final Drawable colorDrawable = new ColorDrawable(ctx.getResources().getColor(IdResIds.tertiaryId));
            final Drawable checkDrawable = ContextCompat.getDrawable(ctx, resId);
            // The icon at index 1 is the only layer setTint2 recolors.
            layers = new LayerDrawable(new Drawable[]{colorDrawable, checkDrawable});
            return layers;
        }

        /**
         * Checked-and-selected shows nothing, not even the icon.
         */
        @Override
        protected Drawable buildCheckedSelected(Context ctx) {
            return new ColorDrawable(Color.TRANSPARENT);
        }

        @Override
        protected Drawable buildSelected(Context ctx) {
            return new ColorDrawable(Color.TRANSPARENT);
        }

        @Override
        public void setTint2(int color) {
            layers.getDrawable(1).mutate().setTint(color);
        }

    }

    /**
     * Package-private base that lets createStateFactory return any of the three factories through
     * one type.
     */
    static abstract class StateFactory {

        public abstract CheckmarkStateDrawable create(CheckmarkTool tool);

    }


}
