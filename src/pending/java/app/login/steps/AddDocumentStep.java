/*
 * Shows the add-document screen by combining the new-user top layer with the add-new-document
 * bottom layer in the activity's ViewCombinerLayout, then fills a two-column item grid. Selecting
 * an item reaches the activity through ItemAddedCallback. showStep registers the layer listener
 * before anything else, so the grid is wired whichever way the layers come to exist. If the
 * current container already holds these two layouts, the grid is wired immediately; otherwise
 * onLayersAttached does it.
 */
package app.login.steps;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvizo.ui_elements.ViewCombinerLayout;
import com.ixvizo.user_login_flow.login.LoginActivityNewDesign;
import com.ixvizo.user_login_flow.login.LoginViewModelNewDesign;
import com.dratavo.R;

import adapters.ItemAdapter;

public final class AddDocumentStep implements LoginStep {

    private final void setupRecycler(LoginActivityNewDesign activity) {
        RecyclerView recyclerView = activity.findViewById(R.id.recycler_view);

        RecyclerView.Adapter<ItemAdapter.ItemViewHolder> adapter = new ItemAdapter(
                new ItemAddedCallback(activity));

        // The support icon is wired before the recycler null check, so it gets its listener even
        // when the grid view is absent.
        View backButton = activity.findViewById(R.id.iconSupport);
        if (backButton != null) {
            backButton.setOnClickListener(v -> activity.onSupportIconClick());
        }

        if (recyclerView == null) return;

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showStep(LoginActivityNewDesign activity, LoginViewModelNewDesign viewModel, boolean needAnimation) {
        ViewCombinerLayout layout = activity.findViewById(R.id.view_combiner);
        layout.setVisibility(View.VISIBLE);

        layout.setListener(new ViewCombinerLayout.LayoutListener() {
            @Override
            public void onLayersAttached(View topLayer, View bottomLayer) {
                setupRecycler(activity);
            }
        });

        ViewCombinerLayout.CombineContainer container;

        // When the same top and bottom layouts are already combined, no new container is built and
        // only the recycler is set up again.
        if (layout.getCombineContainer() != null &&
                layout.getCombineContainer().getBottomLayerRes() == R.layout.login_add_new_document_bottom_layer_new_design &&
                layout.getCombineContainer().getTopLayerRes() == R.layout.login_new_user_top_layer_new_design) {
            setupRecycler(activity);
            return;
        }

        int layerId = R.layout.login_new_user_top_layer_new_design;
        // The transition lasts 500 ms when animation is requested and 0 otherwise; setupRecycler
        // is then left to the onLayersAttached listener registered above.
        container = new ViewCombinerLayout.CombineContainer(
                layerId, R.layout.login_add_new_document_bottom_layer_new_design, needAnimation ? 500L : 0L, ContextCompat.getColor(activity,
                R.color.dark_blue_background_color_new_design), 0, false, 16, null);
        layout.setCombineContainer(container);
    }
}
