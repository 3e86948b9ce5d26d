/*
 * Gson response listing an object's connected cloud bridges and their stored credentials, which
 * the removal and update methods then edit in place. Both lists stay null when the JSON omits
 * them. removeCloudInfo and getCredential check for null first. update creates the bridge list
 * when it is missing. removeCloudInfoById dereferences both lists directly.
 */
package com.dalreza.dalletro.data.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GetCloudsResponse {
    @SerializedName("collectionConfig")
    @Expose
    public List<CloudBridge> connectedClouds = null;

    @SerializedName("credentials")
    @Expose
    public List<CloudCredential> credentials = null;


    /**
     * Finds the credential with this id and then removes every bridge of the same cloud type. If
     * several credentials share the id, the last one's type wins. If none matches, cloudType stays
     * 0 and bridges of type 0 are removed. Both lists must be non-null, and each bridge's
     * cloudType must be non-null, because == unboxes it.
     */
    public void removeCloudInfoById(int id) {
        int cloudType = 0;
        for (Iterator<CloudCredential> iterator = credentials.iterator(); iterator.hasNext(); ) {
            CloudCredential cloudCred = iterator.next();
            if (cloudCred.id == id) {
                cloudType = cloudCred.cloudType;
                iterator.remove();
            }
        }
        for (Iterator<CloudBridge> iterator = connectedClouds.iterator(); iterator.hasNext(); ) {
            CloudBridge cloudBr = iterator.next();
            if (cloudBr.cloudType == cloudType) {
                iterator.remove();
            }
        }
    }

    /**
     * Removes every bridge and every credential of the given cloud type. Each list is checked for
     * null separately, so a response holding only one of them is handled. Iterator.remove keeps
     * the loops free of ConcurrentModificationException.
     */
    public void removeCloudInfo(int cloudType) {
        if (connectedClouds != null) {
            for (Iterator<CloudBridge> iterator = connectedClouds.iterator(); iterator.hasNext(); ) {
                CloudBridge cloudBr = iterator.next();
                if (cloudBr.cloudType == cloudType) {
                    iterator.remove();
                }
            }
        }

        if (credentials != null) {
            for (Iterator<CloudCredential> iterator = credentials.iterator(); iterator.hasNext(); ) {
                CloudCredential cloudCred = iterator.next();
                if (cloudCred.cloudType == cloudType) {
                    iterator.remove();
                }
            }
        }
    }

    public List<CloudCredential> getCredentials() {
        return credentials;
    }

    /**
     * Bridges are matched by id through CloudBridge.equals. A known id is replaced at its old
     * index, so list order is kept. For example, with ids [4, 7, 9], an update for id 7 lands at
     * index 1, and an unknown id is appended at the end.
     */
    public void update(CloudBridge response) {
        if (connectedClouds == null) {
            connectedClouds = new ArrayList<>();
        }
        int index = connectedClouds.indexOf(response);

        if (index < 0) {
            connectedClouds.add(response);
            return;
        }

        connectedClouds.remove(index);
        connectedClouds.add(index, response);
    }

    /**
     * Returns the first credential whose cloudType matches, or null when the list is missing,
     * empty or has no match.
     */
    public CloudCredential getCredential(int cloudType) {
        if (credentials == null || credentials.size() == 0) {
            return null;
        }
        for (CloudCredential credential : credentials) {
            if (credential.cloudType == cloudType) {
                return credential;
            }
        }
        return null;
    }

    public void setBridges(List<CloudBridge> bridges) {
        this.connectedClouds = bridges;
    }
}
