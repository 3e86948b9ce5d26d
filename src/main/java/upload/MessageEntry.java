/*
 * Holds a message, an accompanying text and a read flag. Only the flag is final, but there are no
 * setters, so none of the values change after construction.
 */
package upload;

import com.dratavo.common_uses.NewMessage;

public class MessageEntry {
    private NewMessage message;
    private String text;
    private final boolean read;

    public MessageEntry(NewMessage message, String text, boolean read) {
        this.message = message;
        this.text = text;
        this.read = read;
    }

    public String getText() {
        return text;
    }

    public NewMessage getMessage() {
        return message;
    }

    public boolean isRead() {
        return read;
    }
}
