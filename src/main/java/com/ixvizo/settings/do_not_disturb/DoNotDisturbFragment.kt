/*
 * Shows and edits a per-user do-not-disturb schedule stored in PushSettings: a switch turns
 * scheduling on or off and shows or hides the schedule rows, and two rows show the start and end
 * times. Tapping a row splits its stored time into hour, minute and AM/PM and opens a TimePicker
 * titled with the row's label. The chosen value comes back through setTime, which matches that
 * label to decide which end to store and display.
 */
package com.ixvizo.settings.do_not_disturb

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.DrataVoApplication
import com.ixvizo.common.date_time_picker.TimePicker
import com.dratavo.R
import app.ui2.PushSettings

class DoNotDisturbFragment : Fragment(R.layout.fragment_do_not_disturb_new_design) {
    /**
     * Each view property runs findViewById on every read, so it throws if read before the view
     * exists or after it is destroyed.
     */
    private val toolbar: Toolbar
        get() = requireView().findViewById(R.id.toolbar)

    private val tvDateTo: TextView
        get() = requireView().findViewById(R.id.to_tv)

    private val tvDateFrom: TextView
        get() = requireView().findViewById(R.id.from_tv)

    private val btnSwitch: SwitchCompat
        get() = requireView().findViewById(R.id.notifications)

    private val scheduleContainer: View
        get() = requireView().findViewById(R.id.schedule_container)

    /**
     * Throws if the stored user data is null; every PushSettings read and write is keyed by this
     * id.
     */
    private val userId: String
        get() = DrataVoApplication.appComponent.getUserDataPreferenceHelper().userData!!.userId

    private val applicationContext: Context
        get() = requireActivity().applicationContext

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        // The initial state is set before the listener is attached below, so setting it here
        // doesn't write the value back to PushSettings.
        btnSwitch.isChecked = PushSettings.isScheduled(applicationContext, userId)
        scheduleContainer.visibility =  if (PushSettings.isScheduled(applicationContext, userId)) View.VISIBLE else View.GONE
        btnSwitch.setOnCheckedChangeListener { _, checked ->
            scheduleContainer.visibility =  if (checked) View.VISIBLE else View.GONE
            PushSettings.setScheduled(applicationContext, userId, checked)
        }
        tvDateFrom.text = PushSettings.getFromTime(applicationContext, userId)
        tvDateTo.text = PushSettings.getToTime(applicationContext, userId)
        requireView().findViewById<View>(R.id.from).setOnClickListener{
            val time = PushSettings.getFromTime(applicationContext, userId)
            // The title has its colons removed, and setTime compares against the same stripped
            // "to" label, so the two must stay in step.
            showTimePicker(
                getString(R.string.from).replace(":", ""),
                getHours(time),
                getMinutes(time),
                getDayHalf(time)
            )
        }
        requireView().findViewById<View>(R.id.to).setOnClickListener{
            val time = PushSettings.getToTime(applicationContext, userId)
            showTimePicker(
                getString(R.string.to).replace(":", ""),
                getHours(time),
                getMinutes(time),
                getDayHalf(time)
            )
        }
    }

    private fun showTimePicker(title: String,hour: String, minute: String, halfDay: String){
        TimePicker
            .getDialog(title, hour, minute, halfDay)
            .show(childFragmentManager, null)
    }

    // Accepts either a bare hour or a full "hh:mm..." time string
    private fun getHourNumber(time: String): Int{
        val res = time.let {
            if (it.length > 2)
                getHours(time)
            else it
        }.let {
            if (it.contains("0".toRegex()) && it.indexOf("0") == 0)
                "${it.subSequence(0, 1)}".toInt()
            else
                it.toInt()
        }
        return res
    }

    /**
     * A time containing "m", such as "10:30 PM", yields its last two characters, "PM"; otherwise
     * the hour decides, so "14:00" gives 14 and "PM".
     */
    private fun getDayHalf(time: String): String{
        val position = time.length - 2
        val suffix = time.lowercase().let {
            if (it.contains("m".toRegex())) {
                time.substring(((position)), position + 2)
            } else {
                when {
                    getHourNumber(time) >= 12 ->  "PM"
                    else -> "AM"
                }
            }
        }
        return suffix
    }

    /**
     * Expects two digits right after the first colon: "10:30 PM" gives "30", and a shorter string
     * throws.
     */
    private fun getMinutes(time: String): String{
        val position = time.indexOf(":") + 1
        return time.substring(position, position + 2)
    }

    /**
     * Returns the text before the first colon; with no colon, indexOf gives -1 and substring
     * throws.
     */
    private fun getHours(time: String): String{
        val position = time.indexOf(":")
        return time.substring(0, position)
    }

    /**
     * Ignores anything that isn't a Pair; any first value other than the stripped "to" label is
     * taken as the start time, and second must be a String.
     */
    fun setTime(data: Any?) {
        if(data !is Pair<*,*>)
            return
        if(data.first == getString(R.string.to).replace(":","")){
            PushSettings.setToTime(applicationContext, userId, data.second as String)
            tvDateTo.text = data.second as String
        }else{
            PushSettings.setFromTime(applicationContext, userId, data.second as String)
            tvDateFrom.text = data.second as String
        }
    }
}
