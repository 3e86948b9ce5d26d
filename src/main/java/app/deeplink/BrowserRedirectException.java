/*
 * An IOException that carries a URL and a string resource id for a web view header. The
 * one-argument constructor falls back to the default header resource.
 */
package app.deeplink;

import com.dratavo.R;

import java.io.IOException;

public class BrowserRedirectException extends IOException {

  private String url;
  private int headerResId;

  public BrowserRedirectException(String url) {
    this(url, R.string.web_view_default_header);
  }

  public BrowserRedirectException(String url, int headerResId) {
    this.url = url;
    this.headerResId = headerResId;
  }

  public int getHeaderResId() {
    return headerResId;
  }

  public String getUrl() {
    return url;
  }
}
