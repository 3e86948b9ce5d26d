/*
 * Base activity for My Docs screens that wires project-action presenters to the view interfaces
 * the subclass implements and answers their callbacks. onCreate always attaches a permission
 * presenter, but attaches the actions, managed-actions and multiselect presenters only when the
 * subclass is the matching view; save and destroy pass through to whichever exist. A refused
 * permission leads to payment, a web page or a message. Unlocking a protected project runs through
 * a Single whose emitter is held until the password dialog is confirmed, refused or dismissed.
 * Dialog button callbacks are routed by dialog id before falling back to the base class.
 */
package com.dratavo.mydocs.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.annotation.Nullable;

import com.dratavo.R;
import com.dratavo.common_uses.data.UnlockProjectResultContainer;
import com.dratavo.common_uses.dialog.CustomDialog;
import com.dratavo.common_uses.dialog.DialogFactory;
import com.dratavo.common_uses.dialog.ErrorDialogFragment;
import com.dratavo.common_uses.mvp_base.BaseActivity;
import com.dratavo.ga.GAManager;
import com.dratavo.mydocs.data.PermissionResponse;
import com.dratavo.mydocs.data.Project;
import com.dratavo.mydocs.multiselect.MultiselectPresenter;
import com.dratavo.mydocs.multiselect.MultiselectView;
import com.dratavo.mydocs.payment.PaymentActivity;
import com.dratavo.mydocs.presenters.ActionsPresenter;
import com.dratavo.mydocs.presenters.CheckPermissionPresenter;
import com.dratavo.mydocs.presenters.ManagedActionsPresenter;
import com.dratavo.mydocs.view.ActionsView;
import com.dratavo.mydocs.view.BaseActionView;
import com.dratavo.mydocs.view.ManagedActionsView;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.functions.Action;

/**
 * Base of the My Docs screens: answers the permission checks made for actions on projects
 * (payment, web page or message), asks for the password of protected projects and runs the
 * project action presenters for the screens that show their views.
 */
public abstract class AbstractFragmentActivityWithProgress extends BaseActivity implements BaseActionView {

    /**
     * Request codes under which payment and web page results come back to this activity.
     */
    public static final int PAYMENT_REQUEST_CODE = 77;
    public static final int WEB_SITE_REQUEST_CODE = 2224;
    private static final String UNLOCK_PROJECT_DIALOG_TAG = "unlockProjectDialog";
    /**
     * Key under which the project id travels in the unlock dialog's arguments and comes back to
     * onClickPositive.
     */
    private static final String KEY_PROJECT_ID = "projectId";

    @Inject
    public GAManager googleAnalyticsManager;

    public ActionsPresenter actionPresenter;
    public ManagedActionsPresenter managedActionPresenter;
    public MultiselectPresenter multiselectPresenter;

