/*
 * Places a DateStampView popup beside a date-stamp tool's view on its page layout. attachPopup
 * positions the popup and puts it into the tool view's parent, updatePosition recomputes where it
 * sits from the tool's content rectangle, and removePopup takes it out again. The tool view is
 * captured once in the constructor; after removePopup(true) clears it, updatePosition and
 * attachPopup do nothing.
 */
package com.dratavo.editor.widget.widget.newtool;

import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.editor.overlay.PageToolLayout;
import app.text2.DateStamp;
import app.text2.DateStampView;

public class ToolPopupHelper {

    private DateStampView popup;
    private BaseTool tool;
    private View view;

    public ToolPopupHelper(DateStampView popup, BaseTool tool) {
        this.popup = popup;
        this.tool = tool;
        this.view = tool.getView();
    }

    /**
     * Detaches the popup only while a tool view is held; passing true also drops that view, so the
     * helper stops positioning and attaching.
     */
    public void removePopup(boolean refreshView) {
        if (view != null && popup.getParent() != null) {
            ((ViewGroup) popup.getParent()).removeView(popup);
        }

        if (refreshView) {
            this.view = null;
        }
    }

    /**
     * Requires the tool to be a DateStamp and the view's parent a PageToolLayout; the popup size
     * is fixed at 114 by 27, the same size attachPopup adds it with.
     */
    public void updatePosition() {
        if (popup == null || view == null || view.getParent() == null) {
            return;
        }

        Size popupSize = new Size(114, 27);
        Size pageSize = new Size(((PageToolLayout) view.getParent()).getCorrectWidth(),
                ((PageToolLayout) view.getParent()).getCorrectHeight());

        RectF contentRect = ((DateStamp) tool).getContentRect();

        PointF position = computePopupPosition(popupSize, pageSize, contentRect);
        popup.setPosition(position.x, position.y);
    }

    /**
     * Tries four candidate rectangles in order: right of the content, moved to the top of the
     * page, above the content aligned to its right edge, and below it. Each is copied from the one
     * before with only the listed edges changed, and the first lying wholly inside the page wins;
     * if none fits, the popup goes to (0, 0). With the content's right edge at 500 on a 600-wide
     * page, the right-side rectangle spans 502 to 616 and is rejected.
     */
    private PointF computePopupPosition(Size popupSize, Size pageSize, RectF contentRect) {
        PointF popupPosition = new PointF();
        RectF popupRect = new RectF();
        RectF pageRect = new RectF(0, 0, pageSize.getWidth(), pageSize.getHeight());
        List<RectF> queue = new ArrayList<>();

        // position on right side
        popupRect.left = contentRect.right + 2;
        popupRect.top = contentRect.top - popupSize.getHeight() / 2f;
        popupRect.right = popupRect.left + popupSize.getWidth();
        popupRect.bottom = popupRect.top + popupSize.getHeight();
        queue.add(popupRect);

        // position on top
        RectF tempRect = new RectF(popupRect);
        tempRect.top = 1;
        queue.add(tempRect);

        // position above, aligned to the right edge
        tempRect = new RectF(tempRect);
        tempRect.left = contentRect.right - popupSize.getWidth() - 2;
        tempRect.top = contentRect.top - popupSize.getHeight() - 2;
        tempRect.right = contentRect.right - 2;
        tempRect.bottom = contentRect.bottom - popupSize.getHeight() - 2;
        queue.add(tempRect);

        // position at bottom
        tempRect = new RectF(tempRect);
        tempRect.top = contentRect.bottom + 2;
        queue.add(tempRect);

        for (RectF rect : queue) {
            if (pageRect.contains(rect)) {
                popupPosition = new PointF(rect.left, rect.top);
                break;
            }
        }

        return popupPosition;
    }

    public void attachPopup() {
        if (view == null || popup == null) {
            return;
        }

        // Positions the popup before it is reparented, so it shows up in place.
        updatePosition();

        // Moves the popup only if it sits in a different parent (a tool view without a parent only
        // takes it off); otherwise it is added to the tool view's parent.
        if (popup.getParent() != null || view.getParent() == null) {
            if (popup.getParent() != view.getParent()) {
                ((ViewGroup) popup.getParent()).removeView(popup);
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).addView(popup, 114, 27);
                }
            }
        } else {
            ((ViewGroup) view.getParent()).addView(popup, 114, 27);
        }

        // Redraws the popup even when it was not moved.
        popup.invalidate();

    }

    /**
     * Month, day, four-digit year, using the default time zone.
     */
    public static String formatToday() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        return dateFormat.format(new Date());
    }
}
