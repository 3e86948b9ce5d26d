/*
 * Constants with no data of their own, naming share events such as adding or removing documents
 * and recipients.
 */
package app.share.settings;

public enum ShareEvent {
    ADD_DOCUMENT_SHIMMER, ADD_DOCUMENT,
    ADD_DOCUMENT_ERROR, REMOVE_DOCUMENT, ADD_RECIPIENT_SHIMMER, ADD_RECIPIENT,
    ADD_RECIPIENT_ERROR, REMOVE_RECIPIENT, UPDATE_RECIPIENT,
    UPDATE_OWNER_SETTINGS, LINK_CREATED,
    CHECK_BOX_ERROR, ENTITY_SHARED, ENTITY_UNSHARED;

}
