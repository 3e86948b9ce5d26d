/*
 * Holds the notification and storage screen state: recipient emails, whether the document is
 * attached, a suffix taken from an editor field for the file name, editor fields grouped by a
 * string key, and the cloud service items. Lists and the field map are created lazily by their
 * getters, so callers that use the getters never see null. Choosing a field with setSelectedField
 * also rewrites appendToFileName. Cloud items are looked up by id, and disconnecting one also
 * clears its email through L2fCloudItemV2.setStatus.
 */
package com.dalreza.dalletro.data;

import android.text.TextUtils;

import com.dalreza.dalletro.utils.L2fUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class L2fNotificationAndStorageData {

    private List<L2fEmail> emails;
    /**
     * Stored as an int; the boolean setter converts through L2fUtils.escapeBoolean and
     * isAttachDocument converts back through L2fUtils.escapeInt.
     */
    private int attachDocument;
    /**
     * Empty means no suffix; isAppendToFileName tests for this.
     */
    private String appendToFileName = "";
    private Map<String, List<L2fEditorField>> editorFields2;
    private L2fEditorField selectedField;

    /**
     * A Boolean, so null stays distinct from true and false and is returned as is.
     */
    private Boolean isAttachDocumentEnabled;

    /**
     * Store the cloud items.
     */
    private List<L2fCloudItemV2> items;

    public L2fNotificationAndStorageData setAttachDocument(boolean attachDocument) {
        this.attachDocument = L2fUtils.escapeBoolean(attachDocument);
        return this;
    }

    public L2fNotificationAndStorageData setAttachDocument(int attachDocument) {
        this.attachDocument = attachDocument;
        return this;
    }

    public int getAttachDocument() {
        return attachDocument;
    }

    public boolean isAttachDocument() {
        return L2fUtils.escapeInt(attachDocument);
    }

    public L2fNotificationAndStorageData setEmails(List<L2fEmail> emails) {
        this.emails = emails;
        return this;
    }

    /**
     * Creates and keeps an empty list on first use, so addEmail and removeEmail work before any
     * setEmails call.
     */
    public List<L2fEmail> getEmails() {
        if (emails == null) {
            emails = new ArrayList<>();
        }
        return emails;
    }

    public String getAppendToFileName() {
        return appendToFileName;
    }

    public void setAppendToFileName(String appendToFileName) {
        this.appendToFileName = appendToFileName;
    }

    public boolean isAppendToFileName() {
        return !TextUtils.isEmpty(appendToFileName);
    }

    /**
     * Flattens every list in the map into one new list; the order follows HashMap iteration, not
     * insertion.
     */
    public List<L2fEditorField> getEditorFields() {
        List<L2fEditorField> result = new ArrayList<>();
        for (Map.Entry<String, List<L2fEditorField>> entry : getEditorMapFields().entrySet()) {
            result.addAll(entry.getValue());
        }

        return result;
    }

    public Map<String, List<L2fEditorField>> getEditorMapFields() {
        if (editorFields2 == null) {
            editorFields2 = new HashMap<>();
        }
        return editorFields2;
    }

    public void setEditorFields(Map<String, List<L2fEditorField>> editorFields) {
        this.editorFields2 = editorFields;
    }

    /**
     * Copies the field's id into appendToFileName, and null resets it to ""; setAppendToFileName
     * does not change selectedField.
     */
    public void setSelectedField(L2fEditorField selectedField) {
        this.selectedField = selectedField;
        appendToFileName = selectedField == null ? "" : selectedField.getFieldId();
    }

    public void addEmail(L2fEmail email) {
        getEmails().add(email);
    }

    /**
     * Each key in newData replaces the whole list stored under that key rather than adding to it;
     * keys not in newData are kept.
     */
    public void addNotificationAndStorageData(Map<String, List<L2fEditorField>> newData) {
        Map<String, List<L2fEditorField>> prevData = getEditorMapFields();
        for (Map.Entry<String, List<L2fEditorField>> item : newData.entrySet()) {
            prevData.put(item.getKey(), item.getValue());
        }
    }

    @Override
    public String toString() {
        return "L2fNotificationAndStorageData{" +
                "emails=" + emails +
                ", attachDocument=" + attachDocument +
                ", appendToFileName='" + appendToFileName + '\'' +
                ", editorFields2=" + editorFields2 +
                ", selectedField=" + selectedField +
                '}';
    }

    /**
     * Relies on L2fEmail.equals, so a match is by address; for example, the same address with
     * another name is found.
     */
    public boolean containEmail(L2fEmail item) {
        for (L2fEmail email : getEmails()) {
            if (email.equals(item)) {
                return true;
            }
        }
        return false;
    }

    public Boolean isAttachDocumentEnabled() {
        return isAttachDocumentEnabled;
    }

    public L2fNotificationAndStorageData setAttachDocumentEnabled(Boolean attachDocumentEnabled) {
        isAttachDocumentEnabled = attachDocumentEnabled;
        return this;
    }

    public List<L2fCloudItemV2> getCloudItemsV2() {
        if (items == null) {
            items = new ArrayList<>();
        }

        return items;
    }

    /**
     * Matches the argument against getId, not against the item's type codes.
     */
    public L2fCloudItemV2 getItemV2(int cloudType) {
        for (L2fCloudItemV2 cloud : items) {
            if (cloud.getId() == cloudType) {
                return cloud;
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        L2fNotificationAndStorageData that = (L2fNotificationAndStorageData) o;
        // Compares attachDocument, emails and appendToFileName.
        return attachDocument == that.attachDocument && Objects.equals(emails, that.emails)
                && Objects.equals(appendToFileName, that.appendToFileName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(emails, attachDocument, appendToFileName, editorFields2, selectedField,
                isAttachDocumentEnabled);
    }

    public boolean containFields() {
        // False both when no map was ever set and when the map is empty.
        return editorFields2 != null && editorFields2.size() != 0;
    }

    public L2fEditorField getSelectedField() {
        return selectedField;
    }

    /**
     * Removes the whole list stored under this key; an absent key or a missing map does nothing.
     */
    public void removeFieldsById(String id) {
        if (editorFields2 == null || editorFields2.size() == 0) {
            return;
        }
        editorFields2.remove(id);
    }

    public void setCloudItemsV2(List<L2fCloudItemV2> items) {
        this.items = items;
    }

    /**
     * Matches by getId like getItemV2; the first match is set to DISCONNECT, which clears its
     * email, and is returned, otherwise null.
     */
    public L2fCloudItemV2 disconnectCloudByType(int l2f_cloud_type) {
        for (L2fCloudItemV2 item : items) {
            if (item.getId() == l2f_cloud_type) {
                item.setStatus(L2fCloudItemV2.CloudStatus.DISCONNECT);
                return item;
            }
        }

        return null;
    }

    /**
     * Removes the first email equal by address.
     */
    public void removeEmail(L2fEmail email) {
        getEmails().remove(email);
    }
}
