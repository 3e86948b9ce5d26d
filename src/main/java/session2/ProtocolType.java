/*
 * Five protocol kinds as plain constants without fields or methods.
 */
package session2;

public enum ProtocolType {
    L2F,
    S2S,
    BLANK,
    NO_SOCKET,
    SIMPLE;
}
