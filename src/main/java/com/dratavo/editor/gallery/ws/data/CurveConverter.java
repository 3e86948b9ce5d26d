/*
 * Converts curve arrays to and from a JSON list string with Gson, mapping null or empty input to
 * null in both directions.
 */
package com.dratavo.editor.gallery.ws.data;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dratavo.protocol.Curve;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CurveConverter {
    private Gson gson = new Gson();

    public String setCurves(Curve[] curves) {
        return curves == null || curves.length == 0 ? null :
               gson.toJson(Arrays.asList(curves));
    }

    public Curve[] getCurve(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        // The anonymous TypeToken keeps the generic List<Curve> type, so Gson builds Curve objects
        // rather than maps.
        Type type = new TypeToken<List<Curve>>() {}.getType();
        ArrayList<Curve> out = gson.fromJson(json, type);
        return out.toArray(new Curve[out.size()]);
    }
}
