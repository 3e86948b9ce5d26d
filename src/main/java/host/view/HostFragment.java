/*
 * Fragment base that answers each HostCallbacks call by casting its activity to HostCallbacks and
 * forwarding the call, and detaches its presenter when its view is destroyed.
 */
package host.view;

import androidx.fragment.app.Fragment;

import annotation.AnnotationType;

import app.injection3.AppInjector;

import com.dratavo.common_uses.mvp_base.MvpFragment;
import com.dratavo.common_uses.mvp_base.PresenterLifecycle;

import result.ItemResult;

public abstract class HostFragment extends MvpFragment implements HostCallbacks {

    @Override
    public String[] getAllowedTypes() {
        // Throws ClassCastException if the host activity does not implement HostCallbacks, and
        // NullPointerException while detached, when getActivity() returns null; the same holds for
        // every forwarder here.
        return ((HostCallbacks)getActivity()).getAllowedTypes();
    }

    @Override
    public void navigateTo(ItemResult result) {
        ((HostCallbacks)getActivity()).navigateTo(result);
    }

    @Override
    public void showFragment(Fragment screenFragment, boolean withAnimation) {
        ((HostCallbacks)getActivity()).showFragment(screenFragment, withAnimation);
    }

    @Override
    public AppInjector getDocumentController() {
        return ((HostCallbacks)getActivity()).getDocumentController();
    }

    @Override
    public AnnotationType getToolbar() {
        return ((HostCallbacks)getActivity()).getToolbar();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super so the presenter drops its view once the view is gone; getPresenter
        // must return non-null here or this throws.
        getPresenter().detachView();
    }

    public abstract PresenterLifecycle getPresenter();
}
