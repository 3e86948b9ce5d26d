/*
 * Hand-written Gson adapter for tag catalog entries. write emits the five stored fields, and read
 * parses them back while deriving the display color from the color index.
 */
package com.dratavo.common_uses.data.entity;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class CatalogTypeAdapter extends TypeAdapter<UserInfo.Tag.Catalog> {

    @Override
    public void write(JsonWriter out, UserInfo.Tag.Catalog value) throws IOException {
        out.beginObject();
        out.name("id").value(value.id);
        out.name("tag_id").value(value.tag_id);
        out.name("name").value(value.name);
        out.name("color_id").value(value.color_id);
        // The boolean is written as 1 or 0, which read turns back into true whenever the number is
        // above zero.
        out.name("is_system").value(value.is_system ? 1L : 0L);
        out.endObject();
    }

    @Override
    public UserInfo.Tag.Catalog read(JsonReader reader) {

        UserInfo.Tag.Catalog catalog = new UserInfo.Tag.Catalog();
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();

                // JSON nulls are skipped, so the matching field keeps its default from the freshly
                // built Catalog.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    continue;
                }

                switch (name) {
                    case "id":
                        catalog.id = reader.nextLong();
                        break;
                    case "tag_id":
                        catalog.tag_id = reader.nextLong();
                        break;
                    case "name":
                        catalog.name = reader.nextString();
                        break;
                    case "color_id":
                        // A zero or negative index becomes 1, and color is taken from the 1-based
                        // position in UserInfo.Tag.colors. For example, color_id 3 picks
                        // colors[2], while color_id 0 becomes 1 and picks colors[0].
                        int colorIndex = reader.nextInt();
                        catalog.color_id = colorIndex > 0 ? colorIndex : 1;
                        catalog.color = UserInfo.Tag.colors[catalog.color_id - 1];
                        break;
                    case "is_system":
                        catalog.is_system = reader.nextInt() > 0;
                        break;

                    default:
                        // Unknown keys are consumed so the loop stays aligned on the next name.
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
        }catch (IOException e){
            e.printStackTrace();
        }

        return catalog;
    }

}
