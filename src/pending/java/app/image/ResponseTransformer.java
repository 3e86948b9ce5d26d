/*
 * Contract producing an HTTP response for a given HTTP request.
 */
package app.image;

import http.HttpRequest;
import http.HttpResponse;

public interface ResponseTransformer {
    HttpResponse transform(HttpRequest request);
}
