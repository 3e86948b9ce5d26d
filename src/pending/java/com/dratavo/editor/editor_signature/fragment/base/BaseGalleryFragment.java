/*
 * Base for gallery fragments that makes each one an ActivityCallback by forwarding every call to
 * the host activity, and detaches the presenter when the view is destroyed. The host activity must
 * implement ActivityCallback, or each cast throws ClassCastException. While the fragment is
 * detached, getActivity returns null and these calls throw NullPointerException.
 */
package com.dratavo.editor.editor_signature.fragment.base;

import androidx.fragment.app.Fragment;

import com.dratavo.common_uses.mvp_base.BaseFragment;
import com.dratavo.common_uses.mvp_base.MyBasePresenter;
import com.dratavo.editor.editor_signature.GalleryUtils;
import com.dratavo.editor.editor_signature.di.GalleryFragmentsComponent;
import com.dratavo.editor.editor_signature.fragment.data.OutputContainer;

public abstract class BaseGalleryFragment extends BaseFragment implements ActivityCallback {

    @Override
    public GalleryFragmentsComponent getDependenciesProvider() {
        return ((ActivityCallback) getActivity()).getDependenciesProvider();
    }

    @Override
    public GalleryUtils.LaunchType getLaunchType() {
        return ((ActivityCallback) getActivity()).getLaunchType();
    }

    @Override
    public String[] getRestrictSubtypes() {
        return ((ActivityCallback) getActivity()).getRestrictSubtypes();
    }

    @Override
    public void addFragmentWithBackStack(Fragment fragment, boolean remove) {
        ((ActivityCallback) getActivity()).addFragmentWithBackStack(fragment, remove);
    }

    @Override
    public void sendResult(OutputContainer result) {
        ((ActivityCallback) getActivity()).sendResult(result);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // getPresenter must not return null by this point; SignTypeChooserFragment attaches again
        // in onCreateView, where the view is rebuilt.
        getPresenter().detachView();
    }

    public abstract MyBasePresenter getPresenter();
}
