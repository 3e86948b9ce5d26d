/*
 * Sends a project as e-mail. The project id comes from the intent, and the sender is the signed-in
 * user's address or an empty string. Two recipient choosers collect To and Cc addresses. On send,
 * text still typed in each chooser is committed first, and an empty To list stops with an error.
 * The model call then runs with a loader: success returns RESULT_OK and closes the screen, and
 * failure goes to processError. The subscription is kept so onDestroy can dispose it.
 */
package com.ixvizo.email;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.DrataVoApplication;
import com.dratavo.R;
import com.dratavo.common_uses.data.entity.ResponseStatus;
import com.dratavo.common_uses.data.entity.UserInfo;
import com.dratavo.databinding.ActivityEmailNewDesignBinding;
import com.dratavo.mydocs.activity.BaseActivity;
import com.dratavo.mydocs.data.LoginManager;

import io.reactivex.disposables.Disposable;

/**
 * New-design screen that emails a project; opened by EmailActivity.createIntent with the same
 * "key_project_id" extra, and sent as an email export of the whole project through its model.
 */
public class EmailActivityNewDesign extends BaseActivity {

    /**
     * Built during field initialisation from the application component, before onCreate runs.
     */
    private final EmailModelNewDesign model = new EmailModelNewDesign(
            DrataVoApplication.appComponent.getEmailService(),
            DrataVoApplication.appComponent.getUserDataPreferenceHelper(),
            DrataVoApplication.appComponent.getAppDataManager());
    private ActivityEmailNewDesignBinding binding;
    private String projectId;
    /**
     * Stays empty when nobody is signed in or the stored user has no e-mail, and both choosers
     * receive that empty value.
     */
    private String senderEmail = "";
    private Disposable subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEmailNewDesignBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        projectId = getIntent().getStringExtra("key_project_id");

        binding.toolbar.setTitle(R.string.share_via_email);
        binding.toolbar.setNavigationIcon(R.drawable.back_button_dark_new_design);
        binding.toolbar.setNavigationOnClickListener(v -> finish());

        UserInfo currentUserInfo = LoginManager.getInstance().getUserInfo();
        if (LoginManager.getInstance().isAuthorized() && currentUserInfo != null && currentUserInfo.email != null) {
            senderEmail = currentUserInfo.email;
        }
        binding.chooserEmailTo.setSenderEmail(senderEmail);
        binding.chooserEmailCc.setSenderEmail(senderEmail);

        binding.buttonSend.setOnClickListener(v -> sendEmail());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            subscription.dispose();
        }
    }

    /**
     * Text still typed in a chooser is added as a recipient first; a rejected address stops the
     * send with its error shown.
     */
    private boolean addTypedRecipient(EmailRecipientChooserNewDesign chooser) {
        String typed = chooser.getEditText().getText().toString().trim();
        return chooser.addEmail(typed, true).isEmpty();
    }

    private void sendEmail() {
        // Because of short-circuit order, the Cc chooser is not touched when the To text is
        // rejected.
        if (!addTypedRecipient(binding.chooserEmailTo) || !addTypedRecipient(binding.chooserEmailCc)) {
            return;
        }
        if (binding.chooserEmailTo.getRecipients().isEmpty()) {
            binding.chooserEmailTo.setError(getString(R.string.email_empty));
            return;
        }

        // Subject and message are sent as typed, without trimming. The loader appears on
        // subscribe, and doFinally dismisses it after both success and error.
        subscription = model.sendProject(
                String.valueOf(projectId),
                senderEmail,
                binding.chooserEmailTo.getRecipients(),
                binding.chooserEmailCc.getRecipients(),
                binding.inputSubject.getEditText().getText().toString(),
                binding.inputMessage.getEditText().getText().toString(),
                "")
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(this::dismissLoading)
                .subscribe(this::onSendSuccess, this::processError);
    }

    private void onSendSuccess(ResponseStatus responseStatus) {
        // RESULT_OK tells the opening screen the mail went out; the response status itself is not
        // read.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
