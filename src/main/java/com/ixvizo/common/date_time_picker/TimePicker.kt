/*
 * Shows a bottom-sheet time picker with two endlessly scrolling wheels, one for hours and one for
 * minutes, plus AM and PM toggles. getDialog packs the title and initial values into arguments.
 * onCreateDialog builds the sheet, starts each wheel near the middle of an Int.MAX_VALUE-long
 * adapter, and attaches a snap helper and a scroll listener. As a wheel scrolls, the listener
 * moves that adapter's selectedPosition to the middle fully visible row, and binding that row
 * records its text in selectedTime. When the sheet is cancelled, onCancel reads both adapters and
 * the chosen half, and passes the title with "HH:MM HALF" to onPositiveClick if anything changed.
 */
package com.ixvizo.common.date_time_picker

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dratavo.R
import com.dratavo.common_uses.dialog.AbstractDialog
import kotlin.math.roundToInt

class TimePicker : AbstractDialog(TIME_PICKER_DIALOG_ID) {

    private lateinit var hoursList: RecyclerView
    private lateinit var minutesList: RecyclerView
    private lateinit var am: TextView
    private lateinit var pm: TextView

    /**
     * Initial values taken from the arguments; onCancel compares against them to detect a change.
     */
    private var selectedHour = ""
    private var selectedMinute = ""
    private var selectedDayHalf = ""
    /**
     * Current half, set from the tapped view's text by selectDayHalf.
     */
    private var dayHalf = ""

