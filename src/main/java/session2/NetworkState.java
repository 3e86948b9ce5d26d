/*
 * Connectivity states as plain constants, with no behaviour attached.
 */
package session2;

public enum NetworkState {
    ONLINE,
    OFFLINE_WITH_INTERNET,
    OFFLINE,
    CONNECTING
}
