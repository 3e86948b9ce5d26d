/*
 * Two bottom-sheet-style pickers: one for a date and/or time, one for a date range. Each reads its
 * start values and format pattern from fragment arguments in onCreate. It parses them, or falls
 * back to current-time defaults if they fail to parse. customizeDialog then seeds the widgets from
 * the resulting millis. Picker changes update a shared Calendar or string fields, and OK hands the
 * result to onPositiveClick. Which pickers appear and how many OK taps are needed depends on
 * whether the pattern is time-only, date-only, or date and time.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentManager;

import resources.BottomSheetIds;

import com.archit.calendardaterangepicker.customviews.DateRangeCalendarView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dratavo.editor.widget.widget.newtool.TextTool;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.dialog3.BaseButtonDialog;

import app.resources2.LayoutRes;
import app.resources2.ViewIds;

public class DateTimePickerDialog extends BaseButtonDialog {
    /**
     * Argument key for the date string, also used as the fragment tag in showDatePicker.
     */
    private static String DATE_KEY = "DATE";

    public String dateValue;
    public String dateFormatPattern;
    public DateFormat dateFormatter;
    private long timeMillis;
    private boolean timeOnly;
    private boolean dateAndTime;
    private boolean showTimePicker;
    private DatePicker datePicker;
    private TimePicker timePicker;

    public DateTimePickerDialog() {
        super(10000);
    }

    /**
     * This method switch datepicker to timepicker and backward
     *
     * @param isVisible true to show timepicker, false to show datepicker
     */
    private void setPickerVisible(final boolean isVisible) {
        // Exactly one of the two pickers is visible at a time, and showTimePicker records which
        // one, for onOkClick.
        datePicker.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        timePicker.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        showTimePicker = isVisible;
    }

    /**
     * Skipped when the activity is finishing. showNow commits the fragment at once rather than on
     * a later frame.
     */
    @SuppressWarnings("WeakerAccess")
    public static void showDatePicker(FragmentManager fragmentManager, final Activity activity, final String date, final String pattern) {
        if (activity.isFinishing()) {
            return;
        }
        newInstance(formatDate(date, pattern), pattern)
                .showNow(fragmentManager, DATE_KEY);
    }

    /**
     * A non-null date is passed through unchanged. Only null is replaced with the current time
     * formatted by the pattern, so an empty string reaches onCreate as is.
     */
    private static String formatDate(String date, final String pattern) {
        if (date != null) {
            return date;
        }
        Date now = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(now);
    }

    /**
     * Stores the time picked in the time picker.
     *
     * @param dateAndTime date and time
     * @param timePicker  picker
     * @param hourOfDay   hour
     * @param minute      minute
     */
    private static void onTimeChanged(Calendar dateAndTime, TimePicker timePicker, int hourOfDay, int minute) {
        // Replaces only the hour and minute, keeping the calendar's year, month and day. Unlike
        // onDateChanged, this touches only the Calendar, not dateValue or the arguments.
        dateAndTime.set(dateAndTime.get(Calendar.YEAR), dateAndTime.get(Calendar.MONTH), dateAndTime.get(Calendar.DATE)
                , hourOfDay, minute);
    }

    /**
     * Stores the date picked in the date picker and keeps it in the arguments.
     *
     * @param c      date and time container
     * @param view   date picker.
     * @param year   picker year.
     * @param month  picker month
     * @param day    picker day
     */
    private void onDateChanged(Calendar c, DatePicker view, int year, int month, int day) {
        c.set(year, month, day);

        // The formatted date is written back into the arguments, so a recreated fragment re-reads
        // the last picked date in onCreate instead of the original one.
        dateValue = dateFormatter.format(c.getTime());

        getArguments().putString(DATE_KEY, dateValue);
    }

    /**
     * Dismisses first and then reports the negative result through the base class.
     */
    private void onCancelClick(View view) {
        dismissAllowingStateLoss();
        onNegativeClick();
    }

    private void onOkClick(Calendar c, View view) {
        // With a date-and-time pattern, the first OK on the date picker only flips to the time
        // picker, and a second OK delivers. For time-only or date-only patterns, the first OK
        // delivers.
        if (!timeOnly && !showTimePicker && dateAndTime) {
            setPickerVisible(true);
        } else {
            // Delivers the shared Calendar that both picker listeners have been mutating, holding
            // date and time together.
            onPositiveClick(c);
            dismissAllowingStateLoss();
        }
    }

    /**
     * Called on show: if the dialog is a BottomSheetDialog with its sheet container present, the
     * sheet opens fully expanded instead of peeking. Any other dialog type is left untouched.
     */
    private static void expandBottomSheet(final DialogInterface dialogInterface) {
        AppCompatDialog dialog = null;
        if (dialogInterface instanceof BottomSheetDialog) {
            dialog = (BottomSheetDialog) dialogInterface;
        }
        if (dialog == null) {
            return;
        }
        FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(BottomSheetIds.bottomSheet);
        if (bottomSheet == null) {
            return;
        }

        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Packs the date string and format pattern into arguments, which onCreate reads back.
     */
    public static DateTimePickerDialog newInstance(final String date, final String format) {
        final Bundle args = new Bundle();
        args.putString(DATE_KEY, date);
        args.putString("DATE_FORMAT", format);

        final DateTimePickerDialog f = new DateTimePickerDialog();
        f.setArguments(args);
        return f;
    }

    @Override
    public Dialog customizeDialog(Dialog dialog) {

        // Non-cancelable, so the dialog closes only through the cancel or OK buttons.
        dialog.setCancelable(false);
        dialog.setContentView(LayoutRes.dateTimePicker);

        // One Calendar, seeded from timeMillis as computed in onCreate, is captured by both picker
        // listeners and the OK handler, so their edits accumulate in it.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeMillis);

        datePicker = dialog.findViewById(ViewIds.dateView);
        timePicker = dialog.findViewById(ViewIds.timePicker);
        // Time-only patterns open straight on the time picker; all others start on the date
        // picker.
        setPickerVisible(timeOnly);

        timePicker.setIs24HourView(TextTool.is24HoursFormat(dateFormatPattern));
        // setHour and setMinute exist from API 23 (M). Older devices use the deprecated
        // setCurrentHour and setCurrentMinute.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            timePicker.setHour(c.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(c.get(Calendar.MINUTE));
        } else {
            timePicker.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(c.get(Calendar.MINUTE));
        }
        timePicker.setOnTimeChangedListener((v, h, m) -> onTimeChanged(c, v, h, m));
        // DatePicker months are zero-based, matching Calendar.MONTH, so the values pass through
        // without adjustment.
        datePicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)
                , (v, y, m, d) -> onDateChanged(c, v, y, m, d));

        dialog.findViewById(ViewIds.cancelButton).setOnClickListener(this::onCancelClick);
        dialog.findViewById(ViewIds.okButton)
                .setOnClickListener(v -> onOkClick(c, v));

        dialog.setOnShowListener(DateTimePickerDialog::expandBottomSheet);

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCancelable(false);
        // Reads the arguments that newInstance or a previous onDateChanged stored.
        dateValue = getArguments().getString(DATE_KEY);
        dateFormatPattern = getArguments().getString("DATE_FORMAT");

        Date result;
        try {
            dateFormatter = TextTool.getDateFormater(dateFormatPattern);
            // An empty value, or one rejected by TextTool.isCountDigit, is replaced with the
            // pattern's default date before parsing.
            if (TextUtils.isEmpty(dateValue) || !TextTool.isCountDigit(dateValue)) {
                dateValue = TextTool.getDefaultDate(dateFormatPattern);
            }
            result = dateFormatter.parse(dateValue);
        } catch (ParseException e) {
            e.printStackTrace();
            result = new Date();
            dateValue = dateFormatter.format(result);
        }

        // Stored as millis so customizeDialog can rebuild the Calendar, since it runs after
        // onCreate.
        timeMillis = result.getTime();
        // These two flags decide the initial picker and whether OK needs one tap or two.
        timeOnly = TextTool.isTimeOnly(dateFormatPattern);
        dateAndTime = TextTool.isDateAndTime(dateFormatPattern);
    }


    /**
     * This dialog shows a date-range picker
     */
    @SuppressWarnings("WeakerAccess")
    public static class DateRangeDialog extends BaseButtonDialog {

        /**
         * Fragment tag used by showDateRange.
         */
        public final static String TAG = DateRangeDialog.class.getName();
        private static String fromKey = "TAG_DATE_FROM";
        private static String toKey = "TAG_DATE_TO";
        private String fromDate;
        private String toDate;
        private SimpleDateFormat formatter;
        private long fromMillis;
        private long toMillis;
        private DateRangeCalendarView calendarView;
        private String dateFormatPattern;

        public DateRangeDialog() {
            super(800);
        }

        /**
         * Reports the range as a Pair of formatted strings (from, to), not as Calendars.
         */
        private void onOkClick(View view) {
            dismissAllowingStateLoss();
            onPositiveClick(new Pair(fromDate, toDate));
        }

        /**
         * Like the outer expandBottomSheet, opens a BottomSheetDialog fully expanded when shown.
         */
        private static void expandBottomSheet(final DialogInterface dialogInterface) {
            AppCompatDialog dialog = null;
            if (dialogInterface instanceof BottomSheetDialog) {
                dialog = (BottomSheetDialog) dialogInterface;
            }
            if (dialog == null) {
                return;
            }
            FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(BottomSheetIds.bottomSheet);

            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }

        /**
         * Skipped when the activity is finishing. Arguments carry both ends and the pattern, which
         * onCreate parses.
         */
        public static void showDateRange(final AppCompatActivity activity
                , final String dateFrom, final String dateTo, final String format) {
            if (activity.isFinishing()) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString(fromKey, dateFrom);
            bundle.putString(toKey, dateTo);
            bundle.putString("DATE_FORMAT", format);

            DateRangeDialog dialog = new DateRangeDialog();
            dialog.setArguments(bundle);
            dialog.show(activity.getSupportFragmentManager(), TAG);
        }

        @Override
        public Dialog customizeDialog(final Dialog dialog) {

            // Both ends are rebuilt from the millis computed in onCreate. The visible month starts
            // at the range's first date.
            Calendar fromCalendar = Calendar.getInstance();
            fromCalendar.setTimeInMillis(fromMillis);
            Calendar toCalendar = Calendar.getInstance();
            toCalendar.setTimeInMillis(toMillis);
            dialog.setContentView(LayoutRes.dateRange);
            calendarView = dialog.findViewById(ViewIds.dateView);
            calendarView.setCurrentMonth(fromCalendar);
            // Range mode: the user taps a start day and then an end day.
            calendarView.setSingleMode(false);
            calendarView.setSelectedDateRange(fromCalendar, toCalendar);
            calendarView.setCalendarListener(new DateRangeCalendarView.CalendarListener() {
                @Override
                public void onFirstDateSelected(Calendar date) {
                    // After only the first tap, both ends are set to that day, so OK at that point
                    // yields a single-day range.
                    fromDate = toDate = formatter.format(date.getTime());
                }

                @Override
                public void onDateRangeSelected(Calendar startDate, Calendar endDate) {
                    fromDate = formatter.format(startDate.getTime());
                    toDate = formatter.format(endDate.getTime());

                }
            });

            // Cancel dismisses and reports a negative result, like the outer dialog.
            dialog.findViewById(ViewIds.cancelButton).setOnClickListener((v) -> {
                        dismissAllowingStateLoss();
                        onNegativeClick();
                    }
            );
            dialog.findViewById(ViewIds.okButton)
                    .setOnClickListener(this::onOkClick);

            dialog.setOnShowListener(DateRangeDialog::expandBottomSheet);

            return dialog;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // Without arguments, the fields keep their defaults: null strings and formatter, and
            // zero millis.
            if (getArguments() == null) {
                return;
            }

            fromDate = getArguments().getString(fromKey);
            toDate = getArguments().getString(toKey, null);
            dateFormatPattern = getArguments().getString("DATE_FORMAT");
            // Locale.US keeps formatting and parsing independent of the device language, so the
            // strings match the pattern's expected text.
            formatter = new SimpleDateFormat(dateFormatPattern, Locale.US);

            Date from;
            Date to;
            try {
                from = formatter.parse(fromDate);
                to = formatter.parse(toDate);
            } catch (ParseException | NullPointerException e) {
                e.printStackTrace();
                Calendar cd = Calendar.getInstance();
                to = cd.getTime();
                toDate = formatter.format(to);
                // Fallback range ends today and starts 15 days earlier; both strings are
                // reformatted to match.
                cd.add(Calendar.DAY_OF_MONTH, -15);
                from = cd.getTime();
                fromDate = formatter.format(from);
            }

            fromMillis = from.getTime();
            toMillis = to.getTime();
        }
    }
}
