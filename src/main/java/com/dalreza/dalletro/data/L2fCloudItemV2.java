/*
 * Describes one connectable cloud service for display: its id, the type codes that belong to it, a
 * name, an icon resource, and the connection status and account email. getItems builds the
 * catalogue of four services, each starting as DISCONNECT with an empty email. Callers then match
 * an incoming type code with isTypeEquals, record the code in use with setCurrentWebType, and
 * update status and email. A later setStatus(DISCONNECT) wipes any email set before it, so after
 * reconnecting the email must be set again.
 */
package com.dalreza.dalletro.data;

import com.dratavo.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.dalreza.dalletro.utils.L2fConstants.CLOUD_ID_BOX;
import static com.dalreza.dalletro.utils.L2fConstants.CLOUD_ID_DROPBOX;
import static com.dalreza.dalletro.utils.L2fConstants.CLOUD_ID_GOOGLE_DRIVE;
import static com.dalreza.dalletro.utils.L2fConstants.CLOUD_ID_ONE_DRIVE;
import static com.dalreza.dalletro.utils.L2fConstants.CLOUD_TYPE_MOBILE_BOX;
import static com.dalreza.dalletro.utils.L2fConstants.CLOUD_TYPE_MOBILE_DROPBOX;
import static com.dalreza.dalletro.utils.L2fConstants.CLOUD_TYPE_MOBILE_GOOGLE_DRIVE;
import static com.dalreza.dalletro.utils.L2fConstants.CLOUD_TYPE_MOBILE_ONE_DRIVE;
import static com.dalreza.dalletro.utils.L2fConstants.CLOUD_TYPE_WEB_BOX;
import static com.dalreza.dalletro.utils.L2fConstants.CLOUD_TYPE_WEB_DROPBOX;
import static com.dalreza.dalletro.utils.L2fConstants.CLOUD_TYPE_WEB_GOOGLE_DRIVE;
import static com.dalreza.dalletro.utils.L2fConstants.CLOUD_TYPE_WEB_ONE_DRIVE_OLD;

public class L2fCloudItemV2 {

    private int id;

    /**
     * Every type code that identifies this service; isTypeEquals checks membership here, and getId
     * is a separate identifier that is not in this array.
     */
    private int[] webIds;

    /**
     * Stays 0 until setCurrentWebType is called.
     */
    private int currentWebId;

    private String name;
    private CloudStatus status;
    private String email;
    private int iconId;

    /**
     * Returns a new list with new items on each call, so changing status or email on one result
     * does not affect another call's items.
     */
    public static List<L2fCloudItemV2> getItems() {
        List<L2fCloudItemV2> result = new ArrayList<>();

        result.add(new L2fCloudItemV2(CLOUD_ID_DROPBOX, new int[] {CLOUD_TYPE_WEB_DROPBOX, CLOUD_TYPE_MOBILE_DROPBOX},
                "Dropbox", R.drawable.l2f_ic_dropbox));
        result.add(new L2fCloudItemV2(CLOUD_ID_GOOGLE_DRIVE, new int[] {CLOUD_TYPE_WEB_GOOGLE_DRIVE, CLOUD_TYPE_MOBILE_GOOGLE_DRIVE}, "Google drive",
                R.drawable.l2f_ic_googledrive));
        result.add(new L2fCloudItemV2(CLOUD_ID_BOX, new int[] {CLOUD_TYPE_WEB_BOX, CLOUD_TYPE_MOBILE_BOX}, "Box", R.drawable.l2f_ic_box));
        result.add(new L2fCloudItemV2(CLOUD_ID_ONE_DRIVE, new int[] {CLOUD_TYPE_WEB_ONE_DRIVE_OLD, CLOUD_TYPE_MOBILE_ONE_DRIVE}, "OneDrive", R.drawable.l2f_ic_one_drive));

        return result;
    }

    /**
     * Package-private, so code outside this package gets items only through getItems; status and
     * email start disconnected and empty.
     */
    L2fCloudItemV2(int id, int[] webIds, String name, int iconId) {
        this.id = id;
        this.webIds = webIds;
        this.name = name;
        this.iconId = iconId;
        this.status = CloudStatus.DISCONNECT;
        this.email = "";
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public CloudStatus getStatus() {
        return status;
    }

    public String getEmail() {
        return email;
    }

    public int getIconId() {
        return iconId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Only DISCONNECT clears the email; OFF and ON keep whatever email was set.
     */
    public void setStatus(CloudStatus status) {
        this.status = status;
        if (status == CloudStatus.DISCONNECT) {
            this.email = "";
        }
    }

    /**
     * Linear scan of webIds; for example, the first item matches both CLOUD_TYPE_WEB_DROPBOX and
     * CLOUD_TYPE_MOBILE_DROPBOX, and an unknown code returns false.
     */
    public boolean isTypeEquals(int type) {
        for (int webId : webIds) {
            if (webId == type) {
                return true;
            }
        }

        return false;
    }

    public void setCurrentWebType(int currentWebId) {
        this.currentWebId = currentWebId;
    }

    public int getCurrentWebId() {
        return currentWebId;
    }

    @Override
    public String toString() {
        // Status is printed as its ordinal, so DISCONNECT shows 0, OFF 1 and ON 2; reordering the
        // enum changes this output.
        return "L2fCloudItemV2{" +
                "id=" + id +
                ", webIds=" + Arrays.toString(webIds) +
                ", currentWebId=" + currentWebId +
                ", name='" + name + '\'' +
                ", status=" + status.ordinal() +
                ", email='" + email + '\'' +
                ", iconId=" + iconId +
                '}';
    }

    /**
     * Declaration order sets the ordinals used by toString, so new constants belong at the end.
     */
    public enum CloudStatus {
        DISCONNECT, OFF, ON
    }
}
