/*
 * Identifies a project by file name, date and id, built directly or from either of two data types.
 * Equality and hashCode use all three fields, so calling setId on an instance held in a hash set
 * or used as a map key changes its hash.
 */
package l2f.model;

import com.dratavo.mydocs.data.Project;
import com.dratavo.mydocs.data.ProjectInfoResponse;

import java.util.Objects;

public class ProjectInfo {

  public ProjectInfo(Project item) {
    this(item.filename, item.date, item.project_id);
  }

  public ProjectInfo(ProjectInfoResponse projectInfo) {
    // Reads through projectInfo.project, so a response without a project throws
    // NullPointerException; its createDate becomes date.
    this(projectInfo.project.filename, projectInfo.project.createDate, projectInfo.project.id);
  }

  public ProjectInfo(String fileName, String date, String projectId) {
    this.fileName = fileName;
    this.date = date;
    this.id = projectId;
  }

  private String fileName;

  private String date;

  private String id;

  public String getDate() {
    return date;
  }

  public String getId() {
    return id;
  }

  public String getFileName() {
    return fileName;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    ProjectInfo that = (ProjectInfo) o;
    return Objects.equals(fileName, that.fileName) &&
        Objects.equals(date, that.date) &&
        Objects.equals(id, that.id);
  }

  @Override
  public int hashCode() {
    return Objects.hash(fileName, date, id);
  }

  public void setId(String id) {
    this.id = id;
  }
}
