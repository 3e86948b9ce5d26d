/*
 * Lists the actions a documents screen can ask of its presenter, on top of the presenter
 * lifecycle.
 */
package documents;

import android.os.Bundle;

import com.dratavo.common_uses.mvp_base.PresenterLifecycle;

import form.FormItem;

public interface DocumentsView extends PresenterLifecycle {

    void loadDocuments(Bundle savedInstanceState);

    void showDocument(FormItem form);
}
