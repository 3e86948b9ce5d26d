package app.network;

import com.google.gson.JsonObject;
import com.dratavo.common_uses.data.entity.ResponseUnconfirmedOperations;
import com.dratavo.common_uses.data.entity.UploadPhotoResponse;
import com.dratavo.editor.widget.widget.newtool.MergedRequest;

import fo.s_2;

import java.util.HashMap;

import kq.f0_2;

import nu.c_2;
import nu.f_2;
import nu.j_2;
import nu.o_2;
import nu.t_2;
import nu.y_2;

/**
 * HTTP endpoints of the document API; every call except getUrl takes the auth parameters as
 * headers.
 */
public interface PdfApi {
    @nu.e_2
    @o_2("api_v3/upload/tempBinary/")
    s_2<UploadPhotoResponse> uploadTempBinary(@j_2 HashMap<String, String> headers, @c_2("data") String imageBinary);

    @f_2("/api_v3/upload/link")
    s_2<JsonObject> uploadLink(@j_2 HashMap<String, String> headers,
                                             @t_2("folderId") long folderId,
                                             @t_2("url") String linkUrl);

    @f_2("/api_v3/app/getModule")
    s_2<JsonObject> getModule(@j_2 HashMap<String, String> headers, @t_2("module") String moduleName);

    /**
     * Fetches an absolute URL, bypassing the base URL, and returns the raw body.
     */
    @f_2
    s_2<f0_2> getUrl(@y_2 String url);

    /**
     * The version number, project location and client type are sent as query parameters; the
     * merged operations are the body.
     */
    @o_2("api_v3/ws/version/create")
    s_2<ResponseUnconfirmedOperations> createVersion(@j_2 HashMap<String, String> headers, @nu.a_2 MergedRequest request, @t_2("clientVersion") String clientVersion, @t_2("project_id") String location, @t_2("clientType") String clientType);
}
