package com.dalreza.dalletro.model;

import com.dalreza.dalletro.data.L2fCloudItemV2;
import com.dalreza.dalletro.data.api.CloudBridge;
import com.dalreza.dalletro.data.api.CloudCredential;
import com.dalreza.dalletro.model.exceptions.IncorrectCloudIdException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.dalreza.dalletro.utils.L2fConstants.CLOUD_ID_BOX;
import static com.dalreza.dalletro.utils.L2fConstants.CLOUD_ID_DROPBOX;
import static com.dalreza.dalletro.utils.L2fConstants.CLOUD_ID_GOOGLE_DRIVE;
import static com.dalreza.dalletro.utils.L2fConstants.CLOUD_ID_ONE_DRIVE;
import static com.dalreza.dalletro.utils.L2fConstants.CLOUD_TYPE_MOBILE_BOX;
import static com.dalreza.dalletro.utils.L2fConstants.CLOUD_TYPE_MOBILE_DROPBOX;
import static com.dalreza.dalletro.utils.L2fConstants.CLOUD_TYPE_MOBILE_ONE_DRIVE;
import static com.dalreza.dalletro.utils.L2fConstants.CLOUD_TYPE_WEB_GOOGLE_DRIVE;

/**
 * Class with methods to work with clouds data.
 */
public class CloudsHelper {
    private static Map<Integer, Integer> typeMap;

    // Local cloud type -> mobile web cloud type.
    static {
        typeMap = new HashMap<>();
        typeMap.put(CLOUD_ID_DROPBOX, CLOUD_TYPE_MOBILE_DROPBOX);
        typeMap.put(CLOUD_ID_GOOGLE_DRIVE, CLOUD_TYPE_WEB_GOOGLE_DRIVE);
        typeMap.put(CLOUD_ID_BOX, CLOUD_TYPE_MOBILE_BOX);
        typeMap.put(CLOUD_ID_ONE_DRIVE, CLOUD_TYPE_MOBILE_ONE_DRIVE);
    }

    /**
     * Method which take cloud data as id and find it in list of clouds.
     *
     * @param cloudId cloud id.
     * @throws IncorrectCloudIdException if ID is incorrect.
     */
    public static L2fCloudItemV2 getItem(int cloudId, List<L2fCloudItemV2> clouds) throws IncorrectCloudIdException {
        // The first cloud whose type matches wins, and an empty list always ends in the exception.
        for (L2fCloudItemV2 cloud : clouds) {
            if (cloud.isTypeEquals(cloudId)) {
                return cloud;
            }
        }
        throw new IncorrectCloudIdException(cloudId);
    }

    /**
     * Method which take element and find his credential in credentialsList.
     *
     * @throws NullPointerException if credentials for element cant be found.
     */
    public static CloudCredential getCredential(L2fCloudItemV2 element, List<CloudCredential> credentialsList) {
        // Only the first credential of the matching type is returned.
        for (CloudCredential cloudCredential : credentialsList) {
            if (element.isTypeEquals(cloudCredential.cloudType)) {
                return cloudCredential;
            }
        }
        throw new NullPointerException("We cant find required credentials! Array size : " + credentialsList.size());
    }

    /**
     * Chain method which transform id to element and find element credentials.
     * @param id element id.
     *
     * @throws IncorrectCloudIdException if id incorrect.
     * @throws NullPointerException if credentials for element cant be found.
     */
    public static CloudCredential getCredential(int id,List<L2fCloudItemV2> elements,List<CloudCredential> credentialsList) throws IncorrectCloudIdException {
        // An unknown id fails in getItem before the credential list is searched.
        return getCredential(getItem(id,elements),credentialsList);
    }

    /**
     * Method which take element and find his bridge.
     *
     * @throws NullPointerException if bridge for element cant be found.
     */
    public static CloudBridge getBridge(L2fCloudItemV2 element,List<CloudBridge> bridges) {
        // Only the first bridge of the matching type is returned.
        for (CloudBridge bridge : bridges) {
            if (element.isTypeEquals(bridge.cloudType)) {
                return bridge;
            }
        }
        throw new NullPointerException("We cant find required bridge! Array size : " + bridges.size());
    }

    public static int transformToMobileWeb(int id){
        // Unboxing the map result throws NullPointerException for any id other than 1 to 4; for
        // example, 1 gives 11 and 2 gives 2.
        return typeMap.get(id);
    }

    public static int transformToLocal(int id){

        // The mapped values are all distinct, so at most one entry can match.
        for (Map.Entry<Integer, Integer> integerIntegerEntry : typeMap.entrySet()) {
            // Comparing the Integer with an int unboxes it, so this is a value comparison; for
            // example, 13 maps back to 3.
            if(integerIntegerEntry.getValue()== id){
                return integerIntegerEntry.getKey();
            }
        }

        // Returned when no local type maps to the given mobile web type.
        return -1;
    }

}
