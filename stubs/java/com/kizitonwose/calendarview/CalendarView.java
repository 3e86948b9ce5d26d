// Stand-in for com.kizitonwose.calendarview.CalendarView (kizitonwose CalendarView 1.x, not served).
package com.kizitonwose.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.model.CalendarMonth;
import com.kizitonwose.calendarview.model.DayOwner;
import com.kizitonwose.calendarview.ui.DayBinder;
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder;
import com.kizitonwose.calendarview.ui.ViewContainer;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

/**
 * A vertically scrolling list of months between the setup bounds. Each month is its header view
 * followed by week rows of seven day cells, starting on the chosen first day of the week; cells
 * before the 1st and after the last day belong to the neighbouring months. The day cell and header
 * layouts come from the app:cv_dayViewResource and app:cv_monthHeaderResource attributes; without a
 * day layout no cells are made.
 */
public class CalendarView extends RecyclerView {

    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    private final int dayViewResource;
    private final int monthHeaderResource;
    private DayBinder<?> dayBinder;
    private MonthHeaderFooterBinder<?> monthHeaderBinder;
    private YearMonth startMonth;
    private YearMonth endMonth;
    private DayOfWeek firstDayOfWeek = DayOfWeek.SUNDAY;
    private final MonthAdapter adapter = new MonthAdapter();

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the day and month header layouts are read from the attributes; the library's other
        // attributes, such as cv_monthFooterResource, cv_orientation, cv_scrollMode,
        // cv_inDateStyle and cv_outDateStyle, are ignored here, so no month footer is ever shown.
        dayViewResource = attrs == null ? 0 : attrs.getAttributeResourceValue(APP_NS, "cv_dayViewResource", 0);
        monthHeaderResource = attrs == null ? 0 : attrs.getAttributeResourceValue(APP_NS, "cv_monthHeaderResource", 0);
        // The list is always vertical with free scrolling, whereas the library can also run
        // horizontally or page month by month.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        setAdapter(adapter);
    }

    public DayBinder<?> getDayBinder() {
        return dayBinder;
    }

    public void setDayBinder(DayBinder<?> dayBinder) {
        this.dayBinder = dayBinder;
        adapter.notifyDataSetChanged();
    }

    public MonthHeaderFooterBinder<?> getMonthHeaderBinder() {
        return monthHeaderBinder;
    }

    public void setMonthHeaderBinder(MonthHeaderFooterBinder<?> monthHeaderBinder) {
        this.monthHeaderBinder = monthHeaderBinder;
        adapter.notifyDataSetChanged();
    }

    /** Shows the months from startMonth to endMonth, both included, with weeks starting on firstDayOfWeek. */
    public void setup(YearMonth startMonth, YearMonth endMonth, DayOfWeek firstDayOfWeek) {
        if (endMonth.isBefore(startMonth)) {
            throw new IllegalArgumentException("endMonth " + endMonth + " is before startMonth " + startMonth);
        }
        this.startMonth = startMonth;
        this.endMonth = endMonth;
        this.firstDayOfWeek = firstDayOfWeek;
        adapter.notifyDataSetChanged();
    }

    /** Scrolls so that the month is at the top; a month outside the setup bounds is ignored. */
    public void scrollToMonth(YearMonth month) {
        int position = positionOf(month);
        if (position < 0) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        } else {
            scrollToPosition(position);
        }
    }

    /** Binds every shown day and header again. */
    public void notifyCalendarChanged() {
        adapter.notifyDataSetChanged();
    }

    private int positionOf(YearMonth month) {
        if (startMonth == null || month.isBefore(startMonth) || month.isAfter(endMonth)) {
            return -1;
        }
        return (int) ChronoUnit.MONTHS.between(startMonth, month);
    }

    /** The cells of the month in week rows. */
    private List<List<CalendarDay>> weeksOf(YearMonth month) {
        LocalDate first = month.atDay(1);
        int leading = (first.getDayOfWeek().getValue() - firstDayOfWeek.getValue() + 7) % 7;
        LocalDate day = first.minusDays(leading);
        List<List<CalendarDay>> weeks = new ArrayList<>();
        // The library's in-date and out-date styles have no counterpart here. Cells of the
        // neighbouring months always fill the first and last rows, and a month gets only as many
        // rows as it needs.
        while (!day.isAfter(month.atEndOfMonth())) {
            List<CalendarDay> week = new ArrayList<>(7);
            for (int i = 0; i < 7; i++) {
                DayOwner owner = day.isBefore(first) ? DayOwner.PREVIOUS_MONTH
                        : day.isAfter(month.atEndOfMonth()) ? DayOwner.NEXT_MONTH : DayOwner.THIS_MONTH;
                week.add(new CalendarDay(day, owner));
                day = day.plusDays(1);
            }
            weeks.add(week);
        }
        return weeks;
    }

    private final class MonthAdapter extends Adapter<MonthHolder> {

        @Override
        public int getItemCount() {
            return startMonth == null ? 0 : (int) ChronoUnit.MONTHS.between(startMonth, endMonth) + 1;
        }

        @Override
        public MonthHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout monthView = new LinearLayout(parent.getContext());
            monthView.setOrientation(LinearLayout.VERTICAL);
            monthView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            return new MonthHolder(monthView);
        }

        @Override
        public void onBindViewHolder(MonthHolder holder, int position) {
            holder.bind(startMonth.plusMonths(position));
        }
    }

    private final class MonthHolder extends ViewHolder {

        private final LinearLayout monthView;
        private ViewContainer headerContainer;
        private final List<LinearLayout> rows = new ArrayList<>();
        private final List<List<ViewContainer>> dayContainers = new ArrayList<>();

        MonthHolder(LinearLayout monthView) {
            super(monthView);
            this.monthView = monthView;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        void bind(YearMonth yearMonth) {
            LayoutInflater inflater = LayoutInflater.from(monthView.getContext());
            if (monthHeaderBinder != null && monthHeaderResource != 0) {
                if (headerContainer == null) {
                    View header = inflater.inflate(monthHeaderResource, monthView, false);
                    monthView.addView(header, 0);
                    headerContainer = monthHeaderBinder.create(header);
                }
                ((MonthHeaderFooterBinder) monthHeaderBinder).bind(headerContainer, new CalendarMonth(yearMonth));
            }
            List<List<CalendarDay>> weeks = weeksOf(yearMonth);
            if (dayBinder == null || dayViewResource == 0) {
                for (LinearLayout row : rows) {
                    row.setVisibility(GONE);
                }
                return;
            }
            while (rows.size() < weeks.size()) {
                LinearLayout row = new LinearLayout(monthView.getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                List<ViewContainer> containers = new ArrayList<>(7);
                for (int i = 0; i < 7; i++) {
                    View dayView = inflater.inflate(dayViewResource, row, false);
                    // Each cell takes an equal share of the row's width and keeps the height of
                    // its own layout. The library instead sizes day cells itself and makes them
                    // square by default.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                            dayView.getLayoutParams() == null ? LayoutParams.WRAP_CONTENT : dayView.getLayoutParams().height, 1f);
                    row.addView(dayView, params);
                    containers.add(dayBinder.create(dayView));
                }
                monthView.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                rows.add(row);
                dayContainers.add(containers);
            }
            for (int r = 0; r < rows.size(); r++) {
                if (r >= weeks.size()) {
                    rows.get(r).setVisibility(GONE);
                    continue;
                }
                rows.get(r).setVisibility(VISIBLE);
                for (int d = 0; d < 7; d++) {
                    ((DayBinder) dayBinder).bind(dayContainers.get(r).get(d), weeks.get(r).get(d));
                }
            }
        }
    }
}
