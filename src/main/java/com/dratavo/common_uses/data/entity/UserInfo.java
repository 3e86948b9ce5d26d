/*
 * Holds the account profile that Gson reads from and writes to JSON, and derives plan and trial
 * states from it for banners and feature checks. build parses JSON with a CatalogTypeAdapter
 * registered for tag entries, while serialize writes with a default Gson. The plan checks combine
 * the Subscribtion plan string, the isPaid flag, the Mobile native-trial flag and, for banners, a
 * stored preference read through a Context. Tag supplies a colour palette, name lookups and a
 * parcelable, cloneable Catalog entry. The other inner classes are plain JSON holders, and a
 * UserSettings is attached through its accessors.
 */
package com.dratavo.common_uses.data.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import app.prefs.UserPreferences;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

public class UserInfo {

    /**
     * Plan keys are compared case-insensitively against subscribtion.plan; the free and premium
     * keys also decide whether the upgrade banner shows.
     */
    public static final String FREE_USER_TYPE_KEY = "free";
    public static final String BASIC_USER_TYPE_KEY = "basic";
    public static final String PLUS_USER_TYPE_KEY = "plus";
    public static final String PREMIUM_USER_TYPE_KEY = "premium";
    public static final String AIR_SLATE_CLOUD_USER_TYPE_KEY = "airSlate Business Cloud";

    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("email")
    public String email;
    @Expose
    @SerializedName("isTrial")
    public Boolean isTrial;
    @Expose
    @SerializedName("isPaid")
    public Boolean isPaid;
    @Expose
    @SerializedName("isFamilyMaster")
    public Boolean isFamilyMaster;
    @Expose
    @SerializedName("subscribtion")
    public Subscribtion subscribtion;
    @Expose
    @SerializedName("addresses")
    public Addresses addresses;
    @Expose
    @SerializedName("contacts")
    public Contacts contacts;
    @Expose
    @SerializedName("lastName")
    public String lastName;
    @Expose
    @SerializedName("firstName")
    public String firstName;
    @Expose
    @SerializedName("timeZone")
    public TimeZone timeZone;
    @Expose
    @SerializedName("avatar")
    public String avatar;
    @Expose
    public Tag tags;
    @Expose
    @SerializedName("inboundFax")
    public String inboundFax;
    @Expose
    @SerializedName("is_dropbox")
    public Boolean isDropbox;
    @Expose
    @SerializedName("googleCalendarPopup")
    public Boolean googleCalendarPopup;
    @Expose
    @SerializedName("isSignNow")
    public Boolean isSignNow;
    @Expose
    @SerializedName("editorType")
    public Integer editorType;
    @Expose
    @SerializedName("attribution")
    public String attribution;
    @Expose
    @SerializedName("internalEmail")
    public String internalEmail;
    /**
     * Primitive, so it reads false when the JSON omits it, while the Boolean fields above stay
     * null.
     */
    @Expose
    public boolean isTrialMobile;
    @Expose
    public Mobile mobile;
    private UserSettings userSettings;

    public static String serialize(UserInfo userInfo) {
        return new Gson().toJson(userInfo, UserInfo.class);
    }

