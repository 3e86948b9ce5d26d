// Part of the API server stand-in: the endpoints the app's jobs call (read from the app's
// ApiServerInterface), answering from and writing to the Store.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import standin.ApiServerStandIn.Call;
import standin.ApiServerStandIn.Reply;

final class Routes {
    private Routes() {
    }

    static void install(ApiServerStandIn server) {
        Store store = server.store;

        // start: version check and visit tracking
        server.route("GET", "/api_v3/version/get", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("version", store.minVersion);
            o.addProperty("critical_update", store.criticalUpdate ? 1 : 0);
            return ApiServerStandIn.ok(o.toString());
        });
        server.route("GET", "/api_v3/app/trackMobileVisit", c -> ApiServerStandIn.ok("{}"));
        server.route("POST", "/api_v3/mobile/appsflyer/add", c -> ApiServerStandIn.ok(status(true)));
        server.route("POST", "/api_v3/marketing", c -> ApiServerStandIn.ok(status(true)));
        server.route("POST", "/api_v3/(editor|export)/mobileStats", c -> ApiServerStandIn.ok(status(true)));

        // sign-in, sign-up, guest, password reset
        server.route("POST", "/api_v3/users/(login|register)", c -> {
            String email = c.param("email");
            String password = c.param("password");
            boolean register = c.match.group(1).equals("register");
            if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
                return failure(400, "EMPTY_CREDENTIALS");
            }
            Store.User user;
            synchronized (store) {
                user = store.usersByEmail.get(email.toLowerCase());
                if (register) {
                    if (user != null) return failure(400, "EMAIL_EXISTS");
                    Store.User guest = store.userOf(c.param("token"));
                    user = store.addUser(email, password, false);
                    if (guest != null) store.usersById.remove(guest.id);
                } else if (user == null || !user.password.equals(password)) {
                    return failure(400, "USER_NOT_FOUND");
                }
            }
            return ApiServerStandIn.ok(login(store, user, register));
        });
        server.route("GET", "/api_v3/users/createGuestModeUser", c -> {
            Store.User guest = store.addUser(null, null, true);
            return ApiServerStandIn.ok(login(store, guest, true));
        });
        server.route("POST", "/api_v3/users/forgotPassword", c -> {
            Store.User user = store.usersByEmail.get(String.valueOf(c.param("email")).toLowerCase());
            JsonObject o = new JsonObject();
            if (user == null) {
                o.addProperty("result", false);
                o.addProperty("message", "USER_NOT_FOUND");
                return new Reply(400, o.toString());
            }
            user.resetCode = UUID.randomUUID().toString().substring(0, 8);
            o.addProperty("result", true);
            o.addProperty("message", "Password reset instructions are sent to " + user.email);
            return ApiServerStandIn.ok(o.toString());
        });
        server.route("POST", "/api_v3/users/validateResetPassword", c -> {
            Store.User user = store.usersById.get(c.param("userId"));
            boolean valid = user != null && user.resetCode != null && user.resetCode.equals(c.param("code"));
            return valid ? ApiServerStandIn.ok(status(true)) : failure(400, "INVALID_CODE");
        });
        server.route("POST", "/api_v3/users/resetPassword", c -> {
            Store.User user = store.usersById.get(c.param("userId"));
            if (user == null || user.resetCode == null || !user.resetCode.equals(c.param("code"))) {
                return failure(400, "INVALID_CODE");
            }
            if (c.param("password") == null || !c.param("password").equals(c.param("confirm"))) {
                return failure(400, "PASSWORDS_DO_NOT_MATCH");
            }
            user.password = c.param("password");
            user.resetCode = null;
            JsonObject o = status(true);
            o.addProperty("login", user.email);
            return ApiServerStandIn.ok(o.toString());
        });
        server.route("GET", "/api_v3/users/info", c -> {
            Store.User user = store.userOf(token(c));
            if (user == null) return new Reply(401, "{}");
            JsonObject o = new JsonObject();
            o.addProperty("id", user.id);
            o.addProperty("email", user.email);
            o.addProperty("firstName", user.firstName);
            o.addProperty("lastName", user.lastName);
            o.addProperty("isTrial", false);
            o.addProperty("isPaid", false);
            o.addProperty("isFamilyMaster", false);
            o.addProperty("isSignNow", false);
            JsonObject subscription = new JsonObject(); // unpaid: a free plan with no trial days left
            subscription.addProperty("type", "free");
            subscription.addProperty("trialDaysRemaining", 0);
            subscription.addProperty("trialDaysRemainingMobile", 0);
            o.add("subscribtion", subscription);
            return ApiServerStandIn.ok(o.toString());
        });
        server.route("GET", "/api_v3/users/(setDeviceToken|removeDeviceToken)", c -> ApiServerStandIn.ok(status(true)));
        server.route("GET", "/api_v3/account/getSubscription", c -> {
            Store.User user = store.userOf(token(c));
            if (user == null) return new Reply(401, "{}");
            JsonObject o = new JsonObject();
            JsonObject subscription = new JsonObject();
            subscription.addProperty("plan", "free");
            o.add("subscription", subscription);
            return ApiServerStandIn.ok(o.toString());
        });

        // terms of service (GDPR consent)
        server.route("POST", "/api_v3/tos/(getAgreementStatus|acceptAgreement)", c -> {
            Store.User user = store.userOf(token(c));
            if (user == null) return new Reply(401, "{}");
            if (c.match.group(1).equals("acceptAgreement")) user.gdprAccepted = true;
            JsonObject meta = new JsonObject();
            meta.addProperty("status", user.gdprAccepted ? "accepted" : "not_accepted");
            JsonObject data = new JsonObject();
            data.addProperty("id", user.id);
            data.add("meta", meta);
            JsonObject o = new JsonObject();
            o.add("data", data);
            return ApiServerStandIn.ok(o.toString());
        });
        server.route("GET", "/api_v3/tos/getLastAgreement", c -> {
            JsonObject attributes = new JsonObject();
            attributes.addProperty("version", "1");
            attributes.addProperty("url", "");
            attributes.addProperty("content", "Terms of service and privacy policy.");
            JsonObject data = new JsonObject();
            data.addProperty("id", "1");
            data.add("attributes", attributes);
            JsonObject o = new JsonObject();
            o.add("data", data);
            return ApiServerStandIn.ok(o.toString());
        });
    }

    static String token(Call c) {
        return c.headers.get("token");
    }

    static JsonObject status(boolean result) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        o.addProperty("code", 200);
        return o;
    }

    /** An error the way the app's login error handler reads it: a status and a body of code and message. */
    static Reply failure(int code, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("message", message);
        JsonArray a = new JsonArray();
        a.add(e);
        return new Reply(code, a.toString());
    }

    private static String login(Store store, Store.User user, boolean isNew) {
        String token = store.openSession(user);
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        o.addProperty("jwtToken", token);
        o.addProperty("userId", user.id);
        o.addProperty("email", user.email);
        o.addProperty("isNewUser", isNew);
        o.addProperty("firstLogin", isNew);
        o.addProperty("isGuest", user.guest);
        o.addProperty("isPaid", false);
        o.addProperty("isTrial", false);
        return o.toString();
    }
}
