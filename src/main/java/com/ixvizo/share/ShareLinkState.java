/*
 * Serializable value holding whether a link is shared and its canEdit flag. Equality compares both
 * booleans, and the hash is 31 times the shared bit plus the canEdit bit.
 */
package com.ixvizo.share;

import java.io.Serializable;

public final class ShareLinkState
    implements Serializable {
    private boolean canEdit;
    private boolean linkIsShared;

    /**
     * Argument order is linkIsShared first, then canEdit.
     */
    public ShareLinkState(boolean linkIsShared, boolean canEdit) {
        this.linkIsShared = linkIsShared;
        this.canEdit = canEdit;
    }

    public final boolean getCanEdit() {
        return this.canEdit;
    }

    public final boolean getLinkIsShared() {
        return this.linkIsShared;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ShareLinkState)) {
            return false;
        }
        ShareLinkState shareLinkState = (ShareLinkState)object;
        if (this.linkIsShared != shareLinkState.linkIsShared) return false;
        if (this.canEdit != shareLinkState.canEdit) return false;
        return true;
    }

    /**
     * Each boolean becomes 0 or 1; e.g. shared and editable gives 1 * 31 + 1 = 32, and not shared
     * but editable gives 1.
     */
    public int hashCode() {
        int n = this.linkIsShared ? 1 : 0;
        int n2 = 0;
        if (n != 0) {
            n = 1;
        }
        int n3 = n * 31;
        if (this.canEdit) {
            n2 = 1;
        }
        return n3 + n2;
    }

    /**
     * Prints e.g. "ShareLinkState(linkIsShared=true, canEdit=false)".
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ShareLinkState(linkIsShared=");
        stringBuilder.append(this.linkIsShared);
        stringBuilder.append(", canEdit=");
        stringBuilder.append(this.canEdit);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
