/*
 * Wraps analytics calls. Most methods pack their arguments into a Bundle under fixed keys and pass
 * it with an event name to FirebaseAnalytics, while logRegistration reports to AppsFlyer instead.
 * One tracker is shared through a static field that every constructor call overwrites, and
 * getInstance builds a tracker on first use. The stored Context is read only by logRegistration,
 * which hands it to AppsFlyer.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsTracker {

    private FirebaseAnalytics firebaseAnalytics;
    /**
     * Holds the last tracker constructed; getInstance depends on the constructor assigning it, not
     * on the value of the new expression.
     */
    private static AnalyticsTracker instance;
    private Context context;

    public AnalyticsTracker(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        instance = this;
        this.context = context;
    }

    public static AnalyticsTracker getInstance(Context context) {
        if (instance == null) {
            // The result is discarded because the constructor stores itself in instance; later
            // calls ignore their context argument and return that same tracker.
            new AnalyticsTracker(context);
        }
        return instance;
    }

    public void logAddNewButtonClick(String category) {
        Bundle bundle = new Bundle();
        bundle.putString("item_name", category);
        firebaseAnalytics.logEvent("add_new_btn_click", bundle);
    }

    public void logDeeplink(String name, String contentType) {
        Bundle bundle = new Bundle();
        // A null or empty contentType sends the event with an empty Bundle, so the source
        // parameter is left out as well.
        if (!TextUtils.isEmpty(contentType)) {
            bundle.putString("item_name", contentType);
            bundle.putString("source", "deeplink");
        }
        firebaseAnalytics.logEvent(name, bundle);
    }

    public void logItemSelection(String name, String contentType) {
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(contentType)) {
            bundle.putString("item_name", contentType);
        }
        firebaseAnalytics.logEvent(name, bundle);
    }

    public void logContentType(String name, String contentType) {
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(contentType)) {
            bundle.putString("content_type", contentType);
        }
        firebaseAnalytics.logEvent(name, bundle);
    }

    public void logMethod(String method, String contentType) {
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(contentType)) {
            bundle.putString("method", contentType);
        }
        firebaseAnalytics.logEvent(method, bundle);
    }

    public void setUserId(String id) {
        firebaseAnalytics.setUserId(id);
    }

    public void resetUserId() {
        // Passing null clears the user id that Firebase attaches to later events.
        firebaseAnalytics.setUserId(null);
    }

    public void logItemView(String contentType) {
        // Passing null makes logItemSelection skip item_name, so the event carries no parameters
        // and contentType serves only as the event name.
        logItemSelection(contentType, null);
    }

    public void logEvent(String eventName, Bundle bundle) {
        firebaseAnalytics.logEvent(eventName, bundle);
    }

    public void logScreenView(String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screenName);
        firebaseAnalytics.logEvent("screen_view", bundle);
    }

    public void logItemCategory(String name, String itemCategory, String itemName) {
        Bundle bundle = new Bundle();
        bundle.putString("item_category", itemCategory);
        bundle.putString("item_name", itemName);
        firebaseAnalytics.logEvent(name, bundle);
    }

    public void logAddToCart(String itemName, String currency, String itemId, double price, String itemVariant) {
        Bundle bundle = new Bundle();
        bundle.putString("item_name", itemName);
        bundle.putString("item_id", itemId);
        bundle.putDouble("price", price);
        bundle.putString("currency", currency);
        bundle.putString("item_variant", itemVariant);
        // The price goes under both price and value; for example, price 4.99 yields price=4.99 and
        // value=4.99.
        bundle.putDouble("value", price);
        firebaseAnalytics.logEvent("add_to_cart", bundle);
    }

    public void logRegistration(boolean isAppsFlyerReg, String userId, String method) {
        // When the flag is false nothing is sent and the AppsFlyer customer id is left unchanged.
        if (!isAppsFlyerReg) {
            return;
        }
        // The customer user id is set first so that the registration event below is logged against
        // it.
        AppsFlyerLib.getInstance().setCustomerUserId(userId);
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_registration_method", method);
        AppsFlyerLib.getInstance().logEvent(context, "af_complete_registration", eventValue);
    }
}
