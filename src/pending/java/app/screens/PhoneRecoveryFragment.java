/*
 * Collects a phone number, prefilled from getSavedPhoneNumber, and a password, then sends both to
 * the encrypted folder repository's verifyPhone. Success posts IntHolder(2) on the EventBus, the
 * forgot-password link posts IntHolder(6), and errors open a dialog. The binding exists only
 * between onCreateView and onDestroyView.
 */
package app.screens;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.Nullable;

import com.DrataVoApplication;
import com.dratavo.R;
import com.dratavo.databinding.V2EncryptedFolderLock4Binding;

import app.api.ErrorDialogHelper;
import app.common.holder.IntHolder;
import app.dialog3.DialogManager;
import app.ui2.KeyboardAwareScroller;
import app.ui2.KeyboardUtils;
import tn.EventBus;

public class PhoneRecoveryFragment extends KeyboardAwareFragment {

  @Nullable
  private V2EncryptedFolderLock4Binding binding;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    binding = V2EncryptedFolderLock4Binding.inflate(inflater, container, false);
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
    binding.d4EtLockEncryptedPhone.setSelected(true);
    binding.d4EtLockEncryptedPhone.setText(getSavedPhoneNumber());
    binding.d4EtLockEncryptedConfirm.setOnEditorActionListener((textView, i, keyEvent) -> {
      // There is no isEnabled check, so Enter or done submits in any state. The empty-field check
      // in submitPhone is what guards this path.
      if ((keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) || i == EditorInfo.IME_ACTION_DONE) {
        binding.btnLockEncryptedCreate.performClick();
      }
      return false;
    });
    new KeyboardAwareScroller(view, false);
    KeyboardUtils.setupHideKeyboard(binding.contentLayout);
    binding.tvForgotPass.setOnClickListener(PhoneRecoveryFragment::onForgotPasswordClicked);
    binding.btnLockEncryptedCreate.setOnClickListener(this::onCreateClicked);

    binding.d4EtLockEncryptedConfirm.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        // The button is enabled from two characters up. For example, "ab" enables it and "a"
        // leaves it disabled.
        binding.btnLockEncryptedCreate.setEnabled(editable.length() > 1);
      }
    });
  }

  private static void onForgotPasswordClicked(View view) {
    EventBus.getDefault().post(new IntHolder(6));
  }

  private void onCreateClicked(View view) {
    submitPhone();
  }

  public void submitPhone() {
    KeyboardUtils.hideKeyboard(binding.d4EtLockEncryptedPhone);
    final String phone = binding.d4EtLockEncryptedPhone.getText().toString();
    final String password = binding.d4EtLockEncryptedConfirm.getText().toString();
    // Both fields have to be non-empty, and either one being empty produces the same error.
    if (TextUtils.isEmpty(password)
      || TextUtils.isEmpty(phone)
    ) {
      DialogManager.showErrorResource(
        getFragmentManager(),
        getActivity(),
        R.string.error_field_is_empty
      );
      return;
    }
    // Only the password field is cleared, so the phone number stays filled in for another attempt.
    binding.d4EtLockEncryptedConfirm.setText("");
    register(password, phone);
  }

  public void register(String password, String phone) {
    // verifyPhone takes the phone first, the reverse of register's parameter order.
    DrataVoApplication.appComponent.encryptedFolderRepository().verifyPhone(phone, password)
      .subscribe(PhoneRecoveryFragment::postPhoneEvent, this::showError);
  }

  private void showError(Throwable error) {
    ErrorDialogHelper.showErrorDialog(error, getActivity());
  }

  private static void postPhoneEvent() {
    EventBus.getDefault().post(new IntHolder(2));
  }
}
