/*
 * Callback contract that is told when the user picks either a project or a folder.
 */
package com.dratavo.mydocs.activity;

import com.dratavo.mydocs.data.Folder;
import com.dratavo.mydocs.data.Project;

public interface OnProjectSelectedListener {

    void onSelect(Project project);

    void onSelect(Folder folder);
}
