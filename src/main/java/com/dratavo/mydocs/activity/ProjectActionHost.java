package com.dratavo.mydocs.activity;

import com.dratavo.mydocs.data.Project;

/**
 * A screen that opens the project picked in one of its lists.
 */
public interface ProjectActionHost {

    void openProject(Project project);
}
