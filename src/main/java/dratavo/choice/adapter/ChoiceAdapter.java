/*
 * Shows ChoiceItems as cells with an icon and a title. On a tap, it emits a Bundle holding the
 * item's action under ACTION_ID and its data under ACTION_TYPE through the given BundleRelay.
 * Unlike ActionAdapter, the icon comes straight from the item's drawableRes, and the click handler
 * captures the item itself rather than its position.
 */
package dratavo.choice.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dalreza.choice.adapter.model.ChoiceItem;

import relay.BundleRelay;

import java.util.List;

public class ChoiceAdapter extends RecyclerView.Adapter<ChoiceAdapter.ChoiceViewHolder> {
    private List<ChoiceItem> items;
    private BundleRelay<Bundle> clickListener;

    public ChoiceAdapter(List<ChoiceItem> items,
                         BundleRelay<Bundle> clickListener) {
        this.items = items;
        this.clickListener = clickListener;
    }

    private void onItemClicked(ChoiceItem choiceItem, View view) {
        Bundle data = new Bundle();
        data.putString("ACTION_ID", choiceItem.action);
        data.putString("ACTION_TYPE", choiceItem.data);

        clickListener.emit(data);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ChoiceViewHolder holder, int position) {
        ChoiceItem choiceItem = items.get(position);
        holder.icon.setImageResource(choiceItem.drawableRes);
        holder.title.setText(choiceItem.stringRes);

        // Because the listener captures the ChoiceItem bound here, a tap reports the item this
        // cell was showing when it was last bound.
        holder.itemView.setOnClickListener(v -> {
            onItemClicked(choiceItem, v);
        });
    }

    @Override
    public ChoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChoiceViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.choice_item, parent, false)
        );
    }


    /**
     * Holds the title and icon views found in a choice_item layout.
     */
    class ChoiceViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView icon;

        public ChoiceViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.choice_title);
            icon = itemView.findViewById(R.id.choice_icon);
        }
    }
}
