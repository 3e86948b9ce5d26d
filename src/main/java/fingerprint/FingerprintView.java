/*
 * View contract the fingerprint presenter drives: status text, closing, and authentication
 * results.
 */
package fingerprint;

import com.dratavo.common_uses.mvp_base.LoadingView;

public interface FingerprintView extends LoadingView {

  void showStatus(String status);

  void close();

  void onAuthFailed();

  void onAuthSucceeded(String phone, String password);
}
