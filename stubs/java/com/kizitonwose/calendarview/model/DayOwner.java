// Stand-in for com.kizitonwose.calendarview.model.DayOwner (kizitonwose CalendarView 1.x, not served).
package com.kizitonwose.calendarview.model;

/** Which month a cell of a month's grid belongs to. */
public enum DayOwner {
    PREVIOUS_MONTH,
    THIS_MONTH,
    NEXT_MONTH
}
