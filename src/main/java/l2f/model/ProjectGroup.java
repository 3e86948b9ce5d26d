/*
 * Groups project entries under a title, together with a creation state and collapsed and pending
 * flags. Queries combine these: getFirstProject depends on the state, and isNotCreatedNotCollapsed
 * on both the state and the collapsed flag.
 */
package l2f.model;

import com.dratavo.mydocs.data.Project;

import java.util.List;
import java.util.Objects;

/**
 * A group of projects which is part of {@link DataSet} object.
 */
public class ProjectGroup {

    private List<ProjectInfo> projects;

    private CreationState state;

    private String title = "";

    private boolean collapsed;

    private boolean pending;

    /**
     * Delegates with an empty title; the list is kept as passed, not copied.
     */
    public ProjectGroup(List<ProjectInfo> projects, CreationState state) {
        this(projects, state, "");
    }

    public ProjectGroup(List<ProjectInfo> projects, CreationState state, String title) {
        this.projects = projects;
        this.state = state;
        this.title = title;
    }

    /**
     * If actual group of documents contains document with passed projectId.
     *
     * @return true if group contains file
     */
    public boolean containsProject(Project project) {
        // Calls equals on each entry's id with project.project_id, so an entry with a null id
        // throws; a null projects list throws, and an empty one gives false.
        for (ProjectInfo item : projects) {
            if (item.getId().equals(project.project_id)) {
                return true;
            }
        }

        return false;
    }

    public ProjectInfo getFirstProject() {
        // Relies on a created group holding at least one project: an empty list in the CREATED
        // state makes get(0) throw IndexOutOfBoundsException, while other states return null.
        return isCreated() ? projects.get(0) : null;
    }

    public CreationState getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public List<ProjectInfo> getProjects() {
        return projects;
    }

    /**
     * Equality and hashCode both ignore collapsed. Two groups that differ only in
     * collapsed are equal and hash the same.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ProjectGroup that = (ProjectGroup) o;
        return pending == that.pending &&
                Objects.equals(title, that.title) &&
                Objects.equals(projects, that.projects) &&
                state == that.state;
    }

    public boolean isNotCreated() {
        return state != CreationState.CREATED;
    }

    public boolean isNotCreatedNotCollapsed() {
        return isNotCreated() && !isCollapsed();
    }

    public boolean isCreated() {
        return state == CreationState.CREATED;
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, projects, state, pending);
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public boolean isPending() {
        return pending;
    }

    public void setTitle(String title) {
        // Truncates to the first 100 chars, so a 130-char title keeps chars 0 to 99; a null title
        // throws NullPointerException. The constructors don't apply this limit.
        this.title = title.length() > 100 ? title.substring(0, 100) : title;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }

    public void setProjects(List<ProjectInfo> projects) {
        this.projects = projects;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    /**
     * Creation state of the group.
     */
    public enum CreationState {
        NOT_CREATED,
        CREATED
    }
}
