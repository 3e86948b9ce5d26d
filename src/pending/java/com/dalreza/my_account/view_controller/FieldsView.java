/*
 * Abstract base for a settings section of editable text fields. The subclass supplies the
 * presenter, the strings, the fields and the data to save or confirm. bindViews wires the title,
 * the data text and the edit, cancel and save buttons, and saving submits only after every field
 * validates. A validation watcher is added to each field when the view attaches and removed when
 * it detaches.
 */
package com.dalreza.my_account.view_controller;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.account.model.AccountSettings;
import app.presenter.VerificationPresenter;
import app.validation.FieldValidationWatcher;
import app.views.contracts.ShareView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dratavo.R;

import di.ObjectInjector;
import holder.PairHolder;

import java.util.ArrayList;
import java.util.List;

abstract public class FieldsView<T extends ViewBinding> extends BaseView<T> {

    protected VerificationPresenter<ShareView> presenter;

    protected AccountSettings callback;

    protected ShareView model;

    /**
     * Records every watcher created so detach can find the ones attached to each field.
     */
    private List<TextWatcher> textWatchers = new ArrayList<>();

    public FieldsView(Context context, ShareView model, AccountSettings callback, ObjectInjector injector) {
        super(context, injector);
        this.callback = callback;
        this.model = model;
        // createPresenter is called from the constructor before subclass fields are set, so it
        // must not rely on them.
        this.presenter = createPresenter();
        this.presenter.attachView(model);
    }

    abstract protected VerificationPresenter<ShareView> createPresenter();

    /**
     * No-op hook that update calls; subclasses override it to refresh their views.
     */
    public void onDataChanged() {

    }

    protected abstract boolean isEditable();

    protected abstract String getTitleString();

    protected abstract String getDataString();

    abstract protected List<PairHolder<Editable, TextInputLayout>> getFieldsContainersList();

    public void onValueSelected(String dataItem) {

    }

    /**
     * Editable data shows plain text. Non-editable data gets an attention icon, and tapping it
     * asks the presenter to confirm.
     */
    protected void bindViews(TextView titleView, TextView dataView, View editButton, View cancelBtn, View saveBtn, View detailsViewLayout) {
        titleView.setText(getTitleString());
        dataView.setText(getDataString());
        if (isEditable()) {
            // Clears any confirm listener left over from an earlier non-editable binding.
            dataView.setOnClickListener(null);
            dataView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            dataView.setOnClickListener(this::onConfirmClick);
            dataView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_attention, 0);
        }
        if (editButton != null) {
            // Edit hides its button but keeps its space (INVISIBLE) and shows the details.
            editButton.setOnClickListener(v -> hideFirstShowSecond(editButton, detailsViewLayout, v));
        }
        if (cancelBtn != null) {
            // Cancel reverses edit, showing the edit button again and removing the details from
            // layout (GONE).
            cancelBtn.setOnClickListener(v -> showFirstHideSecond(editButton, detailsViewLayout, v));
        }
        if (saveBtn != null) {
            saveBtn.setOnClickListener(this::onSaveClick);
        }
    }

    private static void hideFirstShowSecond(View first, View second, View v) {
        first.setVisibility(View.INVISIBLE);
        second.setVisibility(View.VISIBLE);
    }

    private static void showFirstHideSecond(View first, View second, View v) {
        first.setVisibility(View.VISIBLE);
        second.setVisibility(View.GONE);
    }

    abstract protected Object getDataToSave();

    private void onSaveClick(View v) {
        // Submits only when every field container passes validation; otherwise nothing is sent.
        if (FieldValidationWatcher.validateAll(getFieldsContainersList())) {
            presenter.submitVerification(getDataToSave());
        }
    }

    abstract protected String getDataToConfirm();

    private void onConfirmClick(View v) {
        presenter.fetchSettings(getDataToConfirm());
    }

    abstract protected List<TextInputEditText> getFieldsList();

    /**
     * Matches watchers to fields by view id, so a watcher is removed from every field that shares
     * its edit text's id.
     */
    private void detachTextWatchers() {
        List<TextInputEditText> fieldsList = getFieldsList();
        // A null field list means no watchers were attached, so there is nothing to remove.
        if (fieldsList == null) {
            return;
        }
        for (TextInputEditText editText : fieldsList) {
            for (TextWatcher textWatcher : textWatchers) {
                // The cast holds because attachTextWatchers adds only FieldValidationWatcher
                // instances.
                FieldValidationWatcher fieldValidationWatcher = (FieldValidationWatcher) textWatcher;
                if (fieldValidationWatcher.getEditText().getId() == editText.getId()) {
                    editText.removeTextChangedListener(fieldValidationWatcher);
                }
            }
        }
    }

    private void attachTextWatchers() {
        List<TextInputEditText> fieldsList = getFieldsList();
        if (fieldsList == null) {
            return;
        }
        for (TextInputEditText editText : fieldsList) {
            // Each watcher gets the full container list, so it can validate against every field.
            FieldValidationWatcher textWatcher = new FieldValidationWatcher(editText, getFieldsContainersList());
            textWatchers.add(textWatcher);
            editText.addTextChangedListener(textWatcher);
        }
    }

    public void showError(String message) {
        presenter.requestCode(message);
    }

    /**
     * Replaces the settings object, runs the subclass hook, then requests a redraw.
     */
    public void update(ShareView model, AccountSettings callback) {
        this.callback = callback;
        onDataChanged();
        invalidate();
    }

    public void showMessage(String message) {
        presenter.sendVerification(message);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Watchers are added only after the view is attached, so the fields exist by then.
        attachTextWatchers();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the watchers that onAttachedToWindow added.
        detachTextWatchers();
        super.onDetachedFromWindow();
    }
}
