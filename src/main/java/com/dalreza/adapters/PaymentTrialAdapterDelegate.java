/*
 * Renders the payment trial banner row by reusing the two-line project layout and holder from
 * TwoLineProjectsAdapterDelegate, with banner strings, colours, icon and sizing in place of
 * project data. It claims any position whose element is a PaymentTrialBanner. A click on the row
 * emits a new empty Project through the shared click subject, so the banner tap travels on the
 * same stream as project taps.
 */
package com.dalreza.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dratavo.mydocs.data.Project;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class PaymentTrialAdapterDelegate extends TwoLineProjectsAdapterDelegate {

    public PaymentTrialAdapterDelegate(@NonNull PublishSubject<Project> projectClickListener, boolean showSelectedElements) {
        // Multi-select is passed as false, matching hasMultiSelect below.
        super(projectClickListener, showSelectedElements, false);
    }

    @Override
    public int getViewType() {
        // View type 9 must differ from the other delegates' types (2, 5, 6 and 8 in these files)
        // so the adapter pairs this row with this delegate's holder.
        return 9;
    }

    @Override
    public boolean isForViewType(@NonNull List listElements, int pos, long folderId, boolean isRecentsList) {
        return listElements.get(pos) instanceof PaymentTrialBanner;
    }

    @Override
    public void onBindViewHolder(@NonNull DatasetWrapper datasetWrapper, int position, @NonNull RecyclerView.ViewHolder holder) {
        // The holder comes from the inherited onCreateViewHolder, so the cast holds; super is not
        // called, since TwoLineProjectsAdapterDelegate's bind casts the element to Project and
        // would throw on a PaymentTrialBanner.
        ProjectViewHolder vh = (ProjectViewHolder) holder;
        Context context = holder.itemView.getContext();
        // The banner has no viewed marker or item menu, so both views are hidden.
        vh.dot.setVisibility(View.GONE);
        vh.menu.setVisibility(View.GONE);
        vh.text1.setText(context.getString(R.string.trial_banner_item_text_1));
        vh.text1.setTypeface(vh.text1.getTypeface(), Typeface.BOLD);
        vh.text1.setTextColor(ContextCompat.getColor(context, R.color.trial_banner_item_text_color_1));
        vh.text2.setText(context.getString(R.string.trial_banner_item_text_2));
        vh.text2.setTextColor(ContextCompat.getColor(context, R.color.trial_banner_item_text_color_2));
        vh.text2.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        vh.icon.setImageResource(R.drawable.free_trial);
        // The icon becomes a square of payment_image_width, indented by the banner margin plus the
        // item padding; for example, margins of 16 and 8 pixels give a left margin of 24.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) vh.icon.getLayoutParams();
        lp.height = (int) context.getResources().getDimension(R.dimen.payment_image_width);
        lp.width = (int) context.getResources().getDimension(R.dimen.payment_image_width);
        lp.setMargins(
                (int) context.getResources().getDimension(R.dimen.payment_banner_margin) + (int) context.getResources().getDimension(R.dimen.project_item_padding),
                0,
                0,
                0);
        // A fresh Project is sent rather than the banner because the subject only carries Project
        // values.
        holder.itemView.setOnClickListener(v -> projectClickListener.onNext(new Project()));
    }

    @Override
    public boolean hasMultiSelect() {
        return false;
    }
}
