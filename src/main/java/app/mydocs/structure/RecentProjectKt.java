/*
 * Copies any Project into a RecentProject by writing it to JSON with Gson and reading that JSON
 * back as the subclass. Every field that Gson serializes carries over, and isRecent is then forced
 * to true.
 */
package app.mydocs.structure;

import com.google.gson.Gson;
import com.dratavo.mydocs.data.Project;

import kotlin.jvm.internal.Intrinsics;

public final class RecentProjectKt {
    public static final RecentProject toRecentProject(Project project) {
        Intrinsics.checkNotNullParameter(project, "<this>");
        // A new Gson instance is created on each call; nothing is shared between calls.
        Gson gson = new Gson();
        String projectJson = gson.toJson(project);
        RecentProject result = gson.fromJson(projectJson, RecentProject.class);
        Intrinsics.checkNotNullExpressionValue(result, "gson.fromJson(projectJso\u2026ecentProject::class.java)");
        // Gson copies the source's isRecent over the flag the constructor set.
        result.isRecent = true;
        return result;
    }
}
