/*
 * Pulls the editor.assistant.tools section out of a bundled raw JSON resource and hands it back as
 * a JSONObject. The section is cached as a string after the first successful load, and
 * getToolsConfig re-parses that string into a new JSONObject on each call. Missing keys or bad
 * JSON leave the cache null, so the next call reads the resource again and the caller gets null
 * meanwhile.
 */
package app.tools;

import android.content.Context;
import android.text.TextUtils;

import com.dratavo.app.resources2.RawResources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class ToolsConfigLoader {

    private String toolsJson;

    private void loadToolsJson(Context context) {
        // Load tools json
        try {
            JSONObject mainJson = new JSONObject(readRawResource(context));

            if (mainJson.has("editor")) {
                JSONObject editorJson = (JSONObject) mainJson.get("editor");

                if (editorJson.has("assistant")) {
                    JSONObject assistantJson = (JSONObject) editorJson.get("assistant");

                    if (assistantJson.has("tools")) {
                        // The tools value is kept as JSON text whatever its type; getToolsConfig
                        // later needs that text to parse as an object.
                        toolsJson = assistantJson.get("tools").toString();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private String readRawResource(Context context) {
        // Reads the whole resource as UTF-8 in 1024-char chunks; after an IOException the text
        // read so far is returned, which may be empty.
        InputStream is = context.getResources().openRawResource(RawResources.main);
        Writer writer = new StringWriter();
        char[] buffer = new char[1024];
        try {
            Reader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return writer.toString();
    }

    public JSONObject getToolsConfig(Context context) {
        if (toolsJson == null) {
            loadToolsJson(context);
        }
        JSONObject toolsJsonObject = null;
        // A null or empty cached string skips parsing and the method returns null.
        if (!TextUtils.isEmpty(toolsJson)
                ) {
            try {
                toolsJsonObject = new JSONObject(toolsJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return toolsJsonObject;
    }

}
