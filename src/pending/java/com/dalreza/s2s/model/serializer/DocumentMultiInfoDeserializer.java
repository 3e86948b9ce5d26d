package com.dalreza.s2s.model.serializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.utils.CloudFile;

import java.lang.reflect.Type;
import java.util.Iterator;

/**
 * Builds a CloudFile from a JSON object whose document data sits under a single wrapping key;
 * anything that is not an object yields an empty CloudFile.
 */
public class DocumentMultiInfoDeserializer implements JsonDeserializer<CloudFile> {

    @Override
    public CloudFile deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (json.t()) {
            JsonObject jsonObject = json.getAsJsonObject();

            // The document data is nested under its first key
            Iterator<String> iterator = jsonObject.keySet().iterator();
            // With no keys the lookup key is null, so the nested object read below cannot hold
            // document fields.
            String key = iterator.hasNext() ? iterator.next() : null;
            jsonObject = jsonObject.getAsJsonObject(key);

            CloudFile cloudFile = new CloudFile();
            cloudFile.isFillable = jsonObject.E("is_fillable").h();
            cloudFile.pdfUrl = jsonObject.E("pdf_url").q();

            // Name, type, dates, folder and status come from the nested "project" object, not from
            // the document level.
            JsonObject project = jsonObject.getAsJsonObject("project");
            cloudFile.fileName = project.E("filename").q();
            cloudFile.fileType = project.E("file_type").q();
            cloudFile.modified = project.E("modified").q();
            cloudFile.folderId = project.E("folderid").j();
            cloudFile.isTemplate = project.E("is_template").j();
            // The numeric status is mapped through CloudFileStatus.fromValue.
            cloudFile.status = CloudFile.CloudFileStatus.fromValue(project.E("status").j());
            return cloudFile;
        }
        return new CloudFile();
    }
}
