package com.dalreza.dalletro.fragments.notificationandstorage.exceptions;

/**
 * Carries no message or fields; its type alone is the signal to callers.
 */
public class ShowDialogException extends Exception {
}
