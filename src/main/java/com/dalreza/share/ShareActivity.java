/*
 * Opens share screens from intents that carry a project id with a folder flag, a share type or a
 * share method, choosing the old-design or new-design activity. For the old design, onCreate reads
 * those extras, using -1, false and -1 when they are absent, and hands them to SharePresenter. The
 * presenter then drives the screen through onNewState and onEvent. The activity forwards back
 * presses, dialog clicks, activity results, state saving and destruction to the current
 * ShareBehavior. A result that arrives before any behavior exists is stored in pendingResult and
 * replayed right after the first UI build.
 */
package com.dalreza.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.material.snackbar.Snackbar;
import com.ixvizo.share.ShareActivityNewDesign;
import com.ixvizo.share.email_status.ShareViaEmailStatusActivityNewDesign;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.common_uses.PermissionHelper;
import com.dratavo.databinding.ActivityShareBinding;
import com.dratavo.mydocs.activity.MyDocsBaseActivity;

import com.dalreza.share.model.data.PresenterEvent;
import com.dalreza.share.model.state.ShareState;
import com.dalreza.share.ui.behavior.ShareBehavior;

/**
 * Old-design share screen. The presenter chooses a ShareState and the screen is drawn by the view
 * controller that mode creates.
 */
public class ShareActivity extends MyDocsBaseActivity implements ShareView {

    /**
     * Created and attached in onCreate, and detached in onDestroy.
     */
    private SharePresenter presenter;
    /**
     * Stays null until the presenter sends its first state, then is replaced on every state
     * change.
     */
    private ShareBehavior viewController;
    private ActivityShareBinding binding;
    // Result delivered before the view controller exists, replayed once it is shown
    private Runnable pendingResult;
    /**
     * Created at the end of onCreate and used for runtime permission requests and their results.
     */
    private PermissionHelper permissionHelper;

    public static void startShare(Activity from, Long id, boolean isFolder, int requestCode) {
        // Old design always opens this activity; new design opens only folders, with the "Email"
        // method, and starts nothing for a non-folder.
        if (!AppUtils.hasNewDesign(from)) {
            Intent intent = AppUtils.createActivityIntent(from, ShareActivity.class);
            intent.putExtra("PROJECT_ID_KEY", id);
            intent.putExtra("IS_FOLDER_KEY", isFolder);
            from.startActivityForResult(intent, requestCode);
        } else if (isFolder) {
            startShareNewDesign(from, id, true, requestCode, "Email");
        }
    }

    public static void startShareNewDesign(Activity from, Long id, boolean isFolder, int requestCode, String shareMethod) {
        Intent intent = AppUtils.createActivityIntent(from, ShareActivityNewDesign.class);
        intent.putExtra("PROJECT_ID_KEY", id);
        intent.putExtra("IS_FOLDER_KEY", isFolder);
        intent.putExtra("SHARE_METHOD", shareMethod);
        from.startActivityForResult(intent, requestCode);
    }

    public static void startShareForResult(Activity activity, Long linkId, int shareType, int requestCode) {
        activity.startActivityForResult(createIntent(activity, linkId, shareType), requestCode);
    }

    public static Intent createIntent(Context context, Long projectId, int shareType) {
        Intent intent;
        // With the new design, share types 0 and 1 go to the email-status screen; for example,
        // type 2 opens ShareActivityNewDesign, and with the old design every type opens
        // ShareActivity.
        if (AppUtils.hasNewDesign(context) && (shareType == 0 || shareType == 1)) {
            intent = new Intent(context, ShareViaEmailStatusActivityNewDesign.class);
        } else {
            Class<?> activityClass = AppUtils.hasNewDesign(context) ? ShareActivityNewDesign.class : ShareActivity.class;
            intent = AppUtils.createActivityIntent(context, activityClass);
        }

        intent.putExtra("PROJECT_ID_KEY", projectId);
        intent.putExtra("SHARE_TYPE_KEY", shareType);
        return intent;
    }

    public static Intent createEmailShareIntent(Context context, Long id) {
        // Always targets the new-design screen, whatever the design flag, and opens the id as a
        // folder with the "Email" method.
        Intent intent = AppUtils.createActivityIntent(context, ShareActivityNewDesign.class);
        intent.putExtra("PROJECT_ID_KEY", id);
        intent.putExtra("IS_FOLDER_KEY", true);
        intent.putExtra("SHARE_METHOD", "Email");
        return intent;
    }

