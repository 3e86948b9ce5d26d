/*
 * Gson model of an item: a numeric id, a name and a modified string.
 */
package app.common;

import com.google.gson.annotations.Expose;

public class ItemModel {

    @Expose
    public long id;
    @Expose
    public String name;
    @Expose
    public String modified;

}
