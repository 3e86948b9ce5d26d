package app.cloud.credentials;

import app.cloud.InvalidCloudIdException;

import com.dalreza.dalletro.data.api.CloudCredential;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import l2f.model.CloudStorageItem;

/**
 * Maps between the two sets of cloud ids.
 * Some clouds keep the same id in both sets, others differ (for example, 1 maps to 11).
 */

public class CloudCredentialLookup {

    /**
     * Only ids 1 to 4 are mapped. Any other id makes getCloudIdOf fail when it unboxes null.
     */
    static private Map<Integer, Integer> idMapping = new HashMap<>();

    static {
        idMapping.put(1, 11);
        Integer sameId = 2;
        idMapping.put(sameId, sameId);
        idMapping.put(3, 13);
        idMapping.put(4, 14);
    }

    /**
     * Throws InvalidCloudIdException if no item has oldId, or NullPointerException if no
     * credential matches.
     */
    public static CloudCredential findCredential(int oldId, List<CloudStorageItem> notificationList, List<CloudCredential> credentialList) {
        return findCredentialByType(findCloudItem(oldId, notificationList), credentialList);
    }

    /**
     * Finds the first credential whose cloud type is one of the item's web ids.
     *
     * @param item           cloud storage item
     * @param credentialList list of all credentials
     * @return single credential
     */
    public static CloudCredential findCredentialByType(CloudStorageItem item, List<CloudCredential> credentialList) {
        for (CloudCredential credential : credentialList) {
            if (item.containsWebId(credential.cloudType)) {
                return credential;
            }
        }
        // Throws instead of returning null, so callers never get a null credential. The message
        // gives the list size.
        throw new NullPointerException("We cant find required credentials! Array size : " + credentialList.size());
    }

    public static CloudStorageItem findCloudItem(int oldId, List<CloudStorageItem> cloudStorageItem) {
        for (CloudStorageItem item : cloudStorageItem) {
            if (item.containsWebId(oldId)) {
                return item;
            }
        }
        throw new InvalidCloudIdException(oldId);
    }

    /**
     * Example: getCloudIdOf(1) returns 11 and getCloudIdOf(2) returns 2.
     */
    public static int getCloudIdOf(int from) {
        return idMapping.get(from);
    }
}
