/*
 * Callback notified with the Folder a user has chosen.
 */
package app.mydocs.list;

import com.dratavo.mydocs.data.Folder;

public interface FolderSelectListener
{
    void onFolderSelected(Folder folder);
}
