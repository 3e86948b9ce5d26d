/*
 * Focusable image view, also in touch mode, with the editor_edittext drawable as its background;
 * while it holds focus it consumes every touch event, otherwise it returns false so the touch
 * passes on.
 */
package com.dratavo.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.dratavo.R;

public class OverlayImage extends ImageView {
    public OverlayImage(Context context) {
        super(context);
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);

        setBackgroundResource(R.drawable.editor_edittext);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (hasFocus()) {
            return true;
        }

        return false;
    }
}
