/*
 * Holds a recipient's security and identity-check settings and carries them between Android
 * components as a Parcelable. Each flag is kept as an int and has two setters: one takes a boolean
 * and converts it through L2fUtils.escapeBoolean, and one takes the raw int and returns this so
 * calls can be chained. The is… readers convert the stored int back through L2fUtils.escapeInt,
 * and the get… readers return the raw int. The Parcel constructor and writeToParcel share one
 * fixed field order, so a field added to one must be added to the other at the same position.
 */
package com.dalreza.dalletro.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dalreza.dalletro.utils.L2fUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class L2fSecurityAndRecipientData implements Parcelable {
    /**
     * Android requires this static CREATOR so that a Parcel or a typed array of this class can be
     * rebuilt; createFromParcel hands the Parcel to the protected constructor.
     */
    public static final Creator<L2fSecurityAndRecipientData> CREATOR = new Creator<L2fSecurityAndRecipientData>() {
        @Override
        public L2fSecurityAndRecipientData createFromParcel(Parcel in) {
            return new L2fSecurityAndRecipientData(in);
        }

        @Override
        public L2fSecurityAndRecipientData[] newArray(int size) {
            return new L2fSecurityAndRecipientData[size];
        }
    };

    private String password;
    private int hipaa;
    private int documentId;
    private String publicAccess;
    private int publicAccessExpire;
    private int electronicRecord;
    private int signatureAgreement;
    private int email;
    private int name;
    private int authPhone;
    private int authMedia;
    private int authPhoto;
    /**
     * Starts as an empty list because the Parcel constructor fills it in place with readList,
     * which appends into an existing list rather than creating one; field initializers run before
     * that constructor body.
     */
    private List<Document> documents = new ArrayList<>();
    /**
     * Boxed so that "never set" can be told apart from false; both flags stay null until their
     * setters run, and the parcel round trip keeps that null.
     */
    private Boolean hipaEnabled;
    private Boolean projectIdEnabled;


    public L2fSecurityAndRecipientData() {
    }

    /**
     * Reads must keep the exact order and types of writeToParcel. publicAccessExpire, hipaEnabled
     * and projectIdEnabled are read last; the two flags may come back as null.
     */
    protected L2fSecurityAndRecipientData(Parcel in) {
        password = in.readString();
        hipaa = in.readInt();
        documentId = in.readInt();
        publicAccess = in.readString();
        electronicRecord = in.readInt();
        signatureAgreement = in.readInt();
        email = in.readInt();
        name = in.readInt();
        authPhone = in.readInt();
        authMedia = in.readInt();
        authPhoto = in.readInt();
        in.readList(documents, Document.class.getClassLoader());
        publicAccessExpire = in.readInt();
        hipaEnabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        projectIdEnabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(password);
        dest.writeInt(hipaa);
        dest.writeInt(documentId);
        dest.writeString(publicAccess);
        dest.writeInt(electronicRecord);
        dest.writeInt(signatureAgreement);
        dest.writeInt(email);
        dest.writeInt(name);
        dest.writeInt(authPhone);
        dest.writeInt(authMedia);
        dest.writeInt(authPhoto);
        dest.writeList(documents);
        dest.writeInt(publicAccessExpire);
        dest.writeValue(hipaEnabled);
        dest.writeValue(projectIdEnabled);

    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * These void boolean setters sit beside int overloads of the same name, so a call passing a
     * boolean picks this form and cannot be chained.
     */
    public void setHipaa(boolean hipaa) {
        this.hipaa = L2fUtils.escapeBoolean(hipaa);
    }

    public void setDocumentId(boolean documentId) {
        this.documentId = L2fUtils.escapeBoolean(documentId);
    }

    public void setElectronicRecord(boolean electronicRecord) {
        this.electronicRecord = L2fUtils.escapeBoolean(electronicRecord);
    }

    public void setSignatureAgreement(boolean signatureAgreement) {
        this.signatureAgreement = L2fUtils.escapeBoolean(signatureAgreement);
    }

    public void setEmail(boolean email) {
        this.email = L2fUtils.escapeBoolean(email);
    }

    public void setName(boolean name) {
        this.name = L2fUtils.escapeBoolean(name);
    }

    public void setAuthPhone(boolean authPhone) {
        this.authPhone = L2fUtils.escapeBoolean(authPhone);
    }

    public void setAuthMedia(boolean authMedia) {
        this.authMedia = L2fUtils.escapeBoolean(authMedia);
    }

    public void setAuthPhoto(boolean authPhoto) {
        this.authPhoto = L2fUtils.escapeBoolean(authPhoto);
    }

    public boolean isHipaa() {
        return L2fUtils.escapeInt(hipaa);
    }

    public boolean isDocumentId() {
        return L2fUtils.escapeInt(documentId);
    }

    public boolean isElectronicRecord() {
        return L2fUtils.escapeInt(electronicRecord);
    }

    public boolean isSignatureAgreement() {
        return L2fUtils.escapeInt(signatureAgreement);
    }

    public boolean isEmail() {
        return L2fUtils.escapeInt(email);
    }

    public boolean isName() {
        return L2fUtils.escapeInt(name);
    }

    public boolean isAuthPhone() {
        return L2fUtils.escapeInt(authPhone);
    }

    public boolean isAuthMedia() {
        return L2fUtils.escapeInt(authMedia);
    }

    public boolean isAuthPhoto() {
        return L2fUtils.escapeInt(authPhoto);
    }
    public boolean isPublicAccess(){
        return L2fUtils.escapeInt(publicAccessExpire);
    }

    /**
     * The boolean form converts through L2fUtils.escapeBoolean; the int overload below stores the
     * value unchanged.
     */
    public L2fSecurityAndRecipientData setPublicAccessExpire(boolean publicAccessExpire) {
        this.publicAccessExpire = L2fUtils.escapeBoolean(publicAccessExpire);
        return this;
    }

    public L2fSecurityAndRecipientData setPublicAccessExpire(int publicAccessExpire) {
        this.publicAccessExpire = publicAccessExpire;
        return this;
    }

    public int getPublicAccessExpire() {
        return publicAccessExpire;
    }

    /**
     * Returns the live list and not a copy, so containDocument, addDocument and removeDocument,
     * and any caller, all change the same list that gets parcelled.
     */
    public List<Document> getDocuments() {
        return documents;
    }

    public L2fSecurityAndRecipientData setPassword(String password) {
        this.password = password;
        return this;
    }

    public L2fSecurityAndRecipientData setHipaa(int hipaa) {
        this.hipaa = hipaa;
        return this;
    }

    public L2fSecurityAndRecipientData setDocumentId(int documentId) {
        this.documentId = documentId;
        return this;
    }

    public L2fSecurityAndRecipientData setPublicAccess(String publicAccess) {
        this.publicAccess = publicAccess;
        return this;
    }

    public String getPublicAccess() {
        return publicAccess;
    }

    public L2fSecurityAndRecipientData setElectronicRecord(int electronicRecord) {
        this.electronicRecord = electronicRecord;
        return this;
    }

    public L2fSecurityAndRecipientData setSignatureAgreement(int signatureAgreement) {
        this.signatureAgreement = signatureAgreement;
        return this;
    }

    public L2fSecurityAndRecipientData setEmail(int email) {
        this.email = email;
        return this;
    }

    public L2fSecurityAndRecipientData setName(int name) {
        this.name = name;
        return this;
    }

    public L2fSecurityAndRecipientData setAuthPhone(int authPhone) {
        this.authPhone = authPhone;
        return this;
    }

    public L2fSecurityAndRecipientData setAuthMedia(int authMedia) {
        this.authMedia = authMedia;
        return this;
    }

    public L2fSecurityAndRecipientData setAuthProto(int authPhoto) {
        this.authPhoto = authPhoto;
        return this;
    }

    /**
     * Converts the boolean and delegates to the int overload, so both forms store the value the
     * same way.
     */
    public L2fSecurityAndRecipientData setAuthProto(boolean authPhoto) {
        return setAuthProto(L2fUtils.escapeBoolean(authPhoto));
    }

    /**
     * Replaces the list reference; after a call with null, the document helpers below would throw
     * NullPointerException when they read the list.
     */
    public L2fSecurityAndRecipientData setDocuments(List<Document> documents) {
        this.documents = documents;
        return this;
    }

    public String getPassword() {
        return password;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so a password that was never set and an
     * empty one both count as disabled.
     */
    public boolean isPasswordEnabled() {
        return !TextUtils.isEmpty(password);
    }

    /**
     * Linear scan that relies on Document.equals; it gives the same answer as
     * documents.contains(document).
     */
    public boolean containDocument(Document document) {
        List<Document> documentList = getDocuments();

        for (Document innerDocument : documentList) {
            if (innerDocument.equals(document)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Appends without checking for duplicates, so a caller that wants the document only once
     * should test containDocument first.
     */
    public void addDocument(Document document) {
        List<Document> documentList = getDocuments();
        documentList.add(document);
    }

    public int getHipaa() {
        return hipaa;
    }

    public int getDocumentId() {
        return documentId;
    }

    public int getElectronicRecord() {
        return electronicRecord;
    }

    public int getSignatureAgreement() {
        return signatureAgreement;
    }

    public int getEmail() {
        return email;
    }

    public int getName() {
        return name;
    }

    public int getAuthPhone() {
        return authPhone;
    }

    public int getAuthMedia() {
        return authMedia;
    }

    public int getAuthPhoto() {
        return authPhoto;
    }

    /**
     * May return null, either when the setter was never called or when a null came back from the
     * parcel; unboxing it straight into a boolean would throw.
     */
    public Boolean isHipaEnabled() {
        return hipaEnabled;
    }

    public L2fSecurityAndRecipientData setHipaaEnabled(boolean hipaEnabled) {
        this.hipaEnabled = hipaEnabled;
        return this;
    }

    /**
     * Reads projectIdEnabled; like isHipaEnabled it may be null.
     */
    public Boolean isDocumentIdEnabled() {
            return projectIdEnabled;
    }

    public L2fSecurityAndRecipientData setDocumentIdEnabled(boolean sourceEnabled) {
        this.projectIdEnabled = sourceEnabled;
        return this;
    }

    /**
     * List.remove(Object) drops only the first element equal to item and does nothing when there
     * is none.
     */
    public void removeDocument(Document item) {
        List<Document> documents = getDocuments();
        documents.remove(item);
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        L2fSecurityAndRecipientData that = (L2fSecurityAndRecipientData) o;
        return hipaa == that.hipaa &&
                documentId == that.documentId &&
                electronicRecord == that.electronicRecord &&
                signatureAgreement == that.signatureAgreement &&
                email == that.email &&
                name == that.name &&
                authPhone == that.authPhone &&
                authMedia == that.authMedia &&
                authPhoto == that.authPhoto &&
                publicAccessExpire == that.publicAccessExpire &&
                Objects.equals(password, that.password) &&
                Objects.equals(publicAccess, that.publicAccess) &&
                Objects.equals(documents, that.documents);
    }

    @Override
    public int hashCode() {
        return Objects.hash(password,
                hipaa,
                documentId,
                publicAccess,
                electronicRecord,
                signatureAgreement,
                email,
                name,
                authPhone,
                authMedia,
                authPhoto,
                documents,
                hipaEnabled,
                projectIdEnabled,
                publicAccessExpire);
    }
}
