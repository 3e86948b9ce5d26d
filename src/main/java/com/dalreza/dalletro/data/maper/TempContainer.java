/*
 * Holds the request body map, the project id and a third string, all set once through create and
 * only read afterwards; L2fFinalApiMapper puts its append-to-file-name value into fieldId.
 */
package com.dalreza.dalletro.data.maper;

import java.util.HashMap;

public class TempContainer {

    private HashMap<String, Object> body;
    private String projectId;
    private String fieldId;

    /**
     * Keeps the given map itself, so later changes made through getBody or by the caller affect
     * the same map.
     */
    public static TempContainer create(HashMap<String, Object> body, String projectId, String fieldId) {
        TempContainer container = new TempContainer();
        container.body = body;
        container.projectId = projectId;
        container.fieldId = fieldId;
        return container;
    }

    public HashMap<String, Object> getBody() {
        return body;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getFieldId() {
        return fieldId;
    }
}
