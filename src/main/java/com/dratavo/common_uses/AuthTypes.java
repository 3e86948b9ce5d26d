package com.dratavo.common_uses;

/**
 * How a signer confirmed their identity, with the values the server uses.
 */
public enum AuthTypes {
    AUTH_TYPE_NONE(0),
    AUTH_TYPE_GOOGLE(1),
    AUTH_TYPE_FB(2),
    AUTH_TYPE_PHONE(4);

    private final int value;

    AuthTypes(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
