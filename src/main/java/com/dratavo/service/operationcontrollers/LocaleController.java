/*
 * Loads a locale JSON document from a URL and keeps only its editor.assistant.tools section as
 * text, which getAdditionalProperties parses on request. getLocale must have loaded data before
 * getAdditionalProperties returns anything, and load failures are only printed.
 */
package com.dratavo.service.operationcontrollers;

import android.content.Context;
import android.text.TextUtils;

import com.dratavo.utils.model.DataProvider;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LocaleController {

    private String additionalPropertiesJson;

    public void getLocale(Context context, String localeUrl) {

        try {
            // Runs a blocking execute(), so it must not be called on the main thread. An error status
            // has no body, so nothing is loaded, as when the request fails.
            ResponseBody body = DataProvider.getInstance(context).getUrlContent(localeUrl).execute().body();
            if (body != null) {
                deserialize(body.string());
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    public void deserialize(String json) throws JSONException {
        JSONObject data = new JSONObject(json);
        // Each level is checked with has, so a missing editor, assistant or tools keeps the
        // earlier stored value; {"editor":{"assistant":{"tools":{...}}}} stores the text of the
        // tools object.
        if (data.has("editor")) {
            JSONObject editor = (JSONObject) data.get("editor");
            if (editor.has("assistant")) {
                JSONObject assistant = (JSONObject) editor.get("assistant");
                if (assistant.has("tools")) {
                    additionalPropertiesJson = assistant.get("tools").toString();
                }
            }
        }
    }

    public JSONObject getAdditionalProperties() {
        // Returns null when nothing was loaded; a new object is built on each call, so changes by
        // callers never reach the stored text.
        if (!TextUtils.isEmpty(additionalPropertiesJson)) {
            try {
                return new JSONObject(additionalPropertiesJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