    companion object {
        private const val TITLE_KEY = "TITLE_KEY"
        private const val HOUR_KEY = "HOUR_KEY"
        private const val MINUTE_KEY = "MINUTE_KEY"
        private const val DAY_HALF_KEY = "DAY_HALF_KEY"
        const val AM = "AM"
        const val PM = "PM"
        /**
         * Create the picker through this: customizeDialog reads all four arguments and fails if
         * one is absent.
         */
        fun getDialog(
            title: String,
            hour: String,
            minute: String,
            dayHalf: String
        ): DialogFragment {
            return TimePicker().apply {
                arguments = bundleOf(
                    TITLE_KEY to title,
                    HOUR_KEY to hour,
                    MINUTE_KEY to minute,
                    DAY_HALF_KEY to dayHalf
                )
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The sheet's content and behaviour are all set up in customizeDialog.
        return customizeDialog(BottomSheetDialog(requireContext(), R.style.BottomSheetTransparentDialog))
    }

    private fun customizeDialog(dialog: Dialog): Dialog {
        dialog.setContentView(R.layout.time_picker_new_design)
        val title = dialog.findViewById<TextView>(R.id.title)
        hoursList = dialog.findViewById(R.id.hours)
        minutesList = dialog.findViewById(R.id.minutes)
        am = dialog.findViewById(R.id.am)
        pm = dialog.findViewById(R.id.pm)

        // getString returns null for an absent key, so these !! throw unless the arguments came
        // from getDialog.
        selectedHour = requireArguments().getString(HOUR_KEY)!!
        selectedMinute = requireArguments().getString(MINUTE_KEY)!!
        selectedDayHalf = requireArguments().getString(DAY_HALF_KEY)!!

        // 13 hour strings "00" to "12" and 60 minute strings "00" to "59".
        val hours = hoursList()
        val minutes = minutesList()

        title.text = requireArguments().getString(TITLE_KEY)

        // Middle of MAX_VALUE
        val hourPosition = hours.indexOf(if (selectedHour.length == 1) "0$selectedHour" else selectedHour) + Int.MAX_VALUE / 2 / hours.size * hours.size - 1
        // Each position adds the padded value's index to the largest multiple of the list size not
        // above Int.MAX_VALUE / 2, minus one. E.g. hour "5" pads to "05" at index 5; 1073741823 /
        // 13 * 13 = 1073741812, giving 1073741816. Minute "30" gives 1073741820 + 30 - 1 =
        // 1073741849. A value missing from the list has indexOf -1, so its position lands two
        // before the block start.
        val minutePosition = minutes.indexOf(if (selectedMinute.length == 1) "0$selectedMinute" else selectedMinute) + Int.MAX_VALUE / 2 / minutes.size * minutes.size - 1

        hoursList.apply {
            // Keeps the wheel's scrolls from being dispatched as nested scrolls to the bottom
            // sheet.
            setNestedScrollingEnabled(false)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = TimeAdapterNewDesign(hours).apply {
                // Set before the first bind, so the initial row is highlighted and its text stored
                // in selectedTime.
                selectedPosition = hourPosition
            }
            // Snaps the nearest row to the list's center when scrolling stops.
            LinearSnapHelper().attachToRecyclerView(this)
            addOnScrollListener(TimeScrollListener())

            scrollToPosition(hourPosition)
        }
        minutesList.apply {
            setNestedScrollingEnabled(false)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = TimeAdapterNewDesign(minutes).apply {
                selectedPosition = minutePosition
            }
            LinearSnapHelper().attachToRecyclerView(this)
            addOnScrollListener(TimeScrollListener())

            scrollToPosition(minutePosition)
        }

        // Any value other than PM, including an empty string, starts on AM; this also gives
        // dayHalf its first value.
        if (selectedDayHalf == PM) {
            selectDayHalf(pm, am)
        } else {
            selectDayHalf(am, pm)
        }
        am.setOnClickListener {
            selectDayHalf(am, pm)
        }
        pm.setOnClickListener {
            selectDayHalf(pm, am)
        }

        dialog.apply {
            setCancelable(false)
            // A touch outside cancels the sheet, which runs onCancel, where the result is
            // reported.
            setCanceledOnTouchOutside(true)
            setOnShowListener {
                // Makes the sheet's container transparent and opens it fully expanded.
                if (it is BottomSheetDialog) {
                    val bottomSheet = it.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                    bottomSheet!!.setBackgroundResource(android.R.color.transparent)
                    BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
        return dialog
    }

    private fun hoursList(): List<String> {
        return mutableListOf<String>().apply {
            var i = -1
            // i starts at -1 and is incremented before use, so the loop adds 0 through 12
            // inclusive: 13 entries.
            do {
                i++
                var hour = i.toString()
                if (hour.length == 1) hour = "0$hour"
                this.add(hour)
            } while (i < 12)
        }
    }

    private fun minutesList(): List<String> {
        return mutableListOf<String>().apply {
            var i = -1
            // Same pattern as the hours loop, adding 0 through 59: 60 entries.
            do {
                i++
                var minute = i.toString()
                if (minute.length == 1) minute = "0$minute"
                this.add(minute)
            } while (i < 59)
        }
    }

    private fun selectDayHalf(selected: TextView, unselected: TextView) {
        // The view's displayed text is stored, not the AM or PM constant, so the layout's text
        // ends up in the result string.
        dayHalf = selected.text.toString()
        selected.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_default_text_color_new_design))
        unselected.setTextColor(ContextCompat.getColor(requireContext(), R.color.time_picker_unselected_text_color_new_design))
    }

    /**
     * Reports the picked time as a positive result when it differs from the initial one.
     * @param dialog - The reference to the dialog which is being canceled.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Requires customizeDialog to have run first, because both lists are lateinit.
        val hourAdapter = hoursList.adapter as TimeAdapterNewDesign
        val minuteAdapter = minutesList.adapter as TimeAdapterNewDesign

        if (hourAdapter.selectedTime == selectedHour
            && minuteAdapter.selectedTime == selectedMinute
            && selectedDayHalf == dayHalf
        ) {
            return
        }

        // Example: the title paired with "05:30 PM".
        onPositiveClick(
            Pair(
                requireArguments().getString(TITLE_KEY),
                "${hourAdapter.selectedTime}:${minuteAdapter.selectedTime} $dayHalf"
            ),
            TIME_PICKER_DIALOG_ID
        )
    }

    private inner class TimeAdapterNewDesign(private val items: List<String>) : RecyclerView.Adapter<TimeAdapterNewDesign.TimeViewHolderNewDesign>() {
        /**
         * Absolute adapter position of the highlighted row, not an index into items.
         */
        var selectedPosition = 0
        /**
         * Text of the row at selectedPosition, written during bind; it keeps its last value until
         * that row is bound again.
         */
        var selectedTime = ""

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeViewHolderNewDesign {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.time_picker_list_item_new_design, parent, false)
            return TimeViewHolderNewDesign(view)
        }

        override fun onBindViewHolder(holder: TimeViewHolderNewDesign, position: Int) {
            // Wraps the huge position into the list; for hours, position 13 shows "00" and
            // position 27 shows "01".
            val itemPosition = position % items.size
            holder.bind(items[itemPosition], position)
        }

        /**
         * The near-endless count makes the wheel appear to loop, and starting near the middle
         * leaves room to scroll both ways.
         */
        override fun getItemCount() = Int.MAX_VALUE

        private inner class TimeViewHolderNewDesign(itemView: View) : RecyclerView.ViewHolder(itemView) {

            private val time = itemView.findViewById<TextView>(R.id.time)

            fun bind(item: String, position: Int) {
                // The only place selectedTime is updated, so onCancel sees whatever was last bound
                // at selectedPosition.
                if (selectedPosition == position) {
                    selectedTime = item
                }
                time.text = item
                time.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        if (selectedPosition == position) R.color.dark_default_text_color_new_design
                        else R.color.time_picker_unselected_text_color_new_design
                    )
                )
            }
        }

    }

    private class TimeScrollListener : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // With no fully visible row, both finders return -1, so the computed position is -1
            // and no row is highlighted.
            val firstCompletelyVisibleItemPosition = (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
            val lastCompletelyVisibleItemPosition = (recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
            // Middle fully visible row; e.g. rows 100 to 104 give 100 + 2 = 102, and rows 100 to
            // 103 give 1.5, rounded to 2, so also 102.
            val itemPositionToCheck = firstCompletelyVisibleItemPosition + ((lastCompletelyVisibleItemPosition - firstCompletelyVisibleItemPosition) / 2f).roundToInt()

            val adapter = (recyclerView.adapter as TimeAdapterNewDesign)
            adapter.selectedPosition = itemPositionToCheck
            // Posting defers the notify until after the current scroll pass instead of changing
            // data inside the scroll callback.
            recyclerView.post {
                // Rebind items so the centered one gets the selected colour
                adapter.notifyDataSetChanged()
            }
        }

    }

}
