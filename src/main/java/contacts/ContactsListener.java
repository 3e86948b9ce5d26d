/*
 * Callbacks for search query edits, refresh, retry and contacts permission requests.
 */
package contacts;

public interface ContactsListener {
    void onSearchQueryChanged(String query);
    void onRefresh();
    void onRetry();

    void requestContactsPermission();
}
