package app.hint.ids;

/**
 * Holds a raw resource id.
 */
public final class HintOverlayIds {

    /**
     * Kept as a plain int constant so other code can reference it without the generated resource
     * class.
     */
    public static final int resourceId = 2130903066;

}
