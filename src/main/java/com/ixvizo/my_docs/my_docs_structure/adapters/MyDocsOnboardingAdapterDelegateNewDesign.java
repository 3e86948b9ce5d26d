/*
 * Shows onboarding cards in the My Docs list. The delegate claims positions whose item is an
 * OnboardingItem and inflates the onboarding layout. On bind it fills the image, title and
 * description from the item's resource ids. A tap on the card reaches the base class's item
 * listener as an OnboardingItemClick. The holder gets no data provider or multiselect listener,
 * getMultiselectState reports false, and the bind never reads the tracker.
 */
package com.ixvizo.my_docs.my_docs_structure.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.widget.RecyclerView;

import app.mydocs.ui.BaseAdapterDelegate;
import app.mydocs.ui.BaseViewHolderNewDesign;

import com.ixvizo.my_docs.OnboardingItem;
import com.ixvizo.my_docs.my_docs_structure.MyDocsRecyclerViewNewDesign;
import com.dratavo.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MyDocsOnboardingAdapterDelegateNewDesign extends BaseAdapterDelegate<MyDocsOnboardingAdapterDelegateNewDesign.OnboardingViewHolder> {
    public static final OnboardingCompanion Companion = new OnboardingCompanion(null);
    public static final int MYDOCS_ONBORADING_TITLE_ID = 101;

    @Override // app.mydocs.ui.BaseAdapterDelegate
    public boolean getMultiselectState() {
        return false;
    }

    @Override // app.mydocs.ui.BaseAdapterDelegate
    public int getViewType() {
        return R.layout.my_docs_onboarding_adapter_new_design;
    }

    /**
     * Holds no members. The public overload ignores its DefaultConstructorMarker and delegates to
     * the private constructor, which is how Companion is created with a null argument.
     */
    public static final class OnboardingCompanion {
        private OnboardingCompanion() {
        }

        public OnboardingCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override // app.mydocs.ui.BaseAdapterDelegate
    public boolean isForViewType(List<Object> items, int position) {
        Intrinsics.checkNotNullParameter(items, "items");
        // Only OnboardingItem instances match. A null entry gives false, and an out-of-range
        // position throws from items.get.
        return items.get(position) instanceof OnboardingItem;
    }

    /**
     * Keeps no view references of its own; every lookup happens in bindOnboarding.
     */
    public final class OnboardingViewHolder extends BaseViewHolderNewDesign {
        public OnboardingViewHolder(View view) {
            // No provider and no listener, so this holder has no selection data.
            super(view, null, null);
            Intrinsics.checkNotNullParameter(view, "itemView");
        }

        /**
         * A null listener turns the tap into a no-op; otherwise the captured item is wrapped in an
         * OnboardingItemClick.
         */
        private static final void onItemClick(MyDocsRecyclerViewNewDesign.ItemClickListener itemClickListener, OnboardingItem onboardingItem, View view) {
            Intrinsics.checkNotNullParameter(onboardingItem, "$onboardingItem");
            if (itemClickListener != null) {
                itemClickListener.onItemClick(new MyDocsRecyclerViewNewDesign.OnboardingItemClick(onboardingItem));
            }
        }

        @SuppressLint({"ClickableViewAccessibility"})
        public void bindOnboarding(int position, Object data, MyDocsRecyclerViewNewDesign.ItemClickListener itemClickListener, SelectionTracker<String> selectionTracker) {
            Intrinsics.checkNotNullParameter(data, "data");
            Intrinsics.checkNotNullParameter(selectionTracker, "tracker");
            OnboardingItem onboardingItem = (OnboardingItem) data;
            ((ImageView) this.itemView.findViewById(R.id.image)).setImageDrawable(ContextCompat.getDrawable(this.itemView.getContext(), onboardingItem.getImageRes()));
            ((TextView) this.itemView.findViewById(R.id.title)).setText(this.itemView.getContext().getString(onboardingItem.getTitleRes()));
            ((TextView) this.itemView.findViewById(R.id.description)).setText(this.itemView.getContext().getString(onboardingItem.getDescriptionRes()));
            // The listener is replaced on each bind so the tap refers to the item currently shown
            // in this recycled view.
            this.itemView.setOnClickListener(view -> onItemClick(itemClickListener, onboardingItem, view));
        }
    }

    @Override // app.mydocs.ui.BaseAdapterDelegate
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot false lets RecyclerView add the row itself.
        View view = LayoutInflater.from(parent == null ? null : parent.getContext()).inflate(getViewType(), parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new OnboardingViewHolder(view);
    }

    @Override // app.mydocs.ui.BaseAdapterDelegate
    public void onBindViewHolder(List<Object> data, int position, RecyclerView.ViewHolder holder, SelectionTracker<String> selectionTracker) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(selectionTracker, "tracker");
        if (holder instanceof OnboardingViewHolder) {
            ((OnboardingViewHolder) holder).bindOnboarding(position, data.get(position), getItemClickListener(), selectionTracker);
        }
    }
}
