/*
 * Shows a bottom-sheet time picker with two endlessly scrolling wheels, one for hours and one for
 * minutes, plus AM/PM labels. It is built through newInstance with the title and initial time as
 * arguments; onCreateDialog then builds the views and starts each wheel at the initial value.
 * While a wheel scrolls, CenterScrollListener marks its middle row as selected and a rebind copies
 * that row's text into the adapter's selectedValue. When the sheet is cancelled, onCancel compares
 * those values and the highlighted period with the initial arguments and, if any differ, passes
 * the title and the formatted time to onPositiveClick.
 */
package timepicker

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.dialog3.BaseDialogFragment
import com.dratavo.R.id
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dratavo.R
import kotlin.math.roundToInt

class TimePickerDialog2 : BaseDialogFragment(3345678) {
    private lateinit var hoursList: RecyclerView
    private lateinit var minutesList: RecyclerView
    /**
     * Text of whichever period label was last highlighted; set in customizeDialog before any tap,
     * so it is never left empty once the dialog is built.
     */
    private var selectedPeriod = ""
    private lateinit var amView: TextView
    private lateinit var pmView: TextView

    /**
     * The initial values from the arguments, kept so onCancel can tell whether the user changed
     * anything.
     */
    private var hour: String = ""
    private var minute: String = ""
    private var dayHalf: String = ""

    private fun onAmClicked(view: View) {
        highlightSelected(amView, pmView)
    }

    private fun onPmClicked(view: View) {
        highlightSelected(pmView, amView)
    }

    private fun customizeDialog(dialog: Dialog): Dialog {
        dialog.setContentView(R.layout.time_picker_new_design)

        val title = dialog.findViewById<TextView>(R.id.title)
        hoursList = dialog.findViewById(R.id.hours)
        minutesList = dialog.findViewById(R.id.minutes)
        amView = dialog.findViewById(R.id.am)
        pmView = dialog.findViewById(R.id.pm)

        // These throw if the fragment was not created through newInstance, since all three keys
        // must be present.
        hour = requireArguments().getString(HOUR_KEY)!!
        minute = requireArguments().getString(MINUTE_KEY)!!
        dayHalf = requireArguments().getString(DAY_HALF_KEY)!!

        val hours = buildHourItems()
        val minutes = buildMinuteItems()

        title.text = requireArguments().getString(TITLE_KEY)

        // A single-digit value is zero-padded to match the list entries, so "5" is looked up as
        // "05".
        val hourIndex: Int = hours.indexOf(if (hour.length == 1) "0$hour" else hour)
        val minuteIndex: Int = minutes.indexOf(if (minute.length == 1) "0$minute" else minute)

        // The lists are virtually endless, so start near the middle to allow scrolling both ways
        val hourOffset = Integer.MAX_VALUE / 2 - (Integer.MAX_VALUE / 2) % hours.size + hourIndex - 1
        // Half of Int.MAX_VALUE is 1073741823, rounded down to a multiple of 60 it is 1073741820, so
        // a minuteIndex of 5 gives 1073741824. That leaves
        // about a billion rows on either side before either end of the list is reached.
        val minuteOffset = Int.MAX_VALUE / 2 - (Int.MAX_VALUE / 2) % minutes.size + minuteIndex - 1

        hoursList.isNestedScrollingEnabled = false
        hoursList.layoutManager = LinearLayoutManager(requireContext())
        val hoursAdapter = TimeAdapter(hours)
        // Putting the offset row at the top with scrollToPosition means that, when three rows are
        // completely visible, the centre row is offset + 1, which maps back to hourIndex; this is
        // why one is subtracted from the offset.
        hoursAdapter.selectedPosition = hourOffset
        hoursList.adapter = hoursAdapter

        LinearSnapHelper().attachToRecyclerView(hoursList)
        hoursList.addOnScrollListener(CenterScrollListener())
        hoursList.scrollToPosition(hourOffset)

        minutesList.isNestedScrollingEnabled = false
        minutesList.layoutManager = LinearLayoutManager(requireContext())
        val minutesAdapter = TimeAdapter(minutes)
        minutesAdapter.selectedPosition = minuteOffset
        minutesList.adapter = minutesAdapter

        LinearSnapHelper().attachToRecyclerView(minutesList)
        minutesList.addOnScrollListener(CenterScrollListener())
        minutesList.scrollToPosition(minuteOffset)

        // Any dayHalf other than exactly "PM" highlights AM.
        val selectedDayHalf = if (dayHalf == "PM") {
            pmView to amView
        } else {
            amView to pmView
        }

        highlightSelected(selectedDayHalf.first, selectedDayHalf.second)

        amView.setOnClickListener { onAmClicked(it) }
        pmView.setOnClickListener { onPmClicked(it) }

        // In this class onCancel is the only place that reports a chosen time, so closing the
        // sheet is how the choice is delivered.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(true)

        // The sheet is expanded only once the dialog is showing, because its container view is
        // looked up then.
        dialog.setOnShowListener { expandBottomSheet(it) }
        return dialog
    }

