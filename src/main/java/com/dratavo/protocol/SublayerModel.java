/*
 * Describes one page overlay layer, such as a watermark, page numbering, date or bates stamp. It
 * holds a type string plus a content block of numbering, time, page range, margin, font and
 * alignment settings. parse builds the layer from JSON and then stamps the given type, overriding
 * any type in the JSON.
 */
package com.dratavo.protocol;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;

import java.lang.reflect.Type;

public class SublayerModel {

    public static final String TYPE_WATERMARK = "watermark";
    public static final String TYPE_PAGE_NUMBERING = "numbering";
    public static final String TYPE_DATE = "date";
    public static final String TYPE_BATES = "bates";

    public static final int ROTATION_TYPE_HORIZONTAL = 1;
    public static final int ROTATION_TYPE_VERTICAL = 1;
    public static final int ROTATION_TYPE_DIAGONAL = 315;

    private static final String DEFAULT_TEXT_COLOR = "0F0F0F";

    public class SublayerContent {
        public int digitCount;
        public int startNumber;
        public long timeUTC;
        public String pagesRange;
        public int offsetR;
        public int offsetL;
        public int offsetB;
        public int offsetT;
        public boolean bold = false;
        public boolean italic = false;
        public boolean underline = false;
        public int rotation;
        public String suffix;
        public String prefix;
        public String text;
        public String format;
        public float fontSize;
        public String fontFamily;
        public String fontColor = DEFAULT_TEXT_COLOR;
        /**
         * transient, so Gson neither reads nor writes it, and it stays null after parse.
         */
        public transient NumberExpression pageMatcher;
        public float alpha;
        public String align;
        public boolean visible = false;
    }

    public String type;
    public SublayerContent content;

    /**
     * The InstanceCreator builds each SublayerContent through its real constructor, using a
     * throwaway outer SublayerModel. This way defaults such as fontColor and the false style flags
     * apply for keys missing from the JSON. Null input makes Gson return null, so the type
     * assignment then throws NullPointerException.
     */
    public static SublayerModel parse(String stringForParse, String type) {
        SublayerModel parsebleModel = new GsonBuilder()
                .registerTypeAdapter(SublayerContent.class, new InstanceCreator<SublayerContent>() {
                    @Override
                    public SublayerContent createInstance(Type t) {
                        return new SublayerModel().new SublayerContent();
                    }
                })
                .create()
                .fromJson(stringForParse, SublayerModel.class);
        parsebleModel.type = type;
        return parsebleModel;
    }

}
