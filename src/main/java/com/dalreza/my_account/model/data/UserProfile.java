/*
 * Profile fields mapped to JSON by Gson, each with an @SerializedName matching its key. The class
 * is Serializable so it can be passed whole.
 */
package com.dalreza.my_account.model.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserProfile implements Serializable {

    public long id;

    @Expose
    @SerializedName("firstName")
    public String firstName;

    @Expose
    @SerializedName("lastName")
    public String lastName;

    @Expose
    @SerializedName("fullName")
    public String fullName;

    @Expose
    @SerializedName("phoneNumber")
    public String phoneNumber;

    @Expose
    @SerializedName("company")
    public String company;

    @Expose
    @SerializedName("job")
    public String job;

    @Expose
    @SerializedName("fax")
    public String fax;

    /**
     * The JSON key keeps its capital letters, while the Java field name starts with a lowercase s.
     */
    @Expose
    @SerializedName("SMSPhoneNumber")
    public String sMSPhoneNumber;

    @Expose
    @SerializedName("photo")
    public String photo;

    @Expose
    @SerializedName("addressLine1")
    public String addressLine1;

    @Expose
    @SerializedName("addressLine2")
    public String addressLine2;

    /**
     * UserProfile has a default constructor, so Gson runs this initializer. The field therefore
     * stays empty rather than null when the key is absent, unlike the other strings.
     */
    @Expose
    @SerializedName("addressLine3")
    public String addressLine3 = "";

    @Expose
    @SerializedName("country")
    public String country;

    @Expose
    @SerializedName("state")
    public String state;

    @Expose
    @SerializedName("city")
    public String city;

    @Expose
    @SerializedName("zip")
    public String zip;
}
