/*
 * Sends one HTTPS GET and returns its status and body. The base URL and query map given at
 * construction are turned into the request URL when execute() runs. Headers added beforehand
 * through addHeader are sent with it. The body comes from the error stream for status 400 and
 * above and from the input stream otherwise, is read as UTF-8 text, and is returned with the code
 * in an ArrowProperties.
 */
package app.http;

import logging.StatusDao;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class HttpGetRequest {
    private final String url;
    /**
     * The map is stored by reference, not copied, so changes made before execute() appear in the
     * URL.
     */
    private final Map<String, String> queryParams;
    private final Map<String, String> headers;

    public HttpGetRequest(String url, Map<String, String> queryParams) {
        this.url = url;
        this.queryParams = queryParams;
        this.headers = new HashMap<>();
    }

    /**
     * UTF-8 is always supported by the JDK, so the checked exception cannot occur in practice and
     * is rethrown unchecked. URLEncoder turns a space into '+'.
     */
    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    // Joins the parameters as key=value pairs separated by '&'; null values become empty.
    private String buildQuery(Map<String, String> params) {
        StringBuilder result = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        if (!iterator.hasNext()) {
            return "";
        }

        // The first pair is written without a leading '&' and the loop adds one before each later
        // pair. Keys go through String.valueOf, so a null key becomes "null". For example, {a:"x
        // y", b:null} yields "a=x+y&b=", in the map's iteration order.
        Map.Entry<String, String> nextEntry = iterator.next();
        StringBuilder entryBuilder = new StringBuilder();
        entryBuilder.append(encode(String.valueOf(nextEntry.getKey())))
                .append("=");

        result.append(entryBuilder
                .append(nextEntry.getValue() == null ? "" : encode(nextEntry.getValue()))
        );

        while (iterator.hasNext()){
            nextEntry = iterator.next();
            entryBuilder = new StringBuilder();
            entryBuilder
                    .append("&")
                    .append(encode(String.valueOf(nextEntry.getKey())))
                    .append("=");
            result.append(entryBuilder
                    .append(nextEntry.getValue() == null ? "" : encode(nextEntry.getValue()))
            );
        }
        return result.toString();
    }

    private String addQueryParams(String url, Map<String, String> queryParams){
        String query = buildQuery(queryParams);
        if (query.isEmpty()){
            return url;
        }
        String resultUrl = url;
        if (url.contains("?")){
            resultUrl += !url.endsWith("&") ? "&" + query : query;
        } else {
            resultUrl +=  "?" + query;
        }
        return resultUrl;
    }

    /**
     * Reads 8192-char chunks until read() returns -1, appending only the count actually read.
     */
    private String readStream(InputStream is) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
        int readed;
        char[] chars = new char[1024 * 8];

        StringBuilder stringBuilder = new StringBuilder();
        while ((readed = bufferedReader.read(chars)) != -1) {
            stringBuilder.append(chars, 0, readed);
        }
        return stringBuilder.toString();
    }

    public ArrowProperties execute() throws IOException {
        ArrowProperties result;
        String jsonResponse = null;
        InputStream inputStream = null;
        HttpsURLConnection customHttpClient = null;
        try {
            String urlForRequest = addQueryParams(url, queryParams);
            // The full URL, query values included, is logged before connecting.
            StatusDao.getInstance().info("GET Request URL: " + urlForRequest);
            // The cast needs an https URL. An http URL gives a plain HttpURLConnection, and the
            // cast throws ClassCastException.
            customHttpClient = (HttpsURLConnection)
                    new URL(urlForRequest).openConnection();
            customHttpClient.setReadTimeout(10000);
            customHttpClient.setConnectTimeout(10000);
            customHttpClient.setRequestMethod("GET");
            for (Map.Entry<String, String> header : this.headers.entrySet()){
                customHttpClient.addRequestProperty(header.getKey(), header.getValue());
            }
            customHttpClient.connect();
            int responseCode = customHttpClient.getResponseCode();
            // getErrorStream can return null. In that case the body stays null and only the status
            // code is returned.
            inputStream = responseCode >= 400
                    ? customHttpClient.getErrorStream()
                    : customHttpClient.getInputStream();
            if (inputStream != null) {
                jsonResponse = readStream(inputStream);
            }

            result = new ArrowProperties(responseCode, jsonResponse);
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
            if (customHttpClient != null) {
                customHttpClient.disconnect();
            }
        }
        return result;
    }

    /**
     * Returns this so calls can be chained before execute(). Putting the same key again replaces
     * the earlier value.
     */
    public HttpGetRequest addHeader(String key, String value){
        this.headers.put(key, value);
        return this;
    }
}
