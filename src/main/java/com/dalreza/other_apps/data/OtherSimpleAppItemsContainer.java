/*
 * Splits a flat app list into fixed-size pages. createContainersList takes the apps in order,
 * itemsPerPage at a time, for exactly maxPages pages. With 3 per page and 2 pages it uses the
 * first 6 apps and drops the rest, and it throws if fewer than 6 exist.
 */
package com.dalreza.other_apps.data;

import java.util.ArrayList;
import java.util.List;

public class OtherSimpleAppItemsContainer {
    public List<OtherApp.OtherSimpleApp> apps;

    public static List<OtherSimpleAppItemsContainer> createContainersList(List<OtherApp.OtherSimpleApp> appList, int itemsPerPage, int maxPages) {
        List<OtherSimpleAppItemsContainer> containers = new ArrayList<>();
        int index = 0;
        for (int i = 0; i < maxPages; i++) {
            List<OtherApp.OtherSimpleApp> tempAppList = new ArrayList<>();
            for (int j = 0; j < itemsPerPage; j++) {
                tempAppList.add(appList.get(index++));
            }
            OtherSimpleAppItemsContainer container = new OtherSimpleAppItemsContainer(tempAppList);
            containers.add(container);
        }
        return containers;
    }

    public OtherSimpleAppItemsContainer(List<OtherApp.OtherSimpleApp> apps) {
        this.apps = apps;
    }
}
