package com.dalreza.data.entity;

import com.dratavo.mydocs.data.FolderStructure;
import com.dratavo.mydocs.data.ProjectsStructure;

/**
 * A folder tree together with one page of the projects of the folder shown.
 */
public class FoldersWithProjectsStructure {

    public FolderStructure folderStructure;
    public ProjectsStructure projectsStructure;

    public FoldersWithProjectsStructure(FolderStructure folderStructure, ProjectsStructure projectsStructure) {
        this.folderStructure = folderStructure;
        this.projectsStructure = projectsStructure;
    }
}
