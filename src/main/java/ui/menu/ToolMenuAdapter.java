/*
 * Shows MenuItems as icon-and-title rows ordered by their order value and lets a BinderFactory add
 * per-item customisation. The list passed to the constructor is replaced by a sorted copy once,
 * before any row is bound.
 */
package ui.menu;

import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;

import binding.BinderFactory;
import binding.ViewHolderBinder;

import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

/**
 * Adapter for menu items
 */
public final class ToolMenuAdapter extends BaseMenuAdapter<ToolMenuAdapter.MenuViewHolder> {

    /**
     * Orders MenuItems by ascending getOrder; for example, orders 3, 1, 2 become 1, 2, 3.
     */
    public static final class ItemOrderComparator<T> implements Comparator<MenuItem> {

        @Override
        public final int compare(MenuItem a, MenuItem b) {
            return ComparisonsKt.compareValues(a.getOrder(), b.getOrder());
        }
    }

    private final BinderFactory customizersProvider;

    public ToolMenuAdapter(List<? extends MenuItem> items, BinderFactory customizersProvider, OnItemClickListener listener) {
        super(items, listener);

        // super must store the list first so that getItems can read it; sortedWith returns a new
        // list and leaves the caller's list untouched, and items with equal order keep their input
        // order.
        setItems(CollectionsKt.sortedWith(getItems(), new ItemOrderComparator<>()));
        this.customizersProvider = customizersProvider;
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without being attached to the parent, because RecyclerView attaches
        // it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.animated_menu_item, parent, false);

        return new MenuViewHolder(view);
    }

    @Override
    public void bindItem(MenuViewHolder viewHolder, MenuItem item) {
        viewHolder.getIconView().setImageDrawable(item.getIcon());
        viewHolder.getTitleView().setText(item.getTitle());

        // A null binder means the item gets only the default icon and title.
        ViewHolderBinder customizer = customizersProvider.create(item.getItemId());
        if (customizer != null) {
            customizer.bind(viewHolder);
        }
    }

    public final class MenuViewHolder extends RecyclerView.ViewHolder {

        private final ImageView iconView;
        private final TextView titleView;

        public MenuViewHolder(View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.icon);
            titleView = itemView.findViewById(R.id.title);
        }

        public final ImageView getIconView() {
            return iconView;
        }

        public final TextView getTitleView() {
            return titleView;
        }
    }

}
