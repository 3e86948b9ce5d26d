/*
 * Holds one image entry; the boxed width and height stay null when absent.
 */
package com.dratavo.protocol;

public class ImageProtocol {

    public Float width;
    public Float height;
    public String id;
    public String url;
    public String name;
    public boolean visible;

}
