/*
 * Faxes a project. onCreate fills the sender from the logged-in user and, on a first launch only,
 * a default subject. Send cleans the typed fax number and calls the fax export API on an IO thread
 * with the form fields and the project id from the intent. The answer comes back on the main
 * thread: a true result closes with RESULT_OK, a false one shows its description, and an error
 * goes to processError. Only one request is held, in subscription, which is disposed when a new
 * send starts or the screen is destroyed.
 */
package com.dratavo.mydocs.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.DrataVoApplication;
import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.common_uses.data.entity.ResponseDescriptionStatus;
import com.dratavo.common_uses.data.entity.UserInfo;
import com.dratavo.databinding.ActivityFaxBinding;
import com.dratavo.mydocs.data.LoginManager;
import com.ixvizo.fax.FaxActivityNewDesign;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Faxes the project it is opened for ("key_project_id"): the recipient's fax number, name and
 * company, and a cover page with a subject and a message. Closes with RESULT_OK once the fax is sent.
 */
public class FaxActivity extends BaseActivity {

    private static final String KEY_PROJECT_ID = "key_project_id";

    private ActivityFaxBinding binding;
    private Disposable subscription;

    /**
     * Chooses the new-design screen when that is enabled; both read "key_project_id".
     */
    public static Intent createIntent(Context context, String projectId) {
        return AppUtils.createActivityIntent(context,
                AppUtils.hasNewDesign(DrataVoApplication.getAppContext()) ? FaxActivityNewDesign.class : FaxActivity.class)
                .putExtra(KEY_PROJECT_ID, projectId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFaxBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        UserInfo userInfo = LoginManager.getInstance().getUserInfo();
        if (userInfo != null) {
            binding.from.setText(userInfo.email);
        }
        // The default subject is set only on a fresh start, so a recreated screen does not
        // overwrite it.
        if (savedInstanceState == null) {
            binding.subject.setText(R.string.default_subject_email);
        }
        binding.close.setOnClickListener(this::onCloseClicked);
        binding.send.setOnClickListener(this::onSendClicked);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            subscription.dispose();
        }
    }

    private void onCloseClicked(View view) {
        finish();
    }

    private void onSendClicked(View view) {
        // Everything except digits and plus signs is dropped, so "+1 (555) 010-2000" becomes
        // "+15550102000". Input with none of those characters ends up empty and is rejected below.
        String faxNumber = binding.dropDownAnchor.to.getText().toString().replaceAll("[^\\d+]", "");
        if (TextUtils.isEmpty(faxNumber)) {
            showCustomDialog(R.string.fax_is_incorrect);
            return;
        }
        // An earlier send still in flight is disposed, so only the answer to the latest tap is
        // handled.
        if (subscription != null) {
            subscription.dispose();
        }
        subscription = DrataVoApplication.appComponent.getApiHelper().faxExportV2(
                binding.from.getText().toString(),
                faxNumber,
                binding.recName.getText().toString(),
                binding.recCompany.getText().toString(),
                binding.subject.getText().toString(),
                binding.message.getText().toString(),
                getIntent().getStringExtra(KEY_PROJECT_ID))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> showLoading())
                .doFinally(this::dismissLoading)
                .subscribe(this::onFaxSent, this::processError);
    }

    /**
     * A false status.result means the server refused the fax, and its description is shown to the
     * user.
     */
    private void onFaxSent(ResponseDescriptionStatus status) {
        if (status.result) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            showCustomDialog(status.description);
        }
    }
}
