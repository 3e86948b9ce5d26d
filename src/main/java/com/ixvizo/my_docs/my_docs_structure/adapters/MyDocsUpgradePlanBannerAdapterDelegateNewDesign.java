/*
 * Shows an upgrade-plan banner row in the My Docs list. The delegate claims positions holding an
 * UpgradePlanBannerNewDesign.TypeWrapper and builds the banner view in code rather than inflating
 * a layout. On bind it passes the wrapper's type to that banner. Taps on the banner go to the item
 * listener as LoadingAction, and taps on its close button go as EmptyStateAction. The holder gets
 * no data provider or multiselect listener, and getMultiselectState reports false.
 */
package com.ixvizo.my_docs.my_docs_structure.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.widget.RecyclerView;

import app.mydocs.ui.BaseAdapterDelegate;
import app.mydocs.ui.BaseViewHolderNewDesign;

import com.ixvizo.my_docs.my_docs_structure.MyDocsRecyclerViewNewDesign;
import com.ixvizo.ui_elements.UpgradePlanBannerNewDesign;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MyDocsUpgradePlanBannerAdapterDelegateNewDesign extends BaseAdapterDelegate<MyDocsUpgradePlanBannerAdapterDelegateNewDesign.UpgradeBannerViewHolder> {
    public static final UpgradeBannerCompanion Companion = new UpgradeBannerCompanion(null);
    /**
     * Used as the view type because this delegate builds its view in code and has no layout id to
     * return.
     */
    public static final int UPGRADE_BANNER_TYPE = 56789;

    @Override // app.mydocs.ui.BaseAdapterDelegate
    public boolean getMultiselectState() {
        return false;
    }

    @Override // app.mydocs.ui.BaseAdapterDelegate
    public int getViewType() {
        // The same value as UPGRADE_BANNER_TYPE, written as a literal; the two must stay equal.
        return 56789;
    }

    public static final class UpgradeBannerCompanion {
        private UpgradeBannerCompanion() {
        }

        public UpgradeBannerCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override // app.mydocs.ui.BaseAdapterDelegate
    public boolean isForViewType(List<Object> list, int i) {
        Intrinsics.checkNotNullParameter(list, "items");
        // Matches the wrapper object, not the banner view itself; null entries give false.
        return list.get(i) instanceof UpgradePlanBannerNewDesign.TypeWrapper;
    }

    @Override // app.mydocs.ui.BaseAdapterDelegate
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // A null parent throws here; the parent only supplies the context.
        Intrinsics.checkNotNull(viewGroup);
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent!!.context");
        // The banner is created from the parent's context and is not added to the parent here;
        // RecyclerView attaches it later.
        return new UpgradeBannerViewHolder(new UpgradePlanBannerNewDesign(context, null, 0, 6, null));
    }

    public final class UpgradeBannerViewHolder extends BaseViewHolderNewDesign {
        public UpgradeBannerViewHolder(View view) {
            super(view, null, null);
            Intrinsics.checkNotNullParameter(view, "itemView");
        }

        /**
         * Banner taps go out as the LoadingAction singleton, carrying no item; a null listener
         * ignores the tap.
         */
        private static final void onBannerClick(MyDocsRecyclerViewNewDesign.ItemClickListener itemClickListener, View view) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(MyDocsRecyclerViewNewDesign.LoadingAction.INSTANCE);
            }
        }

        /**
         * Close-button taps go out as the EmptyStateAction singleton; a null listener ignores
         * them.
         */
        private static final void onBannerCloseClick(MyDocsRecyclerViewNewDesign.ItemClickListener itemClickListener, View view) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(MyDocsRecyclerViewNewDesign.EmptyStateAction.INSTANCE);
            }
        }

        @SuppressLint({"ClickableViewAccessibility"})
        public void bindBanner(int i, Object data, MyDocsRecyclerViewNewDesign.ItemClickListener itemClickListener, SelectionTracker<String> selectionTracker) {
            Intrinsics.checkNotNullParameter(data, "data");
            Intrinsics.checkNotNullParameter(selectionTracker, "tracker");
            UpgradePlanBannerNewDesign upgradePlanBannerNewDesign = (UpgradePlanBannerNewDesign) this.itemView;
            upgradePlanBannerNewDesign.setOnClickListener(view -> onBannerClick(itemClickListener, view));
            upgradePlanBannerNewDesign.setCloseButtonOnClickListener(view -> onBannerCloseClick(itemClickListener, view));
            upgradePlanBannerNewDesign.setUpgradePlanBannerType(((UpgradePlanBannerNewDesign.TypeWrapper) data).getType());
        }
    }

    @Override // app.mydocs.ui.BaseAdapterDelegate
    public void onBindViewHolder(List<Object> list, int i, RecyclerView.ViewHolder holder, SelectionTracker<String> selectionTracker) {
        Intrinsics.checkNotNullParameter(list, "data");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(selectionTracker, "tracker");
        if (holder instanceof UpgradeBannerViewHolder) {
            ((UpgradeBannerViewHolder) holder).bindBanner(i, list.get(i), getItemClickListener(), selectionTracker);
        }
    }
}
