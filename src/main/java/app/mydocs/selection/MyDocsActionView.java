/*
 * Shows the manage and common action masks for the current selection.
 */
package app.mydocs.selection;

import com.dratavo.common_uses.mvp_base.LoadingView;

public interface MyDocsActionView extends LoadingView {
    void showActionMasks(final int[] manageMask, final int[] commonActionMask);
}
