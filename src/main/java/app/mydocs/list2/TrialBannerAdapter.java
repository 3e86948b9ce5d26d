/*
 * Renders a PaymentBannerItem as a trial banner using ProjectListAdapter's project row. It hides
 * the dot and menu, restyles both text lines, and swaps in a free-trial image with a larger size
 * and margin. A tap sends a new, empty Project through projectListener. It does not call the base
 * bind, so only what is set here applies to the row.
 */
package app.mydocs.list2;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import relay.BundleRelay;

import com.dratavo.R;
import com.dratavo.mydocs.data.Project;

import java.util.List;

public class TrialBannerAdapter extends ProjectListAdapter {

    public TrialBannerAdapter(final BundleRelay<Project> projectSelectedEvents, final boolean launchedforSelection) {
        super(projectSelectedEvents, launchedforSelection, false);
    }

    private void onBannerClicked(View v) {
        // Listeners receive a newly constructed Project, not an item from the list.
        projectListener.accept(new Project());
    }

    @Override
    public void bind(ListState state, int position, RecyclerView.ViewHolder holder) {

        // The row reuses ProjectListAdapter's holder; this class does not override
        // onCreateViewHolder.
        final ProjectListAdapter.ProjectItemViewHolder projectHolder = (ProjectListAdapter.ProjectItemViewHolder) holder;
        final Context context = holder.itemView.getContext();

        projectHolder.dotView.setVisibility(View.GONE);
        projectHolder.menuView.setVisibility(View.GONE);
        projectHolder.nameView.setText(context.getString(R.string.trial_banner_item_text_1));
        projectHolder.nameView.setTypeface(projectHolder.nameView.getTypeface(), Typeface.BOLD);
        projectHolder.nameView.setTextColor(ContextCompat.getColor(context, R.color.trial_banner_item_text_color_1));
        projectHolder.sizeView.setText(context.getString(R.string.trial_banner_item_text_2));
        projectHolder.sizeView.setTextColor(ContextCompat.getColor(context, R.color.trial_banner_item_text_color_2));
        projectHolder.sizeView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        projectHolder.iconView.setImageResource(R.drawable.free_trial);

        // The cast requires the icon's parent to be a RelativeLayout. The icon becomes a square
        // with payment_image_width sides, and its left margin is payment_banner_margin plus
        // project_item_padding, each truncated to int separately.
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) projectHolder.iconView.getLayoutParams();
        layoutParams.height = (int) context.getResources().getDimension(R.dimen.payment_image_width);
        layoutParams.width = (int) context.getResources().getDimension(R.dimen.payment_image_width);
        layoutParams.setMargins(
                (int) context.getResources().getDimension(R.dimen.payment_banner_margin) + (int) context.getResources().getDimension(R.dimen.project_item_padding),
                0,
                0,
                0
        );

        projectHolder.itemView.setOnClickListener(this::onBannerClicked);
    }


    @Override
    public boolean matches(List list, int position, long key, boolean hasMultiSelectionActivated) {
        // Claims only PaymentBannerItem rows.
        return list.get(position) instanceof PaymentBannerItem;
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public int getViewType() {
        return 9;
    }
}
