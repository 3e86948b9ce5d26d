package com.dratavo.common_uses.data;

/**
 * Outcome of unlocking a password protected project: whether it was unlocked and, when not, the
 * error message ("cancelled" when the user closed the password prompt).
 */
public class UnlockProjectResultContainer {

    public final boolean isUnlocked;
    public final String message;

    public UnlockProjectResultContainer(boolean isUnlocked, String message) {
        this.isUnlocked = isUnlocked;
        this.message = message;
    }
}
