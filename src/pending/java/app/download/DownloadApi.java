package app.download;

import fo.Single;

import java.util.HashMap;

import kq.ResponseBody;

import nu.f_2;
import nu.y_2;

/**
 * Both calls take the full URL, so the base URL given to Retrofit is not used for them.
 */
public interface DownloadApi {

    @f_2
    Single<ResponseBody> postDownload(@nu.j_2 HashMap<String, String> params, @y_2 String stringUrl);

    @f_2
    Single<ResponseBody> getDownload(@y_2 String stringUrl);
}
