package com.dratavo.widget.newtool;

import com.google.gson.annotations.Expose;

/**
 * The template also lists the signature subtypes this field will accept.
 */
public class SignatureToolTemplate extends Template {
    @Expose
    public String[] acceptableSubTypes;
}
