/*
 * Plain holder grouping an auto-reminder choice, a repeat-reminder choice and three boolean flags
 * for text message, social media and photo.
 */
package com.dalreza.share.model.data;

public class ShareReminderAuthContainer {

    public ShareAutoReminder reminder;
    public boolean isTextMessage;
    public boolean isSocialMedia;
    public boolean isPhoto;
    public ShareRepeatReminder repeat;

    /**
     * Arguments come as reminder, repeat, then text, social and photo flags; the three booleans
     * are positional, so swapping them still compiles.
     */
    public ShareReminderAuthContainer(ShareAutoReminder reminder,
                                      ShareRepeatReminder repeat,
                                      boolean isTextMessage,
                                      boolean isSocialMedia,
                                      boolean isPhoto) {
        this.reminder = reminder;
        this.repeat = repeat;
        this.isTextMessage = isTextMessage;
        this.isSocialMedia = isSocialMedia;
        this.isPhoto = isPhoto;
    }
}
