/*
 * Turns an incoming Intent into an AuthResult, or into an exception that tells the caller to log
 * out or open a browser. route tests extras first and in a fixed order. Without a matching extra
 * it takes the data uri, or the shared stream uri. File and content uris are copied through the
 * injected FileResolver. https and app-scheme links with an id-like last segment become a form id.
 * Every other case gives an empty result.
 */
package app.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.DrataVoApplication;
import com.dratavo.R;
import com.dratavo.common_uses.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import app.exceptions.AppIOException;
import app.login.AuthResult;

public class IntentRouter {

  private FileResolver fileResolver;
  private final static CharSequence termsKeyword = "terms_of_services";
  private final static CharSequence privacyKeyword = "privacy_policy";

  public IntentRouter() {
    // The default resolver copies the uri's content with FileUtils.copyUriToFile and returns what
    // that call returns.
    this((context, uri) -> resolveFile(context, uri));
  }

  public IntentRouter(FileResolver fileResolver) {
    this.fileResolver = fileResolver;
  }

  private boolean isFileScheme(String scheme) {
    return "file".equals(scheme) ||
        "content".equals(scheme);
  }

  /**
   * Needs a non-empty segment, because an empty one makes substring throw; isIdSegment checks for
   * this first. Example: "482-" splits into "482" and '-', so it qualifies.
   */
  private boolean isDigitsWithSuffix(String segment) {
    String numbers = segment.substring(0, segment.length() - 1);
    char lastChar = segment.charAt(segment.length() - 1);
    return lastChar == '-' && TextUtils.isDigitsOnly(numbers);
  }

  private boolean hasTypeExtra(Bundle bundle) {
    return bundle != null && bundle.containsKey("type");
  }

  /**
   * Returns true for https links that are not on the short-link host and for links
   * that use the app's own scheme.
   */
  private boolean isWebOrAppLink(Uri uri) {
    // && binds before ||, so the host check applies only to https links, and any dratavo-scheme
    // link passes whatever its host.
    return "https".equals(uri.getScheme()) && !"link.example".equals(uri.getHost()) ||
        "dratavo".equals(uri.getScheme());
  }

  /**
   * route passes the last path segment here despite the parameter name. "482" or "482-" qualify;
   * null, "" or "abc" do not.
   */
  private boolean isIdSegment(String scheme) {
    return !TextUtils.isEmpty(scheme) &&
        (TextUtils.isDigitsOnly(scheme) || isDigitsWithSuffix(scheme));
  }

  private static String resolveFile(Context context, Uri incomingUri) throws IOException {
    return FileUtils.copyUriToFile(incomingUri, context);
  }

  /**
   * Canonical paths resolve ".." and symlinks before the prefix test. Adding the separator stops a
   * sibling such as "/data/app2" matching "/data/app". Content uris always give false.
   */
  private static boolean isPrivateFile(Context context, Uri uri) throws IOException {
    if (!"file".equals(uri.getScheme()) || uri.getPath() == null) return false;
    String path = new File(uri.getPath()).getCanonicalPath();
    String dataDir = new File(context.getApplicationInfo().dataDir).getCanonicalPath();
    return path.equals(dataDir) || path.startsWith(dataDir + File.separator);
  }

  /**
   * The terms keyword is tested before the privacy keyword, and both are substring matches, so
   * "terms_of_services.html" still redirects. If neither is found the method returns normally.
   */
  private void checkLegalPages(Uri uri) throws BrowserRedirectException {
    String lastPathSegment = uri.getLastPathSegment();
    if (lastPathSegment == null) return;
    if (lastPathSegment.contains(termsKeyword)) {
      throw new BrowserRedirectException(uri.toString(), R.string.web_view_terms_of_services);
    } else if (lastPathSegment.contains(privacyKeyword)) {
      throw new BrowserRedirectException(uri.toString(), R.string.web_view_privacy_policy);
    }
  }

  /**
   * The order of checks decides priority: a LOGOUT extra wins over a browser redirect, then over a
   * template push, then over project ids.
   */
  public AuthResult route(Intent intent) throws IOException {
    if (intent.hasExtra("LOGOUT")) {
      throw new AppIOException();
    } else if (intent.hasExtra("TAG_GOTO_BROWSER")) {
      throw new BrowserRedirectException(intent.getData().toString());
    } else if (hasTypeExtra(intent.getExtras())) {
      return AuthResult.ofTemplate(
          intent.getStringExtra("type"),
          intent.getStringExtra("document_id"),
          intent.getStringExtra("user_id"),
          intent.getStringExtra("PUSH_NOTIFICATION_TEMPLATE_NAME"),
          intent.getStringExtra("PUSH_NOTIFICATION_TRACK_OPEN")
      );
    } else if (intent.hasExtra("project_ids")) {
      // The folder id defaults to 0 when the extra is missing.
      return AuthResult.ofDeepLink(
          intent.getStringExtra("project_ids"),
          intent.getLongExtra("project_ids_in_folder_id", 0L)
      );
    }

    Uri uri;
    // The data uri is used first; the EXTRA_STREAM uri is a fallback for shares that carry no
    // data.
    if (intent.getData() == null) {
      if (intent.hasExtra(Intent.EXTRA_STREAM)) {
        uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
      } else {
        return AuthResult.empty();
      }
    } else {
      uri = intent.getData();
    }

    String scheme = uri.getScheme();
    // gclid is null when the query has no such parameter, and it is passed on as is.
    String gclid = uri.getQueryParameter("gclid");

    // Local file and content uris, other than files in the app's own data directory, are copied,
    // then routed as a file uri with any gclid query value.
    if (isFileScheme(scheme)) {
      Context context = DrataVoApplication.getAppContext();
      if (isPrivateFile(context, uri)) {
        return AuthResult.empty();
      }
      String resolvedUri = fileResolver.resolve(context, uri);
      // A resolver that returns null ends routing with FileNotFoundException instead of a result.
      if (resolvedUri == null) {
        throw new FileNotFoundException("");
      } else {
        return AuthResult.ofUri(gclid, resolvedUri);
      }
    } else if (isWebOrAppLink(uri)) {
      checkLegalPages(uri);
      // Web links whose last segment is not id-like, legal pages aside, fall through to the empty
      // result.
      if (isIdSegment(uri.getLastPathSegment())) {
        return AuthResult.ofFormId(gclid, uri.getLastPathSegment());
      }
    }

    return AuthResult.empty();
  }

  /**
   * Turns an incoming uri into the string route passes to AuthResult.ofUri; returning null signals
   * failure.
   */
  public interface FileResolver {
    String resolve(Context context, Uri incomingUri) throws IOException;
  }
}
