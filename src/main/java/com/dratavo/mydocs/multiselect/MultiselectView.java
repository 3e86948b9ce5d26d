/*
 * Lets the presenter show the dialog with its manage and action flag arrays.
 */
package com.dratavo.mydocs.multiselect;

import com.dratavo.common_uses.mvp_base.BaseLoadingView;

public interface MultiselectView extends BaseLoadingView {
    void showMoreDialog(int[] manageMasks, int[] actionsMasks);
}
