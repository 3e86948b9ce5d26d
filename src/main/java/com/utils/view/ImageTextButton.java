/*
 * A button made of a frame that holds a label, where the label's left compound drawable serves as
 * the icon. The layout is inflated first and then configured from XML attributes. Click listeners
 * and callOnClick go to the inner frame, so clicks are handled there and not on this outer view.
 * The label text is kept in a field that SavedState writes out and restores, so text set at
 * runtime survives view recreation.
 */
package com.utils.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dratavo.R;

import id.StyleableIds;

public class ImageTextButton extends FrameLayout {

    private FrameLayout frame;
    private TextView label;

    private String text;

    public ImageTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.image_text_btn, this);
        frame = findViewById(R.id.btn_frame);
        label = findViewById(R.id.btn_text);

        applyAttributes(attrs);
    }

    /**
     * Reads attributes by index from StyleableIds.ImageTextButton: 0 is the frame background, 1
     * the icon, 2 the text, 3 the text color and 4 the text size. If reading throws, values not
     * yet read keep their zero defaults and are still applied below.
     */
    private void applyAttributes(AttributeSet attrs) {
        int textResourceId = 0;
        int drawableResourceId = 0;
        int frameResourceId = 0;
        int textColor = 0;
        float textSize = 0;

        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.ImageTextButton);

        try {
            // A string resource reference is resolved first. Otherwise the raw attribute string is
            // used, which is null when the attribute is absent.
            textResourceId = a.getResourceId(2, 0);
            text = textResourceId != 0
                    ? getContext().getResources().getString(textResourceId)
                    : a.getString(2);

            drawableResourceId = a.getResourceId(1, 0);
            frameResourceId = a.getResourceId(0, 0);

            // The size comes back in whole pixels, so 0 means unset and falls back to 14 below. A
            // set value is applied as raw pixels because it is already converted.
            textSize = a.getDimensionPixelOffset(4, 0);
            textColor = a.getColor(3, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setBtnText(text);
        setDrawable(drawableResourceId);

        if (textSize > 0) {
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        } else {
            // TextView.setTextSize(float) treats the 14 as scaled pixels.
            setBtnTextSize(14f);
        }

        if (frameResourceId != 0) {
            frame.setBackgroundResource(frameResourceId);
        }

        // Here textColor is a color value, whereas setBtnTextColor expects a color resource id.
        label.setTextColor(textColor);

        a.recycle();
    }

    /**
     * Both int arguments are color resource ids resolved through ContextCompat. The tint step
     * needs a left drawable that is already set.
     */
    public void updateButtonState(boolean isEnabled, int btnTextColor, int compDrawableTintResId) {
        setBtnEnabled(isEnabled);
        setBtnTextColor(btnTextColor);
        setDrawableTint(compDrawableTintResId);
    }

    @Override
    public boolean callOnClick() {
        // Goes to the frame because setOnClickListener installs the listener there.
        return frame.callOnClick();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // States that onSaveInstanceState here did not produce are passed straight to the
        // superclass.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());

        // Restores both the field and the label, keeping them in step the same way setBtnText
        // does.
        text = savedState.text;
        label.setText(text);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState ss = new SavedState(super.onSaveInstanceState());
        ss.text = text;
        return ss;
    }

    public void setBackground(int drawableResource) {
        frame.setBackgroundResource(drawableResource);
    }

    public void setBtnEnabled(boolean isEnabled) {
        frame.setEnabled(isEnabled);
    }

    private void setBtnTextSize(float size) {
        label.setTextSize(size);
    }

    public void setBtnText(int stringRes) {
        setBtnText(getContext().getString(stringRes));
    }

    public void setBtnText(String string) {
        text = string;
        label.setText(string);
    }

    public void setBtnTextColor(int textColor) {
        label.setTextColor(ContextCompat.getColor(getContext(), textColor));
    }

    public void setDrawable(int drawableId) {
        label.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
    }

    public void setDrawable(Drawable drawable) {
        label.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    /**
     * Tints the current left drawable in place and sets it again. drawables[0] must not be null,
     * so an icon has to be set first, through setDrawable or the XML attribute.
     */
    public void setDrawableTint(int drawableTintResId) {
        Drawable[] drawables = label.getCompoundDrawables();
        Drawable leftDrawable = drawables[0];

        leftDrawable.setTint(ContextCompat.getColor(getContext(), drawableTintResId));
        label.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        frame.setOnClickListener(onClickListener);
    }

    static class SavedState extends View.BaseSavedState {

        String text;

        public SavedState(Parcel in) {
            super(in);

            // Reads in the same order writeToParcel writes: superclass state first, then the text.
            text = in.readString();
        }

        public SavedState(Parcelable state) {
            super(state);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);

            out.writeString(text);
        }

        /**
         * Lets the framework rebuild a SavedState from the parcel written above.
         */
        public static final Parcelable.Creator<SavedState> CREATOR
                = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
