/*
 * Dialog fragment hosting fingerprint sign-in. It gets its presenter from the host activity's
 * component and listens only while resumed. It forwards success or failure to the activity, then
 * dismisses itself. The host activity must implement FingerprintActivityCallback.
 */
package fingerprint;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dalreza.login_screen.forgot_password.ComponentProvider;

import com.dratavo.R;
import com.dratavo.common_uses.dialog.BaseDialogFragment;
import com.dratavo.databinding.FingerprintDialogContainerBinding;

import java.util.Objects;

import javax.inject.Inject;

public class FingerprintDialog extends BaseDialogFragment implements FingerprintView {
  public static final String TAG = FingerprintDialog.class.getSimpleName();

  public interface FingerprintActivityCallback extends ComponentProvider {
    void onAuthFailed();

    void onAuthSucceeded(String phone, String password);

  }

  @Inject FingerprintPresenter presenter;

  FingerprintActivityCallback activityCallback;
  private FingerprintDialogContainerBinding binding;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // requireNonNull throws NullPointerException at attach time if the host does not implement the
    // callback.
    activityCallback = (context instanceof FingerprintActivityCallback)
        ? (FingerprintActivityCallback) context : null;
    Objects.requireNonNull(activityCallback,
        "CARAMBA! You'r activity must implement FingerprintActivityCallback!!!");
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Retained across configuration changes, so the injected presenter survives a rotation.
    setRetainInstance(true);
    setStyle(STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    getDialog().setTitle(getString(R.string.sign_in));
    binding = FingerprintDialogContainerBinding.inflate(getLayoutInflater());
    (activityCallback).getComponent().inject(this);
    // The component must inject first; presenter stays null until it does.
    presenter.attachView(this);
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    binding = null;
  }


  @Override
  public void onDetach() {
    // Cleared so that auth results arriving after detach are ignored by onAuthFailed and
    // onAuthSucceeded.
    activityCallback = null;
    super.onDetach();
  }

  @Override
  public void onPause() {
    super.onPause();
    // Listening is tied to the resumed state: stopped here and started again in onResume.
    presenter.stopListening();
  }

  @Override
  public void onResume() {
    super.onResume();
    presenter.startListening();
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    binding.cancelButton.setOnClickListener(view1 -> onCancelClick(view1));
  }

  @Override
  public void showStatus(String status) {
    // binding is set only between onCreateView and onDestroyView, so this must be called while the
    // view exists.
    binding.fingerprintStatusTextview.setText(status);
    if (getActivity() != null) {
      binding.fingerprintStatusTextview
          .setTextColor(ContextCompat.getColor(getActivity(), R.color.encrypted_f_dialog_2_text));
    }
  }

  @Override
  public void close() {
    // Allows state loss, so a late callback can still dismiss after the activity has saved its
    // state.
    dismissAllowingStateLoss();
  }

  @Override
  public void onAuthFailed() {
    // Forwards and dismisses only while attached; otherwise does nothing.
    if (activityCallback != null) {
      activityCallback.onAuthFailed();
      close();
    }
  }

  @Override
  public void onAuthSucceeded(String phone, String password) {
    if (activityCallback != null) {
      activityCallback.onAuthSucceeded(phone, password);
      close();
    }
  }

  private void onCancelClick(View view) {
    // Cancels the pending fingerprint read before dismissing, so no result arrives afterwards.
    presenter.cancelListening();
    close();
  }
}
