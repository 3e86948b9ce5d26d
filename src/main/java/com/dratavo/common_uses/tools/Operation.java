/*
 * Holds one operation's field metadata and identity, plus a temporary id and a changed-content
 * flag; setTmpId returns this so calls can be chained.
 */
package com.dratavo.common_uses.tools;

import com.google.gson.Gson;

import app.model.FieldMeta;
import app.model.LocalIdentity;
import com.google.gson.annotations.Expose;

public class Operation {

    @Expose
    public FieldMeta properties;
    @Expose
    public LocalIdentity id;
    private String tmpId;
    private boolean hasChangedContent;

    public String getTmpId() {
        return tmpId;
    }

    public boolean hasChangedContent() {
        return hasChangedContent;
    }

    public void setHasChangedContent(boolean hasChangedContent) {
        this.hasChangedContent = hasChangedContent;
    }

    public Operation setTmpId(String tmpId) {
        this.tmpId = tmpId;
        return this;
    }

    @Override
    public String toString() {
        //for export as json
        Gson gson = new Gson();
        // A plain Gson ignores @Expose, so the output also includes tmpId and hasChangedContent.
        return gson.toJson(this);
    }
}
