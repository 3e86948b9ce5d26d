/*
 * Computes where a date stamp goes relative to a signature's content rect and keeps the stamp in
 * the signature view's parent. updateDateStamp runs setDateStampPosition, which passes the stamp
 * size, page size and content rect to calculateDateStampPosition, and then moves the stamp into
 * the signature view's current parent when needed. removeDateStamp detaches the stamp; with fully
 * set, it also clears signView so later updates do nothing.
 */
package com.dratavo.editor.widget.widget.newtool;

import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;

import app.editor.overlay.PageToolLayout;
import com.dratavo.editor.widget.widget.tool.DateStamp;
import com.dratavo.editor.widget.widget.tool.DateStampInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Places a date stamp beside a signature tool. signTool must implement DateStampInterface and its
 * view's parent must be a PageToolLayout, or the casts throw.
 */
public class DateStampHelper {

    private BaseTool signTool;
    private View signView;
    private DateStamp stampView;

    public DateStampHelper(DateStamp stampView, BaseTool signTool) {
        this.stampView = stampView;
        this.signTool = signTool;
        this.signView = signTool.getView();
    }

    /**
     * Sets 'date' stamp position.
     */
    public void setDateStampPosition() {
        if (stampView != null && signView != null && signView.getParent() != null) {
            // The 114 by 27 stamp size matches the layout size given when updateDateStamp adds the
            // stamp to a parent.
            PointF dateStampPosition = calculateDateStampPosition(
                    new Size(114, 27),
                    new Size(((PageToolLayout) signView.getParent()).getCorrectWidth(),
                            ((PageToolLayout) signView.getParent()).getCorrectHeight()),
                    ((DateStampInterface) signTool).getContentRect());
            stampView.setCoordinates(dateStampPosition.x, dateStampPosition.y);
        }
    }

    public static PointF calculateDateStampPosition(
            Size stampSize, Size pageSize, RectF contentRect) {
        // Stays (0, 0) when no candidate fits the page.
        PointF position = new PointF();
        RectF dateStampRect = new RectF();
        RectF pageRect = new RectF(0, 0, pageSize.getWidth(), pageSize.getHeight());
        List<RectF> areas = new ArrayList<>();
        // 1. try near right side
        dateStampRect.left = contentRect.right + 2;
        dateStampRect.top = contentRect.top - stampSize.getHeight() / 2.0f;
        dateStampRect.right = dateStampRect.left + stampSize.getWidth();
        dateStampRect.bottom = dateStampRect.top + stampSize.getHeight();
        areas.add(dateStampRect);
        // 2. try near right upper corner
        RectF areaRect = new RectF(dateStampRect);
        areaRect.top = 1;
        areas.add(areaRect);
        // 3. try interior right corner
        areaRect = new RectF(areaRect);
        // With the example content this candidate is (184, 171, 298, 231).
        areaRect.left = contentRect.right - stampSize.getWidth() - 2;
        areaRect.top = contentRect.top - stampSize.getHeight() - 2;
        areaRect.right = contentRect.right - 2;
        areaRect.bottom = contentRect.bottom - stampSize.getHeight() - 2;
        areas.add(areaRect);
        // 4. try near right bottom corner
        areaRect = new RectF(areaRect);
        // Keeps candidate 3's sides and bottom; only top moves to 2 px below the content.
        areaRect.top = contentRect.bottom + 2;
        areas.add(areaRect);
        // Take first rect that fits page bounds
        for (RectF rect : areas) {
            if (pageRect.contains(rect)) {
                position = new PointF(rect.left, rect.top);
                break;
            }
        }
        return position;
    }

    /**
     * Positions the 'date' stamp and attaches it to the signature view's parent.
     */
    public void updateDateStamp() {
        if (signView == null || stampView == null) {
            return;
        }
        DateStampInterface dateTool = (DateStampInterface) signTool;
        setDateStampPosition();
        // Attaches the stamp the first time, or moves it when the signature view now has another
        // parent, re-adding it only if that parent exists.
        if (stampView.getParent() == null && signView.getParent() != null) {
            ((ViewGroup) signView.getParent()).addView(stampView, 114, 27);
        } else if (stampView.getParent() != signView.getParent()) {
            ((ViewGroup) stampView.getParent()).removeView(stampView);
            if (signView.getParent() != null) {
                ((ViewGroup) signView.getParent()).addView(stampView, 114, 27);
            }
        }
        stampView.invalidate();
    }

    public void removeDateStamp(boolean fully) {
        if (signView != null) {
            ((ViewGroup) signView.getParent()).removeView(stampView);
        }
        if (fully) {
            signView = null;
        }
    }

    public static String getDateStampAsString() {
        // Current date in the default time zone, with month and day as two digits, then a
        // four-digit year.
        return new SimpleDateFormat("MM/dd/yyyy").format(new Date());
    }
}
