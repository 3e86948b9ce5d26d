/*
 * Typed properties base pairing a template with content, plus element id, subtype and page id.
 * Subclasses build fresh content in createNewContent.
 */
package com.dratavo.common_uses.tools;

import com.dratavo.protocol.Id;
import com.google.gson.annotations.Expose;

public abstract class Properties<T extends Template, C extends Content> extends BaseProperties<T, C> {
    /**
     * With a Gson that filters on Expose, this field is read from JSON but left out when
     * serializing.
     */
    @Expose(serialize = false)
    public T template;
    @Expose
    public C content;
    @Expose
    public Id element;
    @Expose
    public String subType;
    @Expose
    public Integer pageId;

    public abstract void createNewContent();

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

}
