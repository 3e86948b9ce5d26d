/*
 * Screen contract for the authentication fragment. The presenter pushes phone, social, Facebook
 * and photo results, plus progress and loading state, through these calls.
 */
package app.auth.ui;

import android.graphics.Bitmap;

import com.dratavo.common_uses.mvp_base.LoadingView;

public interface AuthView extends LoadingView {

    void showPhoneAuth(String phone);

    void showSocialIcon(String url);

    void showFacebookInfo(String email, String name);

    void showPhotoAuth(Bitmap bitmap, String base64);

    void hideProgress();

    void showNamePrompt();
}
