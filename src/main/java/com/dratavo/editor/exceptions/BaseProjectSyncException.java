/*
 * Checked exception that takes an optional message and holds a project id, which stays null until
 * setProjectId is called after construction.
 */
package com.dratavo.editor.exceptions;

public class BaseProjectSyncException extends Exception {

    private String projectId;

    public BaseProjectSyncException() {
        super();
    }

    public BaseProjectSyncException(String message) {
        super(message);
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }
}
