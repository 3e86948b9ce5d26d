/*
 * One revision: a form id, a title and help entries given as lists of string-to-string maps.
 */
package com.dratavo.common_uses.data.entity;

import java.util.List;
import java.util.Map;

import com.google.gson.annotations.Expose;

public class Revision {
    @Expose
    public List<Map<String,String>> help;
    @Expose
    public long form_id;
    @Expose
    public String title;
}
