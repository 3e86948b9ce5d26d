/*
 * Holds one contact's name, phone, company, postal, fax and photo details as a Gson-mapped,
 * Java-serializable value. Every field except id carries @Expose, so a Gson instance limited to
 * exposed fields reads and writes the JSON keys named in @SerializedName and leaves id out.
 */
package app.account.model;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContactAddress implements Serializable {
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
    @SerializedName("addressLine1")
    public String addressLine1;
    @Expose
    @SerializedName("addressLine2")
    public String addressLine2;
    /**
     * Has an initial value, unlike the other fields, so an object built through the default
     * constructor keeps it when the JSON has no addressLine3 key.
     */
    @Expose
    @SerializedName("addressLine3")
    public String addressLine3 = "";
    @Expose
    @SerializedName("city")
    public String city;
    @Expose
    @SerializedName("state")
    public String state;
    @Expose
    @SerializedName("zip")
    public String zip;
    @Expose
    @SerializedName("country")
    public String country;
    /**
     * The JSON key SMSPhoneNumber maps onto this lower-case-first field name.
     */
    @Expose
    @SerializedName("SMSPhoneNumber")
    public String sMSPhoneNumber;
    @Expose
    @SerializedName("fax")
    public String fax;
    @Expose
    @SerializedName("photo")
    public String photo;
    public long id;
}
