/*
 * Holds the notification settings of a data set and the state of linked storage items. Lists and
 * the editor field map are created on first access through their getters, so callers get an empty
 * collection rather than null; direct setters may replace them with any value, null included.
 * setSelectedField keeps appendToFileName in step with the chosen field, and attachDocument is
 * kept as an int converted through DateUtils2.
 */
package l2f.model;

import android.text.TextUtils;

import app.dalletro.ui.DateUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Notification and storage data which is part of {@link DataSet} object: email addresses,
 * editor fields grouped by key and cloud storage items.
 *
 * @see EmailAddress
 * @see EditorField
 */
public class NotificationData {
    private List<EmailAddress> emails;

    private List<CloudStorageItem> cloudItems;

    private int attachDocument;

    private String appendToFileName = "";

    private Map<String, List<EditorField>> editorFields;

    private EditorField selectedField;

    private Boolean flag;

    /**
     * Equality compares only attachDocument, emails and appendToFileName. hashCode uses the same
     * fields, so equal objects give equal hash codes.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NotificationData that = (NotificationData) o;
        return attachDocument == that.attachDocument &&
                Objects.equals(emails, that.emails) &&
                Objects.equals(appendToFileName, that.appendToFileName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(emails, attachDocument, appendToFileName);
    }

    @Override
    public String toString() {
        return "L2fNotificationAndStorageData{" +
                "emails=" + emails +
                ", attachDocument=" + attachDocument +
                ", appendToFileName='" + appendToFileName + '\'' +
                ", editorFields2=" + editorFields +
                ", selectedField=" + selectedField +
                '}';
    }



    /**
     * Copies each entry into the map from getEditorFieldsMap, replacing the list of any key
     * already there and keeping other keys. The lists are stored as given, so later changes to
     * them show up here.
     */
    public void addAllEditorFields(Map<String, List<EditorField>> map) {
        Map<String, List<EditorField>> thisEditorFields = getEditorFieldsMap();
        for (Map.Entry<String, List<EditorField>> entry : map.entrySet()) {
            String key = entry.getKey();
            thisEditorFields.put(key, entry.getValue());
        }
    }

    /**
     * Linear scan using EmailAddress.equals, so an address matches on email alone, whatever its
     * name; an empty or never-set list gives false.
     */
    public boolean containsEmail(EmailAddress email) {
        for (EmailAddress item : getEmails()) {
            if (item.equals(email)) {
                return true;
            }
        }

        return false;
    }

    public String getAppendToFileName() {
        return appendToFileName;
    }

    public Map<String, List<EditorField>> getEditorFieldsMap() {
        if (editorFields == null) {
            editorFields = new HashMap<>();
        }

        return editorFields;
    }


    public List<EmailAddress> getEmails() {
        if (emails == null) {
            emails = new ArrayList<>();
        }

        return emails;
    }



    public EditorField getSelectedField() {
        return selectedField;
    }

    public boolean hasAppendToFileName() {
      // False for both null and empty, since TextUtils.isEmpty covers both.
      return !TextUtils.isEmpty(appendToFileName);
    }

    public boolean isAttachDocument() {
        return DateUtils2.isOne(attachDocument);
    }

    public Boolean getFlag() {
        return flag;
    }



    public void removeEmail(EmailAddress email) {
        // Removes only the first entry equal to email, meaning the first with the same email
        // string.
        getEmails().remove(email);
    }

    public void removeEditorFieldsByKey(String webId) {
        // Returns early when the map was never created or is empty, so it never allocates a map
        // just to remove from it.
        if (editorFields == null || editorFields.size() == 0) return;

        editorFields.remove(webId);
    }

    public void addEmail(EmailAddress email) {
        getEmails().add(email);
    }


    public void setAppendToFileName(String appendToFileName) {
        this.appendToFileName = appendToFileName;
    }

    /**
     * Returns this so the call can be chained with setFlag and setEmails.
     */
    public NotificationData setAttachDocument(boolean value) {
        attachDocument = DateUtils2.booleanToInt(value);
        return this;
    }

    public NotificationData setFlag(Boolean flag) {
        this.flag = flag;
        return this;
    }



    /**
     * Passing null is allowed; getEditorFieldsMap creates a new empty map on the next access.
     */
    public void setEditorFields(Map<String, List<EditorField>> editorFields) {
        this.editorFields = editorFields;
    }

    public NotificationData setEmails(List<EmailAddress> emails) {
        this.emails = emails;
        return this;
    }

    public void setSelectedField(EditorField selectedField) {
        this.selectedField = selectedField;
        // Clearing the selection with null also empties appendToFileName; a non-null field copies
        // its field id, so a field with id "f1" gives "f1".
        this.appendToFileName = selectedField == null ? "" : selectedField.getFieldId();
    }

    public List<CloudStorageItem> getCloudItems() {
        if (cloudItems == null) {
            cloudItems = new ArrayList<>();
        }
        return cloudItems;
    }

    /**
     * Iterates the list from getCloudItems(), which creates it when it was never set. It returns
     * null when no id matches.
     */
    public CloudStorageItem getCloudItemById(int id) {
        for (CloudStorageItem item : getCloudItems()) {
            if (item.getId() == id) {
                return item;
            }
        }

        return null;
    }

    /**
     * Also reads the list through getCloudItems(). It disconnects the first matching item, which
     * clears its email, and returns it, or returns null when none matches.
     */
    public CloudStorageItem disconnectItemById(int id) {
        for (CloudStorageItem item : getCloudItems()) {
            if (item.getId() == id) {
                item.setStatus(CloudStorageItem.CloudStatus.DISCONNECT);
                return item;
            }
        }

        return null;
    }

    public void setCloudItems(List<CloudStorageItem> items) {
      cloudItems = items;
    }

    /**
     * Concatenates the lists under all keys into a new list in the map's iteration order, which
     * the default HashMap leaves unspecified; a field listed under two keys appears twice.
     */
    public List<EditorField> getAllEditorFields() {
      List<EditorField> allEditorFields = new ArrayList<>();
      for (Map.Entry<String, List<EditorField>> entry : getEditorFieldsMap().entrySet()) {
        allEditorFields.addAll(entry.getValue());
      }
      return allEditorFields;
    }

    /**
     * Unlike getEditorFieldsMap, this check never creates the map.
     */
    public boolean hasEditorFields() {
        return editorFields != null && editorFields.size() != 0;
    }
}
