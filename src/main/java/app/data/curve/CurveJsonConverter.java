/*
 * Converts between a JSON array text and a Curve array, using one Gson instance created in the
 * constructor.
 */
package app.data.curve;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dratavo.protocol.Curve;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CurveJsonConverter {
    private Gson gson;

    public CurveJsonConverter() {
        gson = new Gson();
    }

    public Curve[] parseCurves(String rawCurves) {
        // Null or empty text gives null, not an empty array. toJson also gives null for an empty
        // array, so an empty Curve[] round-trips to null.
        if (TextUtils.isEmpty(rawCurves)) {
            return null;
        }

        Type type = new TypeToken<List<Curve>>() {
        }.getType();
        // Gson builds an ArrayList for a List target type, which is why this assignment to
        // ArrayList works.
        ArrayList<Curve> getCurvesResArr = gson.fromJson(rawCurves, type);
        return getCurvesResArr.toArray(new Curve[getCurvesResArr.size()]);
    }

    public String toJson(Curve[] curves) {
        if (curves == null || curves.length == 0) return null;

        return gson.toJson(Arrays.asList(curves));
    }
}
