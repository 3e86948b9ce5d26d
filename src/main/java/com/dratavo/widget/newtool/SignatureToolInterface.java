/*
 * Holds the type string shared by signature tools and their properties.
 */
package com.dratavo.widget.newtool;

public class SignatureToolInterface {

    public static final String TYPE = "signature";
}
