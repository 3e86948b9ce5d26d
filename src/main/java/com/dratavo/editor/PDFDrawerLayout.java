package com.dratavo.editor;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Drawer of the editor's page previews. While the preview list is open, touches that land on it
 * go to the list, so scrolling the thumbnails does not drag the drawer.
 */
public class PDFDrawerLayout extends DrawerLayout {

    private View view;
    private final Rect viewBounds = new Rect();

    public PDFDrawerLayout(@NonNull Context context) {
        super(context);
    }

    public PDFDrawerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PDFDrawerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The drawer content whose own touches are left to it.
     */
    public void setView(View view) {
        this.view = view;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (view != null && isDrawerOpen(view)) {
            view.getHitRect(viewBounds);
            if (viewBounds.contains((int) ev.getX(), (int) ev.getY())) {
                return false;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
