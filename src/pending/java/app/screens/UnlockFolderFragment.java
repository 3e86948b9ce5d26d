/*
 * Unlocks an encrypted folder with the password typed into the field bound as
 * d2EtLockEncryptedPhone, passing it to the repository's unlock call. Success posts IntHolder(4)
 * while the fragment is attached. A ServerErrorException shows the inline incorrect-password
 * label, and any other error opens a dialog. The forgot link posts IntHolder(5). The keyboard is
 * requested once right after layout and again with focus 200 ms after onStart.
 */
package app.screens;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.Nullable;

import com.DrataVoApplication;
import com.dratavo.databinding.V2EncryptedFolderLock2Binding;

import app.api.ErrorDialogHelper;
import app.common.holder.IntHolder;
import app.ui2.KeyboardAwareScroller;
import app.ui2.KeyboardUtils;
import tn.EventBus;
import validation.ServerErrorException;

public class UnlockFolderFragment extends KeyboardAwareFragment {

  @Nullable
  private V2EncryptedFolderLock2Binding binding;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    binding = V2EncryptedFolderLock2Binding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    binding = null;
  }

  @Override
  public void onStart() {
    super.onStart();
    // Focusing is delayed 200 ms. focusPhoneField checks the binding because the view may be
    // destroyed before then.
    binding.d2EtLockEncryptedPhone.postDelayed(
      this::focusPhoneField,
      200L
    );
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    binding.d2EtLockEncryptedPhone.setOnEditorActionListener((textView, i, keyEvent) -> {
      // Enter or done submits even when the button is disabled, so fewer than six characters can
      // be sent this way.
      if ((keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) || i == EditorInfo.IME_ACTION_DONE) {
        binding.btnLockEncryptedEnter.performClick();
      }
      return false;
    });
    // Posting waits until the field is attached before the keyboard is requested.
    binding.d2EtLockEncryptedPhone.post(this::showKeyboard);
    KeyboardUtils.setupHideKeyboard(view);
    KeyboardUtils.setupHideKeyboard(binding.contentLayout);
    new KeyboardAwareScroller(view, false);
    binding.btnLockEncryptedEnter.setOnClickListener(this::onEnterClicked);
    binding.tvForgotPass.setOnClickListener(UnlockFolderFragment::onForgotPasswordClicked);

    binding.d2EtLockEncryptedPhone.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Any edit hides the incorrect-password label. Six characters enable the button, while
        // five keep it disabled.
        binding.incorrectPass.setVisibility(View.GONE);
        binding.btnLockEncryptedEnter.setEnabled(editable.length() >= 6);
      }
    });
  }

  private void showKeyboard() {
    KeyboardUtils.showKeyboard(binding.d2EtLockEncryptedPhone);
  }

  private void onEnterClicked(View view) {
    KeyboardUtils.hideKeyboard(binding.d2EtLockEncryptedPhone);
    final String password = binding.d2EtLockEncryptedPhone.getText().toString();
    submitPassword(password);
  }

  private static void onForgotPasswordClicked(View view) {
    EventBus.getDefault().post(new IntHolder(5));
  }

  private void focusPhoneField() {
    if (binding == null) {
      return;
    }
    binding.d2EtLockEncryptedPhone.requestFocus();
    KeyboardUtils.showKeyboard(binding.d2EtLockEncryptedPhone);
  }

  public void submitPassword(String password) {
    DrataVoApplication.appComponent.encryptedFolderRepository().unlock(password)
      .subscribe(this::onPasswordAccepted, this::onLoginError);
  }

  private void onLoginError(Throwable error) {
    // A ServerErrorException is shown as the inline label instead of a dialog. The null check
    // covers a reply that arrives after onDestroyView.
    if (error instanceof ServerErrorException) {
      if (binding != null) {
        binding.incorrectPass.setVisibility(View.VISIBLE);
      }
      return;
    }
    ErrorDialogHelper.showErrorDialog(error, getActivity());
  }

  private void onPasswordAccepted() {
    // Nothing is posted if the fragment was detached while the unlock request was running.
    if (getActivity() != null) {
      EventBus.getDefault().post(new IntHolder(4));
    }
  }
}
