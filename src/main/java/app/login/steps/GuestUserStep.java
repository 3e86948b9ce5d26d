/*
 * Adapts the base registration step for the guest-user experiment. When the view model reports the
 * experiment layout, the step is shown without animation. Its behaviour is then replaced by a
 * horizontally paging image gallery that takes no user input. Otherwise both calls fall straight
 * through to RegistrationComponentInitializer.
 */
package app.login.steps;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvizo.ui_elements.AutoScrollableViewPager;
import com.ixvizo.user_login_flow.login.LoginActivityNewDesign;
import com.ixvizo.user_login_flow.login.LoginViewModelNewDesign;
import com.ixvizo.user_login_flow.login.initializer.RegistrationComponentInitializer;
import com.dratavo.R;

public final class GuestUserStep extends RegistrationComponentInitializer {

    @Override
    public void showStep(LoginActivityNewDesign activity, LoginViewModelNewDesign viewModel, boolean needAnimation) {
        // In the experiment layout, animation is forced off whatever flag the caller passes.
        boolean needAnimate = viewModel.isGuestUserExperimentLayout() ? false : needAnimation;
        super.showStep(activity, viewModel, needAnimate);
    }

    @Override
    public void setupBehaviour(LoginActivityNewDesign activity, LoginViewModelNewDesign viewModel) {
        if (viewModel.isGuestUserExperimentLayout()){
            AutoScrollableViewPager viewPager = activity.findViewById(R.id.auto_scrollable_view_pager);
            // If the pager is missing, nothing is set up here and the base behaviour is not
            // applied either.
            if (viewPager != null) {
                viewPager.setOrientation(RecyclerView.HORIZONTAL);
                viewPager.setAdapter(new RegistrationComponentInitializer.AutoScrollableImageGalleryAdapter());
                viewPager.disableUserInput();
            }
        } else {
            super.setupBehaviour(activity, viewModel);
        }
    }
}
