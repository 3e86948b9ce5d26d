/*
 * Presenter that fetches a link for a project and emails a link through AppDataManager, reads the
 * current user's email, and copies a link's text to the clipboard, passing each result to the
 * attached PrintFromPCView. Both network calls show loading on subscribe and hide it in doFinally,
 * so it is hidden after success and after error alike. Their subscriptions go into the inherited
 * compositeDisposable. Every method calls getView(), so a view must be attached first.
 */
package com.dalreza.print_from_computer_screen;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.dratavo.R;
import com.dratavo.common_uses.mvp_base.BasePresenter;
import com.dalreza.data.AppDataManager;

import io.reactivex.disposables.Disposable;

public class PrintFromPCPresenter extends BasePresenter<PrintFromPCView> {

    AppDataManager manager;

    public PrintFromPCPresenter(AppDataManager networkManager) {
        this.manager = networkManager;
    }

    public void getMagicLink(String stringProjectId) {
        Disposable disposable = manager.getMagicLink(stringProjectId)
                .doOnSubscribe(disposable1 -> getView().showLoading())
                .doFinally(() -> getView().dismissLoading())
                .subscribe(magicLinkResponse -> getView().showMagicLink(magicLinkResponse.getUrl()),
                        this::processError);
        compositeDisposable.add(disposable);
    }

    public void getUserEmail() {
        getView().showUserEmail(manager.getCurrentUser().email);
    }

    public void onSendClick(String email){
        Disposable disposable = manager.sendMagicLink(email)
                .doOnSubscribe(disposable1 -> getView().showLoading())
                .doFinally(() -> getView().dismissLoading())
                .subscribe(response -> getView().showSnackBar(R.string.sent_email),
                        this::processError);
        compositeDisposable.add(disposable);
    }

    public void copyLinkToClipboard(TextView tvMagicLink) {
        ClipboardManager clipboard = (ClipboardManager)
                tvMagicLink.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // "label" is only the clip's description; the copied content is whatever text the TextView
        // holds at this moment.
        ClipData clip = ClipData.newPlainText("label", tvMagicLink.getText());
        clipboard.setPrimaryClip(clip);
        getView().showSnackBar(R.string.link_copied);
    }
}
