package com.dalreza.dalletro.data.api;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * The fillable fields of a project, by name.
 */
public class FormFieldResponse {

    @Expose
    public boolean result;

    @Expose
    public String message;

    @Expose
    public List<Field> fields;

    public static class Field {
        @Expose
        public String name;
    }
}
