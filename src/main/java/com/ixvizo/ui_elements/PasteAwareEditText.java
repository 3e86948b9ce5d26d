/*
 * Lets a listener react to the paste action of the text context menu in place of the default
 * paste. The paste item is consumed here and never passed to the superclass, so clipboard text is
 * not inserted unless the listener does it; every other item takes the normal path.
 */
package com.ixvizo.ui_elements;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

final class PasteAwareEditText extends AppCompatEditText {
    private PasteAwareEditText.PasteListener pasteListener;

    public final void setPasteListener(PasteListener pasteListener) {
        this.pasteListener = pasteListener;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste) {
            PasteAwareEditText.PasteListener listener = this.pasteListener;
            if (listener != null) {
                listener.onPaste();
            }

            // True is returned even when no listener is set, so paste then does nothing.
            return true;
        } else {
            return super.onTextContextMenuItem(id);
        }
    }

    public PasteAwareEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public PasteAwareEditText(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? -1 : defStyleAttr);
    }

    public interface PasteListener {
        void onPaste();
    }
}
