/*
 * Groups a settings holder, title, recipients and extra documents for one item, with flags for
 * which extra options are allowed.
 */
package com.dalreza.s2s.model.data;

import java.util.List;

public class LanraRoDataContainer {
    public LanraRoHolder settingsHolder;
    public String title;
    public List<S2SRecipient> recipients;
    public List<S2SAdditionalDocument> additionalDocuments;
    /**
     * Fixed once at construction from hashCode(), so later field changes never alter it.
     */
    public long id = hashCode();
    public boolean isDocumentIdAllowed;
    public boolean isHipaaAllowed;
}
