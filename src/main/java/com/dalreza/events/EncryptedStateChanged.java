/*
 * An immutable holder of a single int lock-screen value, fixed at construction.
 */
package com.dalreza.events;

public class EncryptedStateChanged {
    private final int lockScreen;

    public EncryptedStateChanged(int lockScreen) {
        this.lockScreen = lockScreen;
    }

    public int getLockScreen() {
        return lockScreen;
    }
}
