package app.share.settings;

/**
 * Mutable settings holder. The constructor accepts null before and after options without checking
 * them.
 */
public class ShareFormState {
    public RemindInterval beforeOption;
    public RepeatInterval afterOption;
    public boolean enabled;
    public boolean notifyOwner;
    public boolean notifyRecipients;

    public ShareFormState(RemindInterval beforeOption, RepeatInterval afterOption,
                          boolean enabled, boolean notifyOwner, boolean notifyRecipients) {
        this.beforeOption = beforeOption;
        this.afterOption = afterOption;
        this.enabled = enabled;
        this.notifyOwner = notifyOwner;
        this.notifyRecipients = notifyRecipients;
    }

}
