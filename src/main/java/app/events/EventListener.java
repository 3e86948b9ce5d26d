package app.events;

import app.model2.ShareRecipient;

/**
 * Hears the actions taken on a share recipient row: its name or status tapped, its position, or
 * its removal.
 */
public interface EventListener {
    void onNameChanged(String recipientName);

    void onCountChanged(int count);

    void onTextChanged(String status);

    void setItemBinder(ShareRecipient data);
}
