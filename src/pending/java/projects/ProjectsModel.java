/*
 * Holds the group's data. Name, order and count are read or set directly, while loading, selecting
 * and deleting return an EventStream that emits the resulting ProjectGroup.
 */
package projects;

import com.dratavo.mydocs.data.Project;

import java.util.List;

import l2f.model.ProjectInfo;
import l2f.model.ProjectGroup;

import reactive.EventStream;

public interface ProjectsModel {
    EventStream<ProjectGroup> deleteProject(ProjectInfo item);
    void setProjectName(String text);
    int getProjectCount();
    void setProjects(List<ProjectInfo> projects);
    EventStream<ProjectGroup> selectProject(Project project);
    EventStream<ProjectGroup> loadProjects();
}
