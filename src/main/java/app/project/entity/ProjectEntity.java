/*
 * Plain record of one user's project, filled once through the constructor and read through
 * getters; no setters are shown.
 */
package app.project.entity;

public class ProjectEntity {

    /**
     * The only public field, and it is final, so it cannot be reassigned after construction.
     */
    public final String userId;
    private long id;
    private String note;
    private String title;
    private String projectId;
    private boolean hasChanges;

    /**
     * The arguments run userId, id, projectId, title, hasChanges, note, which is not the order of
     * the fields above.
     */
    public ProjectEntity(String userId,
                         long id,
                         String projectId,
                         String title,
                         boolean hasChanges,
                         String note) {

        this.userId = userId;
        this.id = id;
        this.projectId = projectId;
        this.title = title;
        this.hasChanges = hasChanges;
        this.note = note;
    }

    public long getId() {
        return id;
    }

    public String getNote() {
        return note;
    }

    public String getTitle() {
        return title;
    }

    public String getProjectId() {
        return projectId;
    }

    public boolean hasChanges() {
        return hasChanges;
    }

    @Override
    public String toString() {
        // Only userId, id, projectId and hasChanges appear in the output; title and note are left
        // out.
        return "ProjectEntity{" +
                "userId ='" + userId + '\'' +
                ", id =" + id +
                ", projectId ='" + projectId +
                ", hasChanges ='" + hasChanges +
                '}';
    }
}
