/*
 * Properties that add a Gson-exposed owner plus float x, y, width and height.
 */
package com.dratavo.common_uses.tools;

import com.google.gson.annotations.Expose;

public abstract class SignatureProperties<T extends Template, C extends Content> extends Properties<T, C>{
    @Expose
    public String owner;
    @Expose
    public float x;
    @Expose
    public float y;
    @Expose
    public float width;
    @Expose
    public float height;
}
