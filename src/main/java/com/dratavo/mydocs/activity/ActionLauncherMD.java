/*
 * Static helpers that open pages in WebSiteActivity, some after first fetching a URL from the API.
 * Each asynchronous request registers a fresh OnDestroyObserver on the activity's lifecycle and
 * stores the subscription in it, so destroying the activity cancels the request. doFinally removes
 * that observer again once the request ends. Plain pages use request code 2224, searches use 1111,
 * and documents use the caller's code.
 */
package com.dratavo.mydocs.activity;

import android.annotation.SuppressLint;
import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.DrataVoApplication;
import com.dratavo.R;
import com.dratavo.common_uses.AppConfig;
import com.dratavo.editor.activity.WebSiteActivity;
import com.dratavo.mydocs.data.LoginManager;

import app.api.ErrorDialogHelper;

import io.reactivex.disposables.Disposable;

@SuppressLint("CheckResult")
public class ActionLauncherMD {

    // Disposes the pending request when the activity is destroyed.
    private static class OnDestroyObserver implements LifecycleObserver {
        /**
         * Holds the subscription of one request; one observer instance is created per call and
         * never shared.
         */
        private Disposable disposable;

        public void setDisposable(Disposable disposable) {
            this.disposable = disposable;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    /**
     * Fetches the document's link and then opens it; a requestCode of -1 means the caller wants no
     * custom code, so the page opens with the fixed 2224 code instead.
     */
    public static void openDocumentForResult(
            String documentId,
            String documentName,
            FragmentActivity activity,
            final int requestCode
    ) {
        final OnDestroyObserver onDestroyObserver = new OnDestroyObserver();
        activity.getLifecycle().addObserver(onDestroyObserver);

        // The disposable is stored from subscribe's return value, so a destroy that arrives before
        // subscribe returns finds a null field and disposes nothing.
        onDestroyObserver.setDisposable(DrataVoApplication.appComponent.getApiHelper().getLink(documentId)
                .doFinally(() -> activity.getLifecycle().removeObserver(onDestroyObserver))
                .subscribe(url -> {
                            if (requestCode != -1) {
                                startWebSiteActivity(url, documentName, activity, requestCode, false);
                            } else {
                                openWebSite(url, documentName, activity);
                            }
                        },
                        err -> ErrorDialogHelper.showErrorDialog(err, activity)));
    }

    public static void searchWebPage(String query, FragmentActivity activity) {
        final OnDestroyObserver onDestroyObserver = new OnDestroyObserver();
        activity.getLifecycle().addObserver(onDestroyObserver);

        // The fetched search URL opens with a search-specific intent and the fixed request code
        // 1111.
        onDestroyObserver.setDisposable(DrataVoApplication.appComponent.getApiHelper().getSearchModule(query)
                .doFinally(() -> activity.getLifecycle().removeObserver(onDestroyObserver))
                .subscribe(url -> activity.startActivityForResult(WebSiteActivity.newSearchIntent(activity, url, activity.getString(R.string.web_search_header)),
                        1111),
                        err -> ErrorDialogHelper.showErrorDialog(err, activity)));
    }

    public static void openSupportPage(FragmentActivity activity) {
        final String name = activity.getString(R.string.support);

        // Authorized users get a support URL from the API and open it with the support flag;
        // everyone else opens the base site with the flag set.
        if (LoginManager.getInstance().isAuthorizedV2()) {
            final OnDestroyObserver onDestroyObserver = new ActionLauncherMD.OnDestroyObserver();
            activity.getLifecycle().addObserver(onDestroyObserver);
            // doOnSubscribe stores the disposable before any result can arrive, unlike the other
            // two requests, which store it only after subscribe returns.
            DrataVoApplication.appComponent.getApiHelper().getModule("support")
                .doFinally(() -> activity.getLifecycle().removeObserver(onDestroyObserver))
                .doOnSubscribe(onDestroyObserver::setDisposable)
                .subscribe(url -> openSupportWebSite(name, activity, url), error -> fallbackToSupportSite(name, activity, error));

        } else {
            openWebSiteWithFlag(AppConfig.BASE_URL, name, activity, true);
        }
    }

    /**
     * The error is ignored; the base site opens through openWebSite, so the support flag is false
     * here.
     */
    private static void fallbackToSupportSite(final String name, final FragmentActivity activity,
                                              final Throwable error) {
        openWebSite(AppConfig.BASE_URL, name, activity);
    }

    private static void openSupportWebSite(final String name, final FragmentActivity activity,
                                           final String url) {
        openWebSiteWithFlag(url, name, activity, true);
    }

    public static void openWebSite(
            String url, String title, Activity activity
    ) {
        ActionLauncherMD.startWebSiteActivity(url, title, activity, 2224, false);
    }

    public static void startWebSiteActivity(
            String url, String title, Activity activity, int requestCode, boolean isSupport
    ) {
        // A null activity is silently ignored instead of throwing.
        if (activity == null) {
            return;
        }

        activity.startActivityForResult(
                WebSiteActivity.newIntent(activity, url, title, isSupport), requestCode);
    }

    public static void openWebSiteWithFlag(String url, String title, Activity activity, boolean isSupport) {
        startWebSiteActivity(url, title, activity, 2224, isSupport);
    }

}
