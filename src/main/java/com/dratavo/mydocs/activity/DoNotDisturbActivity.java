/*
 * Edits a quiet-hours schedule that PushSettings stores for each user id, taken from the logged-in
 * user's login response. onCreate reads the scheduled flag to set the switch and to show or hide
 * the from/to rows, and fills the two time labels from stored "HH:mm" strings. Tapping a row opens
 * a 24-hour TimePickerDialog seeded by splitting the stored time at its colon. The picked time is
 * formatted back to "HH:mm", shown and saved. Toggling the switch saves the flag and shows or
 * hides the rows.
 */
package com.dratavo.mydocs.activity;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.TimePicker;

import com.kyleduo.switchbutton.SwitchButton;
import com.dratavo.R;

import app.prefs.UserPreferences;
import app.ui2.PushSettings;

public class DoNotDisturbActivity
        extends
            SettingsBaseActivity {

    private SwitchButton notificationSwitch;
    private View scheduleContainer;
    private TextView fromText;
    private TextView toText;

    /**
     * These static accessors give the anonymous click listeners below access to the private fields
     * and to formatTime through one route.
     */
    static TextView getFromText(DoNotDisturbActivity activity) {
        return activity.fromText;
    }

    static TextView getToText(DoNotDisturbActivity activity) {
        return activity.toText;
    }

    static String formatTimeFor(DoNotDisturbActivity activity, int hour, int minute) {
        return activity.formatTime(hour, minute);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_do_not_disturb);

        Context ctx = getApplicationContext();
        // This user id keys every PushSettings read and write on this screen, so all values belong
        // to the user logged in when the activity was created.
        final String userId = UserPreferences.getInstance(ctx).getLoginResponse().userId;

        notificationSwitch = findViewById(R.id.notifications);

        notificationSwitch.setChecked(PushSettings.isScheduled(ctx, userId));

        scheduleContainer = findViewById(R.id.shedule_container);
        // The time rows are visible only while a schedule is on. onNotificationsToggled keeps this
        // in step later.
        scheduleContainer
                .setVisibility(PushSettings.isScheduled(ctx, userId) ? View.VISIBLE : View.GONE);

        notificationSwitch
                .setOnCheckedChangeListener(
                        (buttonView, isChecked)
                                -> onNotificationsToggled(userId, buttonView, isChecked));

        fromText = findViewById(R.id.from_tv);
        fromText.setText(PushSettings.getFromTime(ctx, userId));

        toText = findViewById(R.id.to_tv);
        toText.setText(PushSettings.getToTime(ctx, userId));

        findViewById(R.id.from).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Open the time picker for from/to
                TimePickerDialog picker = new TimePickerDialog(
                        DoNotDisturbActivity.this,
                        (timePicker, hour, minute) -> onFromTimeSet(userId, timePicker, hour, minute),
                        Integer.valueOf(
                                PushSettings
                                        .getFromTime(ctx, userId)
                                        .substring(0,
                                                PushSettings.getFromTime(ctx, userId).indexOf(":"))),
                        Integer.valueOf(
                                PushSettings
                                        .getFromTime(ctx, userId)
                                        .substring(
                                                PushSettings.getFromTime(ctx, userId).indexOf(":")
                                                        + 1)),
                        true);

                picker.show();
            }

            // Shows and stores the same formatted string, so the label always matches what
            // PushSettings holds and what the next picker parses.
            private void onFromTimeSet(String userId, TimePicker timePicker, int hour, int minute) {
                String time = formatTimeFor(DoNotDisturbActivity.this, hour, minute);
                DoNotDisturbActivity.getFromText(DoNotDisturbActivity.this).setText(time);
                PushSettings.setFromTime(getApplicationContext(), userId, time);
            }
        });

        findViewById(R.id.to).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Open the time picker for from/to
                TimePickerDialog picker = new TimePickerDialog(
                        DoNotDisturbActivity.this,
                        (timePicker, hour, minute) -> onToTimeSet(
                                ctx,
                                userId,
                                timePicker,
                                hour,
                                minute),
                        Integer.valueOf(
                                PushSettings.getToTime(ctx, userId)
                                        .substring(0,
                                                PushSettings.getToTime(ctx, userId).indexOf(":"))),
                        Integer.valueOf(
                                PushSettings.getToTime(ctx, userId)
                                        .substring(
                                                PushSettings.getToTime(ctx, userId).indexOf(":")
                                                        + 1)),
                        true);

                picker.show();
            }

            // ctx is the application context captured in onCreate, not the activity.
            private void onToTimeSet(Context ctx, String userId, TimePicker timePicker, int hour, int minute) {
                String time = formatTimeFor(DoNotDisturbActivity.this, hour, minute);
                DoNotDisturbActivity.getToText(DoNotDisturbActivity.this).setText(time);
                PushSettings.setToTime(ctx, userId, time);
            }
        });
    }

    /**
     * The visibility change and the saved flag are updated together, so the screen and the stored
     * setting stay in step.
     */
    private void onNotificationsToggled(String userId, CompoundButton buttonView, boolean isChecked) {
        scheduleContainer.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        PushSettings.setScheduled(getApplicationContext(), userId, isChecked);
    }

    /**
     * Zero-pads both parts, so hour 7 and minute 5 become "07:05". This is the colon form that the
     * picker seeding code splits.
     */
    private String formatTime(int hour, int minute) {
        return String.format("%02d:%02d", hour, minute);
    }

    public void close(View v) {
        finish();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, DoNotDisturbActivity.class));
    }
}
