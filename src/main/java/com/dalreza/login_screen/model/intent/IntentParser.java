/*
 * Turns a launching Intent into a LoginDataContainer and reports special outcomes by throwing
 * instead of returning. parseIntent checks, in order, the logout extra, the browser extra, a push
 * payload, and then a URI from the intent data or EXTRA_STREAM. File and content URIs are resolved
 * to a path through the PathProvider. https and app-scheme links may raise UrlException for terms
 * or privacy pages, or yield a form id from their last segment. Every thrown type is an
 * IOException subtype, hence the declared IOException; anything unmatched returns an empty
 * container.
 */
package com.dalreza.login_screen.model.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.DrataVoApplication;
import com.dratavo.R;
import com.dratavo.common_uses.UriHelper2;
import com.dalreza.login_screen.data.LoginDataContainer;
import com.dalreza.login_screen.model.exceptions.LogoutExeption;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class IntentParser {

    public static final String TAG_LOGOUT = "LOGOUT";
    public static final String TAG_GOTO_BROWSER = "TAG_GOTO_BROWSER";
    private static final CharSequence MARKER_TERM_OF_SERVICES = "terms_of_services";
    private static final CharSequence MARKER_PRIVACY_POLICY = "privacy_policy";

    private PathProvider pathProvider;

    /**
     * The default resolver delegates to UriHelper2.getPath; the other constructor accepts any
     * PathProvider.
     */
    public IntentParser() {
        this((context, uri) -> UriHelper2.getPath(uri, context));
    }

    public IntentParser(PathProvider provider) {
        this.pathProvider = provider;
    }

    public LoginDataContainer parseIntent(Intent intent) throws IOException {
        // Logout and browser extras are checked first, so they take precedence over push fields or
        // a URI in the same intent.
        if (intent.hasExtra(TAG_LOGOUT)) {
            throw new LogoutExeption();
        }

        if (intent.hasExtra(TAG_GOTO_BROWSER)) {
            throw new UrlException(intent.getData().toString());
        }
        // Any extras holding a "type" key count as a push; absent fields reach createPush as null.
        if (isPushNotification(intent.getExtras())) {
            return LoginDataContainer.createPush(
                    intent.getStringExtra("type"),
                    intent.getStringExtra("document_id"),
                    intent.getStringExtra("user_id"),
                    intent.getStringExtra("PUSH_NOTIFICATION_TEMPLATE_NAME"),
                    intent.getStringExtra("PUSH_NOTIFICATION_TRACK_OPEN"));
        }

        Uri uri;
        if (intent.getData() == null) {
            if (!intent.hasExtra(Intent.EXTRA_STREAM)) return LoginDataContainer.empty();

            uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        } else {
            uri = intent.getData();
        }

        String scheme = uri.getScheme();

        // Read before the scheme branch so both file and link results carry it, null when the
        // query has no gclid.
        final String gClickId = uri.getQueryParameter("gclid");

        if (isFile(scheme)) {
            Context context = DrataVoApplication.getAppContext();
            // Files inside the app's own data directory give an empty result instead of being
            // resolved.
            if (isPrivateFile(context, uri)) {
                return LoginDataContainer.empty();
            }
            final String filePath = pathProvider.providePath(context, uri);

            if (filePath == null) {
                throw new FileNotFoundException("");
            }

            return LoginDataContainer.createByUri(gClickId, filePath);
        } else if (isUrl(uri)) {
            processSystemUrl(uri);
            // Example: a last segment "123" or "123-" is passed on as the form id, dash kept;
            // "abc" falls through to empty.
            if (isValidPath(uri.getLastPathSegment())) {
                return LoginDataContainer.createByFormId(gClickId, uri.getLastPathSegment());
            }
        }
        return LoginDataContainer.empty();
    }

    /**
     * Both paths are canonicalized, so ".." and symbolic links are resolved before comparing. The
     * separator in the prefix test keeps a sibling such as dataDir + "x" from matching. Non-file
     * schemes, content included, return false.
     */
    private static boolean isPrivateFile(Context context, Uri uri) throws IOException {
        if (!"file".equals(uri.getScheme()) || uri.getPath() == null) return false;
        String path = new File(uri.getPath()).getCanonicalPath();
        String dataDir = new File(context.getApplicationInfo().dataDir).getCanonicalPath();
        return path.equals(dataDir) || path.startsWith(dataDir + File.separator);
    }

    private void processSystemUrl(Uri uri) throws UrlException {
        String lastSegment = uri.getLastPathSegment();
        if (lastSegment == null) return;

        // Matching uses contains, so "terms_of_services.html" matches too; a segment with both
        // markers gets the terms header because it is tested first.
        if (lastSegment.contains(MARKER_TERM_OF_SERVICES)) {
            throw new UrlException(uri.toString(), R.string.web_view_terms_of_services);
        }
        if (lastSegment.contains(MARKER_PRIVACY_POLICY)) {
            throw new UrlException(uri.toString(), R.string.web_view_privacy_policy);
        }
    }

    private boolean isPushNotification(Bundle extras) {
        return extras != null && extras.containsKey("type");
    }

    private boolean isValidPath(String formName) {
        if (TextUtils.isEmpty(formName)) return false;

        return TextUtils.isDigitsOnly(formName) || isPathWithDash(formName);
    }

    private boolean isPathWithDash(String formName) {
        // Reached only with a non-empty name, so the substring cannot fail; "42-" splits into "42"
        // and '-', giving true.
        String substring = formName.substring(0, formName.length() - 1);
        return formName.charAt(formName.length() - 1) == '-' && TextUtils.isDigitsOnly(substring);
    }

    private boolean isFile(String scheme) {
        return "file".equals(scheme) ||
                "content".equals(scheme);
    }

    /**
     * https links to the excluded host are not treated as URLs and end as an empty result.
     */
    private boolean isUrl(Uri uri) {
        // && binds tighter than ||, so any "dratavo" scheme URL counts, whatever its host.
        return "https".equals(uri.getScheme()) && !"link.dratavo.com".equals(uri.getHost()) ||
                "dratavo".equals(uri.getScheme());
    }

    /**
     * A null return means the URI could not be resolved, which parseIntent turns into
     * FileNotFoundException.
     */
    public interface PathProvider {
        @Nullable
        String providePath(Context context, Uri uri) throws IOException;
    }
}
