/*
 * Form field template read from JSON that also owns a lazily built Android view drawing the
 * field's frame. getView creates one TemplateView sized from width and height and tagged with this
 * template. setFocused updates the focus flag that onDraw reads, then flashes the view's
 * background before returning it to transparent. getFormat maps the validator id to a format
 * pattern through a static table, and fixColor left-pads short color strings with zeros.
 */
package com.dratavo.common_uses.tools;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.dratavo.R;
import com.dratavo.widget.serializer.IdDeserializer;

import java.util.HashMap;

public class Template {
    /**
     * Stored as a float from JSON; getOrder truncates toward zero, so 2.9 gives 2 and -1.5 gives
     * -1.
     */
    @Expose
    @SerializedName("order")
    private float order;
    @Expose
    public String label;
    @Expose
    public String initial;
    @Expose
    public String hint;
    @Expose
    public String subType;
    @Expose
    public float width;
    @Expose
    public float height;
    @Expose
    public String validatorId;
    @Expose
    public String name;
    @Expose
    public float x;
    @Expose
    public float y;
    @Expose
    public Long[] allowEditing;
    @Expose
    public boolean required;
    @Expose
    public boolean master;
    @Expose
    public boolean readonly;
    @Expose
    @JsonAdapter(IdDeserializer.class)
    public String id;
    @Expose
    @JsonAdapter(DependencySerializer.class)
    public AbsDependency dependency;
    @Expose
    public int tabIndex;

    /**
     * Not annotated with Expose, unlike the fields above.
     */
    public Validator validator;

    /**
     * Created once by getView and reused afterwards; null until then, which setFocused checks
     * before animating.
     */
    private TemplateView view;

    public int getOrder() {
        return (int)order;
    }

    /**
     * Static table, shared by all templates, that maps a validator id to a format pattern; it is
     * read only through getFormat.
     */
    private static HashMap<String, String> formats = new HashMap<>();

    static {
        formats.put("1109cfbbb06311a06a4c7f8d04f1f0d5c44103cb", "%s");
        formats.put("150662c7221a6a6ebcbb7c50ca46359d19757f81", "$%,.2f");
        formats.put("eb3b2bdbdabf6030fab3ca771de50183f9e8435d", "€%,.2f");
        formats.put("a6433e8a6e4f385935385148cb11b95590da2d34", "£%,.2f");
        formats.put("9aa1555097e24afe32a5e676cf5a897dde374900", "%,.2f");
        formats.put("6c6171d2ba3e6f559e4ea1f77a7ab85ddffb7632", "%s");
    }

    /**
     * Shared by setFocused and TemplateView.onDraw, which reads it to choose the border and the
     * fill.
     */
    private boolean isFocused;

    public void setFocused(boolean focused) {
        // Returning early when the state is unchanged keeps repeated calls from restarting the
        // animation.
        if (isFocused == focused)
            return;
        this.isFocused = focused;
        if (view != null) {
            view.invalidate();
            // Animates backgroundColor from the unfocused fill to the border color over 400 ms,
            // with ArgbEvaluator interpolating each channel.
            ObjectAnimator objectAnimator = ObjectAnimator.ofObject(view, "backgroundColor",
                    new ArgbEvaluator(),
                    view.getResources().getColor(R.color.fillable_form_background_unfocused),
                    view.getResources().getColor(R.color.border_of_fillable_view)).setDuration(400);

            objectAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Resets the background to transparent when the flash ends or is cancelled.
                    view.setBackgroundColor(Color.TRANSPARENT);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    view.setBackgroundColor(Color.TRANSPARENT);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            objectAnimator.start();
        }
    }

    public View getView(Context context) {
        // Builds the view only once, so later calls return the same instance even when given
        // another Context.
        if (view == null) {
            view = new TemplateView(context);
            // Width and height truncate to whole pixels, so 120.7 becomes 120.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int) width, (int) height);
            view.setLayoutParams(params);
            // The tag lets code holding only the view reach this template.
            view.setTag(this);
        }
        return view;
    }

    /**
     * Inner class that reads the enclosing template's isFocused and required fields on every draw.
     */
    private class TemplateView extends View {
        private Paint mPaint = new Paint();

        public TemplateView(Context context) {
            super(context);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(2);
            mPaint.setColor(context.getResources().getColor(R.color.border_of_fillable_view));
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            // Draws the border first and then the fill; when focused the fill is transparent, so
            // the border stays visible.
            if (isFocused) {
                canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), mPaint);
            }

            Paint paint = new Paint();
            paint.setColor(getResources().getColor(!isFocused ? R.color.fillable_form_background_unfocused : android.R.color.transparent));

            canvas.drawPaint(paint);

            // Required marker: a red asterisk in 12-pixel text, drawn 8 pixels in from the right
            // edge with its baseline 10 pixels down.
            if (required) {
                paint.setColor(Color.RED);
                paint.setTextSize(12);
                canvas.drawText("*", getWidth() - 8, 10.0f, paint);
            }
        }
    }

    /**
     * Left-pads to six characters, so "fff" becomes "000fff". Null or empty input gives "000000",
     * and strings of six or more characters are returned unchanged.
     */
    public static String fixColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return "000000";
        }
        if (color.length() >= 6) {
            return color;
        }
        int count = 6-color.length();
        StringBuffer sb = new StringBuffer();
        for (;count > 0; --count) {
            sb.append("0");
        }
        sb.append(color);
        return sb.toString();
    }

    public boolean hasValidator() {
        // True for any non-null id, even one missing from the formats table.
        return validatorId != null;
    }

    public String getFormat() {
        // A null or unknown validator id falls back to the plain %s entry.
        if (formats.get(validatorId) == null){
            return formats.get("1109cfbbb06311a06a4c7f8d04f1f0d5c44103cb");
        }
        return formats.get(validatorId);
    }
}
