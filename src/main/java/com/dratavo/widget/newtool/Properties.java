/*
 * Generic base for a tool's serialisable state, typed by its template and content classes.
 * Subclasses must implement createNewContent; LineTool and PenTool call it before reading
 * getContent. The group field defaults to "tools".
 */
package com.dratavo.widget.newtool;

import com.google.gson.annotations.Expose;
import com.dratavo.protocol.Id;

public abstract class Properties<T extends Template, C extends Content> {

    /**
     * Gson skips this field when writing JSON because serialize is false, but may still read it.
     */
    @Expose(serialize = false)
    protected T template;

    @Expose
    public Id element;

    @Expose
    public String type;

    @Expose
    public String group = "tools";

    @Expose
    public String subType;

    @Expose
    public Integer pageId;

    @Expose
    protected C content;

    public T getTemplate() {
        return template;
    }

    public C getContent() {
        return content;
    }

    public void setTemplate(T template) {
        this.template = template;
    }

    public void setContent(C content) {
        this.content = content;
    }

    public abstract void createNewContent();
}
