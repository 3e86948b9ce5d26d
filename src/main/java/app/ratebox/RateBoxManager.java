/*
 * Decides when an activity shows RateBoxDialog. It tracks the last editor action id and whether a
 * follow-up flow has started, and saveState and restoreState carry both through a Bundle. After an
 * editor result or a resumed flow it checks the login and RateBoxCounter before showing the
 * dialog. The RATE_BOX branch read at construction decides which actions start a flow.
 */
package app.ratebox;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.DrataVoApplication;
import com.dratavo.common_uses.abtest.Experiment;
import com.dratavo.common_uses.data.entity.LoginResponse;
import com.dratavo.mydocs.data.LoginManager;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import app.prefs.UserPreferences;

import app.ui2.RateBoxCounter;

public final class RateBoxManager {

    /**
     * Flow-starting actions for the first RATE_BOX branch, or when no branch is stored.
     */
    private static final List<String> FLOW_ACTIONS = Arrays.asList(
            "SEND_TO_SIGN",
            "SEND_TO_SIGN_SETTINGS",
            "EMBED",
            "DALLETRO_SETTINGS",
            "SHARE",
            "SHARE_TEMPLATE",
            "SHARE_SETTINGS"
    );

    private final WeakReference<AppCompatActivity> activityRef;
    private final LoginResponse loginResponse;
    private final String branchId;

    @Nullable
    private String actionId;
    private boolean flowStarted;

    public RateBoxManager(@NonNull final AppCompatActivity activity) {
        this.loginResponse = LoginManager.getInstance().getLoginResponse();
        this.activityRef = new WeakReference<AppCompatActivity>(activity);
        // Read once, keyed by the current user id, which is empty without a login.
        this.branchId = UserPreferences
                .getInstance(DrataVoApplication.getAppContext())
                .getExperimentBranch(getUserId(), Experiment.RATE_BOX.name);
    }

    @NonNull
    private String getUserId() {
        final String userId;
        if (loginResponse != null && loginResponse.userId != null) {
            userId = loginResponse.userId;
        } else {
            userId = "";
        }
        return userId;
    }

    /**
     * Checks the editor milestone; tryShowDialog adds the eligibility and show checks.
     */
    private boolean canShowRateBox() {
        return loginResponse != null && RateBoxCounter.isEditorMilestoneReached(activityRef.get(), getUserId(), branchId);
    }

    private void tryShowDialog() {
        if (
                loginResponse != null
                        && RateBoxCounter.isRateBoxEligible(activityRef.get(), getUserId(), branchId)
                        && RateBoxCounter.shouldShowRateBox(activityRef.get(), getUserId(), branchId)
        ) {
            showDialog();
        }
    }

    public void restoreState(@Nullable final Bundle savedInstanceState) {
        actionId = savedInstanceState == null ? null : savedInstanceState.getString("EDITOR_ACTION_ID_KEY");
        flowStarted = savedInstanceState != null && savedInstanceState.getBoolean("IS_FLOW_STARTED_KEY");
    }

    public void clearActivity() {
        activityRef.clear();
    }

    /**
     * MY_DOCS after the milestone tries the dialog at once and clears the action; any other
     * action, or MY_DOCS before the milestone, is kept for updateFlowStarted.
     */
    public void onEditorResult(@NonNull final Intent data) {
        final Bundle editorActionData = data.getBundleExtra("EDITOR_ACTION");
        actionId = editorActionData == null ? null : editorActionData.getString("ACTION_ID");
        if (canShowRateBox() && Objects.equals(actionId, "MY_DOCS")) {
            actionId = null;
            tryShowDialog();
        }
    }

    /**
     * One-shot: the flag and the action are cleared before the checks, so each flow gives at most
     * one attempt.
     */
    public void onResumeFlow() {
        if (flowStarted) {
            flowStarted = false;
            actionId = null;
            if (canShowRateBox()) {
                actionId = null;
                tryShowDialog();
            }
        }
    }

    public void saveState(@NonNull final Bundle outState) {
        outState.putString("EDITOR_ACTION_ID_KEY", actionId);
        outState.putBoolean("IS_FLOW_STARTED_KEY", flowStarted);
    }

    public void updateFlowStarted() {
        // Example: a kept MY_DOCS gives false in the default branch, since it is not in
        // FLOW_ACTIONS, and true in any other branch; a null action gives false in both.
        if (branchId == null || Objects.equals(branchId, Experiment.RATE_BOX.branchesUids[0])) {
            flowStarted = FLOW_ACTIONS.contains(actionId);
        } else {
            flowStarted = actionId != null;
        }
    }

    /**
     * The dialog's onCreate requires this activity to implement DismissListener.
     */
    public void showDialog() {
        final androidx.fragment.app.DialogFragment dialog = new RateBoxDialog();
        dialog.show(activityRef.get().getSupportFragmentManager(), "RateBoxDialogNewDesign");
    }
}
