/*
 * Screen that lists category apps for a type id passed in its arguments. The type picks both the
 * toolbar title and, through CategorySourceFactory, the source the presenter loads from. Results
 * come back through showCategories, which installs a new adapter. The presenter is created in
 * onCreate, attached again with each new view, and detached when the view is destroyed.
 */
package app.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dratavo.common_uses.AppUtils;
import com.dratavo.databinding.FragmentAppsCategoryBinding;

import java.util.List;

import app.catalog.PromotedApp;
import app.catalog.SectionItem;
import app.openapp.OpenAppBaseFragment;
import app.openapp.OpenAppPresenter;
import app.otherapps.SimpleAppAdapter;

public class AppsCategoryFragment extends OpenAppBaseFragment implements AppsCategoryView {

    private static final String TYPE_KEY = "TYPE_KEY";

    private FragmentAppsCategoryBinding binding;
    private AppsCategoryPresenter presenter;

    private void requestCategories() {
        presenter.loadCategories(CategorySourceFactory.create(getArguments().getInt(TYPE_KEY)));
    }

    /**
     * Creating the fragment here is what puts TYPE_KEY into its arguments; getArguments() is read
     * later without a null check.
     */
    public static AppsCategoryFragment newInstance(int type) {
        AppsCategoryFragment fragment = new AppsCategoryFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE_KEY, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public OpenAppPresenter getPresenter() {
        return presenter;
    }

    @Override
    public Runnable getPendingAction() {
        // Deferred action that runs the same load as onResume with the current arguments.
        return () -> requestCategories();
    }

    @Override
    public void showCategories(List<PromotedApp.AssetApp> categories) {
        SimpleAppAdapter adapter = new SimpleAppAdapter(this, categories);
        // Relies on binding, which is null after onDestroyView, so this works only while the view
        // exists.
        binding.list.setAdapter(adapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new AppsCategoryPresenter();
        presenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentAppsCategoryBinding.inflate(inflater, container, false);
        presenter.attachView(this);

        binding.toolbar.setNavigationOnClickListener(this::onBackClicked);
        // Phones get a single-column list, tablets a two-column grid.
        binding.list.setLayoutManager(!AppUtils.isTablet(getContext()) ? new LinearLayoutManager(getContext()) : new GridLayoutManager(getContext(), 2));

        binding.toolbar.setTitle(SectionItem.titleResFor(getArguments().getInt(TYPE_KEY)));

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
        // Cleared so the fragment holds no reference to the destroyed view hierarchy.
        binding = null;
    }

    private void onBackClicked(View view) {
        getActivity().onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes, so returning to it refreshes the list.
        presenter.loadCategories(CategorySourceFactory.create(getArguments().getInt(TYPE_KEY)));
    }
}
