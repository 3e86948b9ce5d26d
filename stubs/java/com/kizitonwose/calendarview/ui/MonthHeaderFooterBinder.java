// Stand-in for com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder (kizitonwose CalendarView 1.x, not served).
package com.kizitonwose.calendarview.ui;

import android.view.View;

import com.kizitonwose.calendarview.model.CalendarMonth;

/** Makes the container of a month header's view and fills it for each month shown. */
public interface MonthHeaderFooterBinder<T extends ViewContainer> {

    T create(View view);

    void bind(T container, CalendarMonth month);
}
