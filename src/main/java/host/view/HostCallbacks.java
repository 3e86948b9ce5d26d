package host.view;

import androidx.fragment.app.Fragment;

import annotation.AnnotationType;

import app.injection3.AppInjector;

import result.ItemResult;

/**
 * Services a hosted screen needs from its container: allowed types, navigation to a result,
 * showing fragments, and access to the document controller and toolbar.
 */
public interface HostCallbacks {
    String[] getAllowedTypes();

    void navigateTo(ItemResult result);

    void showFragment(Fragment screenFragment, boolean withAnimation);

    AppInjector getDocumentController();

    AnnotationType getToolbar();
}
