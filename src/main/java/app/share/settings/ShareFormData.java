/*
 * Bundles what a share form works on: the shared items, the chosen recipients and optional
 * address-book recipients. The static factories wrap a single FileItem or FolderItem and one or
 * more recipients into these lists. The getters read the first item and the first recipient back.
 * Lists passed in are stored as given, not copied.
 */
package app.share.settings;

import com.dalreza.s2s.model.data.AddressBookRecipient;

import app.model2.FileItem;
import app.model2.FolderItem;
import app.model2.ModelBase;
import app.model2.ShareRecipient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareFormData {

    /**
     * Holds FileItem or FolderItem entries depending on the factory used, but getFirstDocumentName
     * assumes a FileItem at index 0.
     */
    public List<? extends ModelBase> events;

    public List<ShareRecipient> targets;

    public List<AddressBookRecipient> addressBookRecipients;

    public ShareFormData(List<? extends ModelBase> events,
                         List<ShareRecipient> targets,
                         List<AddressBookRecipient> addressBookRecipients) {
        this.events = events;
        this.targets = targets;
        this.addressBookRecipients = addressBookRecipients;
    }

    /**
     * Leaves targets and addressBookRecipients null, so getFirstTarget throws NullPointerException
     * on data built this way.
     */
    public ShareFormData(FileItem eventEntity) {
        // Arrays.asList gives a fixed-size list, so add or remove on it throws
        // UnsupportedOperationException.
        events = Arrays.asList(eventEntity);
    }

    /**
     * Address-book recipients stay null here; forDocumentWithRecipients is the variant that
     * supplies them.
     */
    public static ShareFormData forDocumentEvent(FileItem fileEvent,
                                                 List<ShareRecipient> targetRecipients) {
        return new ShareFormData(
                Arrays.asList(fileEvent), targetRecipients, null);
    }

    public static ShareFormData forDocumentWithRecipients(FileItem fileEvent,
                                                          List<ShareRecipient> targets,
                                                          List<AddressBookRecipient> addressBookRecipients) {
        return new ShareFormData(
                Arrays.asList(fileEvent), targets, addressBookRecipients);
    }

    public static ShareFormData forDocumentTarget(FileItem fileEvent,
                                                  ShareRecipient filePerson) {
        // A file for which hasNoName is true is left out, and events becomes an empty, growable
        // ArrayList. getFirstDocumentName then throws IndexOutOfBoundsException.
        if (fileEvent.hasNoName()) {
            return new ShareFormData(
                    new ArrayList<>(), Arrays.asList(filePerson), null);
        } else {
            return new ShareFormData(
                    Arrays.asList(fileEvent), Arrays.asList(filePerson), null);
        }
    }

    public static ShareFormData forDocumentTargetWithRecipients(FileItem fileEvent,
                                                                ShareRecipient filePerson,
                                                                List<AddressBookRecipient> addressBookRecipients) {
        if (fileEvent.hasNoName()) {
            return new ShareFormData(
                    new ArrayList<>(), Arrays.asList(filePerson), addressBookRecipients);
        } else {
            return new ShareFormData(
                    Arrays.asList(fileEvent), Arrays.asList(filePerson), addressBookRecipients);
        }
    }

    public static ShareFormData forRecipientEvent(FolderItem folderEvent,
                                                  List<ShareRecipient> targetRecipients,
                                                  List<AddressBookRecipient> addressBookRecipients) {
        return new ShareFormData(
                Arrays.asList(folderEvent), targetRecipients, addressBookRecipients);
    }

    public static ShareFormData forRecipientTargetWithRecipients(FolderItem folderEvent,
                                                                 ShareRecipient filePerson,
                                                                 List<AddressBookRecipient> addressBookRecipients) {
        return new ShareFormData(Arrays.asList(folderEvent), Arrays.asList(filePerson), addressBookRecipients);
    }

    public String getFirstDocumentName() {
        // Casts the first entry to FileItem. On data built from a FolderItem this throws
        // ClassCastException, and on an empty list IndexOutOfBoundsException.
        return ((FileItem) events.get(0)).path;
    }

    public ShareRecipient getFirstTarget() {
        // Throws IndexOutOfBoundsException on an empty targets list and NullPointerException when
        // targets is null.
        return targets.get(0);
    }
}
