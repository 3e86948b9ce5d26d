/*
 * Captures an object's current state as a JSON string tagged with a source label. Snapshot
 * serializes the object's runtime type with a default Gson, which also writes fields lacking
 * Expose, then parses and reprints the result in compact form.
 */
package app.model;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

public abstract class Snapshotable {
    public Snapshot saveContent(String source) {
        return new Snapshot(source, this);
    }

    public class Snapshot {
        private String json;
        private String source;

        public Snapshot(String source, Snapshotable cloneable) {
            this.source = source;
            this.json = new JsonParser().parse(new Gson().toJson(cloneable)).toString();
        }

        public String getJson() {
            return json;
        }

        public String getSource() {
            return source;
        }
    }
}
