/*
 * Builds a new TrashBinPresenter2 on every call, passing the session first and the repository
 * second.
 */
package app.di3;

import app.mydocs.repository.MyDocsRepository;

import com.dratavo.mydocs.data.MyDocsSession;
import com.dalreza.trash_bin.TrashBinPresenter2;

public class TrashBinModule {

    public TrashBinPresenter2 createTrashBin(MyDocsSession session, MyDocsRepository dataProvider) {
        return new TrashBinPresenter2(session, dataProvider);
    }
}
