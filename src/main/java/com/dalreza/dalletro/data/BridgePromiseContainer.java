/*
 * Keeps a lazily created list of integer cloud type codes that callers add to and remove from.
 */
package com.dalreza.dalletro.data;

import java.util.ArrayList;
import java.util.List;

public class BridgePromiseContainer {
    List<Integer> cloudTypes;

    public List<Integer> getCloudTypes() {

        if (cloudTypes == null) {
            cloudTypes = new ArrayList<>();
        }

        return cloudTypes;
    }

    public BridgePromiseContainer() {}

    public void add(int cloudType) {
        getCloudTypes().add(cloudType);
    }
    
    /**
     * Taking Integer rather than int makes List.remove(Object) remove the first equal code by
     * value, not by index, and return false when absent.
     */
    public boolean remove(Integer o) {
        return getCloudTypes().remove(o);
    }
}
