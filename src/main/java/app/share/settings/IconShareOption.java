/*
 * Adds getIcon, an icon resource id, to RecipientRole's label and value.
 */
package app.share.settings;

public interface IconShareOption extends RecipientRole {

    int getIcon();

}
