/*
 * Abstracts where the access token is kept, so the repository reads and writes it without knowing
 * the storage.
 */
package app.dropbox;

public interface TokenStore {

    String getAccessToken();

    void setAccessToken(String accessToken);
}
