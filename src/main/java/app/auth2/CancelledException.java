package app.auth2;

/**
 * This exception represents user cancellation of auth.
 */
public class CancelledException extends Exception {}
