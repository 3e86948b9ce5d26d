// Stand-in for com.kizitonwose.calendarview.model.CalendarDay (kizitonwose CalendarView 1.x, not served).
package com.kizitonwose.calendarview.model;

import java.time.LocalDate;

/** One cell of a month's grid. */
public final class CalendarDay {

    private final LocalDate date;
    private final DayOwner owner;

    public CalendarDay(LocalDate date, DayOwner owner) {
        this.date = date;
        this.owner = owner;
    }

    public LocalDate getDate() {
        return date;
    }

    public DayOwner getOwner() {
        return owner;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CalendarDay)) {
            return false;
        }
        CalendarDay other = (CalendarDay) o;
        return date.equals(other.date) && owner == other.owner;
    }

    @Override
    public int hashCode() {
        return date.hashCode() * 31 + owner.hashCode();
    }

    @Override
    public String toString() {
        // Unlike a Kotlin data class, whose printed form names each property (date=, owner=), this
        // text gives only the values.
        return "CalendarDay(" + date + ", " + owner + ")";
    }
}
