/*
 * Holds one project row for a user: every value is set once in the constructor and only read back
 * through getters, and userId is also exposed as a public final field.
 */
package com.dratavo.database.entities;

public class ProjectEntity {

    public final String userId;
    private long id;
    private String projectId;
    private String message;
    private boolean hasChanges;
    private String initialReceivedOperations;

    public ProjectEntity(String userId, long id, String projectId, String message, boolean hasChanges, String initialReceivedOperations) {
        this.userId = userId;
        this.id = id;
        this.projectId = projectId;
        this.message = message;
        this.hasChanges = hasChanges;
        this.initialReceivedOperations = initialReceivedOperations;
    }


    public long getId() {
        return id;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getMessage() {
        return message;
    }

    public String getUserId() {
        return userId;
    }

    public boolean hasChanges() {
        return hasChanges;
    }

    public String getInitialReceivedOperations() {
        return initialReceivedOperations;
    }

    @Override
    public String toString() {
        // The text covers userId, id, projectId and hasChanges only; message and
        // initialReceivedOperations are left out.
        return "ProjectEntity{" +
                "userId ='" + userId + '\'' +
                ", id =" + id +
                ", projectId ='" + projectId + ", " +
                "hasChanges ='" + hasChanges + '}';
    }
}
