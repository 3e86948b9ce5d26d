/*
 * Contract between a host activity and the gallery fragments it shows, covering dependency lookup,
 * launch settings, fragment navigation and result delivery. BaseGalleryFragment implements it by
 * forwarding every call to its own activity.
 */
package com.dratavo.editor.editor_signature.fragment.base;

import androidx.fragment.app.Fragment;

import com.dratavo.editor.editor_signature.GalleryUtils;
import com.dratavo.editor.editor_signature.di.GalleryFragmentsComponent;
import com.dratavo.editor.editor_signature.fragment.data.OutputContainer;

public interface ActivityCallback {

    GalleryFragmentsComponent getDependenciesProvider();

    GalleryUtils.LaunchType getLaunchType();

    String[] getRestrictSubtypes();

    void addFragmentWithBackStack(Fragment fragment, boolean remove);

    void sendResult(OutputContainer result);
}
