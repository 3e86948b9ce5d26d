package app.share.settings;

/**
 * Mutable settings holder. The constructor accepts null remind and repeat options without checking
 * them.
 */
public class ShareFormState {
    public RemindInterval remind;
    public RepeatInterval repeat;
    public boolean authTextMessage;
    public boolean authSocial;
    public boolean authPhoto;

    public ShareFormState(RemindInterval remind, RepeatInterval repeat,
                          boolean authTextMessage, boolean authSocial, boolean authPhoto) {
        this.remind = remind;
        this.repeat = repeat;
        this.authTextMessage = authTextMessage;
        this.authSocial = authSocial;
        this.authPhoto = authPhoto;
    }

}
