/*
 * Creates a new HttpGetRequest with no headers on each call.
 */
package app.http;

import java.util.Map;

public class HttpRequestFactory {
    public HttpGetRequest create(String url, Map<String, String> params){
        return new HttpGetRequest(url, params);
    }
}
