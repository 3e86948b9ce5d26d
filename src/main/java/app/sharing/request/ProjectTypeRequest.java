/*
 * Gson request body naming one project, with type fixed at 2 unless a caller reassigns it.
 */
package app.sharing.request;

import java.util.Arrays;
import java.util.List;

import com.google.gson.annotations.Expose;

public class ProjectTypeRequest {

    @Expose
    public int type = 2;

    @Expose
    public List<Long> projects;

    public ProjectTypeRequest(long projectId) {
        this.projects = Arrays.asList(projectId);
    }
}
