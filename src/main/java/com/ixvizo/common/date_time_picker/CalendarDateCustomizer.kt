/*
 * Maps a calendar day to one of seven display styles for a date picker. Each constant pairs
 * condition, which tests the day against the selected start and end dates or today, with
 * customize, which sets the day's text colour and may add a background or show one range strip on
 * the cell's DayViewContainer. The conditions overlap; for example, a future day between start and
 * end satisfies both RANGE and DISABLED. So the style applied depends on which constants a caller
 * tests and in what order. customize only ever makes views visible, and nothing here hides them
 * again.
 */
package com.ixvizo.common.date_time_picker

import android.view.View
import androidx.core.content.ContextCompat
import com.kizitonwose.calendarview.model.CalendarDay
import com.dratavo.R
import java.time.DayOfWeek
import java.time.LocalDate

enum class CalendarDateCustomizer {
    DEFAULT {
        // condition never matches, so DEFAULT styling is reached only by applying it without this
        // test.
        override fun condition(day: CalendarDay, startDay: LocalDate?, endDay: LocalDate?): Boolean {
            return false
        }

        override fun customize(
            container: DatePickerActivityNewDesign.DayViewContainer,
            day: CalendarDay
        ) {
            container.dayView.setTextColor(
                ContextCompat.getColor(
                    container.dayView.context,
                    R.color.calendar_day_normal_font
                )
            )
        }
    },
    TODAY {
        override fun condition(day: CalendarDay, startDay: LocalDate?, endDay: LocalDate?): Boolean {
            // Today loses this style once it is chosen as the start or end date.
            return day.date == LocalDate.now() && day.date != startDay && day.date != endDay
        }

        override fun customize(
            container: DatePickerActivityNewDesign.DayViewContainer,
            day: CalendarDay
        ) {
            container.dayView.setTextColor(
                ContextCompat.getColor(
                    container.dayView.context,
                    R.color.calendar_day_selected_bg
                )
            )
        }
    },
    SINGLE {
        override fun condition(day: CalendarDay, startDay: LocalDate?, endDay: LocalDate?): Boolean {
            // Matches the start date while no end date is set yet.
            return day.date == startDay && endDay == null
        }

        override fun customize(
            container: DatePickerActivityNewDesign.DayViewContainer,
            day: CalendarDay
        ) {
            container.dayView.setTextColor(
                ContextCompat.getColor(
                    container.dayView.context,
                    R.color.light_default_text_color_new_design
                )
            )
            container.dayView.background = ContextCompat.getDrawable(
                container.dayView.context,
                R.drawable.date_picker_single_selected_date_new_design
            )
        }
    },
    RANGE {
        override fun condition(day: CalendarDay, startDay: LocalDate?, endDay: LocalDate?): Boolean {
            // Both endpoints are excluded, and nothing matches while either one is null; e.g.
            // start on the 3rd and end on the 7th match only days 4 to 6.
            return startDay != null && endDay != null
                    && day.date > startDay
                    && day.date < endDay
        }

        override fun customize(
            container: DatePickerActivityNewDesign.DayViewContainer,
            day: CalendarDay
        ) {
            container.dayView.setTextColor(
                ContextCompat.getColor(
                    container.dayView.context,
                    R.color.calendar_day_normal_font
                )
            )
            // One strip per day, and month edges win over week edges: a Sunday that is the 1st
            // shows startRange, a Saturday that is the month's last day shows endRange, and a
            // Wednesday the 15th shows centerRange.
            if (day.date.dayOfMonth == 1) {
                container.startRange.visibility = View.VISIBLE
            } else if (day.date.dayOfMonth == day.date.lengthOfMonth()) {
                container.endRange.visibility = View.VISIBLE
            } else {
                if (day.date.dayOfWeek == DayOfWeek.SUNDAY) {
                    container.startRange.visibility = View.VISIBLE
                } else if (day.date.dayOfWeek == DayOfWeek.SATURDAY) {
                    container.endRange.visibility = View.VISIBLE
                } else {
                    container.centerRange.visibility = View.VISIBLE
                }
            }
        }
    },
    START_RANGE {
        override fun condition(day: CalendarDay, startDay: LocalDate?, endDay: LocalDate?): Boolean {
            // No null check on startDay is needed: day.date is non-null, so equality already
            // implies startDay is set.
            return day.date == startDay && endDay != null
        }

        override fun customize(
            container: DatePickerActivityNewDesign.DayViewContainer,
            day: CalendarDay
        ) {
            container.dayView.setTextColor(
                ContextCompat.getColor(
                    container.dayView.context,
                    R.color.light_default_text_color_new_design
                )
            )
            // The strip is skipped when this day's number equals the length of the month
            // containing today; e.g. with today in a 30-day month, a start on the 30th gets no
            // strip.
            if (day.date.dayOfMonth != LocalDate.now().lengthOfMonth()) {
                container.startRange.visibility = View.VISIBLE
            }
            container.dayView.background = ContextCompat.getDrawable(
                container.dayView.context,
                R.drawable.date_picker_single_selected_date_new_design
            )
        }
    },
    END_RANGE {
        override fun condition(day: CalendarDay, startDay: LocalDate?, endDay: LocalDate?): Boolean {
            return day.date == endDay && startDay != null
        }

        override fun customize(
            container: DatePickerActivityNewDesign.DayViewContainer,
            day: CalendarDay
        ) {
            container.dayView.setTextColor(
                ContextCompat.getColor(
                    container.dayView.context,
                    R.color.light_default_text_color_new_design
                )
            )
            // No end strip on the 1st, nor on a day number equal to the length of today's month.
            if (day.date.dayOfMonth != 1 && day.date.dayOfMonth != LocalDate.now().lengthOfMonth()) {
                container.endRange.visibility = View.VISIBLE
            }
            container.dayView.background = ContextCompat.getDrawable(
                container.dayView.context,
                R.drawable.date_picker_single_selected_date_new_design
            )
        }
    },
    DISABLED {
        override fun condition(day: CalendarDay, startDay: LocalDate?, endDay: LocalDate?): Boolean {
            // Any date after today matches, whatever the selection.
            return day.date > LocalDate.now()
        }

        override fun customize(
            container: DatePickerActivityNewDesign.DayViewContainer,
            day: CalendarDay
        ) {
            container.dayView.setTextColor(
                ContextCompat.getColor(
                    container.dayView.context,
                    R.color.calendar_day_disabled_font
                )
            )
        }
    }
    ;

    /**
     * Decides whether this style applies to day; either endpoint may be null.
     */
    abstract fun condition(day: CalendarDay, startDay: LocalDate?, endDay: LocalDate?): Boolean
    /**
     * Applies the style to the cell's views; it sets visibility only to VISIBLE.
     */
    abstract fun customize(container: DatePickerActivityNewDesign.DayViewContainer, day: CalendarDay)
}
