/*
 * Collects a new encrypted-folder password twice and asks the encrypted folder repository to
 * create it. One shared text watcher keeps the create button enabled only while both fields hold
 * at least six characters. submitForm then checks that the fields match and are not empty, clears
 * them and sends the password. Success posts IntHolder(3) on the EventBus, and any error opens a
 * dialog. The binding is only valid between onCreateView and onDestroyView.
 */
package app.screens;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.DrataVoApplication;
import com.dratavo.R;
import com.dratavo.databinding.V2EncryptedFolderLock3Binding;

import app.api.ErrorDialogHelper;
import app.common.holder.IntHolder;
import app.dialog3.DialogManager;
import app.ui2.KeyboardAwareScroller;
import app.ui2.KeyboardUtils;
import tn.EventBus;

public class CreateFolderLockFragment extends KeyboardAwareFragment {

  /**
   * Cleared in onDestroyView, so the fragment keeps no reference to destroyed views. Every use
   * below assumes the view currently exists.
   */
  @Nullable
  private V2EncryptedFolderLock3Binding binding;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    binding = V2EncryptedFolderLock3Binding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    binding = null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Returning false leaves the editor's default action handling in place after the programmatic
    // click.
    binding.d3EtLockEncryptedConfirm.setOnEditorActionListener((textView, i, keyEvent) -> {
      // Both the Enter key and the IME done action submit. The isEnabled check stops the keyboard
      // from submitting input the button would refuse, such as a five-character password.
      if (((keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) || i == EditorInfo.IME_ACTION_DONE)
        && binding.btnLockEncryptedCreate.isEnabled()) {
        binding.btnLockEncryptedCreate.performClick();
      }
      return false;
    });
    new KeyboardAwareScroller(view, false);
    KeyboardUtils.setupHideKeyboard(binding.contentLayout);
    binding.btnLockEncryptedCreate.setOnClickListener(this::onCreateClicked);
    binding.eye1.setOnClickListener(this::onFirstEyeClicked);
    binding.eye2.setOnClickListener(this::onConfirmEyeClicked);

    // Because both fields share one watcher, editing either field re-checks the lengths of both.
    PasswordWatcher passRequirementsValidationWatcher = new PasswordWatcher();
    binding.d3EtLockEncryptedPass.addTextChangedListener(passRequirementsValidationWatcher);
    binding.d3EtLockEncryptedConfirm.addTextChangedListener(passRequirementsValidationWatcher);
  }

  public void onFirstEyeClicked(View view) {
    togglePasswordVisibility(binding.d3EtLockEncryptedPass);
    view.setSelected(!view.isSelected());
  }

  public void onConfirmEyeClicked(View view) {
    togglePasswordVisibility(binding.d3EtLockEncryptedConfirm);
    view.setSelected(!view.isSelected());
  }

  private void togglePasswordVisibility(EditText editText) {
    // Changing the input type resets the typeface, so it is restored afterwards
    Typeface temp = editText.getTypeface();
    editText.setInputType(editText.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD
      ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
      : InputType.TYPE_TEXT_VARIATION_PASSWORD
    );
    editText.setTypeface(temp);
    // Puts the cursor after the last character, so typing resumes at the end after the input type
    // changes.
    editText.setSelection(editText.getText().length());
  }

  private void onCreateClicked(View view) {
    submitForm();
  }

  private class PasswordWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
      updateCreateButtonState();
    }
  }

  /**
   * Only the lengths are checked here, not whether the two match. For example, "abcdef" and
   * "abcxyz" enable the button but are rejected in submitForm.
   */
  private boolean arePasswordsValid(EditText editText1, EditText editText2) {
    return editText1.getText().length() >= 6 && editText2.getText().length() >= 6;
  }

  private void updateCreateButtonState() {
    binding.btnLockEncryptedCreate.setEnabled(
      arePasswordsValid(binding.d3EtLockEncryptedPass, binding.d3EtLockEncryptedConfirm)
    );
  }


  public void submitForm() {
    KeyboardUtils.hideKeyboard(binding.d3EtLockEncryptedPass);
    final String pass = binding.d3EtLockEncryptedPass.getText().toString();
    final String passConfirm = binding.d3EtLockEncryptedConfirm.getText().toString();

    // Mismatch is checked before emptiness. The empty check matters only when the public
    // submitForm is called directly, because the button needs six characters in each field.
    if (!passConfirm.equals(pass)) {
      DialogManager.showErrorResource(
        getFragmentManager(),
        getActivity(),
        R.string.alert_pass_different
      );
      return;
    }

    if (TextUtils.isEmpty(pass)) {
      DialogManager.showErrorResource(
        getFragmentManager(),
        getActivity(),
        R.string.error_field_is_empty
      );
      return;
    }

    // Both fields are cleared before the request starts, whatever its outcome. After an error the
    // user has to type the password again.
    binding.d3EtLockEncryptedPass.setText("");
    binding.d3EtLockEncryptedConfirm.setText("");
    submitPassword(pass);
  }

  public void submitPassword(String pass) {
    // Success goes to the static postSuccessEvent, which posts IntHolder(3) without touching
    // fragment state. Any error is routed to showError.
    DrataVoApplication.appComponent.encryptedFolderRepository().createPassword(pass)
      .subscribe(CreateFolderLockFragment::postSuccessEvent, this::showError);
  }

  private void showError(Throwable error) {
    ErrorDialogHelper.showErrorDialog(error, getActivity());
  }

  private static void postSuccessEvent() {
    EventBus.getDefault().post(new IntHolder(3));
  }
}
