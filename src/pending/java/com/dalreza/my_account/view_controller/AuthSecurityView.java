/*
 * Account security screen covering grant-access choice, a HIPAA switch and delete-account
 * controls. One constructor asks the presenter to load the settings, while the other binds
 * settings and grant-access options that the caller supplies. User actions go to ProfilePresenter,
 * and delete-account visibility follows a LiveData on the hosting MyAccountActivity's view model.
 * The view's context must be that activity, or the casts throw ClassCastException.
 */
package com.dalreza.my_account.view_controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import app.account.model.AccountSettings;
import app.account.model.ParcelableNamedPair;
import app.presenter.ProfilePresenter;
import app.views.contracts.MyDocsView;

import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.databinding.FragmentAuthSecuritySettingsBinding;
import com.dalreza.my_account.activity.MyAccountActivity;

import di.ObjectInjector;
import com.ixvizo.LiveDataEventObserver;
import holder.PairHolder;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Lint check suppressed because only custom constructors exist, so this view cannot be inflated
 * from XML.
 */
@SuppressLint("ViewConstructor")
public class AuthSecurityView extends BaseView<FragmentAuthSecuritySettingsBinding> {

    private ProfilePresenter presenter;

    /**
     * Without data the presenter loads the settings itself through loadData.
     */
    public AuthSecurityView(Context context, MyDocsView model, ObjectInjector callbacks) {
        super(context, callbacks);
        initWithoutCallbacks(model);
    }

    /**
     * The caller's settings and options are bound immediately, with no load request.
     */
    public AuthSecurityView(Context context, MyDocsView model, PairHolder<AccountSettings, List<ParcelableNamedPair>> data, ObjectInjector callbacks) {
        super(context, callbacks);
        initWithCallbacks(model, data);
    }

    private void initWithCallbacks(MyDocsView model, PairHolder<AccountSettings, List<ParcelableNamedPair>> data) {
        // Runs after BaseView's constructor, so the binding and callbacks are already set.
        presenter = new ProfilePresenter(callbacks);
        presenter.attachView(model);
        bindData(data);
    }

    private void initWithoutCallbacks(MyDocsView model) {
        presenter = new ProfilePresenter(callbacks);
        presenter.attachView(model);
        presenter.loadData();
    }

    @Override
    FragmentAuthSecuritySettingsBinding createBinding(LayoutInflater inflate) {
        // Inflates into this LinearLayout and attaches to it.
        return FragmentAuthSecuritySettingsBinding.inflate(inflate, this, true);
    }

    public void bindData(PairHolder<AccountSettings, List<ParcelableNamedPair>> data) {
        bindGrantAccess(data);
        // A hipaa value of 1 checks the switch; any other value leaves it unchecked.
        setHipaaStatus(data.getValue().hipaa);
        binding.hipaa.setOnClickListener(v -> onHipaaClicked(v));
        MyAccountActivity activity = (MyAccountActivity) getContext();
        // The check is requested before the observer is registered.
        activity.viewModel.checkIfDeleteAccountEnabled();
        activity.viewModel.isDeleteAccountEnabled().observe(activity, new LiveDataEventObserver<>(enabled -> {
            return scheduleDeleteLayoutVisibility(activity, enabled);
        }));
    }

    private void onHipaaClicked(View v) {
        // Sends 1 when the switch is now checked and 0 otherwise.
        presenter.loadById(binding.hipaa.isChecked() ? 1 : 0);
    }

    public void setHipaaStatus(int hipaa) {
        binding.hipaa.setChecked(hipaa == 1);
    }

    private void onGrantAccessSelected(PairHolder<AccountSettings, List<ParcelableNamedPair>> data, String dataItem) {
        binding.grantAccess.setText(dataItem);
        // Layouts without a save button apply the choice at once; layouts with one wait for the
        // save click.
        if (binding.save == null) {
            String id = findLabelByValue(data.getSecond(), dataItem);
            presenter.loadByIdString(id);
        }
    }

    private static Unit scheduleDeleteLayoutVisibility(MyAccountActivity activity, Boolean enabled) {
        // The lookup runs 100 ms later on the current thread's Looper, so layoutDelete is found at
        // that point.
        new Handler().postDelayed(() -> setDeleteLayoutVisible(activity, enabled), 100);
        // Returns null as the Unit result required by the Kotlin function type.
        return null;
    }

    private static void setDeleteLayoutVisible(MyAccountActivity activity, Boolean enabled) {
        // The layout may lack layoutDelete, in which case nothing changes.
        View viewById = activity.findViewById(R.id.layoutDelete);
        if (viewById != null) {
            viewById.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    private void onSaveGrantAccess(PairHolder<AccountSettings, List<ParcelableNamedPair>> data, View v) {
        String dataItem = binding.grantAccess.getText().toString();
        String label = findLabelByValue(data.getSecond(), dataItem);
        presenter.loadByIdString(label);
    }

    /**
     * Maps a displayed value back to its pair's label by returning the first match; it returns ""
     * when nothing matches, and callers still pass that on to the presenter.
     */
    private String findLabelByValue(List<ParcelableNamedPair> gaList, String dataItem) {
        for (ParcelableNamedPair pair : gaList) {
            if (pair.value.equals(String.valueOf(dataItem))) {
                return pair.label;
            }
        }
        return "";
    }

    private void onEncryptedClick(View v) {
        presenter.finishProfile();
    }

    private void onDeleteAccountClick(View v) {
        MyAccountActivity activity = (MyAccountActivity) getContext();
        activity.viewModel.checkIfAccountCouldBeDeleted();
    }

    private void bindGrantAccess(PairHolder<AccountSettings, List<ParcelableNamedPair>> data) {
        List<String> ga = new ArrayList<>();
        String initValue = "";
        // The last enabled pair sets the initial text. With three pairs where the second and third
        // are enabled, the third's value is shown; with none enabled, the text is empty.
        for (ParcelableNamedPair pair : data.getSecond()) {
            if (pair.enabled) {
                initValue = pair.value;
            }
            ga.add(pair.value);
        }
        binding.grantAccess.setText(initValue);
        // A fixed copy is captured by the lambda, so the dialog always opens with the value bound
        // here, even after a later selection.
        String selectedValue = initValue;
        binding.grantAccess.setOnClickListener((View v) -> openGrantAccessDialog(ga, selectedValue, data, v));

        // The save listener is wired only in layout variants that include a save button.
        if (binding.save != null) {
            binding.save.setOnClickListener(v -> {
                onSaveGrantAccess(data, v);
            });
        }

        binding.encryptedButton.setOnClickListener(v -> {
            onEncryptedClick(v);
        });

        binding.deleteAccountText.setText(AppUtils.fromHtmlText(getContext().getString(R.string.delete_account_description)));
        binding.deleteAccountButton.setOnClickListener(v -> {
            onDeleteAccountClick(v);
        });

    }

    private void openGrantAccessDialog(List<String> ga, String initValue, PairHolder<AccountSettings, List<ParcelableNamedPair>> data, View v) {
        String title = getContext().getString(R.string.auth_security_grant_access_title);
        // Passes the title, the option values and the preselected value to the presenter, with a
        // callback that applies the chosen item.
        presenter.submitProfile(title, ga, initValue, dataItem -> {
            onGrantAccessSelected(data, dataItem);
        });
    }
}
