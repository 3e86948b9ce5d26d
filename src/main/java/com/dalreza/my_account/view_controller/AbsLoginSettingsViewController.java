/*
 * Base for a settings row that shows one account value, lets the user verify it while unverified,
 * and edit it in an expandable form. The constructor stores the settings and calls init. Init
 * creates and attaches the presenter once, fills the title and value from subclass hooks, and
 * attaches a validating text watcher to each form field. Save validates every field pair and only
 * then hands the subclass's data to the presenter. refreshData reruns init with new settings, and
 * detaching from the window removes the watchers.
 */
package com.dalreza.my_account.view_controller;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dratavo.R;
import com.dratavo.common_uses.data.containers.ContainerSecond;
import com.dalreza.my_account.di.MyAccountComponent;
import com.dalreza.my_account.model.data.UserSettings;
import com.dalreza.my_account.presenter.AbsAccountDataPresenter;
import com.dalreza.my_account.utils.MyAccountTextWatcher;
import com.dalreza.my_account.view.AccountDataView;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsLoginSettingsViewController extends AbsViewController {

    @BindView(androidx.appcompat.R.id.title)
    TextView title;
    @BindView(R.id.data)
    AppCompatTextView data;
    /**
     * Null when the subclass layout has no change button or form container; the change and cancel
     * handlers are then not bound.
     */
    @Nullable
    @BindView(R.id.btn_change)
    TextView change;
    @Nullable
    @BindView(R.id.form_container)
    LinearLayout formContainer;

    protected AbsAccountDataPresenter<AccountDataView> dataPresenter;
    protected UserSettings settings;
    private List<TextWatcher> textWatchers = new ArrayList<>();

    /**
     * init runs inside this constructor, after the superclass has bound the views but before any
     * subclass field initialisers. The abstract hooks must therefore not depend on subclass
     * fields.
     */
    public AbsLoginSettingsViewController(@NonNull Context context,
                                          AccountDataView view,
                                          UserSettings settings,
                                          @NonNull MyAccountComponent component) {
        super(context, component);
        this.settings = settings;
        init(view);
    }

    protected abstract String getTitleString();

    protected abstract String getDataString();

    protected abstract boolean isDataVerified();

    protected abstract AbsAccountDataPresenter<AccountDataView> providePresenter();

    protected abstract List<ContainerSecond<Editable, TextInputLayout>> getFieldsContainersList();

    protected abstract String getDataToConfirm();

    protected abstract Object getDataToSave();

    protected abstract List<TextInputEditText> getFieldsList();

    protected void init(AccountDataView view) {
        // The presenter is created and attached only on the first call, so later refreshData calls
        // reuse it with the view it was first given.
        if (dataPresenter == null) {
            dataPresenter = providePresenter();
            dataPresenter.attachView(view);
        }

        title.setText(getTitleString());
        data.setText(getDataString());
        // A verified value is plain text. An unverified one shows a warning icon at its end and,
        // when tapped, sends getDataToConfirm to the presenter.
        if (isDataVerified()) {
            data.setOnClickListener(null);
            data.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            data.setOnClickListener(v -> dataPresenter.confirmData(getDataToConfirm()));
            data.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_attention, 0);
        }

        addTextWatcherToFields();
    }

    public void updateChangedData(String data) {
        this.data.setText(data);
    }

    @OnClick(R.id.save)
    void onSaveClick() {
        // Nothing is saved if any field fails. validateFields also shows the error on the first
        // failing field, and a null list counts as valid.
        if (MyAccountTextWatcher.validateFields(getFieldsContainersList())) {
            dataPresenter.saveData(getDataToSave());
        }
    }

    @Optional
    @OnClick(R.id.btn_change)
    void onChangeClick() {
        // INVISIBLE keeps the button's space in the layout while the form is shown; cancel uses
        // GONE for the form so it takes no space.
        change.setVisibility(INVISIBLE);
        formContainer.setVisibility(VISIBLE);
    }

    @Optional
    @OnClick(R.id.cancel)
    void onCancelClick() {
        change.setVisibility(VISIBLE);
        formContainer.setVisibility(GONE);
    }

    /**
     * Empty hook that refreshData calls after init; subclasses may override it to reset their
     * form.
     */
    public void clearFields() {

    }

    public void refreshData(AccountDataView view, UserSettings settings) {
        this.settings = settings;
        init(view);
        clearFields();
        invalidate();
    }

    public void confirmPin(String pin) {
        dataPresenter.confirmPin(pin);
    }

    public void resendPin(String oldValue) {
        dataPresenter.resendPin(oldValue);
    }

    private void addTextWatcherToFields() {
        List<TextInputEditText> editTexts = getFieldsList();
        if (editTexts == null) {
            return;
        }
        for (TextInputEditText editText : editTexts) {
            MyAccountTextWatcher watcher = new MyAccountTextWatcher(editText, getFieldsContainersList());
            textWatchers.add(watcher);
            editText.addTextChangedListener(watcher);
        }
    }

    private void removeTextWatcherToFields() {
        List<TextInputEditText> editTexts = getFieldsList();
        if (editTexts == null) {
            return;
        }
        for (TextInputEditText editText : editTexts) {
            for (TextWatcher watcher : textWatchers) {
                MyAccountTextWatcher tw = (MyAccountTextWatcher) watcher;
                // Watchers are matched to fields by view id, so each field loses the watchers
                // created for it.
                if (tw.getEditText().getId() == editText.getId()) {
                    editText.removeTextChangedListener(tw);
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeTextWatcherToFields();
        super.onDetachedFromWindow();
    }
}
