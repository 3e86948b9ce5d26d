/*
 * Holds a status code, a document name, a signer name and email, an authentication flag and type,
 * an auth photo URL, name, email and phone, a decline reason and a list of attachment pairs.
 * Lombok generates a getter and a setter for each field, so instances can change after they are
 * built. The no-argument constructor goes through the mask constructor, which puts in empty
 * defaults before the full constructor stores the values. equals and hashCode read every field in
 * the same order, which keeps them consistent.
 */
package app.s2s.model;

import androidx.annotation.NonNull;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Serializable writes the attachments list object itself, so the list passed in must also be
 * serializable.
 */
public final class S2SStatusState implements Serializable {

    @Getter
    @Setter
    private int status;
    @Getter
    @Setter
    private String documentName;
    @Getter
    @Setter
    private String signerName;
    @Getter
    @Setter
    private String signerEmail;
    @Getter
    @Setter
    private boolean userAuthenticated;
    @Getter
    @Setter
    private int authType;
    @Getter
    @Setter
    private String authPhotoUrl;
    @Getter
    @Setter
    private String authName;
    @Getter
    @Setter
    private String authEmail;
    @Getter
    @Setter
    private String authPhone;
    @Getter
    @Setter
    private String declineReason;
    /**
     * Each pair holds a file name and an icon resource id, the shape AttachmentAdapter binds.
     */
    @Getter
    @Setter
    private List<Pair<String, Integer>> attachments;

    public S2SStatusState() {
        // Mask 4095 has all twelve low bits set, so every field takes its default: zero, false,
        // empty strings and the CollectionsKt.emptyList() list.
        this(0, null, null, null, false, 0, null, null, null, null, null, null, 4095, null);
    }

    /**
     * Stores each argument by reference with no copy or check; hashCode later calls hashCode on
     * every object field, so none may be null.
     */
    public S2SStatusState(
            int status,
            @NonNull String documentName,
            @NonNull String signerName,
            @NonNull String signerEmail,
            boolean userAuthenticated,
            int authType,
            @NonNull String authPhotoUrl,
            @NonNull String authName,
            @NonNull String authEmail,
            @NonNull String authPhone,
            @NonNull String declineReason,
            @NonNull List<Pair<String, Integer>> attachments
    ) {
        this.status = status;
        this.documentName = documentName;
        this.signerName = signerName;
        this.signerEmail = signerEmail;
        this.userAuthenticated = userAuthenticated;
        this.authType = authType;
        this.authPhotoUrl = authPhotoUrl;
        this.authName = authName;
        this.authEmail = authEmail;
        this.authPhone = authPhone;
        this.declineReason = declineReason;
        this.attachments = attachments;
    }

    /**
     * Each set bit of mask replaces one argument with its default: bit 1 is status, bit 2048 is
     * attachments, in parameter order. For example, mask = 6 defaults only documentName and
     * signerName. The last parameter is not read.
     */
    public S2SStatusState(
            int status,
            String documentName,
            String signerName,
            String signerEmail,
            boolean userAuthenticated,
            int authType,
            String authPhotoUrl,
            String authName,
            String authEmail,
            String authPhone,
            String declineReason,
            List<Pair<String, Integer>> attachments,
            int mask,
            DefaultConstructorMarker marker
    ) {
        // Example: mask 2048 with every other bit clear keeps all given values but replaces
        // attachments with an empty list.
        this(
                (mask & 1) != 0 ? 0 : status,
                (mask & 2) != 0 ? "" : documentName,
                (mask & 4) != 0 ? "" : signerName,
                (mask & 8) != 0 ? "" : signerEmail,
                (mask & 16) != 0 ? false : userAuthenticated,
                (mask & 32) != 0 ? 0 : authType,
                (mask & 64) != 0 ? "" : authPhotoUrl,
                (mask & 128) != 0 ? "" : authName,
                (mask & 256) != 0 ? "" : authEmail,
                (mask & 512) != 0 ? "" : authPhone,
                (mask & 1024) != 0 ? "" : declineReason,
                (mask & 2048) != 0 ? CollectionsKt.emptyList() : attachments
        );
    }

    @NonNull
    @Override
    public String toString() {
        // The printed prefix is S2SStatusViewModelState, not the class name, so logs show that
        // text.
        return "S2SStatusViewModelState(status=" + status + ", "
                + "documentName=" + documentName + ", "
                + "signerName=" + signerName + ", "
                + "signerEmail=" + signerEmail + ", "
                + "userAuthenticated=" + userAuthenticated + ", "
                + "authType=" + authType + ", "
                + "authPhotoUrl=" + authPhotoUrl + ", "
                + "authName=" + authName + ", "
                + "authEmail=" + authEmail + ", "
                + "authPhone=" + authPhone + ", "
                + "declineReason=" + declineReason + ", "
                + "attachments=" + attachments + ")";
    }

    @Override
    public int hashCode() {
        // For the default instance every string hash, the false flag and both ints give 0, and the
        // empty list hashes to 1, so the result is 31 * 0 + 1 = 1. Because setters can change any
        // field, the hash of an instance used as a map key changes with it.
        int result = status;
        result = 31 * result + documentName.hashCode();
        result = 31 * result + signerName.hashCode();
        result = 31 * result + signerEmail.hashCode();
        result = 31 * result + (userAuthenticated ? 1 : 0);
        result = 31 * result + authType;
        result = 31 * result + authPhotoUrl.hashCode();
        result = 31 * result + authName.hashCode();
        result = 31 * result + authEmail.hashCode();
        result = 31 * result + authPhone.hashCode();
        result = 31 * result + declineReason.hashCode();
        result = 31 * result + attachments.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // The class is final, so instanceof here only accepts S2SStatusState itself.
        if (!(other instanceof S2SStatusState)) return false;

        S2SStatusState o = (S2SStatusState) other;

        if (status != o.status) return false;
        // Object fields are compared through Intrinsics.areEqual, while the primitives are compared with plain
        // inequality.
        if (!Intrinsics.areEqual(documentName, o.documentName)) return false;
        if (!Intrinsics.areEqual(signerName, o.signerName)) return false;
        if (!Intrinsics.areEqual(signerEmail, o.signerEmail)) return false;
        if (userAuthenticated != o.userAuthenticated) return false;
        if (authType != o.authType) return false;
        if (!Intrinsics.areEqual(authPhotoUrl, o.authPhotoUrl)) return false;
        if (!Intrinsics.areEqual(authName, o.authName)) return false;
        if (!Intrinsics.areEqual(authEmail, o.authEmail)) return false;
        if (!Intrinsics.areEqual(authPhone, o.authPhone)) return false;
        if (!Intrinsics.areEqual(declineReason, o.declineReason)) return false;
        // List equality is element by element and in order, and each Pair compares both its name
        // and its icon id.
        if (!Intrinsics.areEqual(attachments, o.attachments)) return false;
        return true;
    }

}
