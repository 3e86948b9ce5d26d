package com.dratavo.common_uses.exception;

import java.io.IOException;

/**
 * I/O error used when no network is available.
 */
public class NetworkNotAvailable extends IOException {
    /**
     * Constructs a new {@code NetworkNotAvailable} instance with the
     * current stack trace and the specified detail message.
     *
     * @param msg the detail message for this exception.
     */
    public NetworkNotAvailable(String msg) {
        super(msg);
    }

    /**
     * Constructs a new {@code NetworkNotAvailable} instance with the
     * current stack trace, the specified detail message and detail message
     * of the {@code cause}.
     *
     * @param message the detail message for this exception.
     * @param cause   the cause of this exception.
     */
    public NetworkNotAvailable(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Constructs a new {@code NetworkNotAvailable} instance with the
     * current stack trace, the detail message ({@code null}) and detail message
     * of the {@code cause} ({@code null}).
     */
    public NetworkNotAvailable() {
    }

}
