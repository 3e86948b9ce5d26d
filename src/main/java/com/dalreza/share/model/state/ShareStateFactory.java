/*
 * Creates share states. There is one creator per state class, and provideState turns a saved mode
 * number back into a new instance, which is how ShareState restore uses it.
 */
package com.dalreza.share.model.state;

public final class ShareStateFactory {

    public static ShareState createShareEmailSetupState() {
        return new ShareDocumentEmailSetupState();
    }

    public static ShareState createShareEmailStatusState() {
        return new ShareDocumentEmailStatusState();
    }

    public static ShareState createShareLinkStatusState() {
        return new ShareLinkStatusState();
    }

    public static ShareState createShareLinkSetupState() {
        return new ShareLinkSetupState();
    }

    public static ShareState createShareLinkCreatedState() {
        return new ShareLinkCreatedState();
    }

    public static ShareState createShareFolderSetupState() {
        return new ShareFolderSetupState();
    }

    public static ShareState createShareFolderStatusState() {
        return new ShareFolderStatusState();
    }

    /**
     * Each branch compares id with one class's MODE constant and returns a new instance with its
     * default mode. For example, 3 gives ShareLinkCreatedState and 6 gives ShareFolderSetupState.
     * Any number outside 1 to 7 falls through to null, so callers need to handle a null state.
     */
    public static ShareState provideState(int id) {

        if (id == ShareDocumentEmailSetupState.MODE) {
            return createShareEmailSetupState();
        } else if(id == ShareLinkSetupState.MODE) {
            return createShareLinkSetupState();
        }else if(id == ShareLinkCreatedState.MODE) {
            return createShareLinkCreatedState();
        }else if(id == ShareDocumentEmailStatusState.MODE) {
            return createShareEmailStatusState();
        }else if(id == ShareLinkStatusState.MODE) {
            return createShareLinkStatusState();
        }else if(id == ShareFolderSetupState.MODE) {
            return createShareFolderSetupState();
        }else if(id == ShareFolderStatusState.MODE){
            return createShareFolderStatusState();
        }

        return null;
    }

}
