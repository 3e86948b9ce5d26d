/*
 * Copies a Project into a SearchProject through a Gson round trip to JSON, carrying over the
 * fields Gson serializes. Unlike toRecentProject, it sets no flag after reading the JSON back.
 */
package app.mydocs.structure;

import com.google.gson.Gson;
import com.dratavo.mydocs.data.Project;

import kotlin.jvm.internal.Intrinsics;

public final class SearchProjectKt {
    public static final SearchProject toSearchProject(Project project) {
        Intrinsics.checkNotNullParameter(project, "<this>");
        Gson gson = new Gson();
        String projectJson = gson.toJson(project);
        SearchProject result = gson.fromJson(projectJson, SearchProject.class);
        Intrinsics.checkNotNullExpressionValue(result, "gson.fromJson(projectJso\u2026earchProject::class.java)");
        return result;
    }
}
