// A test-host fix: Robolectric's asset listing answered as a device lists. Robolectric 4.18 (binary resources)
// lists an asset folder of the resource apk with the path of every file under it ("excel_to_pdf/ic_launcher.png");
// a device names each entry of the folder once ("excel_to_pdf"), which the other apps' categories read.
package com.dalreza.other_apps;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

@Implements(AssetManager.class)
public class DeviceAssetList extends ShadowArscAssetManager14 {
    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        String[] paths = ShadowArscAssetManager14.nativeList(ptr, path);
        if (paths == null) return null;
        Set<String> entries = new LinkedHashSet<>();
        for (String entry : paths) entries.add(entry.split("/", 2)[0]);
        return entries.toArray(new String[0]);
    }
}
