/*
 * Shows tag catalogs as chips through ChipAdapter. It also builds a grid layout manager whose
 * column count and item spans come from a ColumnSpanSizeLookup measured against the RecyclerView
 * width.
 */
package app.tags;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ColumnSpanSizeLookup;
import app.mydocs.list.ChipAdapter;

import com.dratavo.common_uses.data.entity.UserInfo;
import com.utils.WrapContentGridLayoutManager;

import java.util.List;

public class CatalogSelectAdapter extends ChipAdapter {

    public CatalogSelectAdapter(Context context, List<UserInfo.Tag.Catalog> catalogs, relay.BundleRelay<UserInfo.Tag.Catalog> events, boolean closable) {
        super(context, catalogs, events, closable);
    }

    public static RecyclerView.LayoutManager createLayoutManager(Context context, CatalogSelectAdapter adapter, RecyclerView recyclerView) {
        // Takes 32 pixels off the current width. Before layout, getWidth() returns 0, so the
        // lookup receives -32.
        int snappedWidth = recyclerView.getWidth() - 32;
        ColumnSpanSizeLookup columnSpanSizeLookup = new ColumnSpanSizeLookup(adapter, snappedWidth);

        // At least one column, even when the view has no width yet
        int spanCount = columnSpanSizeLookup.getSpanCount();
        spanCount = Math.max(spanCount, 1);

        GridLayoutManager gridLayoutManager = new WrapContentGridLayoutManager(context, spanCount, GridLayoutManager.VERTICAL, false);
        // The same lookup object sets both the span count above and each item's span, which keeps
        // the two consistent.
        gridLayoutManager.setSpanSizeLookup(columnSpanSizeLookup);
        return gridLayoutManager;
    }

    /**
     * Ignores the item, so every catalog gets the one closable flag passed to the constructor.
     */
    @Override
    protected boolean isClosable(UserInfo.Tag.Catalog item) {
        return closable;
    }
}
