package com.dratavo.mydocs.data;

/**
 * Boolean is boxed so a missing result stays null rather than false.
 */
public class SimpleResponse
{
    @pa.a_2
    public Boolean result;

    @pa.a_2
    public String message;
}
