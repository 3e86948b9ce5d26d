/*
 * Ties a source class to a target class under a name; the fields are set only in the constructor
 * and read through the getters.
 */
package com.dratavo.editor.widget.widget.newtool;

public class TypeBinding {
    private String name;
    private Class sourceType;
    private Class targetType;

    public TypeBinding(Class sourceType, Class targetType, String name) {
        this.sourceType = sourceType;
        this.targetType = targetType;
        this.name = name;
    }

    public Class getTargetType() {
        return this.targetType;
    }

    public String getName() {
        return this.name;
    }

    public Class getSourceType() {
        return this.sourceType;
    }
}
