package com.dalreza.s2s.model.serializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.utils.DocumentMultiInfo;

import java.lang.reflect.Type;
import java.util.Iterator;

/**
 * Builds a DocumentMultiInfo from a JSON object whose document data sits under a single wrapping key;
 * anything that is not an object yields an empty DocumentMultiInfo.
 */
public class DocumentMultiInfoDeserializer implements JsonDeserializer<DocumentMultiInfo> {

    @Override
    public DocumentMultiInfo deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (json.isJsonObject()) {
            JsonObject jsonObject = json.getAsJsonObject();

            // The document data is nested under its first key
            Iterator<String> iterator = jsonObject.keySet().iterator();
            // With no keys the lookup key is null, so the nested object read below cannot hold
            // document fields.
            String key = iterator.hasNext() ? iterator.next() : null;
            jsonObject = jsonObject.getAsJsonObject(key);

            DocumentMultiInfo cloudFile = new DocumentMultiInfo();
            cloudFile.isFillable = jsonObject.get("is_fillable").getAsBoolean();
            cloudFile.pdfUrl = jsonObject.get("pdf_url").getAsString();

            // Name, type, dates, folder and status come from the nested "project" object, not from
            // the document level.
            JsonObject project = jsonObject.getAsJsonObject("project");
            cloudFile.fileName = project.get("filename").getAsString();
            cloudFile.fileType = project.get("file_type").getAsString();
            cloudFile.modified = project.get("modified").getAsString();
            cloudFile.folderId = project.get("folderid").getAsInt();
            cloudFile.isTemplate = project.get("is_template").getAsInt();
            // The numeric status is mapped through DocumentStatus.getStatus.
            cloudFile.status = DocumentMultiInfo.DocumentStatus.getStatus(project.get("status").getAsInt());
            return cloudFile;
        }
        return new DocumentMultiInfo();
    }
}
