/*
 * Callback that receives the Folder whose menu was clicked.
 */
package com.dratavo.mydocs.adapter;

import com.dratavo.mydocs.data.Folder;

public interface OnMenuClickListener {
    void onFolderMenuClick(Folder folder);
}
