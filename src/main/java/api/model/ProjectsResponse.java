/*
 * Gson model with a result flag, a message and one CloudFile.
 */
package api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.dalreza.s2s.model.serializer.DocumentMultiInfoDeserializer;
import com.utils.CloudFile;

public class ProjectsResponse {
    @Expose
    public boolean result;

    @Expose
    public String message;

    /**
     * The projects key is parsed by DocumentMultiInfoDeserializer into a single CloudFile rather
     * than by Gson's default mapping.
     */
    @Expose
    @JsonAdapter(DocumentMultiInfoDeserializer.class)
    @SerializedName("projects")
    public CloudFile document;
}
