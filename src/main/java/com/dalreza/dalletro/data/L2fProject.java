/*
 * Holds a project's name, date and id, built directly or from the two project response types.
 * Equality and hash use all three fields.
 */
package com.dalreza.dalletro.data;

import com.dratavo.mydocs.data.Project;
import com.dratavo.mydocs.data.ProjectInfoResponse;

import java.util.Objects;

public class L2fProject {

    private String projectName;
    private String projectDate;
    private String projectId;

    /**
     * Uses the listing entry's filename, date and project_id.
     */
    public L2fProject(Project info) {
        this(info.filename, info.date, info.project_id);
    }

    public L2fProject(String projectName, String projectDate, String projectId) {
        this.projectName = projectName;
        this.projectDate = projectDate;
        this.projectId = projectId;
    }

    /**
     * Reads from the nested project object, taking createDate as the date.
     */
    public L2fProject(ProjectInfoResponse project) {
        this(project.project.filename, project.project.createDate, project.project.id);
    }

    public String getProjectName() {
        return projectName;
    }

    public String getProjectId() {
        return projectId;
    }

    /**
     * The id takes part in equals and hashCode, so changing it while the object sits in a
     * hash-based collection stops lookups finding it.
     */
    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectDate() {
        return projectDate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        L2fProject that = (L2fProject) o;
        return Objects.equals(projectName, that.projectName)
                && Objects.equals(projectDate, that.projectDate)
                && Objects.equals(projectId, that.projectId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(projectName, projectDate, projectId);
    }
}
