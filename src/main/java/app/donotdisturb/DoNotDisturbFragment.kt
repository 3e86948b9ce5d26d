/*
 * Shows a per-user do-not-disturb schedule screen. A switch, saved through PushSettings, turns
 * scheduling on or off and shows or hides the schedule rows. Two rows open a time picker seeded
 * from the saved from or to time. updateTimeLabel takes a Pair of a stripped title and a time
 * string, and it both saves the time and updates the matching label. Every view accessor looks its
 * view up again through requireView, so these members work only while the fragment has a view.
 */
package app.donotdisturb

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.ui2.PushSettings
import com.DrataVoApplication
import com.dratavo.R
import kotlin.Pair
import timepicker.TimePickerDialog2
import java.util.Locale

class DoNotDisturbFragment : Fragment(R.layout.fragment_do_not_disturb_new_design) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        // The switch is set before its listener is attached, so this first setChecked does not
        // write the flag back through setScheduled.
        notifications.setChecked(PushSettings.isScheduled(appContext, userId))
        schedule_container.visibility =
            if (PushSettings.isScheduled(appContext, userId)) View.VISIBLE else View.GONE
        // Each toggle shows or hides the schedule rows and saves the new flag at once, with no
        // confirm step.
        notifications.setOnCheckedChangeListener { compoundButton: CompoundButton, isChecked: Boolean ->
            schedule_container.visibility =
                if (isChecked) View.VISIBLE else View.GONE
            PushSettings.setScheduled(appContext, userId, isChecked)
        }
        from_tv.text = PushSettings.getFromTime(appContext, userId)
        to_tv.text = PushSettings.getToTime(appContext, userId)
        // Example: a saved "09:30 PM" splits into hour "09", minute "30" and amPm "PM" before the
        // picker opens.
        requireView().findViewById<View>(R.id.from).setOnClickListener {
            val time = PushSettings.getFromTime(appContext, userId)
            val hour = getHourPart(time)
            val minute = getMinutePart(time)
            val amPm = getAmPm(time)

            // Colons are stripped from the title, and updateTimeLabel compares against the "to"
            // title stripped the same way, so the two must stay in step.
            showTimePicker(getString(R.string.from).replace(":", ""), hour, minute, amPm)
        }
        requireView().findViewById<View>(R.id.to).setOnClickListener {
            val time = PushSettings.getToTime(appContext, userId)
            val hour = getHourPart(time)
            val minute = getMinutePart(time)
            val amPm = getAmPm(time)

            showTimePicker(getString(R.string.to).replace(":", ""), hour, minute, amPm)
        }
    }

    /**
     * Ignores null and anything that is not a Pair; the second element must be a String or the
     * cast throws.
     */
    fun updateTimeLabel(any: Any?) {
        if (any == null) return
        if (any !is Pair<*, *>) return

        // Any first element that is not the stripped "to" title, including an unexpected one, is
        // treated as a from time.
        if (any.first == getString(R.string.to).replace(":", "")) {
            PushSettings.setToTime(appContext, userId, any.second as String)
            to_tv.text = any.second as String
        } else {
            PushSettings.setFromTime(appContext, userId, any.second as String)
            from_tv.text = any.second as String
        }
    }

    /**
     * Takes the text before the first colon; a string with no colon makes substring throw.
     */
    private fun getHourPart(time: String): String = time.substring(0, time.indexOf(":"))
    /**
     * Always takes exactly the two characters after the first colon, so the string must have at
     * least two characters there.
     */
    private fun getMinutePart(time: String): String = time.substring(time.indexOf(":") + 1, time.indexOf(":") + 3)

    // Times with an AM/PM suffix keep it; otherwise it is derived from the hour.
    private fun getAmPm(time: String): String {
        // Example: "21:15" has no "m", so parseHour gives 21, which is at least 12, and the result
        // is "PM".
        val amPmIndex = time.length - 2
        return if (time.lowercase(Locale.ROOT).contains("m")) time.substring(amPmIndex, amPmIndex + 2)
        else if (parseHour(time) >= 12) "PM" else "AM"
    }

    private fun parseHour(time: String): Int {
        // A value longer than two characters is cut at its colon; a value of two characters or
        // fewer is parsed whole as the hour.
        val hour = if (time.length > 2) getHourPart(time) else time
        return Integer.parseInt(if (hour.contains("0") && hour.indexOf("0") == 0) hour.subSequence(0, 1).toString() else hour)
    }

    private val toolbar get() = requireView().findViewById<Toolbar>(R.id.toolbar)
    private val from_tv get() = requireView().findViewById<TextView>(R.id.from_tv)
    private val to_tv get() = requireView().findViewById<TextView>(R.id.to_tv)
    private val notifications get() = requireView().findViewById<SwitchCompat>(R.id.notifications)
    private val schedule_container get() = requireView().findViewById<View>(R.id.schedule_container)
    /**
     * requireActivity throws if the fragment is not attached.
     */
    private val appContext: Context get() = requireActivity().applicationContext
    /**
     * The !! throws when no user data is stored, and any PushSettings call that uses userId fails
     * with it.
     */
    private val userId: String get() = DrataVoApplication.appComponent.userDataPreferenceHelper.userData!!.userId
    private fun showTimePicker(title: String, hour: String, minute: String, amPm: String) =
        TimePickerDialog2.newInstance(title, hour, minute, amPm).show(childFragmentManager, null)
}
