/*
 * Holds one address-book contact, loaded from JSON via Gson or built in the app from a name, email
 * and optional fax, with isFromPhone marking contacts the app flags as coming from the phone.
 * Static factories return comparators that sort lists by name or email while ignoring case. The
 * provide methods supply display text, falling back to a localized placeholder when a value is
 * blank.
 */
package com.dalreza.s2s.model.data;

import android.content.Context;
import android.text.TextUtils;

import com.dratavo.R;

import java.io.Serializable;
import java.util.Comparator;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddressBookRecipient implements Serializable {

    public AddressBookRecipient() {
    }

    public AddressBookRecipient(String name, String email) {
        this.contactName = name;
        this.email = email;
    }

    public AddressBookRecipient(String name, String email, String fax) {
        this.contactName = name;
        this.email = email;
        this.fax = fax;
    }

    /**
     * The shorter constructors leave isFromPhone false and leave every field they do not take as
     * null.
     */
    public AddressBookRecipient(String name, String email, String fax, boolean isFromPhone) {
        this.contactName = name;
        this.email = email;
        this.fax = fax;
        this.isFromPhone = isFromPhone;
    }

    @Expose
    public String id;
    @Expose
    @SerializedName("contact_name")
    public String contactName;
    @Expose
    public String email;
    @Expose
    public String phone;
    @Expose
    public String fax;

    public long localId;

    @Expose
    public String picture;

    @Expose
    public int frequency;

    @Expose
    @SerializedName("id_row")
    public String rowId;

    public boolean isFromPhone;

    @Expose
    @SerializedName("add_time")
    public String addTime;

    @Expose
    @SerializedName("user_id")
    public String userId;

    @Expose
    @SerializedName("user_system_id")
    public String userSystemId;

    @Expose
    @SerializedName("service_type")
    public String serviceType;

    @Expose
    @SerializedName("sys_fax")
    public String sysFax;

    @Expose
    @SerializedName("sys_phone")
    public String sysPhone;

    /**
     * Lower-cases both names before comparing, so "alice" sorts before "Bob" because
     * "alice".compareTo("bob") is negative.
     */
    public static Comparator<AddressBookRecipient> sortByNameAZ() {
        return (recipient1, recipient2) -> recipient1.contactName
                .toLowerCase()
                .compareTo(recipient2.contactName.toLowerCase());
    }

    /**
     * Negates the A to Z result, so the same pair gives a positive value and "Bob" comes first.
     */
    public static Comparator<AddressBookRecipient> sortByNameZA() {
        return (recipient1, recipient2) -> recipient1.contactName
                .toLowerCase()
                .compareTo(recipient2.contactName.toLowerCase()) * -1;
    }

    public static Comparator<AddressBookRecipient> sortByEmailAZ() {
        return (recipient1, recipient2) -> recipient1.email
                .toLowerCase()
                .compareTo(recipient2.email.toLowerCase());
    }

    public static Comparator<AddressBookRecipient> sortByEmailZA() {
        return (recipient1, recipient2) -> recipient1.email
                .toLowerCase()
                .compareTo(recipient2.email.toLowerCase()) * -1;
    }

    /**
     * Returns contactName unless it is null or empty; in that case it returns the no-name string
     * resource from the given context.
     */
    public String provideContactName(Context context) {
        return !TextUtils.isEmpty(contactName) ?
                contactName : context.getString(R.string.s2s_addressbook_no_name);
    }

    /**
     * Uses the same fallback as provideContactName, this time with the no-email string resource.
     */
    public String provideEmail(Context context) {
        return !TextUtils.isEmpty(email) ?
                email : context.getString(R.string.s2s_addressbook_no_email);
    }
}
