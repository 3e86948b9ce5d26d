package resources;

/**
 * The view id of the sheet frame inside a material BottomSheetDialog.
 */
public final class BottomSheetIds {

    public static final int bottomSheet = com.google.android.material.R.id.design_bottom_sheet;

    private BottomSheetIds() {
    }
}
