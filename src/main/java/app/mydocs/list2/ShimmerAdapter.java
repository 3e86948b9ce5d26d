/*
 * Fills a RecyclerView with 30 identical placeholder rows whose layout depends on shimmerType; the
 * rows carry no data, so binding does nothing.
 */
package app.mydocs.list2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;

public class ShimmerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private int shimmerType;


    public ShimmerAdapter() {

    }

    public ShimmerAdapter(int shimmerType) {
        this.shimmerType = shimmerType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        int resId = R.layout.item_empty;
        // Type 1 uses the choice shimmer and 2 the address-book shimmer; any other value,
        // including 0 from the no-argument constructor, gets the empty item.
        if(shimmerType == 1) {
            resId = R.layout.choice_item_shimmer;
        } else if(shimmerType == 2) {
            resId = R.layout.addressbook_item_shimmer;
        }

        View shimmerView = LayoutInflater.from(parent.getContext()).inflate(resId, null);
        return new ShimmerViewHolder(shimmerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Fixed count, independent of any data.
        return 30;
    }

    public static class ShimmerViewHolder extends RecyclerView.ViewHolder {

        public ShimmerViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
