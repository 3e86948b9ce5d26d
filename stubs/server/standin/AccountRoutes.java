// Part of the API server stand-in: the account screen's changes (profile, picture, e-mail and phone with
// their verify codes, password, time zone, support access, HIPAA, delete account), read from the app's
// ApiServerInterface "account" calls, answering from and writing to the Store.
package standin;

import com.google.gson.JsonObject;

import java.security.SecureRandom;

import standin.ApiServerStandIn.Call;
import standin.ApiServerStandIn.Reply;

final class AccountRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountRoutes() {
    }

    static void install(ApiServerStandIn server) {
        Store store = server.store;

        server.route("POST", "/api_v3/account/saveProfile", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            Store.Account a = store.accountOf(user);
            synchronized (store) {
                user.firstName = c.form.getOrDefault("data[firstname]", user.firstName);
                user.lastName = c.form.getOrDefault("data[lastname]", user.lastName);
                a.smsPhone = c.form.getOrDefault("data[SMS_phone_number]", a.smsPhone);
                a.fax = c.form.getOrDefault("data[fax_number]", a.fax);
                a.job = c.form.getOrDefault("data[job]", a.job);
                a.company = c.form.getOrDefault("data[company]", a.company);
                a.addressLine1 = c.form.getOrDefault("data[address_line_1]", a.addressLine1);
                a.addressLine2 = c.form.getOrDefault("data[address_line_2]", a.addressLine2);
                a.addressLine3 = c.form.getOrDefault("data[address_line_3]", a.addressLine3);
                a.country = c.form.getOrDefault("data[country]", a.country);
                a.state = c.form.getOrDefault("data[state]", a.state);
                a.city = c.form.getOrDefault("data[city]", a.city);
                a.zip = c.form.getOrDefault("data[zip]", a.zip);
            }
            return ApiServerStandIn.ok(Routes.status(true).toString());
        });
        // the picture, cropped by the app and sent as base64; the stand-in keeps its size and gives it an address
        server.route("POST", "/api_v3/account/updateProfileLogo", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            if (c.param("logo") == null || c.param("logo").isEmpty()) return result(false, "No picture given");
            Store.Account a = store.accountOf(user);
            a.avatar = "https://" + c.headers.get("host") + "/api_v3/account/logo/" + user.id + "/"
                    + c.param("width") + "x" + c.param("height") + ".jpg";
            JsonObject o = Routes.status(true);
            o.addProperty("logoUrl", a.avatar);
            return ApiServerStandIn.ok(o.toString());
        });

        server.route("POST", "/api_v3/account/verifyPassword", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            return passwordMatches(user, c.param("password")) ? result(true, "") : result(false, "Incorrect password");
        });
        server.route("POST", "/api_v3/account/savePass", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            if (!passwordMatches(user, c.param("pass"))) return result(false, "Incorrect password");
            String password = c.param("passNew");
            if (password == null || password.length() < 6 || !password.equals(c.param("passConfirm"))) {
                return result(false, "Passwords do not match");
            }
            user.password = password;
            store.accountOf(user).passModified = System.currentTimeMillis() / 1000;
            return result(true, "Password changed");
        });

        // e-mail: a new address waits for the code sent to it; the current one can be verified the same way
        server.route("POST", "/api_v3/account/(requestVerificationOfNewUserEmail|saveEmail)", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            String email = c.param("email");
            if (!passwordMatches(user, c.param("pass"))) return result(false, "Incorrect password");
            if (email == null || !email.contains("@")) return result(false, "Invalid e-mail");
            if (c.param("emailConfirm") != null && !email.equals(c.param("emailConfirm"))) {
                return result(false, "E-mails do not match");
            }
            synchronized (store) {
                Store.User other = store.usersByEmail.get(email.toLowerCase());
                if (other != null && other != user) return result(false, "E-mail already in use");
                Store.Account a = store.accountOf(user);
                a.pendingEmail = email;
                a.emailCode = newCode();
            }
            return result(true, "A code is sent to " + email);
        });
        server.route("POST", "/api_v3/account/(requestVerificationOfCurrentUserEmail|verifyUserEmail)", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            Store.Account a = store.accountOf(user);
            if (a.pendingEmail == null) a.pendingEmail = user.email;
            a.emailCode = newCode();
            return result(true, "A code is sent to " + a.pendingEmail);
        });
        server.route("POST", "/api_v3/account/resendVerificationUserEmailRequest", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            Store.Account a = store.accountOf(user);
            if (a.pendingEmail == null) return result(false, "Nothing to verify");
            a.emailCode = newCode();
            return result(true, "A code is sent to " + a.pendingEmail);
        });
        server.route("POST", "/api_v3/account/verifyCurrentOrNewUserEmail", c -> verifyEmail(store, c, c.param("code")));
        server.route("GET", "/api_v3/account/verifyEmailCode", c -> verifyEmail(store, c, c.param("code")));
        server.route("POST", "/api_v3/account/cancelVerificationUserEmailRequest", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            Store.Account a = store.accountOf(user);
            a.pendingEmail = null;
            a.emailCode = null;
            return result(true, "The e-mail change is cancelled");
        });

        // phone: saved unverified, verified with the code sent to it
        server.route("POST", "/api_v3/account/savePhone", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            if (!passwordMatches(user, c.param("pass"))) return result(false, "Incorrect password");
            String phone = c.param("phone");
            if (phone == null || phone.replaceAll("\\D", "").length() < 7) return result(false, "Invalid phone number");
            Store.Account a = store.accountOf(user);
            a.phone = phone;
            a.phoneVerified = false;
            a.phoneCode = newCode();
            return result(true, "A code is sent to " + phone);
        });
        server.route("GET", "/api_v3/account/verifyPhone", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            Store.Account a = store.accountOf(user);
            if (a.phone.isEmpty()) return result(false, "No phone number");
            a.phoneCode = newCode();
            return result(true, "A code is sent to " + a.phone);
        });
        server.route("GET", "/api_v3/account/verifyPhoneCode", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            Store.Account a = store.accountOf(user);
            if (a.phoneCode == null || !a.phoneCode.equals(c.param("code"))) return result(false, "Invalid code");
            a.phoneVerified = true;
            a.phoneCode = null;
            return result(true, "Phone number verified");
        });

        server.route("POST", "/api_v3/account/saveTimezone", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            int zone = Integer.parseInt(c.param("timeZone"));
            int dateFormat = Integer.parseInt(c.param("dateFormat"));
            if (!store.zones.containsKey(zone) || !store.dateFormats.containsKey(dateFormat)) {
                return result(false, "Unknown time zone or date format");
            }
            Store.Account a = store.accountOf(user);
            a.timeZone = zone;
            a.dateFormat = dateFormat;
            a.timeFormat = Integer.parseInt(c.param("timeFormat"));
            return result(true, "Saved");
        });
        server.route("POST", "/api_v3/account/saveSupportAccess", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            int access = Integer.parseInt(c.param("support_access"));
            if (!store.supportAccessTypes.containsKey(access)) return result(false, "Unknown access type");
            store.accountOf(user).supportAccess = access;
            return result(true, "Saved");
        });
        server.route("POST", "/api_v3/account/saveOptions", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            store.accountOf(user).hipaa = Integer.parseInt(c.param("hipaa"));
            return result(true, "Saved");
        });

        // support and help: the address of the page a module names (the stand-in's own pages)
        server.route("GET", "/api_v3/app/getModule", c -> {
            if (store.userOf(Routes.token(c)) == null) return new Reply(401, "{}");
            JsonObject o = new JsonObject();
            o.addProperty("location", "https://" + c.headers.get("host") + "/pages/" + c.param("module"));
            return ApiServerStandIn.ok(o.toString());
        });

        // a document's file, as the app's downloads (DownloadWorker) fetch it
        server.route("GET", "/api_v3/files/(\\d+)", c -> {
            Store.User user = store.userOf(Routes.token(c));
            Store.Document document = store.documents.get(Long.parseLong(c.match.group(1)));
            if (user == null || document == null || !document.ownerId.equals(user.id)) return new Reply(404, "{}");
            return new Reply(200, Store.pdfOf(document), "application/pdf");
        });

        // send to sign: where the certificate of a document's sign requests is downloaded (S2SDownloadWorker);
        // the stand-in's certificate is the requests' history as text (its replies are text)
        server.route("GET", "/api_v3/documentflow/getAttachmentsDownloadUrl/(\\d+)", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null) return new Reply(401, "{}");
            Store.Document document = documentOfSystem(store, user, Long.parseLong(c.match.group(1)));
            if (document == null || store.share.flowsOf(document.id).isEmpty() || !"1".equals(c.param("certificate"))) {
                return result(false, "Nothing to download");
            }
            JsonObject data = new JsonObject();
            data.addProperty("url", "https://" + c.headers.get("host") + "/api_v3/documentflow/certificate/"
                    + document.systemId + "/certificate.txt");
            JsonObject o = Routes.status(true);
            o.add("data", data);
            return ApiServerStandIn.ok(o.toString());
        });
        server.route("GET", "/api_v3/documentflow/certificate/(\\d+)/certificate.txt", c -> {
            Store.User user = store.userOf(Routes.token(c));
            Store.Document document = user == null ? null : documentOfSystem(store, user, Long.parseLong(c.match.group(1)));
            if (document == null) return new Reply(404, "{}");
            StringBuilder certificate = new StringBuilder("Certificate of " + document.name + "\n");
            for (ShareRoutes.Flow flow : store.share.flowsOf(document.id)) {
                certificate.append(String.join(", ", flow.recipientNames())).append(": ")
                        .append(String.join(", ", flow.events())).append('\n');
            }
            return new Reply(200, certificate.toString(), "text/plain");
        });

        // delete account: the text shown before, then the deletion, which ends the user's sessions
        server.route("GET", "/api_v3/mobile/text/ccpa", c -> {
            JsonObject data = new JsonObject();
            data.addProperty("text", "Deleting your account removes your documents and personal data.");
            JsonObject o = Routes.status(true);
            o.add("data", data);
            return ApiServerStandIn.ok(o.toString());
        });
        server.route("GET", "/api_v3/account/deletePersonalData/(\\d+)", c -> {
            Store.User user = store.userOf(Routes.token(c));
            if (user == null || !user.id.equals(c.match.group(1))) return new Reply(401, "{}");
            synchronized (store) {
                store.usersById.remove(user.id);
                if (user.email != null) store.usersByEmail.remove(user.email.toLowerCase());
                store.sessions.values().removeIf(user.id::equals);
                store.accounts.remove(user.id);
            }
            return result(true, "Your account is deleted");
        });
    }

    /** The user's document with the given system id (send to sign names documents by it), or null. */
    private static Store.Document documentOfSystem(Store store, Store.User user, long systemId) {
        synchronized (store) {
            for (Store.Document d : store.documents.values()) {
                if (d.systemId == systemId && d.ownerId.equals(user.id)) return d;
            }
        }
        return null;
    }

    private static Reply verifyEmail(Store store, Call c, String code) {
        Store.User user = store.userOf(Routes.token(c));
        if (user == null) return new Reply(401, "{}");
        Store.Account a = store.accountOf(user);
        synchronized (store) {
            if (a.emailCode == null || !a.emailCode.equals(code)) return result(false, "Invalid code");
            if (a.pendingEmail != null && !a.pendingEmail.equalsIgnoreCase(user.email)) {
                if (user.email != null) store.usersByEmail.remove(user.email.toLowerCase());
                user.email = a.pendingEmail;
                store.usersByEmail.put(user.email.toLowerCase(), user);
            }
            a.emailVerified = true;
            a.pendingEmail = null;
            a.emailCode = null;
        }
        return result(true, "E-mail verified");
    }

    private static boolean passwordMatches(Store.User user, String password) {
        return user.password != null && user.password.equals(password);
    }

    /** A four-digit code, as the app's verify-code screens take. */
    private static String newCode() {
        return String.format("%04d", RANDOM.nextInt(10000));
    }

    /** The app reads an answer with result false and a message as the server refusing, with that message. */
    private static Reply result(boolean result, String message) {
        JsonObject o = Routes.status(result);
        o.addProperty("message", message);
        return ApiServerStandIn.ok(o.toString());
    }
}
