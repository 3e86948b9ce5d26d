/*
 * Holds a cloud id, a connection type and a project id parsed from its string form.
 */
package com.dalreza.dalletro.data.temp;

public class ConnectionStatusContainer {

    public int cloudId;
    public int type;
    public long projectId;

    public ConnectionStatusContainer(int id, String projectId, int type) {
        this.cloudId = id;
        // A null or non-numeric string throws NumberFormatException; "42" becomes 42L.
        this.projectId = Long.parseLong(projectId);
        this.type = type;
    }

    public int getCloudId() {
        return cloudId;
    }

    public long getProjectId() {
        return projectId;
    }
}
