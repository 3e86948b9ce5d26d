/*
 * Takes a web address from the user, checks it, and asks the app data manager to add it as a
 * project in the folder of the hosting AddFormActivity. On success, the activity finishes with
 * RESULT_OK and an intent that carries the new project's id. Errors go to the activity's
 * processError. The request's subscription is kept in a CompositeDisposable that lives from
 * onCreate to onDestroy, while the view bindings follow onCreateView and onDestroyView.
 */
package com.dratavo.mydocs.fragments.newform;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.Unbinder;

import com.DrataVoApplication;
import com.dratavo.R;
import com.dratavo.mydocs.activity.AddFormActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class UrlFormFragment extends NewFormFragment {

    @BindView(R.id.url_text)
    EditText etUrl;
    @BindView(R.id.submit)
    Button btnSubmit;

    private Unbinder bind;
    private CompositeDisposable compositeDisposable;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes any add request that is still pending, so its callbacks do not reach a finished
        // activity.
        compositeDisposable.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.enter_url, null);
        bind = ButterKnife.bind(this, view);
        initMoveUp(view, btnSubmit, view.findViewById(R.id.contentLayout));
        return view;
    }

    @OnEditorAction(R.id.url_text)
    public boolean keyAction(int actionId) {
        if (isKeyActionSubmit(actionId)) {
            submit();
            return true;
        }

        return false;
    }

    @OnClick(R.id.submit)
    public void submit() {
        // Trimming means input made only of spaces counts as empty and gets the empty-URL error,
        // not the invalid-URL one.
        String url = etUrl.getText().toString().trim();
        if (TextUtils.isEmpty(url)) {
            showErrorDialog(R.string.add_project_fragment_empty_url);
            return;
        } else if (!Patterns.WEB_URL.matcher(url).matches()) {
            showErrorDialog(R.string.add_project_fragment_invalid_url);
            return;
        }

        // The host must be an AddFormActivity, or the cast fails. The method returns early when
        // the fragment is no longer attached.
        final AddFormActivity activity = (AddFormActivity) getActivity();
        if (activity == null) {
            return;
        }

        // The loading indicator appears on subscribe. doFinally hides it after success, after an
        // error, or after disposal.
        Disposable disposable = DrataVoApplication.appComponent.getAppDataManager().addProjectUrl(url, activity.getFolderId())
                .doOnSubscribe(disposable1 -> activity.showLoading())
                .doFinally(activity::dismissLoading)
                .subscribe(project -> {
                    Intent intent = new Intent();
                    // The id goes in as a one-element String array under EXTRA_UID, alongside a
                    // flag asking the caller to load the project.
                    intent.putExtra(Intent.EXTRA_UID, new String[]{project.id});
                    intent.putExtra("key_load_project", true);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }, activity::processError);
        // Registered so that onDestroy can cancel a request that has not finished.
        compositeDisposable.add(disposable);
    }

    @Override
    public void onDestroyView() {
        bind.unbind();
        super.onDestroyView();
    }
}
