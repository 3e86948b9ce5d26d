/*
 * Describes the cloud storage services the app offers and tracks each one's connection state.
 * getAll builds a fresh list of items, each with a fixed id, a pair of web ids, a name and an
 * icon; callers then update status, email and currentWebId on those items. setStatus ties email to
 * status, so disconnecting an item clears its email.
 */
package l2f.model;

import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CloudStorageItem {

  /**
   * Returns a new list on each call, so changes to one list's items don't reach another. Web ids
   * follow the pattern id and id plus ten; for example, item 3 matches 3 and 13. The fourth item
   * is added only when AppUtils.isLegacyAndroid() returns false.
   */
  public static List<CloudStorageItem> getAll() {
    List<CloudStorageItem> list = new ArrayList<>();
    list.add(
        new CloudStorageItem(1, new int[]{1, 11}, "Dropbox", R.drawable.l2f_ic_dropbox));
    list.add(new CloudStorageItem(2, new int[]{2, 12}, "Google drive",
        R.drawable.l2f_ic_googledrive));
    list.add(new CloudStorageItem(3, new int[]{3, 13}, "Box", R.drawable.l2f_ic_box));
    if (!AppUtils.isLegacyAndroid()) {
      list.add(new CloudStorageItem(4, new int[]{4, 14},
          "OneDrive", R.drawable.new_design_ic_onedrive));
    }

    return list;
  }

  private int id;

  private int[] webIds;

  private int currentWebId;

  private String name;

  private CloudStatus status;

  private String email;

  private int iconId;

  CloudStorageItem(int id, int[] webIds, String name, int iconId) {
    this.id = id;
    this.webIds = webIds;
    this.name = name;
    this.iconId = iconId;
    // New items start disconnected with an empty email, which is the same state setStatus leaves
    // after a disconnect.
    status = CloudStatus.DISCONNECT;
    email = "";
  }

  public int getCurrentWebId() {
    return currentWebId;
  }

  public String getEmail() {
    return email;
  }

  public int getIconId() {
    return iconId;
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

  public boolean containsWebId(int actualId) {
    for (int i : webIds) {
      if (i == actualId) {
        return true;
      }
    }

    return false;
  }

  public void setCurrentWebId(int currentWebId) {
    this.currentWebId = currentWebId;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public void setStatus(CloudStatus status) {
    this.status = status;
    if (status == CloudStatus.DISCONNECT) {
      email = "";
    }
  }

  @Override
  public String toString() {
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

  public enum CloudStatus {
    DISCONNECT, OFF, ON
  }
}
