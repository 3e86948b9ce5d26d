/*
 * Holds the project screen state: the linked projects, whether the document is already created,
 * its name (capped at 100 characters), whether it is published, and whether the user edited the
 * name. Once the status is CREATED, adding documents and renaming are disabled, and the first
 * project is treated as the current one. A name typed by the user also blocks automatic renaming
 * through isChangeNameEnable.
 */
package com.dalreza.dalletro.data;

import com.dratavo.mydocs.data.Project;

import java.util.List;
import java.util.Objects;

public class L2fProjectScreenData {


    /**
     * Starts false; once set, isChangeNameEnable returns false even when the document is not yet
     * created.
     */
    private boolean nameChangedByUser;

    public enum DocumentStatus {
        NOT_CREATED, CREATED
    }

    private DocumentStatus documentStatus;
    private List<L2fProject> projects;
    private String name = "";
    private boolean published;

    /**
     * Compares each project's id with the listing entry's project_id.
     */
    public boolean contain(Project item) {
        for (L2fProject project : projects) {
            if (project.getProjectId().equals(item.project_id)) {
                return true;
            }
        }

        return false;
    }

    /**
     * This constructor also sets the name directly, so the 100-character cap in setName is not
     * applied to it.
     */
    public L2fProjectScreenData(List<L2fProject> projects, DocumentStatus documentStatus, String name) {
        this.projects = projects;
        this.documentStatus = documentStatus;
        this.name = name;
    }

    public void setProjects(List<L2fProject> projects) {
        this.projects = projects;
    }

    public boolean isPublished() {
        return published;
    }

    public void setPublished(boolean published) {
        this.published = published;
    }

    public L2fProjectScreenData(List<L2fProject> projects, DocumentStatus documentStatus) {
        this(projects, documentStatus, "");
    }

    /**
     * True for NOT_CREATED and also when the status is null.
     */
    public boolean isAddDocumentEnable() {
        return documentStatus != DocumentStatus.CREATED;
    }

    public boolean isChangeNameEnable() {
        return isAddDocumentEnable() && !isNameChangedByUser();
    }

    public List<L2fProject> getProjects() {
        return projects;
    }

    /**
     * Returns the first project only when the status is CREATED, otherwise null.
     */
    public L2fProject getCurrentProject() {
        return isCreated() ? projects.get(0) : null;
    }

    /**
     * Keeps at most 100 characters; a 150-character name keeps characters 0 to 99, and a
     * 40-character name is kept whole.
     */
    public void setName(String name) {
        this.name = name.length() > 100 ? name.substring(0, 100) : name;
    }

    public String getName() {
        return name;
    }

    public boolean isNameChangedByUser() {
        return nameChangedByUser;
    }

    public void setNameChangedByUser(boolean nameChangedByUser) {
        this.nameChangedByUser = nameChangedByUser;
    }

    public boolean isCreated() {
        return documentStatus == DocumentStatus.CREATED;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        L2fProjectScreenData that = (L2fProjectScreenData) o;
        // Compares published, name, projects and documentStatus.
        return published == that.published && Objects.equals(name, that.name)
                && Objects.equals(projects, that.projects)
                && documentStatus == that.documentStatus;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, nameChangedByUser, projects, documentStatus, published);
    }

    public DocumentStatus getDocumentStatus() {
        return documentStatus;
    }
}
