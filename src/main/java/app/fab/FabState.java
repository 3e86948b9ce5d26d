/*
 * Switches a floating action control between its visual states. Subclasses supply hiding, the
 * backing view and two icon variants, and refresh picks the import variant on the Cloud tab and
 * the plus variant on every other tab.
 */
package app.fab;

import android.view.View;

import com.dratavo.mydocs.data.MyDocsSession;
import com.dratavo.mydocs.fragments.FoldersTabFragment;

public abstract class FabState {

    public abstract void hide();

    public abstract View getView();

    public abstract void showPlusState();

    public abstract void showImportState();


    public void refresh() {
        if (MyDocsSession.getInstance().getCurrentSelectedTabId() == FoldersTabFragment.TabType.Cloud.tabIndex) {
            showImportState();
        } else {
            showPlusState();
        }
    }

}
