package callbacks;

/**
 * Called once when the first page holder is attached to its window.
 */
public interface FirstAttachCallback {
    void onFirstAttached();
}
