/*
 * Declares what a screen view model exposes: LiveData streams for navigation, messages, the
 * loader, web pages, activities and dialogs, plus actions such as saving state and tracking
 * events. WebIntent and RequestCodeIntent are value payloads for these streams; RequestCodeIntent
 * wraps the intent to launch together with a request code. ScreenViewModelDefaults lets callers
 * invoke trackEvent with params left at its default. BaseViewModelFragment observes these streams
 * and unwraps RequestCodeIntent before launching.
 */
package com.ixvizo.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;

import com.dratavo.common_uses.ViewModelContract;

import com.ixvizo.LiveDataEvent;

import app.ui3.SingleLiveEvent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Contract for screen view models that BaseViewModelFragment observes; one-shot streams are
 * wrapped in LiveDataEvent so each value is handled once.
 */
public interface ScreenViewModel extends ViewModelContract {

    /**
     * The fragment ignores the value and only calls the activity's onBackPressed.
     */
    @NonNull
    SingleLiveEvent<Object> getBackPress();

    /**
     * Not wrapped in LiveDataEvent, so, as with any LiveData, a newly attached observer receives
     * the current value again.
     */
    @NonNull
    LiveData<Object> getUserUnauthorized();

    @NonNull
    LiveData<LiveDataEvent<Object>> getAlertMessage();

    /**
     * The fragment handles a String or an Integer string resource id.
     */
    @NonNull
    LiveData<LiveDataEvent<Object>> getErrorMessage();

    /**
     * Payload may be a DialogConfig DialogContent, a String or an Integer string resource id.
     */
    @NonNull
    LiveData<LiveDataEvent<Object>> getSuccessMessage();

    @NonNull
    LiveData<LiveDataEvent<Boolean>> getLoader();

    @NonNull
    LiveData<WebIntent> getOpenWebPage();

    /**
     * May carry a RequestCodeIntent to launch its parentIntent with a request code.
     */
    @NonNull
    LiveData<Intent> getOpenActivity();

    @NonNull
    LiveData<DialogFragment> getShowDialog();

    /**
     * Called after the fragment's own state is saved, writing into the same bundle that later
     * reaches the factory.
     */
    void onSaveInstanceState(@NonNull Bundle outState);

    void launchPayment();

    void launchSettings();

    void setHasConnection(boolean hasConnection);

    void trackEvent(String eventName, Bundle params);

    /**
     * Helper for calling trackEvent with default arguments: bit 2 of the mask means params was
     * omitted and becomes null, while any non-null marker is rejected.
     */
    final class ScreenViewModelDefaults {
        /**
         * For example, mask 3 gives 3 & 2 = 2, so params becomes null; mask 0 keeps the given
         * params.
         */
        public static void trackEvent(ScreenViewModel viewModel, String eventName, Bundle params, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: trackEvent");
            } else {
                if ((mask & 2) != 0) {
                    params = null;
                }

                viewModel.trackEvent(eventName, params);
            }
        }
    }

    final class WebIntent {

        public WebIntent(String url, Object title, int requestCode) {
            this.url = url;
            this.title = title;
            this.requestCode = requestCode;
        }

        public WebIntent(String url, Object title) {
            // -90 is the request code used when none is given.
            this(url, title, -90);
        }

        // Default-arguments constructor: bit 4 of the mask selects the default request code.
        public WebIntent(String url, Object title, int requestCode, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
            // For example, defaultsMask 4 with requestCode 7 yields -90, while defaultsMask 0
            // keeps 7.
            this(url, title, (defaultsMask & 4) != 0 ? -90 : requestCode);
        }

        public final int getRequestCode() {
            return this.requestCode;
        }

        public final Object getTitle() {
            return this.title;
        }

        public final String getUrl() {
            return this.url;
        }

        /**
         * url and title are compared with null-safe Intrinsics.areEqual, and requestCode
         * numerically.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            } else if (!(obj instanceof WebIntent)) {
                return false;
            } else {
                WebIntent other = (WebIntent)obj;
                if (!Intrinsics.areEqual(this.url, other.url)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.title, other.title)) {
                    return false;
                } else {
                    return this.requestCode == other.requestCode;
                }
            }
        }

        public int hashCode() {
            // Computes (url hash × 31 + title hash) × 31 + requestCode; both url and title are
            // dereferenced, so both must be non-null as annotated.
            return (this.url.hashCode() * 31 + this.title.hashCode()) * 31 + this.requestCode;
        }

        @NonNull
        public String toString() {
            String url = this.url;
            Object title = this.title;
            int requestCode = this.requestCode;
            return "WebIntent(url=" + url + ", title=" + title + ", requestCode=" + requestCode + ')';
        }

        @NonNull
        private final String url;
        @NonNull
        private final Object title;
        private final int requestCode;
    }

    /**
     * Built with an empty Intent, so only requestCode and parentIntent carry meaning; equality and
     * hashing use just these two.
     */
    final class RequestCodeIntent extends Intent {

        public RequestCodeIntent(int requestCode, Intent parentIntent) {
            super();
            this.requestCode = requestCode;
            this.parentIntent = parentIntent;
        }

        public final Intent getParentIntent() {
            return this.parentIntent;
        }

        public final int getRequestCode() {
            return this.requestCode;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            } else if (!(obj instanceof RequestCodeIntent)) {
                return false;
            } else {
                RequestCodeIntent other = (RequestCodeIntent)obj;
                if (this.requestCode != other.requestCode) {
                    return false;
                } else {
                    // Intent keeps Object.equals, so parentIntent is compared by reference.
                    return Intrinsics.areEqual(this.parentIntent, other.parentIntent);
                }
            }
        }

        public int hashCode() {
            return this.requestCode * 31 + this.parentIntent.hashCode();
        }

        @NonNull
        public String toString() {
            int requestCode = this.requestCode;
            Intent parentIntent = this.parentIntent;
            return "RequestCodeIntent(requestCode=" + requestCode + ", parentIntent=" + parentIntent + ')';
        }

        @NonNull
        private final Intent parentIntent;
        private final int requestCode;
    }
}