    /**
     * Makes the sheet's own frame transparent so the styled layout shows through, and expands it
     * fully instead of letting it open part-way.
     */
    private fun expandBottomSheet(di: DialogInterface) {
        if (di is BottomSheetDialog) {
            val bottomSheet =
                di.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!

            bottomSheet.setBackgroundResource(android.R.color.transparent)

            BottomSheetBehavior.from<FrameLayout>(bottomSheet).also {
                it.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }
    }


    /**
     * Yields the 13 entries "00" to "12", each padded to two digits.
     */
    private fun buildHourItems(): List<String> {
        val items = mutableListOf<String>()
        for (i in 0..12) {
            val current = i.toString()
            items.add(if (current.length == 1) "0$i" else i.toString())
        }
        return items
    }

    private fun buildMinuteItems(): List<String> {
        val items = mutableListOf<String>()
        for (i in 0..59) {
            val current = i.toString()
            items.add(if (current.length == 1) "0$i" else i.toString())
        }
        return items
    }

    /**
     * Swaps the two label colours and records the new label's text as the period sent out by
     * onCancel.
     */
    private fun highlightSelected(newSelected: TextView, oldSelected: TextView) {
        selectedPeriod = newSelected.text.toString()
        newSelected.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.dark_default_text_color_new_design
            )
        )
        oldSelected.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.time_picker_unselected_text_color_new_design
            )
        )
    }

    /**
     * Reports a huge item count and wraps each position onto the short list with a modulo, so the
     * wheel can scroll for a long way in both directions.
     */
    private inner class TimeAdapter(private val items: List<String>) :
        RecyclerView.Adapter<TimeAdapter.TimeViewHolder>() {
        /**
         * Absolute adapter position, not a list index; updated by CenterScrollListener on every
         * scroll.
         */
        var selectedPosition: Int = 0
        /**
         * Filled only while the selected row is being bound, so it can lag behind selectedPosition
         * until the posted rebind runs.
         */
        var selectedValue: String = ""

        override fun getItemCount() = Integer.MAX_VALUE

        override fun onBindViewHolder(holder: TimeViewHolder, position: Int) {
            // For example, position 1073741816 modulo 13 is 4, so that row shows "04".
            val index = position % items.size
            holder.bind(items[index], position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.time_picker_list_item_new_design, parent, false)
            return TimeViewHolder(view)
        }

        inner class TimeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val timeText = itemView.findViewById<TextView>(R.id.time)

            fun bind(item: String, position: Int) {
                // Position is compared rather than text, so only one copy of a repeating value is
                // highlighted.
                if (selectedPosition == position) {
                    selectedValue = item
                }
                timeText.text = item

                timeText.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        if (selectedPosition == position) R.color.dark_default_text_color_new_design else R.color.time_picker_unselected_text_color_new_design
                    )
                )
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        val hoursAdapter: TimeAdapter = hoursList.adapter as TimeAdapter
        val minutesAdapter: TimeAdapter = minutesList.adapter as TimeAdapter

        // The result has the form "07:30 PM": two padded wheel values and the label text.
        if (hoursAdapter.selectedValue != hour || minutesAdapter.selectedValue != minute || dayHalf != selectedPeriod) {
            onPositiveClick(
                Pair(
                    requireArguments().getString(TITLE_KEY),
                    "${hoursAdapter.selectedValue}:${minutesAdapter.selectedValue} $selectedPeriod"
                ), 3345678
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return customizeDialog(BottomSheetDialog(requireContext(), R.style.BottomSheetTransparentDialog))
    }

    /**
     * Keeps each wheel's selection at the middle of its completely visible rows.
     */
    private class CenterScrollListener : RecyclerView.OnScrollListener() {
        @SuppressLint("NotifyDataSetChanged")
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // The item in the middle of the completely visible range counts as selected
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val firstVisible: Int = layoutManager.findFirstCompletelyVisibleItemPosition()
            // If rows 100 to 103 are completely visible, (103 - 100) / 2 = 1.5 rounds to 2, giving
            // centre 102; with rows 100 to 102 the centre is 101.
            val halfVisibleItems: Int = ((layoutManager.findLastCompletelyVisibleItemPosition()
                    - firstVisible) / 2f).roundToInt()
            val centerPosition: Int = firstVisible + halfVisibleItems


            val adapter: TimeAdapter = recyclerView.adapter as TimeAdapter
            adapter.selectedPosition = centerPosition

            // The rebind is posted rather than run here, because RecyclerView rejects adapter
            // change notifications while it is still scrolling or laying out.
            recyclerView.post { notifyAdapter(adapter) }
        }

        private fun notifyAdapter(adapter: TimeAdapter) {
            adapter.notifyDataSetChanged()
        }
    }

    companion object {
        private const val TITLE_KEY = "TITLE_KEY"
        private const val HOUR_KEY = "HOUR_KEY"
        private const val MINUTE_KEY = "MINUTE_KEY"
        private const val DAY_HALF_KEY = "DAY_HALF_KEY"

        /**
         * Every value is stored as a string, and customizeDialog expects all four keys to be
         * present.
         */
        fun newInstance(
            title: String, hour: String, minute: String, dayHalf: String
        ): DialogFragment {
            return TimePickerDialog2().apply {
                arguments = Bundle().apply {
                    putString(TITLE_KEY, title)
                    putString(HOUR_KEY, hour)
                    putString(MINUTE_KEY, minute)
                    putString(DAY_HALF_KEY, dayHalf)
                }
            }
        }
    }
}
