/*
 * Shows tag catalogs as rows, each with a colored marker, a name and an optional close icon, and
 * reports taps to a listener. setItems replaces the whole list and triggers a full rebind.
 * onCreateViewHolder inflates one row layout, and onBindViewHolder fills it from the tag at that
 * position. The mode given at construction plays no part in display. It is only handed back to the
 * listener with each click.
 */
package tagging;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import com.dratavo.R;
import com.dratavo.common_uses.data.entity.UserInfo;

import java.util.List;

public final class TagAdapter extends RecyclerView.Adapter<TagAdapter.TagViewHolder> {
    private final OnTagClickListener listener;
    private final int mode;
    private final boolean showClose;
    /**
     * Starts as an empty list, so getItemCount is 0 until the first setItems call.
     */
    private List<? extends UserInfo.Tag.Catalog> tags = CollectionsKt.emptyList();

    public interface OnTagClickListener {
        void onTagClick(UserInfo.Tag.Catalog tag, int mode);
    }

    public final class TagViewHolder extends RecyclerView.ViewHolder {
        private final ImageView colorView;
        private final ImageView closeView;
        private final TextView nameView;


        public TagViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(TagAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            // Each lookup throws NullPointerException if the row layout lacks the id, so the
            // layout must define tagColor, tagName and tagClose.
            View colorFound = itemView.findViewById(R.id.tagColor);
            Intrinsics.checkNotNullExpressionValue(colorFound, "itemView.findViewById(R.id.tagColor)");
            this.colorView = (ImageView) colorFound;
            View nameFound = itemView.findViewById(R.id.tagName);
            Intrinsics.checkNotNullExpressionValue(nameFound, "itemView.findViewById(R.id.tagName)");
            this.nameView = (TextView) nameFound;
            View closeFound = itemView.findViewById(R.id.tagClose);
            Intrinsics.checkNotNullExpressionValue(closeFound, "itemView.findViewById(R.id.tagClose)");
            this.closeView = (ImageView) closeFound;
        }

        public final ImageView getCloseView() {
            return this.closeView;
        }

        public final ImageView getColorView() {
            return this.colorView;
        }

        public final TextView getNameView() {
            return this.nameView;
        }
    }

    public TagAdapter(OnTagClickListener onClickListener, int mode, boolean showClose) {
        Intrinsics.checkNotNullParameter(onClickListener, "onClickListener");
        this.listener = onClickListener;
        this.mode = mode;
        this.showClose = showClose;
    }

    // Bits 2 and 4 of the mask select the default mode and showClose values.
    public TagAdapter(OnTagClickListener onClickListener, int mode, boolean showClose, int mask, DefaultConstructorMarker marker) {
        // For example, mask 6 gives mode 0 and no close icon, while mask 4 keeps the given mode
        // and only hides the close icon.
        this(onClickListener, (mask & 2) != 0 ? 0 : mode, (mask & 4) != 0 ? false : showClose);
    }

    public final void setItems(List<? extends UserInfo.Tag.Catalog> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.tags = items;
        // Rebinds every row, because the adapter keeps no finer record of what changed.
        notifyDataSetChanged();
    }

    private static final void onItemClick(TagAdapter adapter, int position, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // Looks the tag up at tap time, so the current list must still hold an item at that
        // position.
        adapter.listener.onTagClick(adapter.tags.get(position), adapter.mode);
    }

    @Override
    public int getItemCount() {
        return this.tags.size();
    }


    @Override
    public void onBindViewHolder(TagViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Context context = holder.itemView.getContext();
        // System tags get the settings icon tinted with a fixed color resource. Other tags get a
        // circle tinted from the palette.
        if (this.tags.get(position).is_system) {
            holder.getColorView().setImageDrawable(ContextCompat.getDrawable(context, R.drawable.new_design_ic_settings));
            holder.getColorView().setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_7C909B_newDesign)));
        } else {
            holder.getColorView().setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.v2_text_left_circle_drawable));
            // color_id is one-based, so color_id 1 reads colors[0]. A value of 0, or one past the
            // palette length, throws ArrayIndexOutOfBoundsException.
            holder.getColorView().setImageTintList(ColorStateList.valueOf(Color.parseColor(UserInfo.Tag.colors[this.tags.get(position).color_id - 1])));
        }
        holder.getCloseView().setVisibility(this.showClose ? View.VISIBLE : View.GONE);
        holder.getNameView().setText(this.tags.get(position).name);
        // The lambda captures the position from this bind, so a click reports the index the row
        // had when it was last bound.
        holder.itemView.setOnClickListener(view -> onItemClick(this, position, view));
    }


    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_item_new_design, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inf…ew_design, parent, false)");
        return new TagViewHolder(inflate);
    }
}
