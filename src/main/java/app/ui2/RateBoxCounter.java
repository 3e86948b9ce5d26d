/*
 * Decides when to show a rating prompt from per-session counters in SharedPreferences: entrances
 * to the documents list and presses of the editor's done button. Each check splits users by
 * experiment branch. A null branch or the first RATE_BOX branch uses the milestone list 1, 3 and
 * 6. Any other branch uses an at-least-3 rule, gated by a stored flag and, for counting and
 * eligibility, by paid or native-trial status. incrementCounter writes the counts the other
 * methods read.
 */
package app.ui2;

import android.content.Context;
import android.content.SharedPreferences;

import app.prefs.UserPreferences;

import com.dratavo.common_uses.abtest.Experiment;
import com.dratavo.common_uses.data.entity.UserInfo;

import java.util.LinkedList;
import java.util.List;

public class RateBoxCounter {

    /**
     * Must stay in ascending order, since isRateBoxEligible treats the last entry as the upper
     * bound.
     */
    private static final List<Integer> entranceMilestones = new LinkedList<>();

    static {
        entranceMilestones.add(1);
        entranceMilestones.add(3);
        entranceMilestones.add(6);
    }

    public static boolean shouldShowRateBox(Context context, String sessionSuffix, String branchUid) {
        SharedPreferences counterPrefs = context.getSharedPreferences("entrances_counter_file_name" + sessionSuffix, Context.MODE_PRIVATE);
        int myDocsCount = counterPrefs.getInt("my_docs_entrance_count_key", 0);
        int editorDoneBtnCount = counterPrefs.getInt("editor_done_menu_count_key", 0);

        if (branchUid != null && !branchUid.equals(Experiment.RATE_BOX.branchesUids[0])) {
            return (editorDoneBtnCount >= 3 && !hasRateBoxFlag(context, sessionSuffix));
        } else {
            // The done count must equal a milestone exactly, so 3 or 6 pass while 4 or 7 do not;
            // at least one documents entrance is also needed.
            return myDocsCount >= 1 && entranceMilestones.contains(editorDoneBtnCount);
        }
    }

    /**
     * Returns the RATE_BOX experiment branch stored for the logged-in user's id, not the id
     * itself; incrementCounter compares it with the branch uids.
     */
    private static String getUserId(Context context) {
        UserPreferences preferences = UserPreferences.getInstance(context);
        String userId = preferences.getLoginResponse().userId;
        return preferences.getExperimentBranch(userId, Experiment.RATE_BOX.name);

    }


    public static void incrementCounter(Context context, String counterName, String sessionSuffix) {
        SharedPreferences counterPrefs = context.getSharedPreferences("entrances_counter_file_name" + sessionSuffix, Context.MODE_PRIVATE);
        int count = counterPrefs.getInt(counterName, 0) + 1;

        String userId = getUserId(context);

        if (userId != null && !userId.equals(Experiment.RATE_BOX.branchesUids[0])) {
            // Users in other branches who are neither paid nor in native trial are not counted at
            // all, so their counts stay where they are.
            if (!UserPreferences.getInstance(context).getUserInfo().isPaid && !UserPreferences.getInstance(context).getUserInfo().isInNativeTrial()) return;
        } else {
            // Reaching a milestone on the done button resets the show count, so hasShownRateBox
            // turns false again and the prompt can come back at that milestone.
            if (counterName.equals("editor_done_menu_count_key") && entranceMilestones.contains(count)) {
                counterPrefs.edit().putInt("rate_box_show_count", 0).apply();
            }
        }
        counterPrefs.edit().putInt(counterName, count).apply();
    }


    public static boolean isEditorMilestoneReached(Context context, String sessionSuffix, String userId) {
        SharedPreferences counterPrefs = context.getSharedPreferences("entrances_counter_file_name" + sessionSuffix, Context.MODE_PRIVATE);
        int editorDoneBtnCount = counterPrefs.getInt("editor_done_menu_count_key", 0);

        if (userId != null && !userId.equals(Experiment.RATE_BOX.branchesUids[0])) {
            // Counts of 3 or more are true here, matching the at-least-3 rule in
            // shouldShowRateBox.
            return editorDoneBtnCount >= 3;
        } else {
            return entranceMilestones.contains(editorDoneBtnCount);
        }
    }

    public static void markRateBoxExperiment(Context context) {
        // Sets a flag in the shared rateboxExperiment file, keyed by that prefix plus the
        // logged-in user's id.
        String userId = UserPreferences.getInstance(context).getLoginResponse().userId;
        SharedPreferences preferences = context.getSharedPreferences("rateboxExperiment", Context.MODE_PRIVATE);
        preferences.edit().putBoolean("rateboxExperiment" + userId, true).apply();
    }

    public static boolean isRateBoxEligible(Context context, String sessionSuffix, String branchUid) {
        SharedPreferences counterPrefs = context.getSharedPreferences("entrances_counter_file_name" + sessionSuffix, Context.MODE_PRIVATE);
        int editorDoneBtnCount = counterPrefs.getInt("editor_done_menu_count_key", 0);

        if (branchUid != null && !branchUid.equals(Experiment.RATE_BOX.branchesUids[0])) {
            UserInfo userInfo = UserPreferences.getInstance(context).getUserInfo();

            return (userInfo.isPaid || userInfo.isInNativeTrial()) && !hasRateBoxFlag(context, sessionSuffix) && editorDoneBtnCount <= 3;
        } else {
            // In the milestone branch, eligibility ends once the done count passes 6, the last
            // milestone.
            return editorDoneBtnCount <= entranceMilestones.get(entranceMilestones.size() - 1);
        }
    }

    private static boolean hasRateBoxFlag(Context context, String sessionSuffix) {
        // The key is the prefix plus the session suffix; an absent key reads as false.
        return context.getSharedPreferences("rateboxExperiment", Context.MODE_PRIVATE)
                .getBoolean("rateboxExperiment" + sessionSuffix, false);
    }

    public static boolean hasShownRateBox(Context context, String sessionSuffix) {
        SharedPreferences counterPrefs = context.getSharedPreferences("entrances_counter_file_name" + sessionSuffix, Context.MODE_PRIVATE);
        return counterPrefs.getInt("rate_box_show_count", 0) >= 1;
    }
}
