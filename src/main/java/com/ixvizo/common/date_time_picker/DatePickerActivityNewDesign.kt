/*
 * Lets the user pick a date range on a calendar and returns it as formatted strings. The caller
 * passes a from date, a to date and a format pattern. onCreate parses the two dates into startDate
 * and endDate, then sets up a calendar from January 2008 to the current month. DayViewContainer
 * clicks edit startDate and endDate and call notifyCalendarChanged, and the day binder then
 * redraws each cell from that shared state, styled by CalendarDateCustomizer. Select returns
 * RESULT_OK with the range under the same keys the input used, while cancel, toolbar navigation
 * and back all return RESULT_CANCELED.
 */
package com.ixvizo.common.date_time_picker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import com.dratavo.R
import com.dratavo.common_uses.AppUtils
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DatePickerActivityNewDesign: AppCompatActivity() {

    /**
     * One container per day cell. It is inner so that clicks can read and write the activity's
     * startDate, endDate and picker.
     */
    inner class DayViewContainer(view: View) : ViewContainer(view) {
        val dayView: TextView = view.findViewById(R.id.day)
        /**
         * Set by the day binder's bind before the cell is shown, so onDayClick always sees the
         * cell's current day.
         */
        lateinit var day: CalendarDay
        val centerRange: View = view.findViewById(R.id.center_range)
        val endRange: View = view.findViewById(R.id.end_range)
        val startRange: View = view.findViewById(R.id.start_range)

        init {
            view.setOnClickListener(::onDayClick)
        }

        private fun onDayClick(view: View) {
            val date = day.date
            // only past days and today can be picked
            if (!date.isBefore(today) && date != today) return
            val startDate = startDate
            if (startDate != null) {
                // Example with start on the 3rd and no end: tapping the 5th sets the end, tapping
                // the 3rd does nothing, and tapping the 1st moves the start with the end still
                // null. Once an end exists, any tap starts a new range.
                if (date >= startDate && endDate == null) {
                    if (date != startDate) {
                        endDate = date
                    }
                } else {
                    this@DatePickerActivityNewDesign.startDate = date
                    endDate = null
                }
            } else this@DatePickerActivityNewDesign.startDate = date
            // Rebinds all cells so the new range is redrawn.
            picker.notifyCalendarChanged()
        }
    }

    class MonthViewHolder(view: View) : ViewContainer(view) {
        val monthTitle = view.findViewById<TextView>(R.id.month)
        val daysOfWeek = view.findViewById<ViewGroup>(R.id.legend_layout)
    }

    class MonthHeaderBinder(
        private val daysOfWeek: Array<DayOfWeek>
    ) : MonthHeaderFooterBinder<MonthViewHolder> {

        override fun create(view: View) = MonthViewHolder(view)

        /**
         * For example, month MARCH becomes "March" followed by a space and the year.
         */
        override fun bind(container: MonthViewHolder, month: CalendarMonth) {
            val title = month.yearMonth.month.name.lowercase(Locale.US).replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.US) else it.toString()
            } + " " + month.year
            container.monthTitle.text = title
            // Legend children are matched to daysOfWeek by index, so the legend must have no more
            // than seven children. SUNDAY gives "Sun", which is cut to "Su".
            container.daysOfWeek.children.forEachIndexed { index, view ->
                val dayOfWeek = daysOfWeek[index].getDisplayName(TextStyle.SHORT, Locale.US)
                    (view as TextView).text = dayOfWeek.substring(0, 2)
            }
        }
    }

    companion object {
        private const val FROM_DATE_KEY = "FROM_DATE_KEY"
        private const val TO_DATE_KEY = "TO_DATE_KEY"
        private const val DATE_FORMAT_KEY = "DATE_FORMAT_KEY"

        /**
         * fromDate and toDate must parse with dateFormat, because onCreate unwraps all three
         * extras with !! and parses them.
         */
        fun createIntent(
            context: Context,
            fromDate: String,
            toDate: String,
            dateFormat: String
        ) = Intent(context, DatePickerActivityNewDesign::class.java).apply {
            putExtra(FROM_DATE_KEY, fromDate)
            putExtra(TO_DATE_KEY, toDate)
            putExtra(DATE_FORMAT_KEY, dateFormat)
        }
    }

    /**
     * Fixed when the activity is constructed, so it keeps its value if the date changes while the
     * screen is open.
     */
    private val today = LocalDate.now()
    /**
     * Lazy, so the pattern is read on first use, which comes after onCreate assigns dateFormat.
     */
    private val simpleDateFormat by lazy { SimpleDateFormat(dateFormat, Locale.US) }
    private val dateTimeFormatter by lazy { DateTimeFormatter.ofPattern(dateFormat) }

    /**
     * A null endDate means a single-day selection; onSelectClick then returns startDate for both
     * ends.
     */
    private var startDate: LocalDate? = null
    private var endDate: LocalDate? = null
    private var dateFormat: String = ""

    /**
     * SimpleDateFormat.parse throws ParseException for text that does not match the pattern.
     */
    private fun parseDate(date: String): Date? {
        return simpleDateFormat.parse(date)
    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must be assigned before parseDate runs, because both lazy formatters read it on first
        // access.
        dateFormat = intent.getStringExtra(DATE_FORMAT_KEY)!!

        val dateFrom = Calendar.getInstance().apply {
            time = parseDate(intent.getStringExtra(FROM_DATE_KEY)!!)
        }
        val dateTo = Calendar.getInstance().apply {
            time = parseDate(intent.getStringExtra(TO_DATE_KEY)!!)
        }
        // Calendar.MONTH is zero-based, so January comes back as 0 and becomes month 1.
        startDate = LocalDate.of(
            dateFrom.get(Calendar.YEAR),
            dateFrom.get(Calendar.MONTH) + 1,
            dateFrom.get(Calendar.DAY_OF_MONTH)
        )
        endDate = LocalDate.of(
            dateTo.get(Calendar.YEAR),
            dateTo.get(Calendar.MONTH) + 1,
            dateTo.get(Calendar.DAY_OF_MONTH)
        )

        setContentView(R.layout.activity_new_design_date_picker)

        // Sunday comes first, and the same array feeds both the legend and setup's first day of
        // week, so the headers line up with the grid columns.
        val daysOfWeek = arrayOf(
            DayOfWeek.SUNDAY,
            DayOfWeek.MONDAY,
            DayOfWeek.TUESDAY,
            DayOfWeek.WEDNESDAY,
            DayOfWeek.THURSDAY,
            DayOfWeek.FRIDAY,
            DayOfWeek.SATURDAY
        )

        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(::onNavigationClick)
        picker = findViewById<CalendarView>(R.id.date_picker).apply {
            monthHeaderBinder = MonthHeaderBinder(daysOfWeek)
            dayBinder = object : DayBinder<DayViewContainer> {

                override fun create(view: View) = DayViewContainer(view)

                // Cells are recycled, so the range views, text and background are reset before
                // restyling. Only days of the displayed month get a number and a style; the
                // padding days stay blank.
                override fun bind(container: DayViewContainer, day: CalendarDay) {
                    container.day = day
                    container.centerRange.visibility = View.GONE
                    container.endRange.visibility = View.GONE
                    container.startRange.visibility = View.GONE
                    val textView = container.dayView
                    (textView.parent as ViewGroup).run {
                        (layoutParams as LinearLayout.LayoutParams).gravity = Gravity.CENTER
                        (parent as LinearLayout).layoutParams.height =
                            AppUtils.dpToPixels(48, this@DatePickerActivityNewDesign)
                    }
                    textView.text = null
                    textView.background = null
                    val startDate = this@DatePickerActivityNewDesign.startDate
                    val endDate = this@DatePickerActivityNewDesign.endDate
                    if (day.owner == DayOwner.THIS_MONTH) {
                        textView.text = day.date.dayOfMonth.toString()
                        // first style whose condition fits the day, else the default one
                        CalendarDateCustomizer.values()
                            .find { it.condition(day, startDate, endDate) == true }
                            .run {
                                (this ?: CalendarDateCustomizer.DEFAULT)
                                    .customize(container, day)
                            }
                    }
                }
            }

            val currentMonth = YearMonth.now()
            val startMonth = YearMonth.of(2008, 1)
            // The visible months run from January 2008 to the current month, with daysOfWeek[0] as
            // the week start.
            setup(startMonth, currentMonth, daysOfWeek[0])
            scrollToMonth(currentMonth)
        }

        findViewById<View>(R.id.cancel_button).setOnClickListener(::onCancelClick)
        findViewById<View>(R.id.select_button).setOnClickListener(::onSelectClick)
    }

    private fun onNavigationClick(view: View) = onBackPressed()

    private fun onCancelClick(view: View) {
        onBackPressed()
    }

    /**
     * Nothing happens without a start date. With a start on the 3rd and no end, both returned
     * strings are the formatted 3rd.
     */
    private fun onSelectClick(view: View) {
        if (startDate == null) return
        val dateTo: String
        val dateFrom: String = startDate!!.format(dateTimeFormatter)
        dateTo = (endDate ?: startDate!!).format(dateTimeFormatter)
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra(FROM_DATE_KEY, dateFrom)
            putExtra(TO_DATE_KEY, dateTo)
        })
        finish()
    }

    /**
     * Assigned in onCreate; DayViewContainer uses it to trigger a redraw after each click.
     */
    private lateinit var picker: CalendarView

}