    private CheckPermissionPresenter<AbstractFragmentActivityWithProgress> unlockPresenter;
    /**
     * Emitter of the Single waiting on the open password dialog; null when no unlock is pending.
     */
    private SingleEmitter<UnlockProjectResultContainer> unlockEmitter;
    /**
     * One-shot action for the next error dialog's OK button; it is cleared before it runs.
     */
    private Action errorDialogOkButtonAction;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The unlock presenter is created for every subclass, so onDestroy detaches it without a
        // null check.
        unlockPresenter = new CheckPermissionPresenter<>();
        unlockPresenter.attachView(this);
        // Each presenter exists only when the subclass implements its view interface; the others
        // stay null, and every later use checks for that.
        if (this instanceof ActionsView) {
            actionPresenter = new ActionsPresenter();
            actionPresenter.attachView(this);
            actionPresenter.onCreate(savedInstanceState);
        }
        if (this instanceof ManagedActionsView) {
            managedActionPresenter = new ManagedActionsPresenter();
            managedActionPresenter.attachView(this);
            managedActionPresenter.onCreate(savedInstanceState);
        }
        if (this instanceof MultiselectView) {
            multiselectPresenter = new MultiselectPresenter();
            multiselectPresenter.attachView(this);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the actions and managed-actions presenters are given the bundle; the multiselect
        // presenter is not.
        if (actionPresenter != null) {
            actionPresenter.onSaveInstanceState(outState);
        }
        if (managedActionPresenter != null) {
            managedActionPresenter.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onDestroy() {
        unlockPresenter.detachView();
        if (actionPresenter != null) {
            actionPresenter.detachView();
        }
        if (managedActionPresenter != null) {
            managedActionPresenter.detachView();
        }
        if (multiselectPresenter != null) {
            multiselectPresenter.detachView();
        }
        super.onDestroy();
    }

    // project actions

    public void onClickAction(Project project, List<Project> projectsList, String actionKey) {
        // Ignored on screens that are not an ActionsView.
        if (actionPresenter != null) {
            actionPresenter.onClick(project, projectsList, actionKey);
        }
    }

    /**
     * @param actionId the title (string resource) of the chosen manage action
     */
    public void onManageMenuItemClick(int actionId, Project project) {
        // A title with no known key gives null, and the click is then ignored, as it is on a
        // screen without managed actions.
        String action = getManageActionKey(actionId);
        if (managedActionPresenter != null && action != null) {
            managedActionPresenter.onAction(action, project);
        }
    }

    /**
     * Applies the chosen manage action to the multi-selection.
     */
    public void onMultiselectManageMenuItemClick(int actionId) {
        String action = getManageActionKey(actionId);
        if (managedActionPresenter != null && action != null) {
            managedActionPresenter.onMultiselectAction(action);
        }
    }

    /**
     * The manage action keys of the titles the manage action lists show.
     */
    @Nullable
    protected static String getManageActionKey(int actionTitleId) {
        // The mapping is by string resource id. Example: the edit title maps to RENAME, and any
        // title not listed returns null.
        if (actionTitleId == R.string.forms_fragment_action_header_copy) return "COPY";
        if (actionTitleId == R.string.forms_fragment_action_header_edit) return "RENAME";
        if (actionTitleId == R.string.forms_fragment_action_header_delete) return "DELETE";
        if (actionTitleId == R.string.forms_fragment_action_header_move) return "MOVE";
        if (actionTitleId == R.string.forms_fragment_action_header_clear) return "CLEAR";
        if (actionTitleId == R.string.forms_fragment_action_header_template) return "MARK_AS_TEMPLATE";
        if (actionTitleId == R.string.forms_fragment_action_header_add_pages) return "ADD_EMPTY_PAGES";
        if (actionTitleId == R.string.forms_fragment_action_header_merge) return "MERGE";
        if (actionTitleId == R.string.forms_fragment_menu_contact_sender) return "CONTACT_WITH_SENDER";
        if (actionTitleId == R.string.forms_fragment_action_header_tag) return "TAG";
        return null;
    }

    // permissions

    /**
     * A refused action leads to payment when the server asks for it, to the page the server names,
     * or else to a message.
     */
    @Override
    public void handlePermissionResponse(PermissionResponse response, int permFilledFormMsgId) {
        // Order matters here. A payment response wins even if it also carries a web URL, and only
        // a matching URL opens a page; anything else shows a message.
        if (isPaymentResponse(response)) {
            launchPayment();
        } else if (isWebLocation(response)) {
            launchWebSite(response, permFilledFormMsgId, WEB_SITE_REQUEST_CODE);
        } else {
            showNoPermissionDialog(response);
        }
    }

    @Override
    public void showNoPermissionDialog(PermissionResponse response) {
        // A null response or an empty message falls back to the generic error text.
        if (response != null && !TextUtils.isEmpty(response.message)) {
            showCustomDialog(response.message);
        } else {
            showCustomDialog(R.string.error_something_wrong);
        }
    }

    /**
     * Opens the page of the response; its title is the response's location title or, without one,
     * the given string.
     */
    @Override
    public void launchWebSite(PermissionResponse response, int permFilledFormMsgId, int permWebSiteId) {
        // permFilledFormMsgId is a string resource id, used only when the response has no location
        // title.
        String title = TextUtils.isEmpty(response.locationTitle) ? getString(permFilledFormMsgId) : response.locationTitle;
        ActionLauncherMD.startWebSiteActivity(response.location, title, this, permWebSiteId, false);
    }

    public void launchPayment() {
        startActivityForResult(PaymentActivity.createIntent(this, null, null), PAYMENT_REQUEST_CODE);
    }

    @Override
    public void showPaymentErrorDialog(String projectId, String actionId, String actionType, String message) {
        DialogFactory.showPaymentErrorDialog(getSupportFragmentManager(), this, message);
    }

    @Override
    public void showPaymentErrorDialogWithArguments(String projectId, String actionId, String actionType,
                                                    String message, Bundle paymentArguments) {
        DialogFactory.showPaymentErrorDialogWithArguments(getSupportFragmentManager(), this, message, paymentArguments);
    }

    public void showGoToSettingsDialog(String permissionDescription) {
        DialogFactory.showGoToSettingsDialog(getSupportFragmentManager(), this, permissionDescription);
    }

    /**
     * The action runs when the OK button of the next error dialog is pressed.
     */
    @Override
    public void setErrorDialogOkButtonAction(Action action) {
        errorDialogOkButtonAction = action;
    }

    private boolean isPaymentResponse(PermissionResponse response) {
        // Payment is recognised by the exact title "Payment" or by a message equal to the app's
        // localised payment text. response is dereferenced, so handlePermissionResponse needs a
        // non-null response.
        return "Payment".equals(response.locationTitle)
                || (!TextUtils.isEmpty(response.message) && response.message.equals(getString(R.string.payment_message)));
    }

    private static boolean isWebLocation(PermissionResponse response) {
        // Needs a non-empty location that fully matches the platform's web URL pattern; free text
        // fails and leads to the message dialog.
        return !TextUtils.isEmpty(response.location) && Patterns.WEB_URL.matcher(response.location).matches();
    }

    // protected projects

    /**
     * Asks for the password of the protected project; emits the result of the unlock.
     */
    @Override
    public Single<UnlockProjectResultContainer> getUnlockProjectSingle(String projectId) {
        // The dialog opens only when the Single is subscribed. The emitter is kept so a later
        // dialog callback can complete it, and a new subscription replaces the stored one.
        return Single.create(emitter -> {
            unlockEmitter = emitter;
            Bundle arguments = new Bundle();
            arguments.putString(KEY_PROJECT_ID, projectId);
            DialogFactory.showUnlockProjectDialog(getSupportFragmentManager(), this, UNLOCK_PROJECT_DIALOG_TAG, arguments);
        });
    }

    @Override
    public void onProjectUnlocked(Bundle bundle, UnlockProjectResultContainer container) {
        // Emitting is skipped when nothing is pending or the subscriber has disposed. The field is
        // cleared in every case, so each unlock delivers at most one result.
        if (unlockEmitter != null && !unlockEmitter.isDisposed()) {
            unlockEmitter.onSuccess(container);
        }
        unlockEmitter = null;
    }

    private void cancelUnlock() {
        // A cancel completes the pending Single with a not-unlocked result marked CANCELLED rather
        // than an error, so subscribers must check the container.
        onProjectUnlocked(null, new UnlockProjectResultContainer(false, CheckPermissionPresenter.CANCELLED));
    }

    // dialog buttons

    @Override
    public void onClickPositive(Object addArg, int dialogId) {
        // When the password dialog is confirmed, the typed text and the project id from its
        // arguments go to the unlock presenter, and the base handling is skipped.
        if (dialogId == DialogFactory.ID_DOCUMENT_IS_PROTECTED_DIALOG && addArg instanceof Bundle) {
            Bundle arguments = (Bundle) addArg;
            unlockPresenter.unlockProtectedProject(arguments.getString(KEY_PROJECT_ID),
                    arguments.getString(CustomDialog.INPUT_TEXT), arguments);
            return;
        }
        // OK on the payment error dialog opens payment and skips the base handling.
        if (dialogId == DialogFactory.ID_PAYMENT_ERROR_DIALOG) {
            launchPayment();
            return;
        }
        if (dialogId == ErrorDialogFragment.ERROR_DIALOG_ID && errorDialogOkButtonAction != null) {
            // The action is cleared before it runs, so it runs once even if it fails or sets a new
            // action; an exception goes to processError. Unlike the branches above, this one still
            // falls through to the base handler.
            Action action = errorDialogOkButtonAction;
            errorDialogOkButtonAction = null;
            try {
                action.run();
            } catch (Exception e) {
                processError(e);
            }
        }
        super.onClickPositive(addArg, dialogId);
    }

    @Override
    public void onNegativeClick(int dialogId) {
        // Refusing or dismissing the password dialog completes the pending unlock as cancelled, so
        // the subscriber is not left waiting.
        if (dialogId == DialogFactory.ID_DOCUMENT_IS_PROTECTED_DIALOG) {
            cancelUnlock();
            return;
        }
        super.onNegativeClick(dialogId);
    }

    @Override
    public void onCanceled(int dialogId) {
        if (dialogId == DialogFactory.ID_DOCUMENT_IS_PROTECTED_DIALOG) {
            cancelUnlock();
            return;
        }
        super.onCanceled(dialogId);
    }
}