    public static Intent createShareIntent(Context context, Long id, boolean isFolder, String method) {
        Class<?> activityClass = AppUtils.hasNewDesign(context) ? ShareActivityNewDesign.class : ShareActivity.class;
        Intent intent = AppUtils.createActivityIntent(context, activityClass);
        intent.putExtra("PROJECT_ID_KEY", id);
        intent.putExtra("IS_FOLDER_KEY", isFolder);
        intent.putExtra("SHARE_METHOD", method);
        return intent;
    }

    /**
     * Only called once viewController is set, either directly from onActivityResult or when
     * onNewState replays it.
     */
    private void handleActivityResult(int requestCode, int resultCode, Intent data) {
        viewController.onActivityResult(requestCode, resultCode, data);
    }

    private void showSettingsDialog(String message) {
        showGoToSettingsDialog(message);
    }

    public void requestPermissions(String message, String permission, PermissionHelper.ResultCallback callback) {
        // PermissionHelper receives a lambda that opens the go-to-settings dialog with the
        // caller's message when it invokes it, plus the caller's result callback.
        permissionHelper.requestSimple(
                () -> showSettingsDialog(message),
                callback,
                permission);
    }

    @Override
    public void showSnackBar(String errorMessage) {
        Snackbar.make(findViewById(android.R.id.content), errorMessage, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showSnackBar(int resId) {
        showSnackBar(getString(resId));
    }

    @Override
    public void onNewState(ShareState mode, Object data) {
        onNewState(mode, data, null);
    }

    @Override
    public void onNewState(ShareState mode, Object data, Bundle bundle) {
        // The behavior returned by the state replaces the previous controller, and builds its UI
        // from the presenter's data and the optional bundle.
        viewController = mode.provideBehavior(this, presenter);
        viewController.buildUi(data, bundle);

        // The deferred result is replayed after buildUi, so the new controller's UI exists when it
        // handles the result, and it is cleared so it runs only once.
        if (pendingResult != null) {
            pendingResult.run();
            this.pendingResult = null;
        }
    }

    @Override
    public void onEvent(PresenterEvent event, Object data) {
        // Events always go to the controller of the most recent state.
        viewController.onPresenterEvent(event, data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is wrapped in a Runnable so it can be delivered now or kept until a
        // controller exists.
        pendingResult = () -> handleActivityResult(resultCode, requestCode, data);

        // Delivered immediately if the view already exists; otherwise onNewState runs it
        // later.
        if (viewController != null) {
            pendingResult.run();
            pendingResult = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Once a state is shown, the controller decides what back does; before that, the default
        // back behavior applies.
        if (viewController != null) {
            viewController.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClickPositive(Object data, int dialogId) {
        super.onClickPositive(data, dialogId);
        // The base class handles the click first, and the controller sees it only when a state has
        // been shown.
        if (viewController == null) return;

        viewController.catchDialogClick(data, dialogId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityShareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        presenter = new SharePresenter();
        presenter.attachView(this);

        // The defaults cover extras that some launch paths do not set; for example, startShare
        // sets no SHARE_TYPE_KEY, so shareType is -1, and createIntent sets no IS_FOLDER_KEY, so
        // isFolder is false.
        long projectId = getIntent().getLongExtra("PROJECT_ID_KEY", -1);
        boolean isFolder = getIntent().getBooleanExtra("IS_FOLDER_KEY", false);
        int shareType = getIntent().getIntExtra("SHARE_TYPE_KEY", -1);

        // The presenter is attached before onCreate, so it can push a state to this view right
        // away.
        presenter.onCreate(savedInstanceState, projectId, shareType, isFolder);
        permissionHelper = new PermissionHelper(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached even when no controller was ever created, and the controller
        // is destroyed only if one exists.
        presenter.detachView();

        if (viewController == null) return;
        viewController.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so PermissionHelper can invoke the callback passed to requestPermissions.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The controller's state is saved only when one exists, while the presenter always saves
        // its own into the same bundle it later receives in onCreate.
        if (viewController != null) {
            viewController.onSaveInstanceState(outState);
        }
        presenter.onSaveInstanceState(outState);
    }
}
