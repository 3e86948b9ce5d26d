package com.dratavo.common_uses;

import com.dratavo.R;

/**
 * Color ids of the common_uses dialogs.
 */
public final class CommonColors {

    public static final int dialogTitleDivider = R.color.dialog_title_divider;

    private CommonColors() {
    }
}
