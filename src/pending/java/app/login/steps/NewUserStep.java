/*
 * Shows the new-user screen in the activity's ViewCombinerLayout and wires its buttons to
 * navigation requests on the view model. showStep follows the same pattern as the other combiner
 * steps. The attach listener is set first. A top/bottom layer pair that already matches only has
 * its buttons rebound. Any other state gets a fresh container whose transition is 500 ms or 0,
 * depending on needAnimation.
 */
package app.login.steps;

import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.ixvizo.ui_elements.ViewCombinerLayout;
import com.ixvizo.user_login_flow.login.LoginActivityNewDesign;
import com.ixvizo.user_login_flow.login.LoginScreen;
import com.ixvizo.user_login_flow.login.LoginViewModelNewDesign;
import com.dratavo.R;

public final class NewUserStep implements LoginStep {

    private final void setupButtons(LoginActivityNewDesign activity, LoginViewModelNewDesign viewModel) {
        // Unlike sign in and sign up, this does not mark the workflow finished before requesting
        // the AddNewDocument screen.
        activity.findViewById(R.id.add_document_button).setOnClickListener(v -> {
            viewModel.newComponent(new LoginViewModelNewDesign.Navigation(LoginScreen.AddNewDocument, true));
        });

        // The support icon and the large title delegate straight to the activity's own handlers.
        activity.findViewById(R.id.iconSupport).setOnClickListener(v -> activity.onSupportIconClick());
        activity.findViewById(R.id.large_title).setOnClickListener(v -> activity.onLargeTitleClick());

        ((Button) activity.findViewById(R.id.sign_in)).setOnClickListener(v -> {
            viewModel.setWorkFlowFinished();
            viewModel.newComponent(new LoginViewModelNewDesign.Navigation(LoginScreen.Login, true));
        });

        ((Button) activity.findViewById(R.id.sign_up)).setOnClickListener(v -> {
            viewModel.setWorkFlowFinished();
            viewModel.newComponent(new LoginViewModelNewDesign.Navigation(LoginScreen.Registration, true));
        });
    }

    @Override
    public void showStep(LoginActivityNewDesign activity, LoginViewModelNewDesign viewModel, boolean needAnimation) {
        ViewCombinerLayout layout = activity.findViewById(R.id.view_combiner);
        layout.setVisibility(View.VISIBLE);

        layout.setListener(new ViewCombinerLayout.LayoutListener() {
            @Override
            public void onLayersAttached(View topLayer, View bottomLayer) {
                setupButtons(activity, viewModel);
            }
        });

        ViewCombinerLayout.CombineContainer container;

        // When the layers are already combined, rebinding the listeners is enough and no
        // transition runs.
        if (layout.getCombineContainer() != null &&
                layout.getCombineContainer().getBottomLayerRes() == R.layout.login_new_user_bottom_layer_new_design &&
                layout.getCombineContainer().getTopLayerRes() == R.layout.login_new_user_top_layer_new_design) {
            setupButtons(activity, viewModel);
            return;
        }

        int layerId = R.layout.login_new_user_top_layer_new_design;
        container = new ViewCombinerLayout.CombineContainer(
                layerId, R.layout.login_new_user_bottom_layer_new_design, needAnimation ? 500L : 0L, ContextCompat.getColor(activity,
                R.color.dark_blue_background_color_new_design), 0, false, 16, null);
        layout.setCombineContainer(container);
    }
}
