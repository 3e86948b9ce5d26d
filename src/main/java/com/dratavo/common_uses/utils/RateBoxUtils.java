package com.dratavo.common_uses.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.List;

/**
 * Per-user counters of My Docs entrances and editor "done" presses that decide when the rating
 * prompt is offered.
 */
public class RateBoxUtils {

    private static final String COUNTER_FILE_NAME = "entrances_counter_file_name";
    private static final String EDITOR_DONE_COUNT_KEY = "editor_done_menu_count_key";
    private static final String SHOW_COUNT_KEY = "rate_box_show_count";

    /**
     * Done-button counts at which the prompt is shown; the last one ends the flow.
     */
    private static final List<Integer> ENTRANCE_MILESTONES = Arrays.asList(1, 3, 6);

    private static SharedPreferences counters(Context context, String userId) {
        return context.getSharedPreferences(COUNTER_FILE_NAME + userId, Context.MODE_PRIVATE);
    }

    /**
     * True while the user has not yet passed the last milestone.
     */
    public static boolean shouldInitRateBoxFlow(Context context, String userId) {
        int editorDoneCount = counters(context, userId).getInt(EDITOR_DONE_COUNT_KEY, 0);
        return editorDoneCount <= ENTRANCE_MILESTONES.get(ENTRANCE_MILESTONES.size() - 1);
    }

    /**
     * Reaching a milestone with the done button makes the prompt due again.
     */
    public static void increaseEntrancesCount(Context context, String counterName, String userId) {
        SharedPreferences counters = counters(context, userId);
        int count = counters.getInt(counterName, 0) + 1;
        SharedPreferences.Editor editor = counters.edit().putInt(counterName, count);
        if (EDITOR_DONE_COUNT_KEY.equals(counterName) && ENTRANCE_MILESTONES.contains(count)) {
            editor.putInt(SHOW_COUNT_KEY, 0);
        }
        editor.apply();
    }
}
