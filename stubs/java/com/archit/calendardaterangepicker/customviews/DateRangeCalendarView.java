// Stand-in for com.archit.calendardaterangepicker.customviews.DateRangeCalendarView (CalendarDateRangePicker, not served).
package com.archit.calendardaterangepicker.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * One month at a time: a title row with arrows to the previous and next month, a row of weekday
 * names and a grid of days. In range mode the first tap picks the start, the next tap on or after
 * it picks the end, and a tap before the start (or after a complete range) starts again; in single
 * mode every tap picks one day.
 */
public class DateRangeCalendarView extends View {

    private static final int ROWS = 8;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mutedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;

    private final Calendar month = Calendar.getInstance();
    private Calendar start;
    private Calendar end;
    private boolean singleMode;
    private CalendarListener listener;

    public DateRangeCalendarView(Context context) {
        this(context, null);
    }

    public DateRangeCalendarView(Context context, AttributeSet attrs) {
        // The attribute set goes only to View here; the library reads its own styling attributes
        // from it, while this stub always uses the fixed text size and colours below.
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().scaledDensity;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
        textPaint.setColor(Color.BLACK);
        mutedPaint.set(textPaint);
        mutedPaint.setColor(Color.GRAY);
        selectedTextPaint.set(textPaint);
        selectedTextPaint.setColor(Color.WHITE);
        selectedPaint.setColor(0xFF3F51B5);
        rangePaint.setColor(0x333F51B5);
        toFirstOfMonth(month);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }
        });
    }

    /** Shows the month that holds the date. */
    public void setCurrentMonth(Calendar calendar) {
        month.setTimeInMillis(calendar.getTimeInMillis());
        toFirstOfMonth(month);
        invalidate();
    }

    public void setSingleMode(boolean singleMode) {
        this.singleMode = singleMode;
        if (singleMode) {
            end = null;
        }
        invalidate();
    }

    /** Marks the days from start to end, both included; the order of the two does not matter. */
    public void setSelectedDateRange(Calendar startDate, Calendar endDate) {
        Calendar a = dayOf(startDate);
        Calendar b = dayOf(endDate);
        if (b.before(a)) {
            Calendar swap = a;
            a = b;
            b = swap;
        }
        start = a;
        end = singleMode ? null : b;
        invalidate();
    }

    public void setCalendarListener(CalendarListener listener) {
        this.listener = listener;
    }

    /** Told of each pick. */
    public interface CalendarListener {

        void onFirstDateSelected(Calendar startDate);

        void onDateRangeSelected(Calendar startDate, Calendar endDate);
    }

    private static void toFirstOfMonth(Calendar calendar) {
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    private static Calendar dayOf(Calendar calendar) {
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    /** Grid column of the 1st of the shown month, counted from the locale's first weekday. */
    private int leadingCells() {
        return (month.get(Calendar.DAY_OF_WEEK) - month.getFirstDayOfWeek() + 7) % 7;
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 7f;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) ROWS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        float cell = (width - getPaddingLeft() - getPaddingRight()) / 7f;
        int wanted = (int) (cell * ROWS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cw = cellWidth();
        float ch = cellHeight();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float textOffset = (textPaint.descent() + textPaint.ascent()) / 2f;

        String title = new SimpleDateFormat("LLLL yyyy", Locale.getDefault()).format(month.getTime());
        canvas.drawText("\u2039", left + cw / 2f, top + ch / 2f - textOffset, textPaint);
        canvas.drawText(title, left + cw * 3.5f, top + ch / 2f - textOffset, textPaint);
        canvas.drawText("\u203A", left + cw * 6.5f, top + ch / 2f - textOffset, textPaint);

        String[] names = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
        for (int c = 0; c < 7; c++) {
            int weekday = (month.getFirstDayOfWeek() - 1 + c) % 7 + 1;
            canvas.drawText(names[weekday], left + cw * (c + 0.5f), top + ch * 1.5f - textOffset, mutedPaint);
        }

        int lead = leadingCells();
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        Calendar day = (Calendar) month.clone();
        for (int d = 1; d <= days; d++) {
            day.set(Calendar.DAY_OF_MONTH, d);
            int cell = lead + d - 1;
            float cx = left + cw * (cell % 7 + 0.5f);
            float cy = top + ch * (cell / 7 + 2.5f);
            boolean isStart = start != null && day.getTimeInMillis() == start.getTimeInMillis();
            boolean isEnd = end != null && day.getTimeInMillis() == end.getTimeInMillis();
            boolean inside = start != null && end != null && day.after(start) && day.before(end);
            if (inside) {
                canvas.drawRect(cx - cw / 2f, cy - ch / 2f, cx + cw / 2f, cy + ch / 2f, rangePaint);
            }
            if (isStart || isEnd) {
                canvas.drawCircle(cx, cy, Math.min(cw, ch) / 2f * 0.85f, selectedPaint);
            }
            canvas.drawText(String.valueOf(d), cx, cy - textOffset, isStart || isEnd ? selectedTextPaint : textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private void onTap(float x, float y) {
        float cw = cellWidth();
        float ch = cellHeight();
        int column = (int) ((x - getPaddingLeft()) / cw);
        int row = (int) ((y - getPaddingTop()) / ch);
        if (column < 0 || column > 6 || row < 0 || row >= ROWS) {
            return;
        }
        if (row == 0) {
            if (column == 0) {
                month.add(Calendar.MONTH, -1);
                invalidate();
            } else if (column == 6) {
                month.add(Calendar.MONTH, 1);
                invalidate();
            }
            return;
        }
        if (row == 1) {
            return;
        }
        int dayOfMonth = (row - 2) * 7 + column - leadingCells() + 1;
        if (dayOfMonth < 1 || dayOfMonth > month.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return;
        }
        Calendar picked = (Calendar) month.clone();
        picked.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        pick(picked);
    }

    private void pick(Calendar picked) {
        if (singleMode || start == null || end != null || picked.before(start)) {
            start = picked;
            end = null;
            invalidate();
            if (listener != null) {
                listener.onFirstDateSelected((Calendar) start.clone());
            }
            return;
        }
        end = picked;
        invalidate();
        if (listener != null) {
            listener.onDateRangeSelected((Calendar) start.clone(), (Calendar) end.clone());
        }
    }
}
