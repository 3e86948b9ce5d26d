// Stand-in for com.kizitonwose.calendarview.ui.DayBinder (kizitonwose CalendarView 1.x, not served).
package com.kizitonwose.calendarview.ui;

import android.view.View;

import com.kizitonwose.calendarview.model.CalendarDay;

/** Makes the container of a day cell's view and fills it for each day shown. */
public interface DayBinder<T extends ViewContainer> {

    T create(View view);

    void bind(T container, CalendarDay day);
}
