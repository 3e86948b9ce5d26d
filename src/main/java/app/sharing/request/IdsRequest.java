/*
 * Gson request body wrapping a single id in a one-element ids list.
 */
package app.sharing.request;

import java.util.Arrays;
import java.util.List;

import com.google.gson.annotations.Expose;

public class IdsRequest {
    @Expose
    public List<Long> ids;

    public IdsRequest(long id) {
        this.ids = Arrays.asList(id);
    }
}
