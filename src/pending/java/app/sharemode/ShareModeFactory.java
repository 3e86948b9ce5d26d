/*
 * Creates share mode instances, one static method per mode, plus fromId, which maps a stored
 * numeric id to a new instance.
 */
package app.sharemode;

public final class ShareModeFactory {
    public static ShareMode recipientMode() {
        return new ShareModeRecipient();
    }

    public static ShareMode emailMode() {
        return new ShareModeEmail();
    }

    public static ShareMode linkMode() {
        return new ShareModeLink();
    }

    public static ShareMode qrMode() {
        return new ShareModeQr();
    }

    public static ShareMode userMode() {
        return new ShareModeUser();
    }

    public static ShareMode anyoneMode() {
        return new ShareModeAnyone();
    }

    public static ShareMode teamMode() {
        return new ShareModeTeam();
    }

    /**
     * Ids 1 to 7 map to recipient, anyone, user, email, team, link and qr, matching each subclass
     * constructor, so fromId(4) gives a new ShareModeEmail; any other id, including 0, returns
     * null.
     */
    public static ShareMode fromId(int id) {
        if (id == 1) {
            return recipientMode();
        }
        if (id == 2) {
            return anyoneMode();
        }
        if (id == 3) {
            return userMode();
        }
        if (id == 4) {
            return emailMode();
        }
        if (id == 5) {
            return teamMode();
        }
        if (id == 6) {
            return linkMode();
        }
        if (id == 7) {
            return qrMode();
        }
        return null;
    }
}
