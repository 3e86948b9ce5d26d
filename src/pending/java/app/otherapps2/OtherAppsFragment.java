/*
 * Lists other apps and, when forms report they have loaded, opens a category screen. onCreate
 * creates and attaches an OtherAppsPresenter, and onCreateView inflates the binding and attaches
 * the presenter again. Each onResume asks the presenter to load, which ends in showItems building
 * the layout manager and a new adapter. onDestroyView detaches the presenter, and onDestroy drops
 * the binding.
 */
package app.otherapps2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.databinding.FragmentOtherAppsBinding;

import app.otherapps.AppItemDelegate;
import app.otherapps.DelegatingAdapter;
import app.otherapps.MoreAppsDelegate;
import app.catalog.SectionItem;
import app.catalog.ViewTyped;
import app.category.AppsCategoryFragment;
import decoration.SpacingDecoration;
import app.forms.FormsListener;
import app.openapp.OpenAppBaseFragment;
import app.openapp.OpenAppPresenter;
import app.viewtypes.AdapterDelegate;

import java.util.Arrays;
import java.util.List;

public class OtherAppsFragment extends OpenAppBaseFragment implements OtherAppsView, FormsListener {
    private OtherAppsPresenter presenter;
    private FragmentOtherAppsBinding binding;

    @NonNull
    private RecyclerView.Adapter createAdapter(@NonNull List<Object> items) {
        // Items go to a DelegatingAdapter with an AppItemDelegate and a MoreAppsDelegate, both
        // constructed with this fragment.
        AppItemDelegate appDelegate = new AppItemDelegate(this);
        MoreAppsDelegate moreDelegate = new MoreAppsDelegate(this, this);

        return new DelegatingAdapter(Arrays.asList(new AdapterDelegate[]{appDelegate, moreDelegate}), items);
    }

    private void reloadData() {
        presenter.loadOtherApps();
    }
    private void onNavigationClick(@NonNull View v) {
        // Hands the toolbar's navigation tap to the activity's back handling.
        getActivity().onBackPressed();
    }

    @Nullable
    @Override
    public OpenAppPresenter getPresenter() {
        return presenter;
    }

    @Nullable
    @Override
    public Runnable getPendingAction() {
        // Supplies a reload of the list through the presenter as the pending action.
        return this::reloadData;
    }

    @Override
    public void showItems(@NonNull List<Object> items) {
        // Two columns on tablets, where a SectionItem spans both. With a section at position 0 and
        // apps at 1 and 2, the section fills the first row and the apps share the second.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return items.get(position) instanceof SectionItem ? layoutManager.getSpanCount() : 1;
            }

            @Override
            public int getSpanIndex(int position, int spanCount) {
                // Column is computed from the span sizes of the items before this position.
                return super.getSpanIndex(position, spanCount);
            }
        });
        RecyclerView.LayoutManager lm;
        // Phones get a plain vertical list, so the grid above is used only on tablets.
        if (AppUtils.isTablet(getContext())) {
            lm = layoutManager;
        } else {
            lm = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        }
        binding.list.setLayoutManager(lm);
        // The spacing decoration is added only once per list view, so repeated loads keep the
        // same spacing.
        if (binding.list.getItemDecorationCount() == 0) {
            binding.list.addItemDecoration(new SpacingDecoration(getContext(), 20, 20));
        }
        // Every load installs a fresh adapter built from the new items.
        binding.list.setAdapter(createAdapter(items));
    }

    @Override
    public void onFormsLoaded(@NonNull ViewTyped viewTyped) {
        // Skipped when the fragment has no activity, since the transaction needs its fragment
        // manager.
        if(getActivity()==null) {
            return;
        }
        AppsCategoryFragment fragment = AppsCategoryFragment.newInstance(viewTyped.viewType());

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        // Replacing the container and adding to the back stack lets back return to this list,
        // where onResume reloads it.
        fragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new OtherAppsPresenter();
        presenter.attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentOtherAppsBinding.inflate(inflater, container, false);
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);
        // Reattaches after onDestroyView detached the presenter, so a recreated view, for example
        // after returning from the back stack, receives results again.
        presenter.attachView(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        binding = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        presenter.detachView();
    }

    @Override
    public void onResume() {
        super.onResume();

        presenter.loadOtherApps();
    }
}
