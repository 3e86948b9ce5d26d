/*
 * Declares folder storage for shared items. insertAndReturn inserts and then returns whatever
 * getFirst yields, which need not be the folder just inserted.
 */
package app.share.db;

import app.model2.FolderItem;

public abstract class ShareFolderDao {

    abstract public FolderItem getFirst();

    abstract public long insert(FolderItem folder);



    public FolderItem insertAndReturn(FolderItem folder) {
        insert(folder);
        return getFirst();
    }

    abstract public void deleteAll();

}
