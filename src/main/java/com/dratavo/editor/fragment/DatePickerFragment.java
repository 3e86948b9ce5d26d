/*
 * Bottom-sheet picker for a date, a time or both, working on strings in a caller-given pattern.
 * show fills in a missing date with the current time, and newInstance stores the string and
 * pattern as arguments. onCreate parses them into a millisecond time and asks TextTool whether the
 * pattern is time-only or date-and-time. customizeDialog seeds one Calendar from that time and
 * lets the DatePicker and TimePicker both edit it. Apply hands that Calendar to onPositiveClick,
 * except that for a date-and-time pattern the first Apply only switches from the date view to the
 * time view. The nested RangeDatePickerFragmentDialog does the same for a from/to pair and reports
 * formatted strings.
 */
package com.dratavo.editor.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.archit.calendardaterangepicker.customviews.DateRangeCalendarView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dratavo.common_uses.dialog.AbstractBottomSheetsStandardDialogFragment;
import com.dratavo.editor.widget.widget.newtool.TextTool;
import com.dratavo.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DatePickerFragment extends AbstractBottomSheetsStandardDialogFragment {


    /**
     * Used both as the argument key for the date string and as the fragment tag passed to showNow.
     */
    private static String TAG_DATE = "DATE";
    private static final String TAG_DATE_FORMAT = "DATE_FORMAT";
    /**
     * Holds the DatePicker inflated from R.id.materialCalendarView, not a calendar view type.
     */
    private DatePicker calendarView;
    /**
     * True when TextTool reports the pattern as time-only; only the time picker is shown from the
     * start.
     */
    private boolean isTimeOnly;
    /**
     * When set, Apply reveals the time picker after the date view before it reports a result.
     */
    private boolean isDateAndTime;
    /**
     * Tracks which of the two pickers is showing; only provideTimePickerVisibility changes it.
     */
    private boolean isTimePickerVisible;
    private TimePicker timePicker;
    /**
     * Epoch milliseconds of the parsed date, or of now on a parse failure; set in onCreate and
     * read when the Calendar is seeded.
     */
    private long time;

    public static void show(FragmentManager fm, Activity activity, String dateStr, String dateFormatStr) {
        if (activity.isFinishing()) return;
        // showNow runs the transaction at once, so the fragment is added by the time show returns.
        newInstance(getDate(dateStr, dateFormatStr), dateFormatStr).showNow(fm, TAG_DATE);
    }

    /**
     * A non-null string is returned as is, even if empty or unparsable, because onCreate deals
     * with those; only null becomes the current time in the given pattern.
     */
    private static String getDate(String dateStr, String dateFormatStr) {
        if (dateStr != null) {
            return dateStr;
        }
        final Date time = new Date();
        SimpleDateFormat format = new SimpleDateFormat(dateFormatStr);
        return format.format(time);
    }

    /**
     * Current date text in the pattern; the date listener rewrites it and also copies it into the
     * arguments.
     */
    public String dateStr;
    public String dateFormaterStr;
    public DateFormat dateFormater;

    public static DatePickerFragment newInstance(String dateStr, String dateFormaterStr) {
        final Bundle args = new Bundle();
        args.putString(TAG_DATE, dateStr);
        args.putString(TAG_DATE_FORMAT, dateFormaterStr);
        final DatePickerFragment fragment = new DatePickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Passed to the base constructor; the nested range dialog passes its own ID.
     */
    public static final int ID = 10000;

    public DatePickerFragment() {
        super(ID);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The dialog cannot be dismissed by back or an outside tap, so it leaves through the
        // Cancel or Apply handlers.
        setCancelable(false);

        dateStr = getArguments().getString(TAG_DATE);
        dateFormaterStr = getArguments().getString(TAG_DATE_FORMAT);

        Date date;
        try {
            dateFormater = TextTool.getDateFormater(dateFormaterStr);
            // An empty string, or one that fails TextTool.isCountDigit, is swapped for
            // TextTool.getDefaultDate in the same pattern before parsing.
            if (TextUtils.isEmpty(dateStr) || !TextTool.isCountDigit(dateStr)) {
                dateStr = TextTool.getDefaultDate(dateFormaterStr);
            }
            date = dateFormater.parse(dateStr);
        } catch (ParseException e) {
            // On a parse failure the current time is used and dateStr is reformatted from it, so
            // the text and time match again.
            e.printStackTrace();
            date = new Date();
            dateStr = dateFormater.format(date);
        }
        time = date.getTime();
        isTimeOnly = TextTool.isTimeOnly(dateFormaterStr);
        isDateAndTime = TextTool.isDateAndTime(dateFormaterStr);
    }

    @Override
    public Dialog customizeDialog(Dialog dialog) {
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_date_picker);
        // This one Calendar is shared by both picker listeners and the Apply handler, and it is
        // the object passed to onPositiveClick.
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendarView = dialog.findViewById(R.id.materialCalendarView);
        timePicker = dialog.findViewById(R.id.timePicker);
        // Only a time-only pattern starts on the time picker; every other pattern starts on the
        // date picker.
        provideTimePickerVisibility(isTimeOnly);

        // TextTool decides 12- or 24-hour display from the same pattern used for parsing.
        timePicker.setIs24HourView(TextTool.is24HoursFormat(dateFormaterStr));

        // setHour is available from API 23; older releases need the deprecated setCurrentHour.
        // Minutes are preset the same way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(calendar.get(Calendar.MINUTE));
        } else {
            timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        }

        // Hour and minute are replaced while year, month and day are kept, so a date picked first
        // survives a later time change.
        timePicker.setOnTimeChangedListener((view, hourOfDay, minute) -> {
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), hourOfDay, minute);
        });
        // Months are zero-based here as in Calendar, so the Calendar fields can be passed straight
        // through.
        calendarView.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        // This three-argument set keeps the hour and minute already on the
                        // Calendar.
                        calendar.set(year, month, dayOfMonth);
                        dateStr = dateFormater.format(calendar.getTime());
                        // Writing back into the arguments means a recreated fragment reparses the
                        // newly picked date in onCreate, not the one it was opened with.
                        getArguments().putString(TAG_DATE, dateStr);
                    }
                });
        dialog.findViewById(R.id.btnCancel).setOnClickListener(l -> {
            dismissAllowingStateLoss();
            onNegativeClick();
        });
        dialog.findViewById(R.id.btnApply).setOnClickListener(l -> {
            // For a date-and-time pattern the first tap on the date view shows the time view and
            // reports nothing, and the second tap reports. Date-only and time-only patterns report
            // on the first tap.
            if (!isTimeOnly && !isTimePickerVisible && isDateAndTime) {
                provideTimePickerVisibility(true);
            } else {
                onPositiveClick(calendar);
                dismissAllowingStateLoss();
            }
        });

        // The sheet is forced to its expanded state on show so both pickers appear at full height
        // rather than at the peek height. It gives up quietly if the dialog is not a
        // BottomSheetDialog or the sheet view is absent.
        dialog.setOnShowListener(dialog1 -> {
            final BottomSheetDialog d = dialog1 instanceof BottomSheetDialog ? (BottomSheetDialog) dialog1 : null;

            if (d == null) {
                return;
            }

            FrameLayout bottomSheet = d.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (bottomSheet == null) {
                return;
            }
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        return dialog;
    }

    /**
     * Exactly one of the two pickers is visible at a time. GONE rather than INVISIBLE lets the
     * visible one take the space.
     */
    private void provideTimePickerVisibility(boolean visible) {
        calendarView.setVisibility(visible ? View.GONE : View.VISIBLE);
        timePicker.setVisibility(visible ? View.VISIBLE : View.GONE);
        isTimePickerVisible = visible;
    }

    /**
     * Bottom-sheet range picker that takes from/to strings in a pattern and reports the chosen
     * range as a Pair of strings in that same pattern.
     */
    public static class RangeDatePickerFragmentDialog extends AbstractBottomSheetsStandardDialogFragment {
        public static final String TAG = RangeDatePickerFragmentDialog.class.getName();
        private static String TAG_DATE_FROM = "TAG_DATE_FROM";
        private static String TAG_DATE_TO = "TAG_DATE_TO";
        private static final String TAG_DATE_FORMAT = "DATE_FORMAT";

        /**
         * Uses show rather than showNow, so the fragment is added asynchronously.
         */
        public static void show(AppCompatActivity activity, String from, String to, String format) {
            if (activity.isFinishing()) return;
            Bundle args = new Bundle();
            args.putString(TAG_DATE_FROM, from);
            args.putString(TAG_DATE_TO, to);
            args.putString(TAG_DATE_FORMAT, format);
            RangeDatePickerFragmentDialog fragment = new RangeDatePickerFragmentDialog();
            fragment.setArguments(args);
            fragment.show(activity.getSupportFragmentManager(), TAG);
        }

        private DateRangeCalendarView calendarView;
        private String fromDateStr, toDateStr;
        private long fromDateTime, toDateTime;
        private SimpleDateFormat sdf;
        private String dateFormat;

        public static final int ID = 800;

        public RangeDatePickerFragmentDialog() {
            super(ID);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (getArguments() == null) return;
            fromDateStr = getArguments().getString(TAG_DATE_FROM);
            toDateStr = getArguments().getString(TAG_DATE_TO, null);
            dateFormat = getArguments().getString(TAG_DATE_FORMAT);
            // Locale.US keeps parsing and formatting independent of the device language, for
            // example for month names in the pattern.
            sdf = new SimpleDateFormat(dateFormat, Locale.US);
            Date from, to;
            try {
                from = sdf.parse(fromDateStr);
                to = sdf.parse(toDateStr);
            } catch (ParseException | NullPointerException e) {
                e.printStackTrace();
                Calendar calendar = Calendar.getInstance();
                to = calendar.getTime();
                toDateStr = sdf.format(to);
                calendar.add(Calendar.DATE, -15);
                from = calendar.getTime();
                fromDateStr = sdf.format(from);
            }
            fromDateTime = from.getTime();
            toDateTime = to.getTime();
        }

        @Override
        public Dialog customizeDialog(Dialog dialog) {
            // The range opens on the start month with the start and end days preselected.
            Calendar min = Calendar.getInstance();
            min.setTimeInMillis(fromDateTime);
            Calendar max = Calendar.getInstance();
            max.setTimeInMillis(toDateTime);

            dialog.setContentView(R.layout.dialog_date_picker_range);

            calendarView = dialog.findViewById(R.id.materialCalendarView);

            calendarView.setCurrentMonth(min);
            calendarView.setSingleMode(false);
            calendarView.setSelectedDateRange(min, max);
            calendarView.setCalendarListener(new DateRangeCalendarView.CalendarListener() {
                @Override
                public void onFirstDateSelected(Calendar startDate) {
                    // A single tap sets both ends to that day, so Apply after one tap reports a
                    // one-day range.
                    fromDateStr = toDateStr = sdf.format(startDate.getTime());
                }

                @Override
                public void onDateRangeSelected(Calendar startDate, Calendar endDate) {
                    fromDateStr = sdf.format(startDate.getTime());
                    toDateStr = sdf.format(endDate.getTime());
                }
            });
            dialog.findViewById(R.id.btnCancel).setOnClickListener(l -> {
                dismissAllowingStateLoss();
                onNegativeClick();
            });
            dialog.findViewById(R.id.btnApply).setOnClickListener(l -> {
                dismissAllowingStateLoss();
                // The strings reported are those kept by the calendar listener, or the parsed or
                // fallback ones if the user picked nothing.
                onPositiveClick(new Pair<>(fromDateStr, toDateStr));
            });
            dialog.setOnShowListener(dialog1 -> {
                final BottomSheetDialog d = dialog1 instanceof BottomSheetDialog ? (BottomSheetDialog) dialog1 : null;

                if (d == null) {
                    return;
                }

                FrameLayout bottomSheet = d.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            });
            return dialog;
        }
    }
}