    /**
     * Registers CatalogTypeAdapter for Tag.Catalog, so entries in both catalog arrays are read by
     * that adapter; as with any Gson fromJson, null or empty input gives null.
     */
    public static UserInfo build(String json) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Tag.Catalog.class, new CatalogTypeAdapter());

        return gsonBuilder.create().fromJson(json, UserInfo.class);
    }

    public UserSettings getUserSettings() {
        return userSettings;
    }

    public void setUserSettings(UserSettings userSettings) {
        this.userSettings = userSettings;
    }

    /**
     * Hashes exactly the seven fields that equals compares, so ids, subscription, settings and
     * flags other than isPaid do not affect equality.
     */
    @Override
    public int hashCode() {
        return Objects.hash(email, isPaid, lastName, firstName, avatar, tags, inboundFax);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserInfo userInfo = (UserInfo) o;
        return this.isPaid == userInfo.isPaid &&
                Objects.equals(email, userInfo.email) &&
                Objects.equals(lastName, userInfo.lastName) &&
                Objects.equals(firstName, userInfo.firstName) &&
                Objects.equals(avatar, userInfo.avatar) &&
                Objects.equals(tags, userInfo.tags) &&
                Objects.equals(inboundFax, userInfo.inboundFax);
    }

    /**
     * Premium means the premium or business cloud plan while the trial is not expired, so an
     * unpaid account with a closed subscription loses premium even on the premium plan.
     */
    public boolean hasPremium() {
        return (subscribtion.plan.equalsIgnoreCase(PREMIUM_USER_TYPE_KEY) || isAirSlateCloudPlan()) && !isTrialExpired();
    }

    public boolean isAirSlateCloudPlan() {
        return subscribtion.plan.equalsIgnoreCase(AIR_SLATE_CLOUD_USER_TYPE_KEY);
    }

    /**
     * Example: plan "basic" with isPaid true gives true, because isWithTrial and isTrialExpired
     * are both false; "free", "premium", the cloud plan or an expired trial give false.
     */
    public boolean canShowUpgradePlanBanner(Context context) {
        return !isWithTrial(context) && !isTrialExpired() && !subscribtion.plan.equalsIgnoreCase(PREMIUM_USER_TYPE_KEY) &&
                !subscribtion.plan.equalsIgnoreCase(FREE_USER_TYPE_KEY) && !isAirSlateCloudPlan();
    }

    /**
     * True when the server offers a native trial through mobile.nativeTrial and UserPreferences
     * does not report participation; a missing mobile block gives false.
     */
    public boolean canShowNativeTrialBanner(Context context) {
        return mobile != null && mobile.nativeTrial && !UserPreferences.getInstance(context).hasParticipatedInNativeTrial();
    }

    /**
     * The user counts as offered a trial when the native trial banner applies, the account is
     * unpaid and there is either no subscription or one that is not closed.
     */
    public boolean isWithTrial(Context context) {
        return canShowNativeTrialBanner(context) && (subscribtion == null || !subscribtion.hasClosedSubscription) && !isPaid;
    }

    /**
     * Only a paid account with a positive native mobile counter qualifies; the other two counters
     * are not read here.
     */
    public boolean isInNativeTrial() {
        return isPaid && (subscribtion != null && subscribtion.trialDaysRemainingMobileNative > 0);
    }

    /**
     * Expired means an unpaid account whose subscription has been closed.
     */
    public boolean isTrialExpired() {
        return !isPaid && subscribtion.hasClosedSubscription;
    }

    /**
     * Checks subscribtion for null first, then needs the premium plan and a type of "yearly", both
     * ignoring case.
     */
    public boolean hasPremiumYearly() {
        return subscribtion != null
                && subscribtion.plan.equalsIgnoreCase(PREMIUM_USER_TYPE_KEY)
                && subscribtion.type.equalsIgnoreCase("yearly");
    }

    /**
     * Joins the non-empty name parts and falls back to email when both are empty; with only a
     * first name the result keeps a trailing space, e.g. "Ann ".
     */
    public String getName() {

        StringBuilder name = new StringBuilder();
        if (!TextUtils.isEmpty(firstName)) {
            name.append(firstName);
            name.append(" ");
        }

        if (!TextUtils.isEmpty(lastName)) {
            name.append(lastName);
        }

        if (name.length() != 0) {
            return name.toString();
        }

        return email;
    }

    /**
     * Takes the first positive counter in the order native mobile, mobile, general; otherwise the
     * general counter is returned as it is, so zero or a negative value can come back. Example:
     * native 0, mobile 5, general 12 gives 5.
     */
    public int getAnyTrialDaysRemaining() {
        if (subscribtion == null) {
            return 0;
        }
        if (subscribtion.trialDaysRemainingMobileNative > 0) {
            return subscribtion.trialDaysRemainingMobileNative;
        } else if (subscribtion.trialDaysRemainingMobile > 0) {
            return subscribtion.trialDaysRemainingMobile;
        } else {
            return subscribtion.trialDaysRemaining;
        }
    }

    /**
     * True exactly when getAnyTrialDaysRemaining would return a positive number, since both test
     * the same three counters.
     */
    public boolean hasAnyTrial() {
        return subscribtion != null
                && (subscribtion.trialDaysRemainingMobileNative > 0
                || subscribtion.trialDaysRemainingMobile > 0
                || subscribtion.trialDaysRemaining > 0);
    }


    /**
     * Same test as the first half of canShowNativeTrialBanner, without the stored participation
     * check.
     */
    public boolean isNativeTrialAvailable() {
        return mobile != null && mobile.nativeTrial;
    }

    /**
     * Prefers the contact fax number, then inboundFax, and returns an empty string rather than
     * null when neither is set.
     */
    public String getFax() {
        if (contacts != null && !TextUtils.isEmpty(contacts.faxNumber)) {
            return contacts.faxNumber;
        } else if (!TextUtils.isEmpty(inboundFax)) {
            return inboundFax;
        } else {
            return "";
        }
    }

    public static class Tag {

        @Expose
        public Catalog[] catalog;
        @Expose
        public Catalog[] catalogFull;

        /**
         * Index-aligned with colorNames: colors[i] is the hex value named by colorNames[i], and
         * index 0 is what a new Catalog starts with.
         */
        public static String[] colors = {
                "#e6e6e6",
                "#ef5350",
                "#ffa726",
                "#ffee58",
                "#9ccc65",
                "#42a5f5",
                "#5c6bc0",
                "#7e57c2",
                "#8d6e63",
                "#7c909b",
        };
        public static String[] colorNames = {
                "Light Gray",
                "Red",
                "Orange",
                "Yellow",
                "Green",
                "Blue",
                "Dark Blue",
                "Purple",
                "Brown",
                "Gray",
        };

        /**
         * Iterates over a copy so the list can be changed inside the loop; removes only the first
         * entry whose name matches exactly and reports whether one was removed.
         */
        public static boolean removeTagByName(List<Catalog> tags, String tagName) {
            for (Catalog tag : new ArrayList<>(tags)) {
                if (tag.name.equals(tagName)) {
                    tags.remove(tag);
                    return true;
                }
            }
            return false;
        }

        /**
         * Returns the first case-sensitive name match, or null when nothing matches or the list is
         * empty.
         */
        public static Catalog getTagByName(List<Catalog> tags, String tagName) {
            for (Catalog tag : tags) {
                if (tag.name.equals(tagName)) {
                    return tag;
                }
            }

            return null;
        }

        /**
         * Tag entry that Gson reads and writes through CatalogTypeAdapter and that can also travel
         * in a Parcel or be cloned.
         */
        @JsonAdapter(CatalogTypeAdapter.class)
        public static class Catalog implements Cloneable, Parcelable {

            public String name;
            public String color;
            /**
             * equals matches this tag_id against either the other entry's tag_id or its id, so
             * both identifiers take part in identity.
             */
            public long tag_id;
            public long id;
            public boolean is_system;
            public int color_id;

            /**
             * A new entry starts as "Light Gray" with "#e6e6e6", the first palette slot.
             */
            public Catalog() {
                this.name = Tag.colorNames[0];
                this.color = Tag.colors[0];
            }

            /**
             * Reads in exactly the order writeToParcel writes: tag_id, id, is_system as a byte,
             * name, color_id, color; changing one order without the other misreads every later
             * field.
             */
            protected Catalog(Parcel in) {
                this.tag_id = in.readLong();
                this.id = in.readLong();
                this.is_system = in.readByte() != 0;
                this.name = in.readString();
                this.color_id = in.readInt();
                this.color = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeLong(this.tag_id);
                dest.writeLong(this.id);
                // Stored as byte 1 or 0, and the reader treats any non-zero byte as true.
                dest.writeByte((byte) (this.is_system ? 1 : 0));
                dest.writeString(this.name);
                dest.writeInt(this.color_id);
                dest.writeString(this.color);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;
                Catalog catalog = (Catalog) o;
                // Example: an entry with tag_id 7 equals one with tag_id 0 and id 7 when color_id
                // and name also match, because the second alternative compares against id.
                return (tag_id == catalog.tag_id || tag_id == catalog.id) && color_id == catalog.color_id && name.equals(catalog.name);
            }

            @Override
            public int hashCode() {
                // Folds the 64-bit tag_id into an int by XORing its high and low halves.
                return (int) (tag_id ^ (tag_id >>> 32));
            }

            /**
             * Shallow field copy, so strings are shared; null comes back only if super.clone
             * throws.
             */
            @Override
            public Object clone() {
                Object cloned = null;

                try {
                    cloned = super.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                return cloned;
            }

            /**
             * Parcelable factory that Android uses to rebuild entries through the Parcel
             * constructor.
             */
            public static final Creator<Catalog> CREATOR = new Creator<Catalog>() {
                @Override
                public Catalog createFromParcel(Parcel in) {
                    return new Catalog(in);
                }

                @Override
                public Catalog[] newArray(int size) {
                    return new Catalog[size];
                }
            };
        }

        /**
         * Puts nulls first, returns 0 for entries that equals treats as equal, and otherwise sorts
         * by name with the case-sensitive String.compareTo.
         */
        public static class TagComparator implements Comparator<Catalog> {

            @Override
            public int compare(Catalog o1, Catalog o2) {
                if (o1 == null) {
                    return -1;
                } else if (o2 == null) {
                    return 1;
                } else if (o1.equals(o2)) {
                    return 0;
                } else {
                    return o1.name.compareTo(o2.name);
                }
            }
        }

    }

    public class Mobile {
        @Expose
        public boolean nativeTrial;
    }


    public class Subscribtion {
        @Expose
        @SerializedName("expires")
        public String expires;
        @Expose
        @SerializedName("currency")
        public String currency;
        @Expose
        @SerializedName("duration")
        public String duration;
        @Expose
        @SerializedName("purchaseAmount")
        public String purchaseAmount;
        @Expose
        @SerializedName("type")
        public String type;
        /**
         * Primitive counters read 0 when absent; getAnyTrialDaysRemaining and hasAnyTrial check
         * them in priority order.
         */
        @Expose
        public int trialDaysRemaining;
        @Expose
        public int trialDaysRemainingMobile;
        @Expose
        public int trialDaysRemainingMobileNative;
        @Expose
        @SerializedName("created")
        public String created;
        /**
         * Combined with isPaid in isTrialExpired and isWithTrial.
         */
        @Expose
        public boolean hasClosedSubscription;
        /**
         * Compared ignoring case against the plan keys declared at the top of UserInfo.
         */
        @Expose
        public String plan;
    }

    public class Addresses {

        @Expose
        @SerializedName("streetAddress")
        public String streetAddress;
        @Expose
        @SerializedName("city")
        public String city;
        @Expose
        @SerializedName("country")
        public String country;
        @Expose
        @SerializedName("state")
        public String state;
        @Expose
        @SerializedName("zip")
        public String zip;
    }

    public class Contacts {

        @Expose
        @SerializedName("phoneCarrier")
        public String phoneCarrier;
        @Expose
        @SerializedName("smsNumber")
        public String smsNumber;
        @Expose
        @SerializedName("faxNumber")
        public String faxNumber;

        /**
         * Adds a leading "+" unless the number already contains one anywhere, e.g. "15551234"
         * becomes "+15551234".
         */
        public String getCorrectNumber() {
            if (smsNumber.contains("+")) {
                return smsNumber;
            } else {
                return "+" + smsNumber;
            }
        }
    }

    public class TimeZone {

        @Expose
        @SerializedName("id")
        public int id;
        @Expose
        @SerializedName("name")
        public String name;
        @Expose
        @SerializedName("description")
        public String description;
        @Expose
        @SerializedName("abbr")
        public String abbr;
        @Expose
        @SerializedName("use_daylight_time")
        public Integer useDaylightTime;
        @Expose
        @SerializedName("utc_offset")
        public String utcOffset;
        @Expose
        @SerializedName("identifier")
        public String identifier;
        @Expose
        @SerializedName("time_offset ")
        public String timeOffset;
    }
}
